/*
 * A Robolectric test that starts InstaWebviewAcitivity with URL and Title extras, then checks the
 * title, the first load, a link followed inside the same WebView, a pull that reloads, and the
 * action button closing the screen.
 */
package com.priverex.toolkit.statussaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The page screen loads its URL under its title, reloads it on pull, and its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class InstaWebviewAcitivityTest {

    @Test
    public void loadsTheUrlReloadsItOnPullAndBackCloses() {
        Intent intent = new Intent().putExtra("URL", "https://www.upinsta.example/privacy").putExtra("Title", "Privacy");
        InstaWebviewAcitivity page = Robolectric.buildActivity(InstaWebviewAcitivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        WebView web = page.binding.webView;
        assertEquals("Privacy", page.binding.titleView.getText().toString());
        assertEquals("https://www.upinsta.example/privacy", shadowOf(web).getLastLoadedUrl());

        // The client is called directly as a tapped link would call it; the last loaded URL
        // becomes the terms page.
        web.getWebViewClient().shouldOverrideUrlLoading(web, "https://www.upinsta.example/terms");
        assertEquals("https://www.upinsta.example/terms", shadowOf(web).getLastLoadedUrl());
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(page.binding.refreshLayout, "mListener");
        pull.onRefresh();
        // The pull goes back to the intent's URL, not to the last page loaded.
        assertEquals("https://www.upinsta.example/privacy", shadowOf(web).getLastLoadedUrl());

        page.binding.actionButton.performClick();
        assertTrue(page.isFinishing());
    }
}
