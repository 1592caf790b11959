/*
 * Shows a rush-buy web page in a WebView, with caching off and a progress bar that tracks loading.
 * Links to product detail pages are caught and opened as a native GoodsFragment, using a product
 * id cut from the URL. Other links get the WebViewClient default handling. Any reported load error
 * replaces the page with an error page bundled in the app's assets.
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
import com.zaltano.echeshi.goods.fragment.GoodsFragment;

public class RushBuyFragment extends BaseFragment {


    @Bind(R.id.webView_progress)
    ProgressBar progressBar;
    @Bind(R.id.webView)
    WebView webView;

    @Override
    public String getTitle() {
        return "限时抢";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rush_buy;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initWebView();
    }

    @Override
    public void cancelRequest() {

    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of using cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is shown on every update and hidden only at exactly 100.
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
                // The request-based callback forwards to the string overload, so both callback
                // paths use the same URL check.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.indexOf("http://app.host.example/weixinx/client/product/detail/") != -1) {
                    // For example, a detail URL ending in product_guid/abc.html loses .html,
                    // splits into two parts, and abc becomes the product id. Any other part count
                    // opens nothing, but the link is still consumed.
                    String[] data = url.replace(".html", "").split("product_guid/");
                    if (data.length == 2) {
                        start(GoodsFragment.newInstance(data[1], null, ""));
                    }
                    return true;
                }

                // The default WebViewClient returns false, so the WebView loads non-detail links
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Every reported error swaps in the asset error page in place of the page that
                // failed.
                webView.loadUrl("file:///android_asset/error.html");
            }
        });
        webView.loadUrl("http://app.host.example/weixinx/client/buying/index.html");
    }

    public static RushBuyFragment newInstance() {
        Bundle args = new Bundle();
        RushBuyFragment fragment = new RushBuyFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
