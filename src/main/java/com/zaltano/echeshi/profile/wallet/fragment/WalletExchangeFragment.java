/*
 * Lets the user turn part of their wallet balance into points. initView shows the balance, stored
 * in cents, as yuan with two decimals and keeps a live points preview under the input. onClick
 * checks the amount against that shown balance and posts a request encoded by CipherUtils. On a
 * 200 status it broadcasts IntegralEvent so the wallet screen can refresh, then closes this
 * screen. ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
package com.zaltano.echeshi.profile.wallet.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.profile.integral.model.IntegralEvent;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import io.rong.eventbus.EventBus;

import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletExchangeFragment extends BaseFragment {

    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.et_exchange)
    EditText mEtExchange;
    @Bind(R.id.tv_result)
    TextView mTvResult;

    @Override
    public String getTitle() {
        return "余额兑换积分";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet_exchange;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The balance is held in cents as a string, and dividing by 100 gives yuan, so "12345"
        // shows as 123.45. The format has no currency sign, so onClick can parse this text back as
        // a number.
        mTvMoney.setText(String.format(Locale.US, "%.2f", Double.parseDouble(EcsApp.user.getInfo().getCuser_balance()) / 100));
        mEtExchange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mTvResult.setText("0积分");
                } else {
                    try {
                        double inputNumber = Double.valueOf(s.toString());
                        // Points are the yuan entered times the rate times 100, truncated toward
                        // zero: input 1.5 with a rate of 10 gives 1500 points. Text such as a lone
                        // "." fails to parse, and the catch leaves the previous preview unchanged.
                        long result = (long) (inputNumber * EcsApp.sEnum.getCny_points_rate() * 100);
                        mTvResult.setText(result + "积分");
                    } catch (Exception ignored) {

                    }
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Cancels pending OkGo requests tagged with the exchange endpoint address.
        OkGo.getInstance().cancelTag("http://ecs.example/home/member/balanceToPoints");
    }

    public static WalletExchangeFragment newInstance() {

        Bundle args = new Bundle();

        WalletExchangeFragment fragment = new WalletExchangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        try {
            // The limit is the balance as displayed, so it is already in yuan and rounded to two
            // decimals.
            double balance = Double.parseDouble(mTvMoney.getText().toString());
            double exchange = Double.parseDouble(mEtExchange.getText().toString());
            // Only an amount above the balance and exactly zero are rejected here. An empty or
            // non-numeric entry throws from parseDouble and lands in the outer catch, which clears
            // the field.
            if (exchange > balance) {
                showToast("超过最大兑换限额");
                return;
            } else if (exchange == 0) {
                showToast("兑换额度不能为0");
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
                // The server receives the amount back in cents, so entering 2.5 sends 250.0.
                jsonObject.put("balance", exchange * 100);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showWaitDialog("努力兑换中");
            HttpUtils.post("http://ecs.example/home/member/balanceToPoints", CipherUtils.encode(jsonObject), new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    hideWaitDialog();
                    try {
                        BaseModel baseModel = GsonUtils.fromJson(body, new TypeToken<BaseModel>() {
                        });
                        // Only status 200 counts as success, and the server message is shown
                        // either way. IntegralEvent lets WalletFragment reload the user and its
                        // balance before this screen is popped.
                        if (baseModel.status == 200) {
                            showToast(baseModel.msg);
                            EventBus.getDefault().post(new IntegralEvent());
                            pop();
                        } else {
                            showToast(baseModel.msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("操作失败:数据异常");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // Closes the wait dialog opened before the post, as the success path does.
                    hideWaitDialog();
                    showToast("操作失败:请检查您的网络");
                }
            });
        } catch (Exception e) {
            mEtExchange.setText("");
        }
    }
}
