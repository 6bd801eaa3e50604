/*
 * Full-screen playback activity. It reads the chosen file and its browsing context from the
 * launching intent, hands the file to the BetterVideoPlayer view, and keeps the shared "Main"
 * preferences in step with playback. The player side talks back over EventBus: one event supplies
 * the MediaPlayer, another swaps the current file, and others ask to save progress or to move
 * playback into BackgroundPlayService. Leaving the screen, by a back press or a save event, stores
 * the percentage watched under the file path and then either shows a preloaded interstitial or
 * finishes. AdMob and Facebook interstitials fall back to each other, and each is tried at most
 * once per instance.
 */
package uk.hd.video.go.player.activities;

import app.player.ui.BaseAppCompatActivity;
import app.player.ui.AdCallback;
import app.player.ui.PlayerDeleteClickListener;
import app.files.model.FileEntry;
import app.prefs.PreferenceUtils;
import app.ads.MediaUtils;
import app.ads.SelectionState;
import uk.hd.video.go.player.app.events.BackgroundRequestEvent;
import uk.hd.video.go.player.app.events.MediaSelectedEvent;
import uk.hd.video.go.player.app.events.PlaybackPositionEvent;
import uk.hd.video.go.player.app.events.PlayerStateEvent;
import uk.hd.video.go.player.app.events.SaveProgressEvent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.media.app.mbplayer.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.hd.video.go.player.activities.service.BackgroundPlayService;

public final class MediaPlayerScreen extends BaseAppCompatActivity {
    /**
     * Caps loads per ad network. Each load method returns at once when its counter equals this
     * value, so with 1 each network is tried at most once for this activity instance.
     */
    public final int attemptLimit = 1;
    /**
     * Set when a Facebook load starts and cleared on its error. finishOrShowAd shows it only after
     * isAdLoaded reports true.
     */
    public com.facebook.ads.InterstitialAd facebookAd;
    public int facebookAttempts;
    /**
     * Non-null only after a successful AdMob load, so finishOrShowAd can show it without a ready
     * check.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd admobAd;
    public int admobAttempts;
    /**
     * Comes from the "file" extra, or from PreferenceUtils.currentItem when that extra is absent.
     * MediaSelectedEvent can replace it later, and its path is the key for the saved progress.
     */
    public FileEntry mediaFile;
    public BetterVideoPlayer videoPlayer;
    /**
     * Assigned only by the PlaybackPositionEvent handler. The position and duration reads in the
     * save and background paths depend on it.
     */
    public android.media.MediaPlayer mediaPlayer;
    /**
     * Stays -1 unless the intent supplies "clickedIndex". It is copied into SelectionState.index,
     * and the background handoff sends that shared value.
     */
    public int clickedIndex = -1;
    /**
     * These string fields stay empty until initDrawer copies the required extras into them. They
     * are then forwarded unchanged to BackgroundPlayService.
     */
    public String mediaType = "";
    public String directoryPath = "";
    public String mediaName = "";
    public String storagePath = "";
    public boolean showAudiosAsWell;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these calls come before the
        // layout is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_media_player_screen);
        // An interstitial is requested on every fifth opening of the player
        if (MediaUtils.adCounter % 5 == 0) {
            this.loadAdmobAd();
        }
        MediaUtils.adCounter++;
    }

    @Override
    public void initViews() {
        // Resets the scale mode to fit every time the screen is built. Crop, min and stretch are
        // cleared so that only one mode is on.
        PreferenceUtils.setFit(this, true);
        PreferenceUtils.setCrop(this, false);
        PreferenceUtils.setMin(this, false);
        PreferenceUtils.setStretch(this, false);
        // The player view is looked up here. initDrawer and the lifecycle methods null-check it
        // before each use.
        this.videoPlayer = this.findViewById(R.id.bvp);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initAppBar() {
    }

    @Override
    public void initDrawer() {
        // A missing "file" extra is allowed and selects the resume branch below. The four string
        // extras that follow are required, and a missing one throws NullPointerException.
        this.mediaFile = (FileEntry) this.getIntent().getSerializableExtra("file");
        String value = this.getIntent().getStringExtra("type");
        if (value == null) {
            throw new NullPointerException();
        }

        this.mediaType = value;
        value = this.getIntent().getStringExtra("directoryPath");
        if (value == null) {
            throw new NullPointerException();

        }

        this.directoryPath = value;
        value = this.getIntent().getStringExtra("media");
        if (value == null) {
            throw new NullPointerException();

        }

        this.mediaName = value;
        value = this.getIntent().getStringExtra("storagePath");
        if (value == null) {
            throw new NullPointerException();

        }

        this.storagePath = value;

        this.showAudiosAsWell = this.getIntent().getBooleanExtra("showAudiosAsWell", false);
        // Lets the sensor rotate the screen freely, whatever orientation the caller used.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        this.clickedIndex = this.getIntent().getIntExtra("clickedIndex", -1);
        SelectionState.index = this.clickedIndex;
        if (this.mediaFile != null) {
            // Stops any background playback before this file starts, and resets the stored
            // "position" to -1 for it.
            this.stopService(new Intent(this, BackgroundPlayService.class));
            SharedPreferences.Editor editor = this.getSharedPreferences("Main", Context.MODE_PRIVATE).edit();
            editor.putInt("position", -1);
            editor.apply();
            Log.v("Clicked Media FIle", String.valueOf(this.getSharedPreferences("Main", Context.MODE_PRIVATE).getInt("position", -1)));
            FileEntry currentEntry = PreferenceUtils.currentItem;
            if (currentEntry != null) {
                // Compares by name only. A name equal to the current item's means not a new file;
                // a different name, or no current item, means a new one. A null name on the chosen
                // file ends in NullPointerException.
                Boolean sameFile = this.mediaFile != null && this.mediaFile.name != null ? this.mediaFile.name.equals(currentEntry.name) : null;
                if (sameFile == null) {
                    throw new NullPointerException();
                }

                if (sameFile) {
                    if (this.videoPlayer != null) {
                        this.videoPlayer.setIfNewFileSelected(false);
                    }
                } else {
                    if (this.videoPlayer != null) {
                        this.videoPlayer.setIfNewFileSelected(true);
                    }
                }
            } else {
                if (this.videoPlayer != null) {
                    this.videoPlayer.setIfNewFileSelected(true);
                }
            }

            if (this.videoPlayer != null) {
                this.videoPlayer.setMediaFile(this.mediaFile, this);
            }

            if (this.videoPlayer != null) {
                Uri source = Uri.parse(this.mediaFile != null ? this.mediaFile.path : null);
                this.videoPlayer.setSource(source);
            }

            WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
            // 1.0F is full brightness for this window only. The player then receives the same
            // window.
            attributes.screenBrightness = 1.0F;
            this.getWindow().setAttributes(attributes);
            if (this.videoPlayer != null) {
                this.videoPlayer.window = this.getWindow();
            }
        } else {
            // Opened without a file (e.g. from the notification): resume the current item
            if (this.videoPlayer != null) {
                this.videoPlayer.setIfNewFileSelected(false);
            }

            this.getIntent().getIntExtra("dur", -1);
            // In the resume branch the stored current item becomes the file, and the new-file flag
            // was set to false above.
            this.mediaFile = PreferenceUtils.currentItem;
            if (this.videoPlayer != null) {
                this.videoPlayer.setMediaFile(this.mediaFile, this);
            }

            if (this.videoPlayer != null) {
                Uri source = Uri.parse(this.mediaFile != null ? this.mediaFile.path : null);
                this.videoPlayer.setSource(source);
            }

            Log.v(" from notification", String.valueOf(this.getSharedPreferences("Main", Context.MODE_PRIVATE).getInt("position", -1)));
            WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
            attributes.screenBrightness = 1.0F;
            this.getWindow().setAttributes(attributes);
            if (this.videoPlayer != null) {
                this.videoPlayer.window = this.getWindow();
            }

            // Here the service is stopped after the player has its source. The new-file branch
            // stops it first.
            this.stopService(new Intent(this, BackgroundPlayService.class));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(PlayerStateEvent event) {
        boolean isPlaying = event.playing;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(BackgroundRequestEvent event) {
        // Hands playback to BackgroundPlayService only when a MediaPlayer has been received and
        // the "ifPlayInBackground" preference is on. Otherwise the event is ignored.
        if (this.mediaPlayer != null && this.getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("ifPlayInBackground", false)) {
            Integer boxedPosition = this.mediaPlayer != null ? this.mediaPlayer.getCurrentPosition() : null;
            if (boxedPosition == null) {
                throw new NullPointerException();
            }

            int position = boxedPosition;
            SharedPreferences.Editor editor = this.getSharedPreferences("Main", Context.MODE_PRIVATE).edit();
            // Saves the raw position in milliseconds under "position", replacing the -1 that
            // initDrawer wrote.
            editor.putInt("position", position);
            editor.apply();
            // finish only schedules the teardown, so the service start below still runs from this
            // activity. The extras mirror those read in initDrawer, but the file goes under
            // "mediaFile" rather than "file".
            this.finish();
            Intent intent = new Intent(this, BackgroundPlayService.class);
            intent.putExtra("mediaFile", this.mediaFile);
            intent.putExtra("type", this.mediaType);
            intent.putExtra("directoryPath", this.directoryPath);
            intent.putExtra("media", this.mediaName);
            intent.putExtra("storagePath", this.storagePath);
            intent.putExtra("showAudiosAsWell", this.showAudiosAsWell);
            intent.putExtra("clickedIndex", SelectionState.index);
            this.startService(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(SaveProgressEvent event) {
        // Example: a position of 30000 ms and a duration of 120000 ms give 25.0, stored as 25. A
        // zero duration gives NaN or Infinity, which the int cast turns into 0 or
        // Integer.MAX_VALUE.
        Float currentPosition = this.mediaPlayer != null ? (float) this.mediaPlayer.getCurrentPosition() : null;
        if (currentPosition == null) {
            throw new NullPointerException();
        } else {
            Float duration = this.mediaPlayer != null ? (float) this.mediaPlayer.getDuration() : null;
            if (duration == null) {
                throw new NullPointerException();
            } else {
                // Progress is stored as a percentage, keyed by the file path
                float finalPos = currentPosition / duration * 100;
                Log.v("final pos is", String.valueOf(finalPos));
                String mediaPath = this.mediaFile != null ? this.mediaFile.path : null;
                if (mediaPath == null) {
                    throw new NullPointerException();
                } else {
                    // The cast truncates, so 99.9 percent is stored as 99.
                    int progress = (int) finalPos;
                    SharedPreferences.Editor progressEditor = this.getSharedPreferences("Main", Context.MODE_PRIVATE).edit();
                    progressEditor.putInt(mediaPath, progress);
                    progressEditor.apply();
                    // The save happens before finishOrShowAd, so the progress is kept even when an
                    // ad is shown first.
                    this.finishOrShowAd();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MediaSelectedEvent event) {
        // Later saves and background handoffs use this file, so progress is then keyed by the
        // newly selected path.
        this.mediaFile = event.file;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(PlaybackPositionEvent event) {
        // Only the player is kept. Positions are read from it at save time, not taken from the
        // event.
        this.mediaPlayer = event.player;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops EventBus from throwing on a second registration when the
        // activity restarts. Because unregistering happens only in onDestroy, events keep arriving
        // while the screen is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // In picture-in-picture the screen is paused but the video plays on
        if (this.videoPlayer != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !this.isInPictureInPictureMode())) {
            this.videoPlayer.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses even in picture-in-picture once the activity is no longer visible.
        if (this.videoPlayer != null) {
            this.videoPlayer.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // With no player attached, back works as usual. Otherwise super is never called, and the
        // screen is left through finishOrShowAd.
        if (BetterVideoPlayer.isAttached) {
            // This is the same handoff as the BackgroundRequestEvent handler, but it does not call
            // finish here. The progress save below then ends in finishOrShowAd.
            if (this.mediaPlayer != null && this.getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("ifPlayInBackground", false)) {
                Integer boxedPosition = this.mediaPlayer != null ? this.mediaPlayer.getCurrentPosition() : null;
                if (boxedPosition == null) {
                    throw new NullPointerException();
                }

                int position = boxedPosition;
                SharedPreferences.Editor editor = this.getSharedPreferences("Main", Context.MODE_PRIVATE).edit();
                editor.putInt("position", position);
                editor.apply();
                Intent intent = new Intent(this, BackgroundPlayService.class);
                intent.putExtra("mediaFile", this.mediaFile);
                intent.putExtra("type", this.mediaType);
                intent.putExtra("directoryPath", this.directoryPath);
                intent.putExtra("media", this.mediaName);
                intent.putExtra("storagePath", this.storagePath);
                intent.putExtra("showAudiosAsWell", this.showAudiosAsWell);
                intent.putExtra("clickedIndex", SelectionState.index);
                this.startService(intent);
            }

            // The same percentage save as the SaveProgressEvent handler. It runs whether or not
            // playback moved to the background.
            Float currentPosition = this.mediaPlayer != null ? (float) this.mediaPlayer.getCurrentPosition() : null;
            if (currentPosition == null) {
                throw new NullPointerException();
            } else {
                Float duration = this.mediaPlayer != null ? (float) this.mediaPlayer.getDuration() : null;
                if (duration == null) {
                    throw new NullPointerException();
                } else {
                    float finalPos = currentPosition / duration * 100;
                    Log.v("final pos is", String.valueOf(finalPos));
                    String mediaPath = this.mediaFile != null ? this.mediaFile.path : null;
                    if (mediaPath == null) {
                        throw new NullPointerException();
                    } else {
                        int progress = (int) finalPos;
                        SharedPreferences.Editor progressEditor = this.getSharedPreferences("Main", Context.MODE_PRIVATE).edit();
                        progressEditor.putInt(mediaPath, progress);
                        progressEditor.apply();
                        this.finishOrShowAd();
                    }
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    public final void loadFacebookAd() {
        // The counter rises before loading, so a failed load still uses up the single attempt.
        if (this.facebookAttempts == this.attemptLimit) {
            return;
        } else {
            ++this.facebookAttempts;
            this.facebookAd = new InterstitialAd(this, this.getString(R.string.facebook_interstitial_ad));
            AbstractAdListener adListener = new AbstractAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    super.onInterstitialDisplayed(ad);
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    // Closing the ad ends the screen, because finishOrShowAd showed the ad in
                    // place of finishing.
                    MediaPlayerScreen.this.finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    MediaPlayerScreen.this.facebookAd = null;
                    // Retrying AdMob returns at once if AdMob already had its attempt, so the two
                    // fallbacks cannot loop. Example: AdMob fails, Facebook loads and fails, and
                    // loadAdmobAd then sees 1 and returns.
                    MediaPlayerScreen.this.loadAdmobAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    super.onAdClicked(ad);
                }
            };
            com.facebook.ads.InterstitialAd interstitial = this.facebookAd;
            if (interstitial == null) {
                throw new NullPointerException();
            }

            // The listener is attached through the load config, so load results reach the
            // callbacks above.
            interstitial.loadAd(interstitial.buildLoadAdConfig().withAdListener(adListener).build());
        }
    }

    public final void loadAdmobAd() {
        if (this.admobAttempts == this.attemptLimit) {
            return;
        } else {
            ++this.admobAttempts;
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            // The ad unit id comes from a string resource, and the results arrive in the handler
            // below.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, this.getString(R.string.admob_interstitial_ad), adRequest, new InterstitialHandler() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    MediaPlayerScreen.this.admobAd = null;
                    System.out.print(error.getMessage());
                    // Fall back to the Facebook interstitial
                    MediaPlayerScreen.this.loadFacebookAd();
                }

                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                    MediaPlayerScreen.this.admobAd = ad;
                    // The callback receives the handler instance, whose activity field refers to
                    // this screen.
                    ad.setFullScreenContentCallback(new AdCallback(this));
                }
            });
        }
    }

    public final void finishOrShowAd() {
        // The result is set before any ad is shown, so the caller gets RESULT_OK however the
        // screen ends.
        this.setResult(RESULT_OK, new Intent());
        // AdMob takes priority. Facebook is shown only if it has finished loading, and with
        // neither ad object present the screen finishes at once.
        if (this.admobAd != null) {
            if (this.admobAd != null) {
                this.admobAd.show(this);
            }
        } else if (this.facebookAd != null) {
            if (this.facebookAd == null) {
                throw new NullPointerException();
            }

            if (this.facebookAd.isAdLoaded()) {
                this.facebookAd.show();
                return;
            }
        } else {
            this.finish();
        }
    }

    /**
     * The interstitial load callback; AdCallback finishes its activity when the ad is dismissed.
     */
    public abstract class InterstitialHandler extends InterstitialAdLoadCallback {
        /**
         * Gives the load callback and the AdCallback built from it a direct reference to the
         * enclosing screen.
         */
        public final MediaPlayerScreen activity = MediaPlayerScreen.this;
    }

    /**
     * The folder picked for a delete on removable storage: stored as the tree uri, then the
     * delete runs again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancelled picker or a result without a uri gets only the base
        // handling. The tree uri is written under "uri" before the delete reruns.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            this.getSharedPreferences("Main", Context.MODE_PRIVATE).edit().putString("uri", data.getData().toString()).apply();
            new PlayerDeleteClickListener(this.videoPlayer, this.videoPlayer.currentFile).onClick(null, 0);
        }
    }
}
