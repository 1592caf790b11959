/*
 * Shows the user's profile screen: login state, avatar, phone number, badges for pending orders,
 * and rows that each open another screen. State is read from the global EcsApp.user, and initView
 * draws from it and asks the presenter for order counts and fresh user info. The presenter answers
 * through the ProfileEditView callbacks, which redraw the views and replace or clear EcsApp.user
 * and its saved copy. EventBus handlers let other screens trigger redraws; registration lasts from
 * initView to onDestroyView. Clicks arrive in onClick, which mostly pushes another fragment
 * through startParentWithCheckAuth; the business-order row may instead post a shop-opening
 * request.
 */
package com.zaltano.echeshi.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.bid.fragment.ConsumerContainerBidFragment;
import com.zaltano.echeshi.business.order.fragment.OrderBusinessCategoryFragment;
import com.zaltano.echeshi.goods.fragment.GoodsScanFragment;
import com.zaltano.echeshi.group.fragment.GroupOwnFragment;
import com.zaltano.echeshi.order.goods.fragment.ProfileOrderCategoryFragment;
import com.zaltano.echeshi.profile.activity.fragment.ActivityOrderFragment;
import com.zaltano.echeshi.profile.activity.fragment.PrizeFragment;
import com.zaltano.echeshi.profile.address.fragment.AddressListFragment;
import com.zaltano.echeshi.profile.auth.AuthActivity;
import com.zaltano.echeshi.profile.auth.model.ProfileEvent;
import com.zaltano.echeshi.profile.auth.model.User;
import com.zaltano.echeshi.profile.edit.fragment.ProfileEditFragment;
import com.zaltano.echeshi.profile.edit.model.OrderCnt;
import com.zaltano.echeshi.profile.edit.model.RefreshOrderCntEvent;
import com.zaltano.echeshi.profile.edit.presenter.ProfileEditContract;
import com.zaltano.echeshi.profile.edit.presenter.ProfileEditPresenterImpl;
import com.zaltano.echeshi.profile.integral.MemberFragment;
import com.zaltano.echeshi.profile.integral.fragment.IntegralFragment;
import com.zaltano.echeshi.profile.message.fragment.NoticeCenterFragment;
import com.zaltano.echeshi.profile.message.model.UnReadChangeEvent;
import com.zaltano.echeshi.profile.order.fragment.OrderServiceListFragment;
import com.zaltano.echeshi.profile.setting.fragment.SettingFragment;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.ContextUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;
import com.zaltano.echeshi.utils.ImageUtils;
import com.zaltano.echeshi.utils.ViewUtils;

import io.rong.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人页面
 */
public class ProfileFragment extends BaseFragment implements ProfileEditContract.ProfileEditView {


    /**
     * Declared as a plain View because only its visibility is changed, by the UnReadChangeEvent
     * handler.
     */
    @Bind(R.id.tv_un_read_count)
    View mTvUnReadCount;
    /**
     * A RelativeLayout despite the tv prefix; clicking it opens the notice center.
     */
    @Bind(R.id.tv_toolbar_message)
    RelativeLayout mTvToolbarMessage;
    /**
     * Its top margin is replaced in initView on KitKat and later.
     */
    @Bind(R.id.titlebar)
    RelativeLayout mTitlebar;

    @Bind(R.id.btn_sign)
    Button mBtnSign;
    @Bind(R.id.iv_profile_head)
    ImageView mIvProfileHead;
    @Bind(R.id.tv_profile_username)
    TextView mTvProfileUsername;
    @Bind(R.id.layout_profile_edit)
    LinearLayout mLayoutProfileEdit;
    @Bind(R.id.layout_profile_login)
    LinearLayout mLayoutProfileLogin;
    @Bind(R.id.layout_order_center)
    LinearLayout mLayoutOrderCenter;
    @Bind(R.id.iv_profile_prepare_pay)
    ImageView mIvProfilePreparePay;
    @Bind(R.id.tv_prepare_pay_cnt)
    TextView mTvPreparePayCnt;
    @Bind(R.id.tv_prepare_pay)
    TextView mTvPreparePay;
    @Bind(R.id.layout_prepare_pay)
    LinearLayout mLayoutPreparePay;
    @Bind(R.id.iv_profile_prepare_use)
    ImageView mIvProfilePrepareUse;
    @Bind(R.id.tv_prepare_use_cnt)
    TextView mTvPrepareUseCnt;
    @Bind(R.id.tv_prepare_use)
    TextView mTvPrepareUse;
    @Bind(R.id.layout_prepare_use)
    LinearLayout mLayoutPrepareUse;
    @Bind(R.id.iv_profile_prepare_receive)
    ImageView mIvProfilePrepareReceive;
    @Bind(R.id.layout_prepare_receive)
    LinearLayout mLayoutPrepareReceive;
    @Bind(R.id.iv_profile_prepare_comment)
    ImageView mIvProfilePrepareComment;
    @Bind(R.id.tv_prepare_comment_cnt)
    TextView mTvPrepareCommentCnt;
    @Bind(R.id.tv_prepare_comment)
    TextView mTvPrepareComment;
    @Bind(R.id.layout_prepare_comment)
    LinearLayout mLayoutPrepareComment;
    @Bind(R.id.layout_member)
    LinearLayout mLayoutMember;
    @Bind(R.id.layout_integral)
    LinearLayout mLayoutIntegral;
    @Bind(R.id.layout_prize)
    LinearLayout mLayoutPrize;
    @Bind(R.id.layout_bid)
    LinearLayout mLayoutBid;
    /**
     * A LinearLayout despite the btn prefix; clicking it opens the scan screen.
     */
    @Bind(R.id.btn_qr)
    LinearLayout mBtnQr;

    @Bind(R.id.layout_address)
    LinearLayout mLayoutAddress;
    @Bind(R.id.layout_business_order)
    LinearLayout mLayoutBusinessOrder;
    @Bind(R.id.tv_business_label)
    TextView mTvBusinessLabel;
    /**
     * Created in initView and never cleared; it is null before that, which is why cancelRequest
     * tests it, while the event and click handlers call it without a check.
     */
    private ProfileEditContract.ProfileEditPresenter mProfileEditPresenter;

    @Override
    public String getTitle() {
        return "我的";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    /**
     * Builds the presenter first because initProfile() calls it for a logged-in user. Registers on
     * the event bus here and unregisters in onDestroyView, before the bound views are nulled.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mProfileEditPresenter = new ProfileEditPresenterImpl(this);

        EventBus.getDefault().register(this);
        initProfile();
        //设置TitleBar，顶部留出状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The copy constructor takes only width and height from the current params, and
            // setMargins then sets all four margins, so the title bar ends with left, right and
            // bottom margins of 0 and a top margin equal to the status bar height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mTitlebar.getLayoutParams());
            layoutParams.setMargins(0, ViewUtils.getStatusBarHeight(getContext()), 0, 0);
            mTitlebar.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void cancelRequest() {
        // Covers cancellation requested before initView has created the presenter.
        if (this.mProfileEditPresenter != null) {
            this.mProfileEditPresenter.cancelAllRequest();
        }
    }

    /**
     * Redraws the header from EcsApp.user alone. Unlike the ProfileEvent handler, the logged-out
     * branch leaves the avatar and order badges as the layout defines them.
     */
    private void initProfile() {
        if (EcsApp.user == null) {
            mTvProfileUsername.setText("请登陆");
            mLayoutProfileEdit.setVisibility(View.GONE);
            mBtnSign.setVisibility(View.GONE);
            mTvBusinessLabel.setText("我要开店");
        } else {
            // A non-null EcsApp.user is assumed to carry non-null info; the mobile number is shown
            // in place of a user name.
            ImageUtils.loadRoundHeaderImage(getContext(), EcsApp.user.getInfo().getCuser_personal_avatar(), mIvProfileHead);
            mTvProfileUsername.setText(EcsApp.user.getInfo().getCuser_mobile_number());
            mLayoutProfileEdit.setVisibility(View.VISIBLE);
            mBtnSign.setVisibility(View.VISIBLE);
            //请求用户订单信息
            mProfileEditPresenter.requestUserOrderCnt();
            // Both requests answer through the callbacks below, and the user-info reply can log
            // the user out again if the server returns no guid.
            mProfileEditPresenter.requestUpdateUserInfo();
        }
    }

    /**
     * Checks the username view for null before redrawing. The same method is also called directly
     * to redraw the logged-out state.
     */
    public void onEventMainThread(ProfileEvent event) {
        if (mTvProfileUsername != null) {
            if (EcsApp.user == null) {
                mTvProfileUsername.setText("请登录");
                mLayoutProfileEdit.setVisibility(View.GONE);
                mBtnSign.setVisibility(View.GONE);
                mIvProfileHead.setImageResource(R.drawable.ic_default_avatar);
                // All three counts must be set because requestUserOrderCntSuccess calls equals on
                // each; with every value "0" it hides all badges and deselects the icons and
                // labels.
                OrderCnt orderCnt = new OrderCnt();
                orderCnt.setNo_evaluate_number("0");
                orderCnt.setNo_use_number("0");
                orderCnt.setNo_pay_number("0");
                requestUserOrderCntSuccess(orderCnt);
                mTvBusinessLabel.setText("我要开店");
            } else {
                ImageUtils.loadRoundHeaderImage(getContext().getApplicationContext(), EcsApp.user.getInfo().getCuser_personal_avatar(), mIvProfileHead);
                mTvProfileUsername.setText(EcsApp.user.getInfo().getCuser_mobile_number());
                mLayoutProfileEdit.setVisibility(View.VISIBLE);
                mBtnSign.setVisibility(View.VISIBLE);
                //请求用户订单信息
                mProfileEditPresenter.requestUserOrderCnt();
                mProfileEditPresenter.requestUpdateUserInfo();
            }
        }

    }

    @Override
    public boolean isCanBack() {
        return false;
    }

    public void onEventMainThread(UnReadChangeEvent event) {
        // Only zero hides the unread marker; any other count, including a negative one, shows it.
        if (event.count == 0) {
            mTvUnReadCount.setVisibility(View.GONE);
        } else {
            mTvUnReadCount.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(RefreshOrderCntEvent event) {
        // Only the order counts are re-requested; the avatar, name and business label stay as
        // drawn.
        mProfileEditPresenter.requestUserOrderCnt();
    }

    public static ProfileFragment newInstance() {

        // The bundle is empty, and this class reads no arguments from it.
        Bundle args = new Bundle();

        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * All 18 ids listed here have a case in the switch below, and the binder attaches a forwarding
     * listener to each of them.
     */
    @OnClick({R.id.btn_setting, R.id.layout_group, R.id.tv_toolbar_message, R.id.layout_business_order, R.id.layout_address, R.id.btn_qr, R.id.layout_bid, R.id.layout_prize, R.id.layout_activity_order, R.id.layout_member, R.id.layout_integral, R.id.btn_sign, R.id.layout_profile_login, R.id.layout_order_center, R.id.layout_prepare_pay, R.id.layout_prepare_use, R.id.layout_prepare_receive, R.id.layout_prepare_comment})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.layout_member:
                startParentWithCheckAuth(MemberFragment.newInstance());
                break;
            case R.id.layout_integral:
                startParentWithCheckAuth(IntegralFragment.newInstance());
                break;
            case R.id.btn_sign:
                // The wait dialog opened here is closed by requestSignSuccess or requestSignFail;
                // the button is only visible while a user is logged in.
                showWaitDialog("努力签到中");
                mProfileEditPresenter.requestSign();
                break;
            case R.id.layout_profile_login:
                //启动个人资料编辑
                startParentWithCheckAuth(ProfileEditFragment.newInstance());
                break;
            case R.id.layout_order_center:
                //启动订单中心
                startParentWithCheckAuth(OrderServiceListFragment.newInstance());
                break;
            case R.id.layout_prepare_pay:
                // The four order rows pass 0, 1, 2 and 3 in the order pay, use, receive, comment;
                // what each number selects is defined by ProfileOrderCategoryFragment.
                startParentWithCheckAuth(ProfileOrderCategoryFragment.newInstance(0));
                break;
            case R.id.layout_prepare_use:
                startParentWithCheckAuth(ProfileOrderCategoryFragment.newInstance(1));
                break;
            case R.id.layout_prepare_receive:
                startParentWithCheckAuth(ProfileOrderCategoryFragment.newInstance(2));
                break;
            case R.id.layout_prepare_comment:
                startParentWithCheckAuth(ProfileOrderCategoryFragment.newInstance(3));
                break;
            case R.id.layout_activity_order:
                startParentWithCheckAuth(ActivityOrderFragment.newInstance());
                break;
            case R.id.layout_prize:
                startParentWithCheckAuth(PrizeFragment.newInstance());
                break;
            case R.id.layout_bid:
                startParentWithCheckAuth(ConsumerContainerBidFragment.newInstance());
                break;
            case R.id.btn_qr:
                //扫一扫
                startParentWithCheckAuth(GoodsScanFragment.newInstance());
                break;
            case R.id.layout_address:
                startParentWithCheckAuth(AddressListFragment.newInstance(false));
                break;
            case R.id.layout_business_order:
                // A logged-out user goes straight to AuthActivity. A user of type "2" opens the
                // business order list, and any other type is offered to open a shop.
                if (EcsApp.user == null) {
                    startActivity(new Intent(getContext(), AuthActivity.class));
                } else if (EcsApp.user.getInfo().getCuser_type().equals("2")) {
                    //入住商家的订单
                    startParentWithCheckAuth(OrderBusinessCategoryFragment.newInstance(false));
                } else {
                    showShopDialog();
                }
                break;
            case R.id.layout_group:
                //我的拼购页面
                startParentWithCheckAuth(GroupOwnFragment.newInstance());
                break;
            case R.id.tv_toolbar_message:
                startParentWithCheckAuth(NoticeCenterFragment.newInstance());
                break;
            case R.id.btn_setting:
                //启动设置Fragment
                startParentWithCheckAuth(SettingFragment.newInstance());
                break;
        }
    }

    private void showShopDialog() {
        // Fires a user-info refresh alongside the dialog; its reply may update the label and
        // EcsApp.user, but it does not close the dialog.
        mProfileEditPresenter.requestUpdateUserInfo();
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage("您确定成为商家用户，在平台发布商品信息吗")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        requestCreateShop();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // The negative button does nothing beyond the dialog's own dismissal.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .create();
        dialog.show();
    }

    private void requestCreateShop() {
        // Login is checked again because EcsApp.user can be cleared between showing the dialog and
        // confirming it, for example by a failed refresh started in showShopDialog.
        if (EcsApp.user == null) {
            startActivity(new Intent(getContext(), AuthActivity.class));
            return;
        }
        showWaitDialog("稍等一下");
        // The only field sent is the user's guid, and the JSON is passed through
        // CipherUtils.encode before posting.
        JSONObject object = new JSONObject();
        try {
            object.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            HttpUtils.post("http://shop.example/home/store/openStoreApply", CipherUtils.encode(object), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        // A status of 200 counts as success; any other status shows the server's
                        // msg as a toast.
                        BaseModel result = GsonUtils.fromJson(s, new TypeToken<BaseModel>() {
                        });
                        hideWaitDialog();
                        // On success the user is marked as type "2" locally, so the next tap on
                        // business orders opens the order list without another server check.
                        if (result.status == 200) {
                            showCreateShopSuccessDialog("恭喜您", result.msg);
                            mTvBusinessLabel.setText("商家订单");
                            EcsApp.user.getInfo().setCuser_type("2");
                        } else {
                            showToast(result.msg);
                        }
                    } catch (JSONException e) {
                        // Parse failures also close the wait dialog, so it never stays open after
                        // a reply.
                        e.printStackTrace();
                        showToast("哎呀，发生错误了");
                        hideWaitDialog();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Network or HTTP errors are reported with the same generic toast and close
                    // the wait dialog.
                    super.onError(call, response, e);
                    showToast("哎呀，发生错误了");
                    hideWaitDialog();
                }
            });
        } catch (JSONException e) {
            // Reached only if building the request body fails; no request has been sent at that
            // point.
            e.printStackTrace();
            showToast("哎呀，发生错误了");
            hideWaitDialog();
        }
    }

    /**
     * The title is fixed by the caller and the content is the server's msg; the wait dialog is
     * closed again before showing.
     */
    private void showCreateShopSuccessDialog(String title, String content) {
        hideWaitDialog();
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
    }

    @Override
    public void requestUploadHeaderSuccess(String url) {

    }

    @Override
    public void requestUploadHeaderFail() {

    }

    @Override
    public void requestUserOrderCntSuccess(OrderCnt orderCnt) {
        // The three arrays are parallel: index 0 is comment, 1 is pay, 2 is use. For example,
        // counts "0", "3", "0" show only the pay badge with "3" and select the pay icon and label.
        String[] cnts = new String[]{orderCnt.getNo_evaluate_number(), orderCnt.getNo_pay_number(), orderCnt.getNo_use_number()};
        TextView[] cntViews = new TextView[]{mTvPrepareCommentCnt, mTvPreparePayCnt, mTvPrepareUseCnt};
        ImageView[] iconViews = new ImageView[]{mIvProfilePrepareComment, mIvProfilePreparePay, mIvProfilePrepareUse};
        TextView[] labelViews = new TextView[]{mTvPrepareComment, mTvPreparePay, mTvPrepareUse};
        for (int i = 0; i < cnts.length; i++) {
            String cnt = cnts[i];
            TextView cntView = cntViews[i];
            ImageView iconView = iconViews[i];
            TextView labelView = labelViews[i];
            // The test is a string comparison, so only exactly "0" hides a badge; any other text,
            // "00" or "" included, is shown as a count.
            if (cnt.equals("0")) {
                cntView.setVisibility(View.GONE);
                iconView.setSelected(false);
                labelView.setSelected(false);
            } else {
                cntView.setVisibility(View.VISIBLE);
                cntView.setText(cnt);
                iconView.setSelected(true);
                labelView.setSelected(true);
            }
        }
    }

    @Override
    public void requestUpdateUserInfoSuccess(User.InfoBean info) {
        // Info that is null or lacks a guid is treated as logged out: the global user and its
        // saved copy are cleared, and the view is redrawn through the ProfileEvent handler.
        if (info == null || TextUtils.isEmpty(info.getCuser_guid())) {
            EcsApp.user = null;
            mIvProfileHead.setImageResource(R.drawable.ic_default_avatar);
            ContextUtils.clearUser(getContext());
            //按未登录状态刷新个人中心
            onEventMainThread(new ProfileEvent());
            // Order badges were reset to zero by the ProfileEvent handler just before this line.
            mTvBusinessLabel.setText("我要开店");
        } else {
            User user = new User();
            user.setInfo(info);
            // The new User carries only the returned info; the previous object is replaced
            // outright, both in memory and in saved storage.
            EcsApp.user = user;
            ContextUtils.saveUser(getContext(), user);
            // Type "2" is the value that opens the business order list in onClick and that
            // requestCreateShop sets after success.
            if (user.getInfo().getCuser_type().equals("2")) {
                mTvBusinessLabel.setText("商家订单");
            } else {
                mTvBusinessLabel.setText("我要开店");
            }
        }

    }

    @Override
    public void requestUpdateUserInfoFail() {
        // Unlike the empty-info branch above, a failed refresh clears only the in-memory user and
        // does not call ContextUtils.clearUser.
        EcsApp.user = null;
        //按未登录状态刷新个人中心
        onEventMainThread(new ProfileEvent());
    }

    @Override
    public void requestSignFail(String msg) {
        hideWaitDialog();
        showToast(msg);
    }

    @Override
    public void requestSignSuccess(String msg) {
        hideWaitDialog();
        showToast(msg);
        //请求更新用户信息
        mProfileEditPresenter.requestUpdateUserInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound to the hierarchy the base class returns, so the @Bind fields are null
        // until this line has run.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Unregistering first means no event handler can run after super.onDestroyView or after
        // unbind has nulled the fields.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
