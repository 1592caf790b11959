/*
 * Lets the signed-in user send feedback text. initView finds the text field and wires the submit
 * button to submit. submit trims the text, refuses empty input with a toast, and posts the user id
 * and the text as an encoded JSON body to the feedback URL while a wait dialog shows. The response
 * picks the toast and, on status 200, closes the page with pop. cancelRequest asks OkGo to cancel
 * requests tagged with that same URL.
 */
package com.zaltano.echeshi.profile.setting.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBackFragment extends BaseFragment {

    /**
     * Used both as the request address and as the tag that cancelRequest cancels by.
     */
    private static final String URL_FEEDBACK = "http://api.example/home/member/feedback";

    private EditText mEtFeedback;

    @Override
    public String getTitle() {
        return "意见反馈";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mEtFeedback = (EditText) view.findViewById(R.id.et_feedback);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimming first means input made only of spaces counts as empty and is refused.
        String content = mEtFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Needs EcsApp.user and its info to be set, so the page assumes a logged-in user.
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("feedback_content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is shown just before the post and hidden first in both callbacks, so every
        // outcome clears it.
        showWaitDialog("提交中");
        HttpUtils.post(URL_FEEDBACK, CipherUtils.encode(jsonObject), new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                hideWaitDialog();
                try {
                    BaseModel baseModel = GsonUtils.fromJson(body, new TypeToken<BaseModel>() {
                    });
                    // The server's msg is shown whatever the status; only 200 closes the page,
                    // otherwise the user stays on it with the text still entered.
                    showToast(baseModel.msg);
                    if (baseModel.status == 200) {
                        pop();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("提交失败:数据异常");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideWaitDialog();
                showToast("提交失败:请检查您的网络");
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Matches only requests whose tag equals URL_FEEDBACK.
        OkGo.getInstance().cancelTag(URL_FEEDBACK);
    }

    public static FeedBackFragment newInstance() {

        // The Bundle stays empty; the fragment reads no arguments.
        Bundle args = new Bundle();

        FeedBackFragment fragment = new FeedBackFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
