/*
 * Text view that runs itself as a polling loop on its own message queue while attached to a
 * window. Attaching starts the loop after 300 ms and adds a black shadow. Each tick, if a
 * MediaPlayer has been set through setPlayer, reads its position and replaces the text, then
 * queues the next tick 50 ms later. Detaching removes the pending callback, which ends the loop.
 */
package uk.hd.video.go.player.activities.captions;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class CaptionsView extends AppCompatTextView implements Runnable {
    /**
     * Null until setPlayer runs; run() skips the player work while it is null but still
     * reschedules itself.
     */
    public MediaPlayer mediaPlayer;

    public interface LoadListener {

    }

    public final void setCaptionsViewLoadListener(LoadListener loadListener) {

    }

    private static Context checkContext(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        return context;
    }

    public final void setPlayer(MediaPlayer mediaPlayer) {
        if (mediaPlayer == null) {
            Intrinsics.checkNotNullParameter(mediaPlayer, "player");
            throw null;
        }
        this.mediaPlayer = mediaPlayer;
    }

    public CaptionsView(Context context, AttributeSet attributeSet) {
        super(checkContext(context), attributeSet, android.R.attr.textViewStyle);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(this, 300);
        setShadowLayer(6.0f, 6.0f, 6.0f, Color.BLACK);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this removal the 50 ms loop would keep posting itself after the view leaves the
        // window.
        removeCallbacks(this);
    }

    @Override
    public void run() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.getCurrentPosition();
            setText(Html.fromHtml(""));
        }
        postDelayed(this, 50);
    }
}
