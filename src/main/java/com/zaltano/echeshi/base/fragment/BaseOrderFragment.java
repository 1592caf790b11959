/*
 * Base for order detail screens that turns tagged buttons into order actions. setButton stores an
 * ACTION_ code in the button's tag and routes its clicks here. onClick reads the tag, and
 * exeAction either opens another fragment, shows a confirm dialog or reason sheet, or calls
 * BaseOrderPresenterImpl. Presenter callbacks hide the wait dialog and show a toast. On success
 * they post RefreshEvent and RefreshOrderCntEvent so other screens refresh. Subclasses must set
 * orderId, plus mGoodsOrder for pay and comment, before any button is tapped.
 */
package com.zaltano.echeshi.base.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.zaltano.echeshi.base.presenter.BaseOrderContact;
import com.zaltano.echeshi.base.presenter.BaseOrderPresenterImpl;
import com.zaltano.echeshi.business.order.fragment.OrderBusinessAddInfoFragment;
import com.zaltano.echeshi.common.view.ActionSheetDialog;
import com.zaltano.echeshi.goods.fragment.GoodsListFragment;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.main.fragment.HomeFragment;
import com.zaltano.echeshi.order.common.model.RefreshEvent;
import com.zaltano.echeshi.profile.edit.model.RefreshOrderCntEvent;
import com.zaltano.echeshi.store.model.PlatformServiceItem;

import io.rong.eventbus.EventBus;

public class BaseOrderFragment extends BaseFragment implements View.OnClickListener, BaseOrderContact.BaseOrderView {
    /**
     * These codes are stored as button tags and only need to be distinct. Any new code needs its
     * own case in exeAction.
     */
    public final static int ACTION_DEL = 202;
    public final static int ACTION_CANCEL = 258;
    public final static int ACTION_RE_OFFER = 123;
    public final static int ACTION_PAY = 113;
    public final static int ACTION_CHOOSE_STORE = 212;
    public final static int ACTION_B_ADD_INFO = 213;
    public final static int ACTION_C_ADD_INFO = 214;
    public final static int ACTION_COMMENT = 854;

    public String orderId;
    /**
     * Pay and comment read this, so it must be non-null before those buttons are tapped.
     */
    public GoodsOrder mGoodsOrder;
    private BaseOrderContact.BaseOrderPresenter mBaseOrderPresenter;
    private ActionSheetDialog.OnAlertSheetClick mOnAlertSheetClick = new ActionSheetDialog.OnAlertSheetClick() {
        @Override
        public void onClick(String action) {
            exeCancelAction(action);
        }
    };

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mBaseOrderPresenter = new BaseOrderPresenterImpl(this);
    }

    /**
     * The null check makes a cancel before initView do nothing.
     */
    @Override
    public void cancelRequest() {
        if (mBaseOrderPresenter != null) {
            mBaseOrderPresenter.cancelAllRequest();
        }
    }

    /**
     * The id is autoboxed into the tag and cast back in onClick. For example,
     * setButton(ACTION_PAY, text, bg, btn) followed by a tap leads to exeAction(113), which calls
     * exePayAction.
     */
    public void setButton(int id, String info, int backgroundId, Button button) {
        button.setText(info);
        button.setTag(id);
        button.setBackgroundResource(backgroundId);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views without a tag are ignored. A tag that is not an Integer would throw on the cast.
        if (v.getTag() != null) {
            exeAction((Integer) v.getTag());
        }
    }

    private void exeAction(int action) {
        // Codes with no matching case are silently ignored.
        switch (action) {
            case ACTION_CHOOSE_STORE:
                chooseStore();
                break;
            case ACTION_B_ADD_INFO:
                // The second argument, "1" or "2", is what separates the B and C info entries.
                start(OrderBusinessAddInfoFragment.newInstance(orderId, "1"));
                break;
            case ACTION_C_ADD_INFO:
                start(OrderBusinessAddInfoFragment.newInstance(orderId, "2"));
                break;
            case ACTION_RE_OFFER:
                showReOfferAlert();
                break;
            case ACTION_PAY:
                exePayAction(mGoodsOrder.getOrder_code(), mGoodsOrder.getOrder_amount());
                break;
            case ACTION_CANCEL:
                showCancelAlert();
                break;
            case ACTION_DEL:
                showDelAlert();
                break;
            case ACTION_COMMENT:
                mBaseOrderPresenter.orderComment(mGoodsOrder, this);
                break;
        }
    }

    private void chooseStore() {
        // Opens the goods list for the service whose name contains "事故", passing "" as the second
        // argument.
        start(GoodsListFragment.newInstance(getServiceId("事故"), "", orderId));
    }

    /**
     * Returns the guid of the first item whose business name contains name, or "" if none matches
     * or the list is empty. It reads the static list from HomeFragment, so that list must already
     * be filled.
     */
    private String getServiceId(String name) {
        for (PlatformServiceItem item : HomeFragment.sPlatformServiceItems) {
            if (item.getPlatform_business_name().indexOf(name) != -1) {
                return item.getPlatform_business_guid();
            }
        }
        return "";
    }

    private void showReOfferAlert() {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage("是否重新报价").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exeReOfferAction();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create();

        dialog.show();
    }

    private void exeReOfferAction() {
        mBaseOrderPresenter.orderReOffer(orderId);
    }

    @Override
    public void delSuccess() {
        hideWaitDialog();
        showToast("删除成功");
        // Instances of BaseListOrderFragment that did not start this delete handle
        // RefreshEvent(true) by auto-refreshing.
        EventBus.getDefault().post(new RefreshEvent(true));
        EventBus.getDefault().post(new RefreshOrderCntEvent());
    }

    @Override
    public void delFail() {
        hideWaitDialog();
        showToast("删除失败");
    }

    @Override
    public void cancelSuccess() {
        hideWaitDialog();
        showToast("取消成功");
        EventBus.getDefault().post(new RefreshEvent(false));
        EventBus.getDefault().post(new RefreshOrderCntEvent());
    }

    @Override
    public void cancelFail() {
        hideWaitDialog();
        showToast("取消失败");
    }

    @Override
    public void showDelAlert() {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage("是否删除该订单").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exeDelAction();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create();

        dialog.show();
    }

    private void exeDelAction() {
        mBaseOrderPresenter.orderDel(orderId);
    }

    public void exePayAction(String orderCode, String totalMoney) {
        // Unlike the list version, this passes the fragment itself as the host.
        mBaseOrderPresenter.orderPay(orderId, orderCode, totalMoney, this);
    }

    @Override
    public void showCancelAlert() {
        // Returning null from getCancelReason() suppresses the sheet, so overrides can disable
        // cancel reasons.
        if (getCancelReason() != null) {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getContext());
            actionSheetDialog.show(getCancelReason());
            actionSheetDialog.setOnAlertSheetClick(mOnAlertSheetClick);
        }
    }

    @Override
    public void offerSuccess() {
        hideWaitDialog();
        showToast("报价成功");
        EventBus.getDefault().post(new RefreshEvent(false));
        EventBus.getDefault().post(new RefreshOrderCntEvent());
    }

    @Override
    public void offerFail() {
        hideWaitDialog();
        showToast("报价失败");
    }

    public void exeCancelAction(String reason) {
        mBaseOrderPresenter.orderCancel(orderId, reason);
    }

    public String[] getCancelReason() {
        return new String[]{"我不想买了", "信息填写错误", "其他原因"};
    }
}
