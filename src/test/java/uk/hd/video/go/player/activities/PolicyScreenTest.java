/*
 * Checks under Robolectric that PolicyScreen loads the privacy-policy link into its WebView with
 * the loader showing, and that the client's page-finished callback hides the loader.
 */
package uk.hd.video.go.player.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.media.app.mbplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PolicyScreenTest {
    @Test
    public void loadsThePolicyLinkAndHidesTheLoaderWhenThePageFinishes() {
        PolicyScreen screen = Robolectric.buildActivity(PolicyScreen.class).setup().get();
        WebView view = screen.findViewById(R.id.webview);
        ShadowWebView webView = shadowOf(view);
        View loader = screen.findViewById(R.id.avi_web);

        assertEquals(screen.getString(R.string.privacy_policy_link), webView.getLastLoadedUrl());
        assertEquals(View.VISIBLE, loader.getVisibility());

        // Robolectric's WebView fetches nothing, so the client's callback is fired by hand with
        // the last loaded URL, as if that page had finished.
        webView.getWebViewClient().onPageFinished(view, webView.getLastLoadedUrl());

        assertEquals(View.GONE, loader.getVisibility());
    }
}
