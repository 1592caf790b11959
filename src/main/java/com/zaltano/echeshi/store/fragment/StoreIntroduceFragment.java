/*
 * Shows a store's introduction text as HTML in a WebView. newInstance stores the text in the
 * arguments, and onCreate decodes it through DataUtils.urlDeCode. initView then wraps it in a page
 * with a device-width viewport and images capped at full width, and loads that page.
 */
package com.zaltano.echeshi.store.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.utils.DataUtils;

/**
 * 功能：门店详情
 */

public class StoreIntroduceFragment extends BaseFragment {

    @Bind(R.id.wv_store)
    WebView mWvStore;

    /**
     * The decoded body HTML; it stays null when no arguments were set, and StringBuffer then
     * appends the word "null" as the body.
     */
    private String text;

    @Override
    public String getTitle() {
        return "门店详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_introduce;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        StringBuffer htmlSb = new StringBuffer();
        htmlSb.append("<html>");
        htmlSb.append("<head><meta content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\" name=\"viewport\"><style>img{max-width:100%;}</style></head>");
        htmlSb.append("<body>").append(text).append("</body>");
        htmlSb.append("</html>");
        // With a null base URL, relative links and image paths in the text have no base to resolve
        // against.
        mWvStore.loadDataWithBaseURL(null, htmlSb.toString(), "text/html", "utf-8",
                null);
        mWvStore.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void cancelRequest() {

    }

    public static StoreIntroduceFragment newInstance(String text) {
        Bundle args = new Bundle();
        args.putString("text", text);
        StoreIntroduceFragment fragment = new StoreIntroduceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The "text" key matches the one newInstance writes.
            String uri = getArguments().getString("text");
            text = DataUtils.urlDeCode(uri);
        }

    }
}
