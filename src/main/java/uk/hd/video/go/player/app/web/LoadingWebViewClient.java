/*
 * A web view client that keeps the given loading indicator on screen until a page finishes
 * loading, then hides it.
 */
package uk.hd.video.go.player.app.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Hides the loading indicator once the page has finished loading
 */

public final class LoadingWebViewClient extends WebViewClient {
    public final AVLoadingIndicatorView loadingView;

    public LoadingWebViewClient(AVLoadingIndicatorView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // GONE rather than INVISIBLE also gives the indicator's space back to the page once
        // loading is done.
        loadingView.setVisibility(View.GONE);
    }
}
