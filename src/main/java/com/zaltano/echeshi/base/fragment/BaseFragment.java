/*
 * Abstract base for the app's fragments. It inflates the subclass layout, binds optional views,
 * sets up the toolbar, and runs the subclass's initView either at once or after the enter
 * animation, depending on canInit. As a BaseView it toggles loading, error and content views,
 * shows one reused spinner dialog and toasts, and creates a BasePresenterImpl for itself. It also
 * offers WeChat sharing, contact dialogs that fetch a store's service staff over HTTP and then
 * dial or open a RongIM chat, and navigation helpers that send signed-out users to AuthActivity.
 * cancelRequest runs on view destroy, destroy, pop and back press, so subclasses stop their
 * requests there.
 */
package com.zaltano.echeshi.base.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.base.presenter.BasePresenter;
import com.zaltano.echeshi.base.presenter.BasePresenterImpl;
import com.zaltano.echeshi.base.presenter.BaseView;
import com.zaltano.echeshi.goods.model.ShareModel;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.profile.auth.AuthActivity;
import com.zaltano.echeshi.profile.message.activity.ConversationActivity;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.store.adpater.ServerAdapter;
import com.zaltano.echeshi.store.model.StoreServer;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;
import com.zaltano.echeshi.utils.ViewUtils;
import com.zaltano.echeshi.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends SupportFragment implements BaseView {

    /**
     * Created in initData during every onCreateView, with this fragment as its view.
     */
    public BasePresenter mBasePresenter;
    /**
     * Set in onAttach. The getContext override returns it, so dialogs and toasts built before
     * attach get a null context.
     */
    public Context mContext;
    public View rootView;
    /**
     * Created lazily by the first showWaitDialog, then reused with a new label.
     */
    private KProgressHUD progressDialog;
    private static final String DEFAULT_EMPTY_MSG = "数据为空,你没事就闭嘴";
    private static final String DEFAULT_ERROR_MSG = "数据加载失败,你可以回家看看";
    private String tabTitle;
    /**
     * True while a share sheet is open, so a second call does not stack another sheet; the dismiss
     * listener resets it.
     */
    private boolean isFirstShowDialog = false;

    @Nullable
    @Bind(R.id.tv_title)
    public TextView mTvTitle;
    @Nullable
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Nullable
    @Bind(R.id.view_loading)
    LinearLayout mViewLoading;
    /**
     * Not bound. Filled by inflating mVsError on the first showErrorView.
     */
    View mViewError;
    @Nullable
    @Bind(R.id.vs_error)
    ViewStub mVsError;
    @Nullable
    @Bind(R.id.view_content)
    View mViewContent;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);

        // Binding must come before initTitleBarView, which reads mToolbar and mTvTitle.
        ButterKnife.bind(this, rootView);

        initData();
        initTitleBarView();
        initOther();

        // With the default canInit of false, initView is deferred to onEnterAnimationEnd.
        if (canInit()){
            initView(rootView, savedInstanceState);
        }

        return rootView;
    }

    /**
     * Empty hook that runs after the toolbar is set up and before initView.
     */
    public void initOther() {

    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // A fragment whose canInit returns true has run initView in onCreateView already.
        if (!canInit()) {
            initView(rootView,savedInstanceState);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

    }

    /**
     * Any fragment that is not currently visible (not added, hidden, or without an attached view)
     * counts as finished, so callbacks can return early.
     */
    public boolean isFinish(){
        return !isVisible();
    }

    /**
     * Returns the context stored in onAttach rather than the library's value.
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Decides whether initView runs in onCreateView (true) or after the enter animation (false).
     */
    public boolean canInit() {

        return false;
    }

    @Nullable
    public Toolbar getToolbar() {
        return mToolbar;
    }

    private void initData() {

        mBasePresenter = new BasePresenterImpl(this);
    }

    /**
     * Runs only when the layout has a toolbar, and casts the host to SupportActivity, so the host
     * must be one.
     */
    private void initTitleBarView() {

        if (mToolbar != null) {
            SupportActivity activity = (SupportActivity) getActivity();
            activity.setSupportActionBar(mToolbar);
            //获取ActionBar
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

            // When back is allowed, the navigation icon pops this fragment, which also cancels
            // requests through the pop override.
            if (isCanBack()) {
                mToolbar.setNavigationIcon(R.drawable.ic_back);
                mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop();
                    }
                });
            }
            if (mTvTitle != null) {
                mTvTitle.setText(getTitle());
            }
            // 沉浸式标题栏
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                // New LinearLayout params copy the toolbar's width and height and add a top margin
                // equal to the status bar height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getToolbar().getLayoutParams());
                layoutParams.setMargins(0, ViewUtils.getStatusBarHeight(getContext()), 0, 0);
                getToolbar().setLayoutParams(layoutParams);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later, the same margin is applied only when the host is
                // MainActivity; other hosts get none.
                if (getActivity() instanceof MainActivity) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getToolbar().getLayoutParams());
                        layoutParams.setMargins(0, ViewUtils.getStatusBarHeight(getContext()), 0, 0);
                        getToolbar().setLayoutParams(layoutParams);
                    }
                }
            }
        }
    }

    public void setToolbarTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * Called exactly once per created view, either from onCreateView or from onEnterAnimationEnd.
     */
    public abstract void initView(View view, Bundle savedInstanceState);

    public abstract String getTitle();

    public abstract int getLayoutId();

    /**
     * Treats wrapper.target as the store id and starts the staff lookup for it.
     */
    public void showCallServerDialog(RongImTargetWrapper wrapper) {
        String storeId = wrapper.target;
        getStoreServer(storeId, wrapper);
    }

    public void showShareDialog(final ShareModel shareModel) {
        if (!isFirstShowDialog) {

            // A bottom sheet with two options, timeline and chat; each shares the same model and
            // then dismisses the sheet.
            View contentView = View.inflate(getContext(), R.layout.view_dialog_share, null);
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getContext());
            mBottomSheetDialog.setContentView(contentView);
            mBottomSheetDialog.show();
            contentView.findViewById(R.id.layout_share_time_line).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wechatShare(shareModel, true);
                    mBottomSheetDialog.dismiss();
                }
            });
            contentView.findViewById(R.id.layout_share_wechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wechatShare(shareModel, false);
                    mBottomSheetDialog.dismiss();
                }
            });
            // The flag is set after showing, and the dismiss listener clears it whether the sheet
            // closes through an option or through a cancel.
            isFirstShowDialog = true;

            mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    isFirstShowDialog = false;
                }
            });

        }
    }

    /**
     * Builds a webpage message from the share model. The timeline flag picks the scene and records
     * "2" for timeline or "1" for session in WXEntryActivity.channel before sending.
     */
    private void wechatShare(ShareModel shareModel, boolean isTimeLine) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareModel.url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareModel.title;
        msg.description = shareModel.desc;
        msg.thumbData = shareModel.image;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The title doubles as the transaction id for the request.
        req.transaction = shareModel.title;
        req.message = msg;
        req.scene = isTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        WXEntryActivity.channel = isTimeLine ? "2" : "1";
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        msgApi.sendReq(req);
    }

    /**
     * An empty store id shows an error toast and sends no request. Otherwise the JSON body is
     * encoded with CipherUtils and posted, and each outcome hides the wait dialog shown before the
     * call.
     */
    private void getStoreServer(String storeId, final RongImTargetWrapper wrapper) {
        if (TextUtils.isEmpty(storeId)) {
            showToast("获取客服失败");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("store_guid", storeId);
            showWaitDialog("联系客服中");
            HttpUtils.post("https://shop-api.example/home/store/listStoreService", CipherUtils.encode(jsonObject), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {

                    try {
                        // Status 200 with an empty list shows a toast; a non-empty list opens the
                        // staff dialog. Any other status is treated as a failure.
                        BaseModel<List<StoreServer>> listBaseModel = GsonUtils.fromJson(s,
                                new TypeToken<BaseModel<List<StoreServer>>>() {
                                });
                        if (listBaseModel.status == 200) {
                            if (listBaseModel.result.size() == 0) {
                                hideWaitDialog();
                                showToast("当前店铺没有客服人员");
                            } else {
                                hideWaitDialog();
                                showServerListDialog(listBaseModel.result, wrapper);
                            }
                        } else {
                            hideWaitDialog();
                            showToast("获取客服失败");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideWaitDialog();
                        showToast("获取客服失败");
                    }

                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // A network error also ends with the dialog hidden and the failure toast.
                    super.onError(call, response, e);
                    hideWaitDialog();
                    showToast("获取客服失败");
                }
            });
        } catch (JSONException e) {
            // Only put can throw here, and it runs before showWaitDialog, so no dialog is left
            // open.
            e.printStackTrace();
        }
    }

    /**
     * Lists the staff in a dialog, and child clicks are told apart by view id. The phone button
     * opens the call dialog for that person's mobile number. The online button overwrites the
     * caller's wrapper with that person's number and nickname before opening a chat, so tapping
     * row 2 sets wrapper.target and wrapper.bId to result.get(2)'s mobile number.
     */
    private void showServerListDialog(final List<StoreServer> result, final RongImTargetWrapper wrapper) {

        View view = View.inflate(getContext(), R.layout.view_dialog_server, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_server);
        ServerAdapter adapter = new ServerAdapter(result);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (view.getId() == R.id.tv_call_phone) {
                    showCallPhoneDialog(result.get(i).getCuser_mobile_number());
                }
                if (view.getId() == R.id.tv_online) {
                    wrapper.target = result.get(i).getCuser_mobile_number();
                    wrapper.title = result.get(i).getNick_name();
                    wrapper.bId = result.get(i).getCuser_mobile_number();
                    rongConnServer(wrapper);
                }

            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The close button adds no action; the dialog dismisses itself when a button is pressed.
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle("客服列表").setView(view).setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            /**
             * This method will be invoked when a button in the dialog is clicked.
             *
             * @param dialog The dialog that received the click.
             * @param which  The button that was clicked (e.g.
             *               {@link DialogInterface#BUTTON1}) or the position
             *               of the item clicked.
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create();
        alertDialog.show();
    }

    /**
     * Item 0 opens the call dialog, and any other index (here only 1) opens the chat.
     */
    public void showCallCuserDialog(final String tel, final RongImTargetWrapper wrapper) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle("联系客户").setItems(new String[]{"拨打电话", "在线咨询"}, new DialogInterface.OnClickListener() {
            /**
             * This method will be invoked when a button in the dialog is clicked.
             *
             * @param dialog The dialog that received the click.
             * @param which  The button that was clicked (e.g.
             *               {@link DialogInterface#BUTTON1}) or the position
             *               of the item clicked.
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    showCallPhoneDialog(tel);
                } else {
                    rongConnServer(wrapper);
                }
            }
        }).create();
        alertDialog.show();
    }

    /**
     * Without a signed-in user it opens AuthActivity instead. If RongIM is not connected, it
     * connects with the user's token and opens ConversationActivity only on success; a token or
     * connection error just shows a toast. When already connected, it opens the conversation at
     * once.
     */
    public void rongConnServer(final RongImTargetWrapper wrapper) {
        if (EcsApp.user == null) {
            startActivity(new Intent(getContext(), AuthActivity.class));
        } else {
            if (RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                RongIM.connect(EcsApp.user.getInfo().getCuser_rongcloud_token(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                        showToast("连接失败");
                    }

                    @Override
                    public void onSuccess(String s) {
                        Intent intent = new Intent(getContext(), ConversationActivity.class);
                        // The activity reads the wrapper back under the key mRongImTargetWrapper.
                        intent.putExtra("mRongImTargetWrapper", wrapper);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        showToast("连接失败");
                    }
                });
            } else {
                Intent intent = new Intent(getContext(), ConversationActivity.class);
                intent.putExtra("mRongImTargetWrapper", wrapper);
                startActivity(intent);
            }
        }

    }

    /**
     * Starts the fragment as a sibling of this one, or opens AuthActivity when nobody is signed
     * in.
     */
    public void startWithCheckAuth(BaseFragment fragment) {
        if (EcsApp.user != null) {
            start(fragment);
        } else {
            startActivity(new Intent(getContext(), AuthActivity.class));
        }
    }

    /**
     * Same check, but the start goes through the parent fragment. With no parent, a signed-in user
     * sees nothing happen.
     */
    public void startParentWithCheckAuth(BaseFragment fragment) {
        if (EcsApp.user != null) {
            startWithParent(fragment);
        } else {
            startActivity(new Intent(mContext, AuthActivity.class));
        }
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    /**
     * The parent must be a BaseFragment because of the cast; with no parent the call does nothing.
     */
    public void startWithParent(BaseFragment fragment) {
        BaseFragment parent = (BaseFragment) getParentFragment();
        if (parent != null) {
            parent.start(fragment);
        }
    }

    /**
     * Starts from two levels up and does nothing if either level is missing.
     */
    public void startWithGrandpa(BaseFragment fragment) {
        BaseFragment parent = (BaseFragment) getParentFragment();
        if (parent != null) {
            BaseFragment grandPa = (BaseFragment) parent.getParentFragment();
            if (grandPa != null) {
                grandPa.start(fragment);
            }
        }
    }

    /**
     * The default true shows the back icon in initTitleBarView.
     */
    public boolean isCanBack() {
        return true;
    }

    public String getDefaultEmptyText() {
        return DEFAULT_EMPTY_MSG;
    }

    /**
     * Hook run by the error view's retry button.
     */
    public void retry() {

    }

    private View.OnClickListener retry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            retry();
        }
    };

    /**
     * Confirming opens the dialer prefilled with a tel: URI; ACTION_DIAL does not place the call
     * itself.
     */
    @Override
    public void showCallPhoneDialog(final String num) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle("拨打电话").setMessage("电话：" + num).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            /**
             * This method will be invoked when a button in the dialog is clicked.
             *
             * @param dialog The dialog that received the click.
             * @param which  The button that was clicked (e.g.
             *               {@link DialogInterface#BUTTON1}) or the position
             *               of the item clicked.
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + num));
                startActivity(intent);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            /**
             * This method will be invoked when a button in the dialog is clicked.
             *
             * @param dialog The dialog that received the click.
             * @param which  The button that was clicked (e.g.
             *               {@link DialogInterface#BUTTON1}) or the position
             *               of the item clicked.
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create();
        alertDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. cancelRequest can run several times in one teardown
        // (pop, then view destroy, then destroy), so implementations must tolerate repeat calls.
        ButterKnife.unbind(this);
        cancelRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRequest();
    }

    @Override
    public void pop() {
        cancelRequest();
        super.pop();
    }

    @Override
    public void onSuccess(String result) {
        // The base callbacks do nothing beyond this visibility check.
        if (isFinish()) return;
    }

    @Override
    public void onError(Exception exception) {
        if (isFinish()) return;

    }

    @Override
    public void showWaitDialog(String msg) {
        // Reuses the existing HUD and only swaps its label, so a single spinner serves every wait.
        if (progressDialog != null) {
            progressDialog.setLabel(msg).show();
        } else {
            progressDialog = KProgressHUD.create(getContext())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(msg)
                    .show();
        }
    }

    @Override
    public void hideWaitDialog() {
        // Does nothing if no wait dialog was ever shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingView() {
        if (mViewLoading != null && mViewLoading.getVisibility() != View.VISIBLE) {
            mViewLoading.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showErrorView() {
        // Hides the loading view but leaves the content view as it is.
        hideLoadingView();
        if (mViewError == null) {
            if (mVsError != null) {
                // A ViewStub inflates only once, so later calls show the cached view instead.
                mViewError = mVsError.inflate();
            }
        } else {
            mViewError.setVisibility(View.VISIBLE);
        }
        // The retry listener is reattached on every call. If the layout has no stub, nothing is
        // shown.
        if (mViewError != null) {
            Button btnRetry = (Button) mViewError.findViewById(R.id.btn_retry_data);
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retry();
                }
            });
        }
    }

    public void hideErrorView() {
        if (mViewError != null && mViewError.getVisibility() != View.GONE) {
            mViewError.setVisibility(View.GONE);
        }
    }

    public void hideLoadingView() {
        if (mViewLoading != null && mViewLoading.getVisibility() != View.GONE) {
            mViewLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContentView() {
        // Hides the error and loading views before showing the content, so only the content stays
        // visible.
        hideErrorView();
        hideLoadingView();
        if (mViewContent != null) {
            mViewContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because getContext returns this field.
        mContext = context;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Requests are cancelled before the library handles the back press.
        cancelRequest();
        return super.onBackPressedSupport();
    }

    /**
     * Stops this fragment's network requests; called from several teardown paths.
     */
    public abstract void cancelRequest();
}
