/*
 * Order list screen that forwards per-order actions (delete, cancel, pay, comment, re-offer) to a
 * BaseOrderPresenterImpl. Before starting an action, the subclass sets orderId and curPosition.
 * The confirm dialogs then call the presenter, and its success callbacks post RefreshEvent and
 * RefreshOrderCntEvent. Each registered instance gets RefreshEvent on the main thread. The
 * instance that started a delete removes its own row, and every other case triggers an
 * auto-refresh. The fragment registers with EventBus in initView and unregisters in onDestroy.
 */
package com.zaltano.echeshi.base.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.presenter.BaseOrderContact;
import com.zaltano.echeshi.base.presenter.BaseOrderPresenterImpl;
import com.zaltano.echeshi.common.view.ActionSheetDialog;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.order.common.model.RefreshEvent;
import com.zaltano.echeshi.profile.edit.model.RefreshOrderCntEvent;

import io.rong.eventbus.EventBus;

public class BaseListOrderFragment extends BaseListFragment implements BaseOrderContact.BaseOrderView {

    /**
     * These name the order and adapter row that the next action targets. Callers must set them
     * before showing any dialog.
     */
    public String orderId;
    public int curPosition;
    /**
     * This marks the instance as the origin of a delete, so its own RefreshEvent(true) removes a
     * single row instead of reloading.
     */
    private boolean mIsDelSource;
    private BaseOrderContact.BaseOrderPresenter mBaseOrderPresenter;
    /**
     * The reason text chosen in the cancel sheet goes straight to the cancel request.
     */
    private ActionSheetDialog.OnAlertSheetClick mOnAlertSheetClick = new ActionSheetDialog.OnAlertSheetClick() {
        @Override
        public void onClick(String action) {
            exeCancelAction(action);
        }
    };

    /**
     * A null URL makes requestData send nothing, so this class loads no list by itself until a
     * subclass overrides it.
     */
    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public String getPostData(int page, int pageSize) {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void delSuccess() {
        hideWaitDialog();
        showToast("删除成功");
        // RefreshEvent(true) makes this fragment remove the row at curPosition; other registered
        // list fragments reload.
        mIsDelSource = true;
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
        EventBus.getDefault().post(new RefreshEvent(false));
        EventBus.getDefault().post(new RefreshOrderCntEvent());
    }

    @Override
    public void cancelFail() {
        hideWaitDialog();
        showToast("取消失败");
    }

    /**
     * On the main thread, the origin flag is cleared before the row at curPosition is removed. Any
     * later delete event therefore reloads instead.
     */
    public void onEventMainThread(RefreshEvent event) {
        if (event.isDel && mIsDelSource) {
            mIsDelSource = false;
            mBaseQuickAdapter.remove(curPosition);
            // Once the last row is gone, the empty-order view replaces the list.
            if (mBaseQuickAdapter.getData().size() == 0) {
                mBaseQuickAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_empty_order, getParentView(), false));
            }
        } else {
            // Any event that is not this fragment's own delete triggers a pull-to-refresh. This
            // needs mLayoutRefresh to be bound.
            mLayoutRefresh.autoRefresh();
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mBaseOrderPresenter = new BaseOrderPresenterImpl(this);
        // The registration check stops a second initView from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void cancelRequest() {
        // This cancels through the presenter rather than by URL tag. It requires initView to have
        // created the presenter.
        mBaseOrderPresenter.cancelAllRequest();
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

    /**
     * The parent fragment is cast to BaseFragment. This fragment must therefore be hosted as a
     * child of a BaseFragment.
     */
    public void exePayAction(String orderCode, String totalMoney) {
        mBaseOrderPresenter.orderPay(orderId, orderCode, totalMoney, (BaseFragment) getParentFragment());
    }

    public void exeCommentAction(GoodsOrder order) {
        mBaseOrderPresenter.orderComment(order, (BaseFragment) getParentFragment());
    }

    /**
     * The reasons come from getCancelReason(), and the click listener is attached right after
     * show.
     */
    @Override
    public void showCancelAlert() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getContext());
        actionSheetDialog.show(getCancelReason());
        actionSheetDialog.setOnAlertSheetClick(mOnAlertSheetClick);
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


    public void showReOfferAlert() {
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

    private void exeCancelAction(String reason) {
        mBaseOrderPresenter.orderCancel(orderId, reason);
    }

    /**
     * Subclasses can override this to change the options. The chosen string is sent as the cancel
     * reason.
     */
    public String[] getCancelReason() {
        return new String[]{"我不想买了", "信息填写错误", "其他原因"};
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
