/*
 * Runs a QR scan screen and routes the decoded text by its JSON content. initView embeds
 * ScanInnerFragment in container_scan and registers this fragment on the default event bus.
 * onEventMainThread then hands the text of each posted zxing Result to parseResult. Consumer
 * payment codes open PayActivity, merchant codes replace this screen with
 * GoodsBusinessConsumeFragment, and anything unreadable ends in back().
 */
package com.zaltano.echeshi.goods.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.Result;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.pay.PayActivity;

import io.rong.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsScanFragment extends BaseFragment {

    @Override
    public String getTitle() {
        return "扫一扫";
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_scan;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        getChildFragmentManager().beginTransaction().add(R.id.container_scan,ScanInnerFragment.newInstance()).commit();
        // Balanced by unregister in onDestroy; without it, the bus would keep delivering scan
        // results to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(Result result) {
        parseResult(result.getText());
    }

    @Override
    public void cancelRequest() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static GoodsScanFragment newInstance() {
        Bundle args = new Bundle();
        GoodsScanFragment fragment = new GoodsScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Decision order: text that is not JSON, lacks qrcode_type, or has an empty type goes to
     * back(); type "2" goes to the consumer path. Any other type goes to the business path only
     * when the logged-in user's cuser_type is "2", otherwise to back().
     */
    private void parseResult(String result) {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(result);
            if(jsonObject.has("qrcode_type"))
            {
                String type = jsonObject.getString("qrcode_type");//2：消费二维码，其余：商户二维码
                if(TextUtils.isEmpty(type))
                {
                    back();
                } else if(type.equals("2"))
                {
                    parseWithConsumer(result);
                }else {
                    if(EcsApp.user.getInfo().getCuser_type().equals("2"))//商户
                    {
                        parseWithBusiness(result);
                    }else {
                        back();
                    }
                }
            }else {
                back();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            back();
        }

    }

    /**
     * Shared exit for every rejected code: shows the error toast and pops this screen.
     */
    private void back() {
        showToast("二维码信息错误");
        pop();
    }

    /**
     * Parses the text again. For
     * {"qrcode_type":"2","order_guid":"a","order_code":"b","order_amount":"10"} it starts
     * PayActivity with code b, price 10 and orderId a, and this screen stays on the stack.
     */
    private void parseWithConsumer(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String orderId = jsonObject.getString("order_guid");
            String orderCode = jsonObject.getString("order_code");
            String price = jsonObject.getString("order_amount");
            Intent intent = new Intent(getContext(), PayActivity.class);
            intent.putExtra("code",orderCode);
            intent.putExtra("price",price);
            intent.putExtra("orderId",orderId);
            startActivity(intent);
        } catch (JSONException e) {
            // A missing field here shows the error toast and leaves the scan screen.
            e.printStackTrace();
            back();
        }


    }

    /**
     * Only order_guid is read here; startWithPop replaces the scan screen with the consume screen
     * for that order.
     */
    private void parseWithBusiness(String result) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            String orderId = jsonObject.getString("order_guid");
            startWithPop(GoodsBusinessConsumeFragment.newInstance(orderId));
        } catch (JSONException e) {
            e.printStackTrace();
            back();
        }



    }
}
