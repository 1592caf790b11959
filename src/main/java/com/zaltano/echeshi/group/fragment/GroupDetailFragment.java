/*
 * Shows a single group purchase and drives the actions a user can take on it. The base network
 * fragment posts the encoded group id, and onSuccess parses the detail, then asks the presenter
 * for the group's log. Only when the log arrives does showSuccessView fill the screen, so both
 * detail and groupLog must be set before any view code reads them. Button taps either open dialogs
 * or call presenter requests. The presenter reports back through the GroupView callbacks, and
 * successful joins or actions call retry to reload the whole screen.
 */
package com.zaltano.echeshi.group.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseNetFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.group.adapter.GroupOptionAdapter;
import com.zaltano.echeshi.group.model.Group;
import com.zaltano.echeshi.group.model.GroupDetail;
import com.zaltano.echeshi.group.model.GroupLog;
import com.zaltano.echeshi.group.presenter.GroupContract;
import com.zaltano.echeshi.group.presenter.GroupPresenterImpl;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.ImageUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailFragment extends BaseNetFragment implements GroupContract.GroupView {

    @Bind(R.id.view_count_down)
    CountdownView mViewCountDown;
    @Bind(R.id.iv_goods)
    ImageView mIvGoods;
    @Bind(R.id.tv_goods)
    TextView mTvGoods;
    @Bind(R.id.tv_store)
    TextView mTvStore;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_group_name)
    EditText mTvGroupName;
    @Bind(R.id.tv_group_count)
    TextView mTvGroupCount;
    @Bind(R.id.layout_member)
    RelativeLayout mLayoutMember;
    @Bind(R.id.iv_un_pay)
    ImageView mIvUnPay;
    @Bind(R.id.iv_wait)
    ImageView mIvWait;
    @Bind(R.id.iv_over)
    ImageView mIvOver;
    @Bind(R.id.tv_tip)
    TextView mTvTip;

    /**
     * This value comes from the fragment arguments in onCreate. It is the key for the detail
     * request, the log request and every join, rename or navigation call.
     */
    private String groupId;//当前要解析的团购
    /**
     * Holds one of the two button-text constants. It is set by the join and merge taps, then read
     * later when the group list dialog is built and when a list item is tapped, so it carries the
     * choice across the asynchronous group request.
     */
    private String buttonText;//按钮文字
    private String curAction;
    private final String BUTTON_TEXT_RUHUO = "入伙";
    private final String BUTTON_TEXT_SHOUBIAN = "收编";
    @Bind(R.id.tv_log)
    TextView mTvLog;
    @Bind(R.id.tv_log_empty)
    TextView mTvLogEmpty;
    @Bind(R.id.tv_log_action)
    TextView mTvLogAction;
    @Bind(R.id.tv_log_group)
    TextView mTvLogGroup;
    @Bind(R.id.tv_log_count)
    TextView mTvLogCount;
    @Bind(R.id.tv_log_time)
    TextView mTvLogTime;
    @Bind(R.id.layout_log)
    LinearLayout mLayoutLog;
    @Bind(R.id.layout_log_option)
    LinearLayout mLayoutLogOption;
    @Bind(R.id.btn_agree)
    Button mBtnAgree;
    @Bind(R.id.btn_disagree)
    Button mBtnDisagree;
    @Bind(R.id.btn_revocation)
    Button mBtnRevocation;
    @Bind(R.id.layout_option)
    LinearLayout mLayoutOption;
    @Bind(R.id.btn_edit)
    Button mBtnEdit;
    @Bind(R.id.btn_ruhuo)
    Button mBtnRuhuo;
    @Bind(R.id.btn_shoubian)
    Button mBtnShoubian;
    @Bind(R.id.tv_prefix)
    TextView mTvPrefix;
    @Bind(R.id.tv_success_time)
    TextView mTvSuccessTime;

    /**
     * This is created in initView, so the click handlers and onSuccess assume initView has already
     * run.
     */
    private GroupContract.GroupPresenter presenter;
    /**
     * detail is set by onSuccess and groupLog by requestLogSuccess. Both are replaced on every
     * retry.
     */
    private GroupDetail detail;
    private GroupLog groupLog;

    @Override
    public String getUrl() {
        return "http://api.example/home/groupBuying/getGroupBuyingByGuid";
    }

    /**
     * Sends the group id under gb_guid. If put fails, the stack trace is printed and the object is
     * still encoded without that key.
     */
    @Override
    public String getPostData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gb_guid", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public String getTitle() {
        return "团购详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_detail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // A fresh presenter is built on each view creation and keeps this fragment as its view
        // callback.
        presenter = new GroupPresenterImpl(this);
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
        // The guard covers cancellation before initView has created the presenter.
        if (presenter != null) {
            presenter.cancelAllRequest();
        }
    }

    /**
     * Stores the id in the arguments bundle rather than a field, so onCreate can read it back when
     * the fragment is recreated.
     */
    public static GroupDetailFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("groupId", id);
        GroupDetailFragment fragment = new GroupDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            groupId = getArguments().getString("groupId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // This must follow the base inflation because it needs the root view. It fills every @Bind
        // field before initView or any callback touches them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * One handler serves all eight clickable views. The branches differ only by view id, and none
     * of them falls through.
     */
    @OnClick({R.id.tv_log, R.id.btn_agree, R.id.btn_disagree, R.id.btn_revocation, R.id.btn_edit, R.id.layout_member, R.id.btn_ruhuo, R.id.btn_shoubian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_log:
                start(GroupLogFragment.newInstance(groupId));
                break;
            case R.id.btn_agree:
                // The agree, disagree and revoke branches only open a confirmation dialog. The
                // request is sent from that dialog's positive button.
                curAction = "http://api.example/home/groupBuying/agreeApply";
                showAgreeDialog();
                break;
            case R.id.btn_disagree:
                curAction = "http://api.example/home/groupBuying/refuseApply";
                showDiaAgreeDialog();
                break;
            case R.id.btn_revocation:
                curAction = "http://api.example/home/groupBuying/cancelApply";
                showRevocationDialog();
                break;
            case R.id.btn_edit:
                updateName();
                break;
            case R.id.layout_member:
                start(GroupMemberFragment.newInstance(groupId));
                break;
            case R.id.btn_ruhuo:
                // Join and merge share the same group request and differ only in buttonText.
                // showGroupListDialog later turns that text into the request type.
                buttonText = BUTTON_TEXT_RUHUO;
                showWaitDialog("获取团购列表");
                // detail comes from the last successful load. getGbr_guid is passed together with
                // this group's id to fetch the candidate groups.
                presenter.requestGroup(detail.getGbr_guid(), groupId);
                break;
            case R.id.btn_shoubian:
                buttonText = BUTTON_TEXT_SHOUBIAN;
                showWaitDialog("获取团购列表");
                presenter.requestGroup(detail.getGbr_guid(), groupId);
                break;
        }
    }

    private void updateName() {
        // An empty field shows a prompt and sends nothing. Any non-empty text, including spaces,
        // goes to the presenter as typed.
        if (TextUtils.isEmpty(mTvGroupName.getText().toString())) {
            showToast("请输入要修改的名称");
        } else {
            showWaitDialog("正在修改中");
            presenter.requestUpdateName(mTvGroupName.getText().toString(), groupId);
        }
    }

    private void showRevocationDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setMessage("你确定撤销你的请求吗")
                .setNegativeButton("取消",null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showWaitDialog("正在提交中");
                        // The target is the same pending log entry that initLog displays, the
                        // first entry whose status is "1".
                        presenter.requestAction("http://api.example/home/groupBuying/cancelApply",getFirstLog().getGba_guid());
                    }
                }).create();
        alertDialog.show();
    }

    private void showAgreeDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setMessage("你确定同意对方的请求吗")
                .setNegativeButton("取消",null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showWaitDialog("正在提交中");
                        presenter.requestAction("http://api.example/home/groupBuying/agreeApply",getFirstLog().getGba_guid());
                    }
                }).create();
        alertDialog.show();
    }

    private void showDiaAgreeDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setMessage("你确定决绝对方的请求吗")
                .setNegativeButton("取消",null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showWaitDialog("正在提交中");
                        presenter.requestAction("http://api.example/home/groupBuying/refuseApply",getFirstLog().getGba_guid());
                    }
                }).create();
        alertDialog.show();
    }

    @Override
    public void requestCreateGroupSuccess(String modelGbGuid) {

    }

    @Override
    public void requestCreateGroupFail(String msg) {

    }

    /**
     * The base class handles the raw response first. Status 200 keeps the parsed detail and chains
     * the log request. Any other status or a parse exception shows the error view without touching
     * detail.
     */
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            BaseModel<GroupDetail> detailBaseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<GroupDetail>>() {
            });
            if (detailBaseModel.status == 200) {
                detail = detailBaseModel.result;
                // The screen is not drawn yet at this point. showSuccessView runs only from
                // requestLogSuccess, so a log failure leaves an error view even when the detail
                // loaded.
                presenter.requestLog(groupId);
            } else {
                showErrorView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }
    }

    @Override
    public void requestLogSuccess(GroupLog groupLog) {
        this.groupLog = groupLog;
        showSuccessView();
    }

    private void showSuccessView() {
        // Both buttons are re-enabled first because initUnPayView and initLog can disable them,
        // and a retry reruns this method on the same views. Without the reset, a button disabled
        // on an earlier load would stay disabled.
        mBtnShoubian.setEnabled(true);
        mBtnRuhuo.setEnabled(true);
        mTvGroupName.setText(detail.getGb_name());
        // gb_create_time is formatted as a date, and the hour limit is appended as plain text.
        mTvTip.setText("该团建立于" + DataUtils.formatDate(detail.getGb_create_time(), "yyyy.MM.dd HH:mm:ss") + ",限" + detail.getGbr_time_limit() + "小时内成立");
        mTvGroupCount.setText(detail.getGb_person_already() + "/" + detail.getGbr_person_cnt());
        // Status "1" and "2" both start the countdown but mark different state icons. "3" shows
        // the elapsed success time and "4" the timed-out layout. Any other value leaves the state
        // views untouched while goods and log still render.
        if (detail.getGb_status().equals("1")){
            initUnPayView();
            initCountDown();
        }
        if (detail.getGb_status().equals("2")){
            initWaitView();
            initCountDown();
        }
        if (detail.getGb_status().equals("3")){
            initOverView();
        }
        if (detail.getGb_status().equals("4")){//未成团
            initTimeOutView();
        }
        initGoods();
        initLog();
        showContentView();
    }

    /**
     * Hides the actions and countdown the same way the finished state does, but shows no success
     * time.
     */
    private void initTimeOutView() {
        mLayoutOption.setVisibility(View.GONE);
        mBtnEdit.setVisibility(View.GONE);
        mViewCountDown.setVisibility(View.GONE);
        mTvPrefix.setText("未成团");
    }

    private void initLog() {
        // initLog only ever shows the log area and never hides it. An empty list or no status "1"
        // entry leaves whatever visibility the layout or requestActionSuccess set.
        if (groupLog.getList().size() == 0) {
            return;
        }
        if (!hasUnProcess()){
            return;
        }
        if (getFirstLog()==null){
            return;
        }
        GroupLog.ListBean listBean = getFirstLog();
        mLayoutLog.setVisibility(View.VISIBLE);
        mLayoutLogOption.setVisibility(View.VISIBLE);
        mTvLogEmpty.setVisibility(View.GONE);
        mTvLogTime.setText(DataUtils.formatDate(listBean.getGba_time(), "yyyy.MM.dd HH:mm:ss"));
        // If the pending entry came from this group, the user sent the request and can revoke it.
        // Otherwise another group is asking, and the user can agree or refuse. In both cases type
        // "1" disables join and any other type disables merge.
        if (listBean.getGba_from().equals(groupId)) {
            mTvLogGroup.setText(listBean.getTo_gb_name());
            mTvLogCount.setText("当前团当前人数:" + listBean.getTo_person_already());
            mBtnRevocation.setVisibility(View.VISIBLE);
            if (listBean.getGba_type().equals("1")) {
                mTvLogAction.setText("我申请入伙");
                mBtnRuhuo.setEnabled(false);
            } else {
                mTvLogAction.setText("我申请收编");
                mBtnShoubian.setEnabled(false);
            }
        } else {
            mBtnAgree.setVisibility(View.VISIBLE);
            mBtnDisagree.setVisibility(View.VISIBLE);
            mTvLogGroup.setText(listBean.getTo_gb_name());
            mTvLogCount.setText("当前团当前人数:" + listBean.getFrom_person_already());
            String phone = listBean.getFrom_mobile();
            // For an 11-character number, substring(3) has length 8, so the prefix is the first 11
            // - 8 = 3 characters. Then four asterisks are added and everything from index 7 on, so
            // characters 0–2 and 7–10 stay visible.
            phone = phone.substring(0,phone.length()-phone.substring(3).length())+"****"+phone.substring(7);
            if (listBean.getGba_type().equals("1")) {
                mTvLogAction.setText("用户"+phone+"申请加入您的");
                mBtnRuhuo.setEnabled(false);
            } else {
                mTvLogAction.setText("用户"+phone+"申请收编您的");
                mBtnShoubian.setEnabled(false);
            }
        }
    }

    /**
     * Uses the same status "1" test as getFirstLog. The two differ only in returning a flag versus
     * the entry.
     */
    private boolean hasUnProcess() {
        boolean result = false;
        for (GroupLog.ListBean listBean : groupLog.getList()) {
            if (listBean.getGba_status().equals("1")){
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the earliest entry in list order with status "1", or null when none matches.
     */
    private GroupLog.ListBean getFirstLog() {
        GroupLog.ListBean firstLog = null;
        for (GroupLog.ListBean listBean : groupLog.getList()) {
            if (listBean.getGba_status().equals("1")){
                firstLog = listBean;
                break;
            }
        }
        return firstLog;

    }

    private void initWaitView() {
        mIvWait.setSelected(true);
    }

    private void initUnPayView() {
        mIvUnPay.setSelected(true);
        mBtnRuhuo.setEnabled(false);
        mBtnShoubian.setEnabled(false);
        mBtnEdit.setEnabled(false);
    }

    private void initOverView() {
        mIvOver.setSelected(true);
        mLayoutOption.setVisibility(View.GONE);
        mBtnEdit.setVisibility(View.GONE);
        mViewCountDown.setVisibility(View.GONE);
        mTvPrefix.setText("成团用时");
        mTvSuccessTime.setVisibility(View.VISIBLE);
        // gb_sucess_time is read as seconds and scaled to milliseconds before formatting. For
        // example, 90 becomes 90000.
        mTvSuccessTime.setText(DataUtils.formatTime(Long.valueOf(Long.valueOf(detail.getGb_sucess_time()) * 1000)));
    }

    private void initCountDown() {
        // gb_end_time is treated as seconds remaining, not as a timestamp. For example, 3600
        // becomes 3,600,000 ms, and the view counts that down from now.
        long time = Long.valueOf(detail.getGb_end_time()) * 1000;
        mViewCountDown.start(time);
    }


    private void initGoods() {
        ImageUtils.loadRadiusImageWithCoupons(getContext(),detail.getProduct_logo(),10,mIvGoods);
        mTvGoods.setText(detail.getProduct_name());
        mTvStore.setText(detail.getStore_name());
        mTvPrice.setText(DataUtils.money2Text(detail.getGbr_price()));
        mTvCount.setVisibility(View.GONE);
    }

    @Override
    public void requestLogFail(String msg) {
        showErrorView();
    }

    @Override
    public void requestGroupFail(String msg) {
        showToast(msg);
        hideWaitDialog();

    }

    private void showGroupListDialog(final Group group) {
        // Each list item gets its remaining milliseconds and an absolute end time of now plus that
        // amount. For example, gb_end_time 60 read at time t gives countdown 60000 and end time t
        // + 60000. Each item also gets a random id below 10000.
        long curTime = System.currentTimeMillis();
        if (group.getList().size() != 0) {
            for (Group.ListBean listBean : group.getList()) {
                long time = Long.valueOf(listBean.getGb_end_time()) * 1000;
                listBean.setCountdown(time);
                listBean.setEndTime(curTime + time);
                listBean.setId(new Random().nextInt(10000));
            }
        }
        View view = View.inflate(getContext(), R.layout.view_dialog_group_option, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_group);
        final GroupOptionAdapter groupOptionAdapter = new GroupOptionAdapter(
                R.layout.view_item_group_option,
                group.getList(),
                buttonText);
        // The empty view appears when the returned list is empty, so the dialog still opens with a
        // placeholder.
        groupOptionAdapter.setEmptyView(LayoutInflater.from(getContext())
                .inflate(R.layout.view_empty_group, (ViewGroup) recyclerView.getParent(), false));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        recyclerView.setAdapter(groupOptionAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setNegativeButton("关闭", null)
                .setView(view)
                .create();
        // Taking the adapter off the list stops its countdown timer once the dialog is gone.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                recyclerView.setAdapter(null);
            }
        });
        alertDialog.show();
        // Any child click on a row applies to that row's group. i is the row position in
        // group.getList(), which is the same list handed to the adapter.
        groupOptionAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                String srcId = groupId;
                String targetId = group.getList().get(i).getGb_guid();
                // Any buttonText other than the join constant maps to type "2", the same split
                // that initLog uses when it reads gba_type.
                String type = buttonText.equals(BUTTON_TEXT_RUHUO) ? "1" : "2";
                showWaitDialog("发生申请中");
                presenter.requestGroupJoin(srcId, targetId, type);
                // Dismissing the dialog also runs the dismiss listener, which detaches the adapter
                // while the join request is in flight.
                alertDialog.dismiss();
            }
        });

    }

    @Override
    public void requestGroupSuccess(Group group) {
        // The wait dialog from the join or merge tap is closed before the list dialog opens.
        hideWaitDialog();
        showGroupListDialog(group);
    }

    @Override
    public void requestGroupJoinSuccess() {
        hideWaitDialog();
        showToast("申请发送成功");
        // retry reloads detail and log from the start, so the new pending request shows up through
        // initLog.
        retry();
    }

    @Override
    public void requestGroupJoinFail(String msg) {
        hideWaitDialog();
        showToast(msg);
    }

    @Override
    public void requestActionFail(String msg) {
        hideWaitDialog();
        showToast(msg);
    }

    @Override
    public void requestActionSuccess(String msg) {
        hideWaitDialog();
        showToast(msg);
        // The log views are hidden before reloading because initLog cannot hide them. If no status
        // "1" entry remains after the reload, the empty label stays visible.
        mLayoutLog.setVisibility(View.GONE);
        mLayoutLogOption.setVisibility(View.GONE);
        mTvLogEmpty.setVisibility(View.VISIBLE);
        retry();
    }

    @Override
    public void requestUpdateNameFail(String msg) {
        hideWaitDialog();
        showToast(msg);
    }

    @Override
    public void requestUpdateNameSuccess(String msg) {
        // Unlike the join and action paths, a rename does not reload. The edited text is already
        // in the field.
        hideWaitDialog();
        showToast(msg);
    }
}
