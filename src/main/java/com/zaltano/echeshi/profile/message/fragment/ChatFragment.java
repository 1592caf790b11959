/*
 * Hosts a private RongIM chat between a buyer and a merchant and layers order, payment and
 * progress actions on top of it. initView embeds an EcsConversationFragment for the wrapper's
 * target. One second later it applies the goods and order carried by the wrapper, and goods and
 * order events from the EventBus later refresh the same state. Each refresh compares the current
 * user's mobile number with the wrapper's bId to choose the merchant or the buyer plugin panel.
 * Plugin taps come back as EcsPlugin events that handleAction routes to dialogs and server
 * requests, most of which need mChatOrder, the open order. Every request body is a JSONObject
 * passed through CipherUtils.encode before HttpUtils.post, and payment goes out through WeChat or
 * Alipay, with both success paths ending in requestPayResult and a redraw of the paid message.
 */
package com.zaltano.echeshi.profile.message.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.base.presenter.UploadContract;
import com.zaltano.echeshi.base.presenter.UploadPresenterImpl;
import com.zaltano.echeshi.business.order.adapter.ImageAdapter;
import com.zaltano.echeshi.common.Constants;
import com.zaltano.echeshi.common.model.Media;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.pay.model.WXOrderGenResult;
import com.zaltano.echeshi.profile.message.ProcessActivity;
import com.zaltano.echeshi.profile.message.adapter.ChatGoodsAdapter;
import com.zaltano.echeshi.profile.message.model.ChatGoods;
import com.zaltano.echeshi.profile.message.model.ChatOrder;
import com.zaltano.echeshi.profile.message.model.ChooseSpecsEvent;
import com.zaltano.echeshi.profile.message.model.EcsGoodsMessage;
import com.zaltano.echeshi.profile.message.model.EcsOrderMessage;
import com.zaltano.echeshi.profile.message.model.EcsPayMessage;
import com.zaltano.echeshi.profile.message.model.EcsPlugin;
import com.zaltano.echeshi.profile.message.model.Moblie;
import com.zaltano.echeshi.profile.message.model.PayRecord;
import com.zaltano.echeshi.profile.message.model.PayRecordAdapter;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;
import com.zaltano.echeshi.utils.ImageUtils;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.rong.eventbus.EventBus;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements UploadView so that UploadPresenterImpl can report uploads started from the progress
 * dialog back to requestUploadImageSuccess and requestUploadImageFail.
 */
public class ChatFragment extends BaseFragment implements UploadContract.UploadView {

    /**
     * Toast text that cancelOrder shows when the current user's mobile number is not the wrapper's
     * cId.
     */
    public static String FOOBAR = "您不是买家，无法使用此功能";
    /**
     * Toast text that completeOrder, showOfferDialog and requestGoods show when the current user's
     * mobile number is not the wrapper's bId.
     */
    public static String BAR = "您不是商家不可以使用此功能";
    /**
     * Toast text that each order action shows when it finds mChatOrder null.
     */
    public static String FOO = "当前没有生成订单，功能不可用";
    /**
     * Read back from the fragment arguments in onCreate. Almost every method dereferences it
     * without a check, so the fragment has to be created through newInstance.
     */
    private RongImTargetWrapper rongImTargetWrapper;
    /**
     * Static, so it is shared by all instances and can be read without one. It holds the open
     * conversation's target while this fragment is shown, and cancelRequest and onDestroyView set
     * it back to null.
     */
    public static String targetId;

    /**
     * The conversation's open order. It is null when there is no order or when the order's status
     * is "2" or "-1". It gates most actions and the order menu item.
     */
    private ChatOrder mChatOrder;
    /**
     * Store of the latest goods or order applied. requestGoods refuses to list products while it
     * is empty.
     */
    private String storeId;

    /**
     * Child conversation fragment created in initFragment. Its plugin panel is rebound whenever
     * goods or order state changes.
     */
    private EcsConversationFragment fragment;
    /**
     * The pay message whose dialog was opened last. A successful payment marks its record with
     * status "2".
     */
    private EcsPayMessage mEcsPayMessage;
    private ImageAdapter imageAdapter;
    private UploadContract.UploadPresenter mUploadPresenter;
    /**
     * Backing list of the progress image strip. Its first entry has media guid "1" and acts as the
     * add button, and uploaded media are appended after it.
     */
    private List<Media> images = new ArrayList<>();

    /**
     * Icon of the payment method selected in the pay dialog. The submit handler compares it by
     * reference with the WeChat icon.
     */
    ImageView mCurrent;

    /**
     * Packs the target wrapper as a Serializable argument so it survives fragment recreation.
     * onCreate reads it back under the same key.
     */
    public static ChatFragment newInstance(RongImTargetWrapper rongImTargetWrapper) {
        Bundle args = new Bundle();
        args.putSerializable("rongImTargetWrapper", rongImTargetWrapper);
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the wrapper stays null, and getTitle and initView both read it, so the
        // arguments must be present.
        if (getArguments() != null) {
            rongImTargetWrapper = (RongImTargetWrapper) getArguments().getSerializable("rongImTargetWrapper");
        }
    }

    /**
     * The title comes from the wrapper, so it is only available after onCreate has read the
     * arguments.
     */
    @Override
    public String getTitle() {
        return rongImTargetWrapper.title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conversation;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // Must run first. initGoods and initOrders call reBindPlugin on the child fragment created
        // here, and the order panel methods call it without a null check.
        initFragment();

        // The toolbar's back arrow finishes the whole hosting activity, not just this fragment.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // Opens the server-side session only when the wrapper asks for it (see requestData).
        requestData();

        // The check keeps a repeated initView, for example after the view is recreated, from
        // registering the same subscriber twice. onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mTvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A chat left within the second has no activity to fill in any more.
                if (getActivity() == null) {
                    return;
                }
                // Goods are applied before the order. When both exist, the order's plugin panel
                // replaces the goods panel and storeId ends up holding the order's store.
                initGoods(rongImTargetWrapper.mGoods, rongImTargetWrapper.bId, rongImTargetWrapper.cId);
                initOrders(rongImTargetWrapper.mGoodsOrder, rongImTargetWrapper.bId, rongImTargetWrapper.cId);
            }
        }, 1000);

        targetId = rongImTargetWrapper.target;

        // Keeps the keyboard hidden on entry and pans the window instead of resizing it when the
        // input gains focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Does nothing for null goods. Otherwise it records the goods' store for requestGoods and
     * rebinds the plugin panel for the user's role.
     */
    private void initGoods(ChatGoods goods, String bid, String cid) {
        if (goods != null) {
            storeId = goods.getStore_guid();
            initGoodsButton(goods, bid, cid);
        }
    }

    private void initGoodsButton(ChatGoods goods, String bid, String cid) {
        // The current user counts as the merchant when their mobile number equals bid. Any other
        // user gets the buyer panel, including one whose number matches neither party. bid must be
        // non-null here.
        if (bid.equals(EcsApp.user.getInfo().getCuser_mobile_number())) {
            initGoodsButtonForB(goods);
        } else {
            initGoodsButtonForC(goods);
        }
    }

    /**
     * The buyer's goods panel holds only the image plugin, and the goods argument is not read.
     */
    private void initGoodsButtonForC(ChatGoods goods) {
        if (fragment != null) {
            List<IPluginModule> list = new ArrayList<>();
            list.add(new ImagePlugin());
            fragment.reBindPlugin(list);
        }
    }

    /**
     * The merchant's goods panel adds the choose-goods plugin, whose action code 1304 leads
     * through handleAction to requestGoods.
     */
    private void initGoodsButtonForB(ChatGoods goods) {
        if (fragment != null) {
            List<IPluginModule> list = new ArrayList<>();
            list.add(new ImagePlugin());
            list.add(EcsPlugin.PLUGIN_CHOOSE_GOODS);
            fragment.reBindPlugin(list);
        }
    }

    /**
     * Opens a bottom sheet for choosing the specification and quantity of the goods carried by a
     * ChooseSpecsEvent. initTagView wires the content before the sheet is shown.
     */
    private void showChooseSpecDialog(final ChatGoods goods) {
        final View contentView = View.inflate(getContext(), R.layout.view_dialog_chat_specs, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getContext());
        initTagView(mBottomSheetDialog, contentView, goods);
        mBottomSheetDialog.setContentView(contentView);
        mBottomSheetDialog.show();
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * Fills the spec sheet and wires its controls: one tag per specification, a price label that
     * follows the tapped tag, a quantity counter kept within 1..99, and a buy button that creates
     * an order. For null goods the sheet keeps its layout defaults.
     */
    private void initTagView(final BottomSheetDialog mBottomSheetDialog,
                             View contentView, final ChatGoods goods) {
        if (goods != null) {
            TextView mName = (TextView) contentView.findViewById(R.id.tv_name);
            mName.setText(goods.getProduct_name());

            final TextView mPrice = (TextView) contentView.findViewById(R.id.tv_goods_price);
            ImageView mLogo = (ImageView) contentView.findViewById(R.id.iv_goods_main_image);

            final TextView mGoodsAdd = (TextView) contentView.findViewById(R.id.tv_goods_add);
            final TextView mGoodsRemove = (TextView) contentView.findViewById(R.id.tv_goods_remove);
            final TextView mGoodsCount = (TextView) contentView.findViewById(R.id.tv_goods_count);
            Button mBuy = (Button) contentView.findViewById(R.id.btn_submit);

            final TagFlowLayout tagGroup = (TagFlowLayout) contentView.findViewById(R.id.flow_layout_specs);

            // Each media item of type "1" is loaded into the same view, so when several match, the
            // last one loaded is the one shown.
            if (goods != null && goods.getMedia() != null) {
                for (ChatGoods.MediaBean mediaBean : goods.getMedia()) {
                    if (mediaBean.getProduct_media_type().equals("1")) {
                        ImageUtils.loadImage(getContext(), mediaBean.getMedia_file(), mLogo);
                    }
                }
            }

            // A product with no specifications gets one synthesized spec named "默认规格" (default
            // spec), which carries the product's own prices and guid "101". The spec is stored
            // back on goods, so later calls see it. getRequestCreateOrderData sends an empty
            // specifications_guid for it.
            if (goods.getSpecifications() == null || goods.getSpecifications().size() == 0) {
                List<ChatGoods.SpecificationsBean> list = new ArrayList<ChatGoods.SpecificationsBean>();
                ChatGoods.SpecificationsBean specificationsBean = new ChatGoods.SpecificationsBean();
                specificationsBean.setSpecifications_name("默认规格");
                specificationsBean.setSpecifications_guid("101");
                specificationsBean.setSpecifications_new_price(goods.getProduct_new_price());
                specificationsBean.setSpecifications_old_price(goods.getProduct_old_price());
                list.add(specificationsBean);
                goods.setSpecifications(list);
            }

            // Each tag is a TextView labelled with the specification's name.
            TagAdapter mTagAdapter = new TagAdapter<ChatGoods.SpecificationsBean>(goods.getSpecifications()) {
                @Override
                public View getView(FlowLayout parent, int position, ChatGoods.SpecificationsBean o) {
                    TextView tv = (TextView) View.inflate(getContext(), R.layout.view_item_specs_tag, null);
                    tv.setText(o.getSpecifications_name());
                    return tv;
                }
            };

            tagGroup.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Prices are whole-number strings parsed with Long.valueOf and formatted by
                    // DataUtils.moneyText. A tap only updates the label; the TagFlowLayout keeps
                    // the selection itself.
                    mPrice.setText(DataUtils.moneyText(Long.valueOf(goods.getSpecifications().get(position).getSpecifications_new_price())));
                    return false;
                }
            });

            tagGroup.setAdapter(mTagAdapter);
            // Preselects the first tag and shows its price, so the sheet opens with a selection
            // and a matching price.
            mTagAdapter.setSelectedList(0);
            mPrice.setText(DataUtils.moneyText(Long.valueOf(goods.getSpecifications().get(0).getSpecifications_new_price())));

            mGoodsAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The counter's text is the only quantity state. It starts from the layout
                    // value and stays within 1..99: at 99, a tap shows "超过最大购买数量" (over the
                    // maximum quantity) instead of going to 100.
                    int count = Integer.valueOf(mGoodsCount.getText().toString());
                    if (count < 99) {
                        count++;
                        mGoodsCount.setText(count + "");
                    } else {
                        showToast("超过最大购买数量");
                    }
                }
            });

            mGoodsRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At 1 the tap is ignored, so the count never drops below 1.
                    int count = Integer.valueOf(mGoodsCount.getText().toString());
                    if (count > 1) {
                        count--;
                        mGoodsCount.setText(count + "");
                    }
                }
            });

            mBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts one order for each selected tag position, with the counter text as the
                    // amount.
                    for (Integer position : tagGroup.getSelectedList()) {
                        ChatGoods.SpecificationsBean selectSpec = goods.getSpecifications().get(position);
                        requestCreateOrder(goods, mGoodsCount.getText().toString(), selectSpec);
                        mBottomSheetDialog.dismiss();
                    }
                }
            });

            // Goods whose priced flag is "2" hide the counter buttons, so the amount stays at the
            // counter's initial text.
            if (goods.getProduct_priced_flag().equals("2")) {
                mGoodsAdd.setVisibility(View.GONE);
                mGoodsRemove.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts the new order while a wait dialog is shown. Status 200 reports success; any other
     * status, a parse error or a network error reports failure. Each path closes the dialog, and
     * this method does not change mChatOrder.
     */
    private void requestCreateOrder(final ChatGoods goods, String count, ChatGoods.SpecificationsBean selectSpec) {
        showWaitDialog("订单生成中");
        HttpUtils.post("http://shop-api.example/home/order/addOrder", getRequestCreateOrderData(goods, count, selectSpec), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel>() {
                    });
                    if (baseModel.status == 200) {
                        showToast("生成订单成功");
                        hideWaitDialog();
                    } else {
                        showToast("生成订单失败");
                        hideWaitDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("生成订单失败");
                    hideWaitDialog();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast("生成订单失败");
                hideWaitDialog();
            }
        });
    }

    /**
     * Builds the addOrder body for the current user buying count units of one specification. It
     * names bId as order_custom_service and lists both parties under mobile as cId with type "1",
     * then bId with type "2". A JSONException is only printed, so a partly filled object is still
     * encoded and sent.
     */
    private String getRequestCreateOrderData(ChatGoods goods, String count, ChatGoods.SpecificationsBean specifications) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("order_need_invoice", "1");
            jsonObject.put("order_priced_flag", goods.getProduct_priced_flag());
            jsonObject.put("order_custom_service", rongImTargetWrapper.bId);
            jsonObject.put("operative_type", 4);
            JSONArray goodsArray = new JSONArray();
            JSONObject goodsObject = new JSONObject();
            goodsObject.put("product_guid", goods.getProduct_guid());
            goodsObject.put("business_guid", goods.getProduct_platform_business_guid());
            // Guid "101" marks the default spec synthesized in initTagView, and the server
            // receives an empty guid for it.
            if (specifications.getSpecifications_guid().equals("101")) {
                goodsObject.put("specifications_guid", "");
            } else {
                goodsObject.put("specifications_guid", specifications.getSpecifications_guid());
            }
            goodsObject.put("amount", count);
            goodsObject.put("store_guid", goods.getStore_guid());
            goodsArray.put(goodsObject);
            jsonObject.put("product", goodsArray);
            JSONArray jsonArray = new JSONArray();
            JSONObject cObject = new JSONObject();
            cObject.put("user_phone", rongImTargetWrapper.cId);
            cObject.put("user_type", "1");
            jsonArray.put(cObject);
            JSONObject bObject = new JSONObject();
            bObject.put("user_phone", rongImTargetWrapper.bId);
            bObject.put("user_type", "2");
            jsonArray.put(bObject);
            jsonObject.put("mobile", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    /**
     * Handles goods messages from the conversation. A mobile entry of user_type "1" gives the
     * buyer number and any other type gives the merchant number, which matches how the request
     * bodies here list the parties. If several entries share a type, the last one wins; if a type
     * is missing, that number stays null.
     */
    public void onEventMainThread(EcsGoodsMessage.Wrapper wrapper) {
        String bid = null, cid = null;
        for (Moblie moblie : wrapper.mobile) {
            if (moblie.user_type.equals("1")) {
                cid = moblie.user_phone;
            } else {
                bid = moblie.user_phone;
            }
        }

        initGoods(wrapper.result, bid, cid);
    }

    /**
     * Handles the WeChat payment result, where errCode 0 means success. On success the server is
     * notified through requestPayResult, and the last opened pay message is marked status "2" and
     * redrawn through the conversation's message adapter. Alipay results follow the same steps in
     * mHandler.
     */
    public void onEventMainThread(BaseResp baseResp) {
        if (baseResp.errCode == 0) {
            showToast("支付成功");
            requestPayResult();

            // When no pay dialog was opened from a message, only the server is notified.
            if (mEcsPayMessage != null) {
                mEcsPayMessage.getPayRecord().setOrder_pay_status("2");
                fragment.getMessageAdapter().notifyDataSetChanged();
            }
        } else {
            showToast("支付失败");
        }
    }

    /**
     * Plugin taps arrive here as EcsPlugin events, and the action code selects the handler.
     */
    public void onEventMainThread(EcsPlugin ecsPlugin) {
        handleAction(ecsPlugin.getAction());
    }

    /**
     * Remembers which pay message opened the dialog so that a later success can mark it, then
     * offers payment of its pay_soc code and amount.
     */
    public void onEventMainThread(EcsPayMessage ecsPayMessage) {
        mEcsPayMessage = ecsPayMessage;
        showPayDialog(ecsPayMessage.getPayRecord().getOrder_pay_soc(), ecsPayMessage.getPayRecord().getOrder_pay_amount());
    }

    public void onEventMainThread(ChooseSpecsEvent chooseSpecsEvent) {
        showChooseSpecDialog(chooseSpecsEvent.mChatGoods);
    }

    /**
     * Uses the same party parsing as the goods handler, applied to an order message.
     */
    public void onEventMainThread(EcsOrderMessage.Wrapper wrapper) {
        String bid = null, cid = null;
        for (Moblie moblie : wrapper.mobile) {
            if (moblie.user_type.equals("1")) {
                cid = moblie.user_phone;
            } else {
                bid = moblie.user_phone;
            }
        }
        initOrders(wrapper.result, bid, cid);
    }

    /**
     * Stores the order as mChatOrder unless its status is "2" or "-1", in which case mChatOrder is
     * cleared. storeId is taken in both cases. A null order changes nothing.
     */
    private void initOrders(ChatOrder order, String bid, String cid) {
        if (order != null) {
            storeId = order.getStore_guid();
            if (!order.getOrder_status().equals("2") && !order.getOrder_status().equals("-1")) {
                mChatOrder = order;
            } else {
                mChatOrder = null;
            }
            // Rebuilds the options menu so that the order item added in onCreateOptionsMenu
            // appears or disappears together with mChatOrder.
            getActivity().invalidateOptionsMenu();
            // Passes mChatOrder rather than order, so a closed order produces the same panel as
            // having no order.
            initOrderButton(mChatOrder, bid, cid);
        }
    }

    /**
     * Uses the same role test as initGoodsButton: the merchant is the user whose number equals
     * bid.
     */
    private void initOrderButton(ChatOrder order, String bid, String cid) {
        if (bid.equals(EcsApp.user.getInfo().getCuser_mobile_number())) {
            initOrderButtonForB(order);
        } else {
            initOrderButtonForC(order);
        }
    }

    /**
     * With an open order the merchant gets the image, choose goods, complete, offer, upload image,
     * process and pay record plugins; without one, only image and choose goods. The child fragment
     * must already exist here.
     */
    private void initOrderButtonForB(ChatOrder order) {
        if (order != null) {
            List<IPluginModule> ecsPlugins = new ArrayList<>();
            ecsPlugins.add(new ImagePlugin());
            ecsPlugins.add(EcsPlugin.PLUGIN_CHOOSE_GOODS);
            ecsPlugins.add(EcsPlugin.PLUGIN_COMPLETE);
            ecsPlugins.add(EcsPlugin.PLUGIN_OFFER);
            ecsPlugins.add(EcsPlugin.PLUGIN_UPLOAD_IMAGE);
            ecsPlugins.add(EcsPlugin.PLUGIN_PROCESS);
            ecsPlugins.add(EcsPlugin.PLUGIN_PAY_RECORD);
            fragment.reBindPlugin(ecsPlugins);
        } else {
            List<IPluginModule> ecsPlugins = new ArrayList<>();
            ecsPlugins.add(new ImagePlugin());
            ecsPlugins.add(EcsPlugin.PLUGIN_CHOOSE_GOODS);
            fragment.reBindPlugin(ecsPlugins);
        }
    }

    /**
     * With an open order the buyer gets the image, pay record, upload image, cancel and process
     * plugins; without one, only the image plugin.
     */
    private void initOrderButtonForC(ChatOrder order) {
        if (order != null) {
            List<IPluginModule> ecsPlugins = new ArrayList<>();
            ecsPlugins.add(new ImagePlugin());
            ecsPlugins.add(EcsPlugin.PLUGIN_PAY_RECORD);
            ecsPlugins.add(EcsPlugin.PLUGIN_UPLOAD_IMAGE);
            ecsPlugins.add(EcsPlugin.PLUGIN_CANCEL);
            ecsPlugins.add(EcsPlugin.PLUGIN_PROCESS);
            fragment.reBindPlugin(ecsPlugins);
        } else {
            List<IPluginModule> ecsPlugins = new ArrayList<>();
            ecsPlugins.add(new ImagePlugin());
            fragment.reBindPlugin(ecsPlugins);
        }
    }

    /**
     * Bottom sheet for paying the pay record's code and price with WeChat or Alipay. WeChat starts
     * selected, and each row tap moves the selection by clearing the old icon in mCurrent and
     * marking the new one.
     */
    private void showPayDialog(final String code, final String price) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext());
        final View view = View.inflate(getContext(), R.layout.view_dialog_chat_pay, null);

        final ImageView aliIcon = (ImageView) view.findViewById(R.id.iv_ali_pay);
        final ImageView wxIcon = (ImageView) view.findViewById(R.id.iv_wx_pay);
        // mCurrent is a field, so each new dialog resets it to that dialog's WeChat icon before
        // any tap.
        mCurrent = wxIcon;
        wxIcon.setSelected(true);
        view.findViewById(R.id.layout_wx_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrent.setSelected(false);
                mCurrent = wxIcon;
                mCurrent.setSelected(true);
            }
        });
        view.findViewById(R.id.layout_ali_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrent.setSelected(false);
                mCurrent = aliIcon;
                mCurrent.setSelected(true);
            }
        });

        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Payment needs an open order, because a successful payment calls
                // requestPayResult, which reads mChatOrder's guid. Without an order the sheet
                // stays open.
                if (mChatOrder == null) {
                    showToast("暂无可支付订单");
                } else {
                    // This is a reference comparison: any icon other than this dialog's WeChat
                    // icon means Alipay.
                    if (mCurrent == wxIcon) {
                        requestWxPay(code, price);
                    } else {
                        // requestAliPay receives only the code, not the price.
                        requestAliPay(code);
                    }
                    bottomSheetDialog.dismiss();
                }
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Asks the server for an Alipay order string for code. Status 200 hands result.order_str to
     * callAliPay. Any other status shows the server's msg, and parse or network errors show fixed
     * messages.
     */
    private void requestAliPay(final String code) {
        HttpUtils.post("http://shop-api.example/home/alipay/createOrderStr", getRequestAliPayData(code), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("status") == 200) {
                        String payString = jsonObject.getJSONObject("result").getString("order_str");
                        callAliPay(payString);
                    } else {
                        String msg = (String) jsonObject.get("msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("操作失败:数据异常");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast("操作失败:请检查您的网络");
            }
        });
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a new thread. Its result
     * map is posted as message 101 to mHandler, which handles it on the thread whose Looper
     * created the handler.
     */
    private void callAliPay(final String url) {
        // The activity is captured before the thread starts, so the worker thread does not call
        // getActivity.
        final Activity activity = getActivity();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(url, true);

                Message msg = new Message();
                msg.what = 101;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The Alipay request body carries the pay record's code as out_trade_no plus a fixed attach
     * value.
     */
    private String getRequestAliPayData(String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("out_trade_no", code);
            jsonObject.put("attach", "branch");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    /**
     * Created with the Looper of the thread that constructs the fragment, and receives the Alipay
     * result map. resultStatus "9000" is treated as success and goes through the same steps as the
     * WeChat success handler; any other status shows a failure toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101) {
                String resultStatus = ((Map<String, String>) msg.obj).get("resultStatus");
                if (resultStatus.equals("9000")) {
                    showToast("支付成功");
                    requestPayResult();
                    if (mEcsPayMessage != null) {
                        mEcsPayMessage.getPayRecord().setOrder_pay_status("2");
                        fragment.getMessageAdapter().notifyDataSetChanged();
                    }
                } else {
                    showToast("支付失败");
                }
            }
        }
    };

    /**
     * Requests a WeChat unified order for code and price. A null model, a non-200 status, a parse
     * error or a cache error shows "支付失败" (payment failed); status 200 passes the returned fields
     * to callWXPay. The URL string must match its tag in cancelRequest exactly.
     */
    private void requestWxPay(final String code, final String price) {
        HttpUtils.post("http://shop-api.example/home/androidPay/weixinUnifiedOrder ", getWxPayData(code, price), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<WXOrderGenResult> resultBaseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel<WXOrderGenResult>>() {
                    });
                    if (resultBaseModel == null) {
                        showToast("支付失败");
                    } else {
                        if (resultBaseModel.status == 200) {
                            callWXPay(resultBaseModel.result);
                        } else {
                            showToast("支付失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("支付失败");
                }
            }

            @Override
            public void onCacheError(Call call, Exception e) {
                super.onCacheError(call, e);
                showToast("支付失败");
            }
        });
    }

    /**
     * Copies the server's prepay fields into a PayReq and hands it to the WeChat app, or shows a
     * toast when WeChat is not installed. The payment outcome is not returned from this method.
     */
    private void callWXPay(WXOrderGenResult result) {
        // A new API object is created for each payment with the app id string given here.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        boolean isWxInstall = api.isWXAppInstalled();
        if (isWxInstall) {
            PayReq req = new PayReq();
            req.appId = result.getAppid();
            req.partnerId = result.getPartnerid();
            req.prepayId = result.getPrepayid();
            req.nonceStr = result.getNoncestr();
            req.packageValue = result.getPackageX();
            req.timeStamp = result.getTimestamp();
            req.sign = result.getSign();
            req.extData = "chat";
            api.sendReq(req);
        } else {
            showToast("你的手机没有安装微信");
        }
    }

    /**
     * The WeChat body uses the pay code as out_trade_no and passes the pay record's price string
     * through unchanged as total_fee.
     */
    private String getWxPayData(String code, String price) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("out_trade_no", code);
            jsonObject.put("body", "fuck");
            jsonObject.put("total_fee", price);
            jsonObject.put("spbill_create_ip", "192.168.1.210");
            jsonObject.put("attach", "branch");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    /**
     * Posts createImSession with the wrapper's data. It returns early when the wrapper is missing
     * or its requestData flag is false.
     */
    private void requestData() {
        if (rongImTargetWrapper == null) {
            return;
        }

        if (!rongImTargetWrapper.requestData) {
            return;
        }

        HttpUtils.post("http://shop-api.example/home/im/createImSession", getRequestData(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel>() {
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The session body holds the buyer guid, the chat's origin, the product and order guids
     * carried by the wrapper, and both parties' numbers.
     */
    private String getRequestData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cuser_guid", rongImTargetWrapper.cGuid);
            jsonObject.put("from", rongImTargetWrapper.from);
            jsonObject.put("product_guid", rongImTargetWrapper.goodsId);
            jsonObject.put("order_guid", rongImTargetWrapper.orderId);
            JSONArray jsonArray = new JSONArray();
            JSONObject cObject = new JSONObject();
            cObject.put("user_phone", rongImTargetWrapper.cId);
            cObject.put("user_type", "1");
            jsonArray.put(cObject);
            JSONObject bObject = new JSONObject();
            bObject.put("user_phone", rongImTargetWrapper.bId);
            bObject.put("user_type", "2");
            jsonArray.put(bObject);
            jsonObject.put("mobile", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    /**
     * Clears the shared targetId and cancels pending OkGo requests tagged with each endpoint this
     * fragment posts to. A cancellation only takes effect when its tag string matches, character
     * for character, the URL passed to HttpUtils.post.
     */
    @Override
    public void cancelRequest() {
        targetId = null;
        OkGo.getInstance().cancelTag("http://shop-api.example/home/im/createImSession");
        OkGo.getInstance().cancelTag("http://shop-api.example/home/im/completeSessionOrder");
        OkGo.getInstance().cancelTag("http://shop-api.example/home/im/listOrderPayRecord");
        OkGo.getInstance().cancelTag("http://shop-api.example/home/im/setOrderPayAmount");
        OkGo.getInstance().cancelTag("http://shop-api.example/home/im/recommendProduct");
        OkGo.getInstance().cancelTag("http://shop-api.example/home/im/sendPayNotify");
        OkGo.getInstance().cancelTag("http://shop-api.example/home/order/addOrder");
        OkGo.getInstance().cancelTag("http://shop-api.example/home/order/getOrderByGuid");
        OkGo.getInstance().cancelTag("http://shop-api.example/home/order/addOrderProcess");
        OkGo.getInstance().cancelTag("http://shop-api.example/home/order/cancelOrder");
        OkGo.getInstance().cancelTag("http://shop-api.example/home/androidPay/weixinUnifiedOrder ");
        OkGo.getInstance().cancelTag("http://shop-api.example/home/alipay/createOrderStr");
        OkGo.getInstance().cancelTag("http://shop-api.example/home/product/listProduct");
    }

    private void initFragment() {
        fragment = new EcsConversationFragment();

        Uri uri = Uri.parse("rong://" + mContext.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", rongImTargetWrapper.target).build();
        fragment.setUri(uri);
        getChildFragmentManager().beginTransaction().add(R.id.conversation_frame, fragment).commit();
    }

    /**
     * Unregisters the subscriber that initView registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds ButterKnife views on the root view built by BaseFragment; onDestroyView unbinds them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Also clears targetId, because the chat is no longer on screen.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        targetId = null;
    }

    /**
     * First closes the conversation's panel through fragment.close, then dispatches the action
     * code: 1 cancel, 101 process, 104 complete, 1044 progress upload, 1024 offer, 1104 pay
     * history, 1304 goods list. An unknown code only closes the panel.
     */
    public void handleAction(int action) {
        if (fragment != null) {
            fragment.close();
        }
        switch (action) {
            case 1:
                cancelOrder();
                break;
            case 101:
                showProcess();
                break;
            case 104:
                completeOrder();
                break;
            case 1044:
                showUpImageDialog();
                break;
            case 1024:
                showOfferDialog();
                break;
            case 1104:
                showPayHistory();
                break;
            case 1304:
                requestGoods();
                break;
        }
    }

    /**
     * Progress dialog with a horizontal strip of photos and a description box. The strip starts
     * with one entry of media guid "1" that opens the image picker. Picked images are uploaded
     * through a new UploadPresenterImpl and appended by requestUploadImageSuccess. Submitting
     * needs non-empty text, and dismissing the dialog by any route empties images.
     */
    private void showUpImageDialog() {
        if (mChatOrder == null) {
            showToast(FOO);
        } else {
            // A new presenter is created each time the dialog opens, and onActivityResult uses the
            // most recent one.
            mUploadPresenter = new UploadPresenterImpl(this);

            Media media = new Media();
            media.setMedia_guid("1");
            // Adds the guid "1" entry that the strip shows first and that the item click treats as
            // the picker trigger.
            images.add(media);

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_dialog_process, null);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_process);
            final EditText mContent = (EditText) view.findViewById(R.id.et_content);
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext());
            gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            imageAdapter = new ImageAdapter(images);
            recyclerView.setAdapter(imageAdapter);
            recyclerView.setLayoutManager(gridLayoutManager);
            imageAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    Media media = images.get(i);
                    // Taps on uploaded photos do nothing; only the guid "1" entry reacts.
                    if (TextUtils.equals(media.getMedia_guid(), "1")) {
                        // The count includes the leading entry, so the picker opens only while
                        // there are fewer than ten entries. With eight photos the size is 9 and
                        // the picker opens; with nine photos the size is 10 and "最多9个照片" (nine
                        // photos at most) is shown.
                        if (images.size() < 10) {
                            openImageSelector();
                        } else {
                            showToast("最多9个照片");
                        }
                    }
                }

            });
            imageAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                            .setMessage("是否删除该照片")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Removes the entry through the adapter at the position
                                    // captured when its delete child view was tapped.
                                    imageAdapter.remove(position);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            })
                            .create();
                    alertDialog.show();
                }
            });

            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext());
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();

            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog.dismiss();
                }
            });

            view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(mContent.getText().toString())) {
                        showToast("请补充进度描述");
                    } else {
                        // requestAddProcess builds its body from images immediately, before
                        // dismiss runs the listener that clears the list, so this order of calls
                        // matters.
                        requestAddProcess(mContent.getText().toString());
                        bottomSheetDialog.dismiss();
                    }
                }
            });

            // Clearing here means the next opening starts again with only the leading entry that
            // showUpImageDialog adds.
            bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    images.clear();
                }
            });
        }
    }

    /**
     * Asks for confirmation, then posts completeSessionOrder. completeOrder has already checked
     * the role and the order.
     */
    private void showCompleteOrderDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setMessage("是否完成订单")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The body is built when the user confirms, from mChatOrder as it is at
                        // that moment.
                        HttpUtils.post("http://shop-api.example/home/im/completeSessionOrder", getRequestCompleteOrderData(), new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                            }
                        });
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * Confirming leads to requestCanCancel, which checks the payment records before cancelling.
     */
    private void showCancelOrderDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setMessage("是否取消订单")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        requestCanCancel();
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * Lists the open order's records with pay status "2". An empty list shows "暂无付款记录" (no payment
     * records) instead of an empty sheet.
     */
    private void showPayHistory() {
        if (mChatOrder == null) {
            showToast(FOO);
        } else {
            showWaitDialog("获取中");
            // Uses the same endpoint and body as requestCanCancel.
            HttpUtils.post("http://shop-api.example/home/im/listOrderPayRecord", getRequestPayHistoryData("2"), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        BaseModel<List<PayRecord>> listBaseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel<List<PayRecord>>>() {
                        });
                        if (listBaseModel.status == 200) {
                            if (listBaseModel.result.size() == 0) {
                                hideWaitDialog();
                                showToast("暂无付款记录");
                            } else {
                                hideWaitDialog();
                                showPayHistoryDialog(listBaseModel.result);
                            }
                        } else {
                            hideWaitDialog();
                            showToast("获取支付记录失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideWaitDialog();
                        showToast("获取支付记录失败");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    hideWaitDialog();
                    showToast("获取支付记录失败");
                }
            });
        }
    }

    /**
     * Read-only sheet that lists the records with dividers and has a close button.
     */
    private void showPayHistoryDialog(List<PayRecord> result) {
        View view = View.inflate(getContext(), R.layout.view_dialog_chat_pay_history, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_goods);
        PayRecordAdapter chatGoodsAdapter = new PayRecordAdapter(R.layout.view_item_message_pay_record, result);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setAdapter(chatGoodsAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * Body for listOrderPayRecord: the open order's guid and the pay status to filter on.
     * mChatOrder must be non-null.
     */
    private String getRequestPayHistoryData(String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_guid", mChatOrder.getOrder_guid());
            jsonObject.put("pay_status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    /**
     * Merchant only. It refuses users other than bId and chats with no storeId; otherwise it loads
     * the store's products and offers them for recommendation.
     */
    private void requestGoods() {
        if (!rongImTargetWrapper.bId.equals(EcsApp.user.getInfo().getCuser_mobile_number())) {
            showToast(BAR);
        } else if (TextUtils.isEmpty(storeId)) {
            showToast("暂无订单或者产品");
        } else {
            showWaitDialog("获取商品列表");
            HttpUtils.post("http://shop-api.example/home/product/listProduct", getRequestStoreData(), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        BaseModel<GoodsList> baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel<GoodsList>>() {
                        });
                        if (baseModel.status == 200) {
                            hideWaitDialog();
                            // The list from the single page requested by getRequestStoreData fills
                            // the choose-goods sheet.
                            showChooseGoodsDialog(baseModel.result.getList());
                        } else {
                            hideWaitDialog();
                            showToast("获取商品列表失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideWaitDialog();
                        showToast("获取商品列表失败");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    hideWaitDialog();
                    showToast("获取商品列表失败");
                }
            });
        }
    }

    /**
     * A Constants.Url.Order event sets the shared targetId back to the wrapper's target.
     */
    public void onEventMainThread(Constants.Url.Order order) {
        if (rongImTargetWrapper != null) {
            targetId = rongImTargetWrapper.target;
        }
    }

    /**
     * Restores the shared targetId when the chat comes back to the foreground, since onDestroyView
     * and cancelRequest may have cleared it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (rongImTargetWrapper != null) {
            targetId = rongImTargetWrapper.target;
        }
    }

    /**
     * Requests page 1 with Integer.MAX_VALUE as the page size so the whole store arrives in one
     * page, limited to goods with buying_flag "1".
     */
    private String getRequestStoreData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curr_page", 1);
            jsonObject.put("page_number", Integer.MAX_VALUE);
            jsonObject.put("store_guid", storeId);
            jsonObject.put("buying_flag", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    /**
     * Opens ProcessActivity for the open order and passes its guid as "orderId".
     */
    private void showProcess() {
        if (mChatOrder == null) {
            showToast(FOO);
        } else {
            Intent intent = new Intent(getContext(), ProcessActivity.class);
            intent.putExtra("orderId", mChatOrder.getOrder_guid());
            startActivity(intent);
        }
    }

    /**
     * Requires both an open order and the merchant role.
     */
    private void completeOrder() {
        if (mChatOrder == null) {
            showToast(FOO);
        } else if (!rongImTargetWrapper.bId.equals(EcsApp.user.getInfo().getCuser_mobile_number())) {
            showToast(BAR);
        } else {
            showCompleteOrderDialog();
        }
    }

    /**
     * Body for completeSessionOrder: the order guid and both parties.
     */
    private String getRequestCompleteOrderData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_guid", mChatOrder.getOrder_guid());
            JSONArray jsonArray = new JSONArray();
            JSONObject cObject = new JSONObject();
            cObject.put("user_phone", rongImTargetWrapper.cId);
            cObject.put("user_type", "1");
            jsonArray.put(cObject);
            JSONObject bObject = new JSONObject();
            bObject.put("user_phone", rongImTargetWrapper.bId);
            bObject.put("user_type", "2");
            jsonArray.put(bObject);
            jsonObject.put("mobile", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    /**
     * Only the buyer, whose number equals cId, may cancel. The other merchant-only actions test
     * against bId instead.
     */
    private void cancelOrder() {
        if (mChatOrder == null) {
            showToast(FOO);
        } else if (!rongImTargetWrapper.cId.equals(EcsApp.user.getInfo().getCuser_mobile_number())) {
            showToast(FOOBAR);
        } else {
            showCancelOrderDialog();
        }
    }

    /**
     * Cancels only when the order has no payment records with status "2". An empty list calls
     * requestCancelOrder; any record blocks the cancel with "该订单已有付款记录，不可取消" (the order already
     * has payments). The null check covers an order event that cleared mChatOrder while the
     * confirmation was open.
     */
    private void requestCanCancel() {
        if (mChatOrder == null) {
            return;
        }
        showWaitDialog("获取中");
        HttpUtils.post("http://shop-api.example/home/im/listOrderPayRecord", getRequestPayHistoryData("2"), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<List<PayRecord>> listBaseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel<List<PayRecord>>>() {
                    });
                    if (listBaseModel.status == 200) {
                        if (listBaseModel.result.size() == 0) {
                            hideWaitDialog();
                            requestCancelOrder();
                        } else {
                            hideWaitDialog();
                            showToast("该订单已有付款记录，不可取消");
                        }
                    } else {
                        hideWaitDialog();
                        showToast("取消失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideWaitDialog();
                    showToast("取消失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideWaitDialog();
                showToast("取消失败");
            }
        });
    }

    /**
     * Adds the "查看订单" (view order) item with id 1 only while an open order exists. initOrders
     * invalidates the menu so that this runs again.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (mChatOrder != null) {
            menu.add(Menu.NONE, 1, Menu.NONE, "查看订单").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 is the item added in onCreateOptionsMenu.
        if (item.getItemId() == 1) {
            showOrderDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the order by guid and shows its code, first product, spec, count and total in a
     * popup below the toolbar. An empty spec name is shown as "默认规格", the same name used for
     * synthesized specs.
     */
    private void showOrderDialog() {
        if (mChatOrder != null) {
            showWaitDialog("获取订单中");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("order_guid", mChatOrder.getOrder_guid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpUtils.post("http://shop-api.example/home/order/getOrderByGuid", CipherUtils.encode(jsonObject), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        BaseModel<GoodsOrder> model = GsonUtils.fromJson(s, new TypeToken<BaseModel<GoodsOrder>>() {
                        });
                        if (model.status == 200) {
                            hideWaitDialog();
                            View view = View.inflate(getContext(), R.layout.view_dialog_chat_order, null);
                            TextView mCode = (TextView) view.findViewById(R.id.tv_code);
                            TextView mName = (TextView) view.findViewById(R.id.tv_name);
                            TextView mCount = (TextView) view.findViewById(R.id.tv_count);
                            TextView mPrice = (TextView) view.findViewById(R.id.tv_price);
                            TextView mSpec = (TextView) view.findViewById(R.id.tv_specs);
                            ImageView mIcon = (ImageView) view.findViewById(R.id.im_message_icon);

                            mCode.setText("订单编号:   " + model.result.getOrder_code());
                            // Only the order's first product is shown.
                            mName.setText(model.result.getProduct().get(0).getProduct_name());
                            String spesc = model.result.getProduct().get(0).getSpecifications_name();
                            if (TextUtils.isEmpty(spesc)) {
                                spesc = "默认规格";
                            }
                            mCount.setText("x" + model.result.getProduct().get(0).getOrder_product_amount());
                            mSpec.setText(spesc);
                            // order_amount is parsed as a double here, whereas spec prices
                            // elsewhere go through Long.valueOf.
                            mPrice.setText(DataUtils.moneyText(Double.parseDouble(model.result.getOrder_amount())));
                            ImageUtils.loadImage(getContext(), model.result.getProduct().get(0).getProduct_image(), mIcon);

                            // The popup is focusable and accepts outside touches. The background
                            // drawable is set because PopupWindow dismisses on an outside touch
                            // only when it has one.
                            PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
                            popupWindow.setTouchable(true);
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.setBackgroundDrawable(new BitmapDrawable());
                            popupWindow.showAsDropDown(getToolbar());
                        } else {
                            hideWaitDialog();
                            showToast("获取失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideWaitDialog();
                        showToast("获取失败");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    hideWaitDialog();
                    showToast("获取失败");
                }
            });
        }
    }

    /**
     * Posts the cancellation, with the body built from mChatOrder at call time.
     */
    private void requestCancelOrder() {
        HttpUtils.post("http://shop-api.example/home/order/cancelOrder", getRequestCancelOrderData(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }
        });
    }

    private String getRequestCancelOrderData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_guid", mChatOrder.getOrder_guid());
            JSONArray jsonArray = new JSONArray();
            JSONObject cObject = new JSONObject();
            cObject.put("user_phone", rongImTargetWrapper.cId);
            cObject.put("user_type", "1");
            jsonArray.put(cObject);
            JSONObject bObject = new JSONObject();
            bObject.put("user_phone", rongImTargetWrapper.bId);
            bObject.put("user_type", "2");
            jsonArray.put(bObject);
            jsonObject.put("mobile", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    /**
     * Merchant-only offer sheet. A non-empty price is sent through requestOrderOffer and the sheet
     * closes; an empty one shows "请输入报价" (enter a price).
     */
    private void showOfferDialog() {
        if (mChatOrder == null) {
            showToast(FOO);
        } else if (!rongImTargetWrapper.bId.equals(EcsApp.user.getInfo().getCuser_mobile_number())) {
            showToast(BAR);
        } else {
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
            View view = View.inflate(getContext(), R.layout.view_dialog_chat_offer, null);
            final EditText mPrice = (EditText) view.findViewById(R.id.et_price);
            view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(mPrice.getText().toString())) {
                        showToast("请输入报价");
                    } else {
                        requestOrderOffer(mPrice.getText().toString());
                        bottomSheetDialog.dismiss();
                    }
                }
            });
            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog.dismiss();
                }
            });
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
        }
    }

    private void requestOrderOffer(String price) {
        HttpUtils.post("http://shop-api.example/home/im/setOrderPayAmount", getOrderOfferData(price), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }
        });
    }

    /**
     * Converts the entered price to hundredths before sending: "12.5" becomes 1250.0, and
     * Math.round turns it into "1250". A price that Double.parseDouble rejects throws
     * NumberFormatException before the try block is reached.
     */
    private String getOrderOfferData(String price) {
        price = String.valueOf(Math.round(Double.parseDouble(price) * 100));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_guid", mChatOrder.getOrder_guid());
            jsonObject.put("amount", price);
            JSONArray mobileArray = new JSONArray();
            JSONObject cObject = new JSONObject();
            cObject.put("user_phone", rongImTargetWrapper.cId);
            cObject.put("user_type", "1");
            mobileArray.put(cObject);
            JSONObject bObject = new JSONObject();
            bObject.put("user_phone", rongImTargetWrapper.bId);
            bObject.put("user_type", "2");
            mobileArray.put(bObject);
            jsonObject.put("mobile", mobileArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    /**
     * Sheet listing the store's products. Tapping an item's child view recommends that product
     * into the chat and closes the sheet.
     */
    private void showChooseGoodsDialog(final List<GoodsList.ListBean> list) {
        View view = View.inflate(getContext(), R.layout.view_dialog_chat_goods, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_goods);
        ChatGoodsAdapter chatGoodsAdapter = new ChatGoodsAdapter(R.layout.view_item_chat_goods, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setAdapter(chatGoodsAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        chatGoodsAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The adapter position indexes the same list the adapter was built from.
                requestRecommend(list.get(i));
                bottomSheetDialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * Sends the chosen product to the conversation through recommendProduct; only a success shows
     * a toast.
     */
    private void requestRecommend(GoodsList.ListBean listBean) {
        HttpUtils.post("http://shop-api.example/home/im/recommendProduct", getRequestRecommendData(listBean), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                showToast("商品发送成功");
            }
        });
    }

    /**
     * Body for recommendProduct: the product guid and both parties.
     */
    private String getRequestRecommendData(GoodsList.ListBean listBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_guid", listBean.getProduct_guid());
            JSONArray mobileArray = new JSONArray();
            JSONObject cObject = new JSONObject();
            cObject.put("user_phone", rongImTargetWrapper.cId);
            cObject.put("user_type", "1");
            mobileArray.put(cObject);
            JSONObject bObject = new JSONObject();
            bObject.put("user_phone", rongImTargetWrapper.bId);
            bObject.put("user_type", "2");
            mobileArray.put(bObject);
            jsonObject.put("mobile", mobileArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    /**
     * Starts the single-image picker with request code 102 only when the storage read permission
     * check returns true; onActivityResult handles the pick.
     */
    private void openImageSelector() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        if (PermissionCheckUtil.requestPermissions(this, permissions)) {
            MultiImageSelector.create(getContext()).single().start(this, 102);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picks made with code 102 and RESULT_OK are handled. Uploading uses the presenter
        // created in showUpImageDialog, so this path is reached only after that dialog has opened.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            // Single mode is requested, so only the first path under "select_result" is read.
            String imagePath = paths.get(0);
            if (imagePath != null) {
                showWaitDialog("上传照片中");
                mUploadPresenter.requestUploadImage(imagePath);
            } else {
                showToast("选图失败，请重新选择");
            }
        }
    }

    /**
     * Tells the server that a payment succeeded for the open order; the WeChat and Alipay success
     * paths both call it.
     */
    private void requestPayResult() {
        HttpUtils.post("http://shop-api.example/home/im/sendPayNotify", getRequestPayResultData(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            }
        });
    }

    /**
     * Body for sendPayNotify: the open order's guid and both parties. mChatOrder must be non-null.
     */
    private String getRequestPayResultData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_guid", mChatOrder.getOrder_guid());
            JSONArray jsonArray = new JSONArray();
            JSONObject cObject = new JSONObject();
            cObject.put("user_phone", rongImTargetWrapper.cId);
            cObject.put("user_type", "1");
            jsonArray.put(cObject);
            JSONObject bObject = new JSONObject();
            bObject.put("user_phone", rongImTargetWrapper.bId);
            bObject.put("user_type", "2");
            jsonArray.put(bObject);
            jsonObject.put("mobile", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    /**
     * Appends the uploaded media after the existing entries and redraws the strip.
     * getRequestAddProcessData later sends every entry except the guid "1" one.
     */
    @Override
    public void requestUploadImageSuccess(Media media) {
        hideWaitDialog();
        showToast("上传成功");
        images.add(media);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Posts the progress entry with its text and uploaded photos, using the body built
     * synchronously from images.
     */
    private void requestAddProcess(String content) {
        HttpUtils.post("http://shop-api.example/home/order/addOrderProcess", getRequestAddProcessData(content), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel>() {
                    });
                    int status = baseModel.status;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * process_type is "2" when the current user is the buyer (cId) and "1" otherwise. photo lists
     * the guid of each uploaded media and skips the add entry with guid "1", so with only that
     * entry the array is empty.
     */
    private String getRequestAddProcessData(String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_guid", mChatOrder.getOrder_guid());
            jsonObject.put("process_desc", content);
            if (rongImTargetWrapper.cId.equals(EcsApp.user.getInfo().getCuser_mobile_number())) {
                jsonObject.put("process_type", "2");
            } else {
                jsonObject.put("process_type", "1");
            }
            JSONArray jsonArray = new JSONArray();

            for (Media image : images) {
                if (!image.getMedia_guid().equals("1")) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("media_guid", image.getMedia_guid());
                    jsonArray.put(jsonObject1);
                }
            }
            JSONArray mobileArray = new JSONArray();
            jsonObject.put("photo", jsonArray);
            JSONObject cObject = new JSONObject();
            cObject.put("user_phone", rongImTargetWrapper.cId);
            cObject.put("user_type", "1");
            mobileArray.put(cObject);
            JSONObject bObject = new JSONObject();
            bObject.put("user_phone", rongImTargetWrapper.bId);
            bObject.put("user_type", "2");
            mobileArray.put(bObject);
            jsonObject.put("mobile", mobileArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    /**
     * Closes the wait dialog opened in onActivityResult and leaves images unchanged.
     */
    @Override
    public void requestUploadImageFail() {
        hideWaitDialog();
        showToast("上传失败");
    }
}
