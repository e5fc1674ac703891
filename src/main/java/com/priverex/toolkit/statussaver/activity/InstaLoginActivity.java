/*
 * Signs a user in through a WebView and keeps the resulting session for later requests. onCreate
 * enables JavaScript and installs a client whose onPageFinished passes that page's cookies to
 * saveLogin, then loads the log-in page. saveLogin runs after every finished page and does nothing
 * until a sessionid cookie appears. The first time one does, it writes the session to
 * PrefsManager's preferences and closes the screen.
 */
package com.priverex.toolkit.statussaver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.upinsta.R;

import utils.PrefsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the service's log-in page. Once a page finishes with the session cookie set, the session
 * (IsInstaLogin, user_id, session_id, Cookies, csrf) is stored for the other screens and the
 * screen returns RESULT_OK.
 */
public class InstaLoginActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_login);
        webView = findViewById(R.id.loginWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // getCookie returns null when the URL has no cookies, and saveLogin treats that as
                // not signed in.
                saveLogin(CookieManager.getInstance().getCookie(url));
            }
        });
        webView.loadUrl("https://www.instagram.com/accounts/login/");
    }

    /** Stores the session when cookies ("name=value; name=value") hold one, and returns. */
    public void saveLogin(String cookies) {
        if (cookies == null) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        for (String cookie : cookies.split(";")) {
            // A limit of 2 splits only at the first '=', so "a=b=c" gives a and b=c; a part with
            // no '=' is skipped.
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2) {
                // A later cookie with the same name replaces the earlier one.
                values.put(pair[0], pair[1]);
            }
        }
        if (values.get("sessionid") == null) {
            return;
        }
        // ds_user_id or csrftoken may be absent, and putString with null removes that key; apply
        // writes in the background, so finish need not wait for it.
        PrefsManager.getInstance(this).prefs.edit()
                .putBoolean("IsInstaLogin", true)
                .putString("user_id", values.get("ds_user_id"))
                .putString("session_id", values.get("sessionid"))
                .putString("Cookies", cookies)
                .putString("csrf", values.get("csrftoken"))
                .apply();
        // InstaIGActivity reads an extra from the result, so it gets an Intent.
        setResult(RESULT_OK, new Intent());
        // setResult must come before finish for the result to reach the caller.
        finish();
    }
}
