/*
 * Shows a remote discover page inside a tab. initView sets up the WebView, attaches a chrome
 * client that drives the progress bar, and loads a fixed index page. A page-start callback
 * switches the toolbar navigation icon: none on the index page, a back arrow on any other page.
 * The system back key steps back through the WebView history before the host gets the press, and
 * load errors on pages other than the index send the view back to the index.
 */
package com.zaltano.echeshi.main.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;

public class DiscoverFragment extends BaseFragment {


    @Bind(R.id.webView_progress)
    ProgressBar progressBar;
    @Bind(R.id.webView)
    WebView webView;

    @Override
    public boolean isCanBack() {
        return false;
    }

    @Override
    public String getTitle() {
        return "发现";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // JavaScript, database and DOM storage are switched on so the remote page's scripts and
        // web storage work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is made visible on every update, so it reappears for each new load, and
                // is hidden only at exactly 100. For example, 40 shows the bar at 40, then 100
                // hides it.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load every link itself, so navigation stays in
                // this tab and builds the history that the back handling uses.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The index URL is excluded so that a failing index page does not reload itself
                // from its own error callback.
                if (!"http://app.host.example/weixinx/client/discover/index/from/3".equals(failingUrl)) {
                    webView.loadUrl("http://app.host.example/weixinx/client/discover/index/from/3");
                }
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A new listener is set on each start of a non-index page. It goes back only when
                // history exists, so on an empty history a click does nothing.
                if (!url.equals("http://app.host.example/weixinx/client/discover/index/from/3")) {
                    getToolbar().setNavigationIcon(R.drawable.ic_back);
                    getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (webView.canGoBack()) {
                                webView.goBack();
                            }
                        }
                    });
                } else {
                    getToolbar().setNavigationIcon(null);
                }
            }
        });

        webView.loadUrl("http://app.host.example/weixinx/client/discover/index/from/3");

    }


    @Override
    public void cancelRequest() {

    }


    public static DiscoverFragment newInstance() {
        Bundle args = new Bundle();
        DiscoverFragment fragment = new DiscoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press; false lets the caller handle it, for example
        // when the WebView is at its first page.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }
}
