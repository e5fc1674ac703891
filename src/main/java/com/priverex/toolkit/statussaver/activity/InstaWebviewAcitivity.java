/*
 * Shows a web page whose address and title come from the launching intent's "URL" and "Title"
 * extras. The first load is posted to the refresh layout, and the loading indicator follows the
 * page's progress. Links tapped inside the page open in the same WebView, and a pull-to-refresh is
 * handled by RefreshCallback.
 */
package com.priverex.toolkit.statussaver.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.upinsta.R;

import androidx.appcompat.app.AppCompatActivity;
import bindings.ActivityWebviewsBinding;
import listeners.RefreshCallback;
import app.ui.ActionClickListener;

public class InstaWebviewAcitivity extends AppCompatActivity {
    public ActivityWebviewsBinding binding;
    public String url, title = "";
    public static final int ZERO = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webviews);
        url = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("Title");
        binding.actionButton.setOnClickListener(new ActionClickListener(this));
        binding.titleView.setText(title);
        // The load is posted so that it runs after the refresh layout has been laid out, which
        // lets the refreshing indicator be shown from the first progress update.
        binding.refreshLayout.post(() -> loadWebPage(url));
        binding.refreshLayout.setOnRefreshListener(new RefreshCallback(this));
    }

    public void loadWebPage(String url) {
        binding.webView.setWebViewClient(new LinkWebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The indicator stays on until progress reaches 100. For example, progress 40
                // keeps it spinning, and 100 hides it.
                binding.refreshLayout.setRefreshing(progress != 100);
            }
        });
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        binding.webView.loadUrl(url);
    }

    public class LinkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every followed link inside this
            // WebView instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
