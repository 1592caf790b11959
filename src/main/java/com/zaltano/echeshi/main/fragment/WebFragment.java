/*
 * Loads one URL into a WebView inside the app's BaseFragment container. A progress bar shows until
 * loading completes, and a bundled error page replaces the page when loading fails. Once page
 * history runs out, the closeActivity argument decides what back and pop do: finish the hosting
 * activity, or fall back to the base class.
 */
package com.zaltano.echeshi.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;

/**
 * 网页页面。closeActivity 为 true 时（推送打开的页面），返回即关闭所在的 Activity。
 */
public class WebFragment extends BaseFragment {

    private WebView webView;
    private String url;
    private String title;
    private boolean closeActivity;

    public static WebFragment newInstance(String url, String title, boolean closeActivity) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putBoolean("closeActivity", closeActivity);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("url");
            title = getArguments().getString("title");
            closeActivity = getArguments().getBoolean("closeActivity");
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.webView_progress);
        webView = (WebView) view.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on so scripted pages and pages that use
        // localStorage can run.
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar is hidden only at exactly 100. Any lower value, such as 40 at the start
                // of a new load, makes it visible again.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any reported load error swaps in the asset error page in place of what failed.
                webView.loadUrl("file:///android_asset/error.html");
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void cancelRequest() {

    }

    @Override
    public boolean onBackPressedSupport() {
        // Page history is walked first. Only when there is nothing to go back to does the
        // closeActivity flag decide.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (closeActivity) {
            getActivity().finish();
            return true;
        }
        // Returning false lets the caller apply its default back handling.
        return false;
    }

    @Override
    public void pop() {
        // pop follows the same rule as back: a page with the flag set closes the whole activity
        // instead of popping the fragment.
        if (closeActivity) {
            getActivity().finish();
        } else {
            super.pop();
        }
    }
}
