/*
 * Routes each player-control click to one of fifteen behaviours, chosen by the integer action code
 * and applied to the BetterVideoPlayer passed in as target. The scale codes save a one-hot choice
 * among the fit, crop, stretch and min preferences, show the matching indicator view, and resize
 * the video from a freshly read ScreenSize. The orientation codes set the activity's requested
 * orientation. The toggle codes flip flags held on the player and tint their icons. The
 * previous/next codes step through SelectionState's shared list, post the new file over EventBus
 * and hand it to the player.
 */
package uk.hd.video.go.player.activities

import uk.hd.video.go.player.app.events.MediaSelectedEvent as FileEvent
import app.files.model.FileEntry
import app.prefs.PreferenceUtils
import app.ads.ScreenSize
import app.ads.SelectionState
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.util.Rational
import android.view.View
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.media.app.mbplayer.R

import org.greenrobot.eventbus.EventBus

import uk.hd.video.go.player.activities.service.BackgroundPlayService

// Shared click handler for the player controls; action selects which control was clicked.
class ControlClickListener(val action: Int, val target: Any) :
    View.OnClickListener {
    /**
     * Action values outside 0 to 14 match no branch, so the click does nothing.
     */
    override fun onClick(view: View?) {
        // The cast runs on every click; a target that is not a BetterVideoPlayer throws
        // ClassCastException here before any branch runs.
        val target = this.target as BetterVideoPlayer
        // Codes 0, 1, 2 and 14 are scale modes, 3 to 5 set orientation, 6 and 7 lock and unlock
        // the controls, 8 enters picture-in-picture, 9 to 11 are toggles, and 12 and 13 move to
        // the previous and next item.
        when (action) {
            // Stretch sets only the stretch preference true, so exactly one scale mode is saved,
            // and the four indicator views mirror that choice.
            0 -> {
                PreferenceUtils.setFit(target.context, false)
                PreferenceUtils.setCrop(target.context, false)
                PreferenceUtils.setStretch(target.context, true)
                PreferenceUtils.setMin(target.context, false)

                target.fitView.visibility = View.GONE
                target.cropView.visibility = View.GONE
                target.stretchView.visibility = View.VISIBLE
                target.originalView.visibility = View.GONE
                // Both dimensions are null when mediaPlayer is null, and the !! in the resize
                // calls then throws NullPointerException.
                val videoWidth: Int? = target.mediaPlayer?.videoWidth
                val videoHeight: Int? = target.mediaPlayer?.videoHeight
                // ScreenSize is rebuilt from the current window on each click, so the resize uses
                // the window's present dimensions rather than a value kept from an earlier layout.
                target.screenSize = ScreenSize(target.activity?.window)
                // The last resizeVideo argument is false in portrait and true in landscape. With
                // any other orientation value no resize happens, though the preferences,
                // indicators and toast still change.
                if (target.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    target.resizeVideo(
                        target.screenSize.width,
                        target.screenSize.height,
                        videoWidth!!,
                        videoHeight!!,
                        false
                    )
                } else if (target.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    target.resizeVideo(
                        target.screenSize.width,
                        target.screenSize.height,
                        videoWidth!!,
                        videoHeight!!,
                        true
                    )
                }
                Toast.makeText(target.context, "Stretch Screen", Toast.LENGTH_SHORT).show()
            }

            // Same sequence as the stretch case, but min is the single true preference and
            // originalView is the visible indicator.
            1 -> {
                PreferenceUtils.setFit(target.context, false)
                PreferenceUtils.setCrop(target.context, false)
                PreferenceUtils.setStretch(target.context, false)
                PreferenceUtils.setMin(target.context, true)

                target.fitView.visibility = View.GONE
                target.cropView.visibility = View.GONE
                target.stretchView.visibility = View.GONE
                target.originalView.visibility = View.VISIBLE

                val videoWidth: Int? = target.mediaPlayer?.videoWidth
                val videoHeight: Int? = target.mediaPlayer?.videoHeight
                target.screenSize = ScreenSize(target.activity?.window)
                if (target.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    target.resizeVideo(
                        target.screenSize.width,
                        target.screenSize.height,
                        videoWidth!!,
                        videoHeight!!,
                        false
                    )
                } else if (target.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    target.resizeVideo(
                        target.screenSize.width,
                        target.screenSize.height,
                        videoWidth!!,
                        videoHeight!!,
                        true
                    )
                }
                Toast.makeText(target.context, "100%", Toast.LENGTH_SHORT).show()
            }

            // Fit variant of the scale sequence: fit is the only preference set true and fitView
            // the only indicator shown.
            2 -> {
                PreferenceUtils.setFit(target.context, true)
                PreferenceUtils.setCrop(target.context, false)
                PreferenceUtils.setStretch(target.context, false)
                PreferenceUtils.setMin(target.context, false)

                target.fitView.visibility = View.VISIBLE
                target.cropView.visibility = View.GONE
                target.stretchView.visibility = View.GONE
                target.originalView.visibility = View.GONE
                val videoWidth: Int? = target.mediaPlayer?.videoWidth
                val videoHeight: Int? = target.mediaPlayer?.videoHeight
                target.screenSize = ScreenSize(target.activity?.window)
                if (target.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    target.resizeVideo(
                        target.screenSize.width,
                        target.screenSize.height,
                        videoWidth!!,
                        videoHeight!!,
                        false
                    )
                } else if (target.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    target.resizeVideo(
                        target.screenSize.width,
                        target.screenSize.height,
                        videoWidth!!,
                        videoHeight!!,
                        true
                    )
                }
                Toast.makeText(target.context, "Fit Screen", Toast.LENGTH_SHORT).show()
            }

            // Portrait lock requests user-portrait orientation and shows only the portrait
            // indicator among the three rotation views.
            3 -> {
                target.activity?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                target.autoRotateView.visibility = View.GONE
                target.portraitView.visibility = View.VISIBLE
                target.landScapeView.visibility = View.GONE

                val videoWidth: Int? = target.mediaPlayer?.videoWidth
                val videoHeight: Int? = target.mediaPlayer?.videoHeight
                target.screenSize = ScreenSize(target.activity?.window)
                // Resizes unconditionally with the landscape flag false, without checking the
                // configuration's reported orientation as the scale cases do.
                target.resizeVideo(target.screenSize.width, target.screenSize.height, videoWidth!!, videoHeight!!, false)
                Toast.makeText(target.context, "Portrait Lock", Toast.LENGTH_SHORT)
                    .show()
            }

            // Landscape lock mirrors the portrait case, showing the landscape indicator and
            // passing true as resizeVideo's landscape flag.
            4 -> {
                target.activity?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                target.autoRotateView.visibility = View.GONE
                target.portraitView.visibility = View.GONE
                target.landScapeView.visibility = View.VISIBLE

                val videoWidth: Int? = target.mediaPlayer?.videoWidth
                val videoHeight: Int? = target.mediaPlayer?.videoHeight
                target.screenSize = ScreenSize(target.activity?.window)
                target.resizeVideo(target.screenSize.width, target.screenSize.height, videoWidth!!, videoHeight!!, true)

                Toast.makeText(target.context, "Landscape Lock", Toast.LENGTH_SHORT)
                    .show()
            }

            // Auto rotate hands orientation back to the sensor and, unlike the lock cases, leaves
            // the video size unchanged.
            5 -> {
                target.autoRotateView.visibility = View.VISIBLE
                target.portraitView.visibility = View.GONE
                target.landScapeView.visibility = View.GONE
                target.activity?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
                Toast.makeText(target.context, "Auto Rotate", Toast.LENGTH_SHORT).show()
            }

            // Locking swaps the lock and unlock icons, then delegates to lockControls; INVISIBLE,
            // unlike GONE, keeps the hidden icon's space in the layout.
            6 -> {
                target.mUnLockImage.visibility = View.INVISIBLE
                target.mLockImage.visibility = View.VISIBLE
                target.lockControls()
            }

            // Unlock reverses the icon swap from case 6 and then calls unlockControls.
            7 -> {
                target.mUnLockImage.visibility = View.VISIBLE
                target.mLockImage.visibility = View.INVISIBLE
                target.unlockControls()
            }

            // Picture-in-picture; on API levels below N the whole case does nothing.
            8 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The player's mediaControlReceiver is registered for the "media_control"
                    // action before the activity enters picture-in-picture mode.
                    target.context.registerReceiver(
                        target.mediaControlReceiver,
                        IntentFilter("media_control")
                    )

                    val width: Int = target.fullscreenView.width
                    val height: Int = target.fullscreenView.height
                    // The ratio comes from the fullscreen view's current pixel size; a 1920 by
                    // 1080 view gives Rational(1920, 1080), a 16:9 window.
                    val aspectRatio = Rational(width, height)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val pipBuilder = PictureInPictureParams.Builder()
                            .setAspectRatio(aspectRatio)
                        // The action list stays empty, so the picture-in-picture window is built
                        // with no custom remote actions.
                        val actions: MutableList<RemoteAction> = ArrayList()
                        pipBuilder.setActions(actions)
                        target.activity?.enterPictureInPictureMode(pipBuilder.build())
                    } else {
                        TODO("VERSION.SDK_INT < O")
                    }
                }
            }

            9 -> {
                // Night mode toggles on the player's isNightMode flag. Enabling shows opacityLayer
                // and falls through to the primary-colour tint after the if; disabling hides the
                // layer and tints with the subtitle colour.
                if (!target.isNightMode) {
                    Toast.makeText(target.context, "Night mode enabled", Toast.LENGTH_SHORT)
                        .show()
                    target.opacityLayer.visibility = View.VISIBLE
                    target.isNightMode = true
                } else {
                    Toast.makeText(target.context, "Night mode disabled", Toast.LENGTH_SHORT)
                        .show()
                    target.opacityLayer.visibility = View.GONE
                    target.isNightMode = false
                    target.nightMode.setColorFilter(
                        ContextCompat.getColor(
                            target.context,
                            R.color.bvp_subtitle_color
                        )
                    )
                    // Returning here skips the primary-colour tint below, which only the enabling
                    // branch should reach.
                    return
                }
                target.nightMode.setColorFilter(
                    ContextCompat.getColor(
                        target.context,
                        R.color.colorPrimary
                    )
                )
            }

            10 -> {
                // Mute follows the same toggle shape as night mode, keyed on isMuted, and only the
                // muting path reaches the primary-colour tint.
                if (!target.isMuted) {
                    Toast.makeText(target.context, "Mute enabled", Toast.LENGTH_SHORT)
                        .show()
                    // Only the STREAM_MUSIC stream is muted; a null audioManager skips the call,
                    // while isMuted still flips.
                    target.audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, true)
                    target.isMuted = true
                } else {
                    target.audioManager?.setStreamMute(
                        AudioManager.STREAM_MUSIC,
                        false
                    )
                    Toast.makeText(target.context, "Mute disabled", Toast.LENGTH_SHORT)
                        .show()
                    target.isMuted = false
                    target.volumeMute.setColorFilter(
                        ContextCompat.getColor(
                            target.context,
                            R.color.bvp_subtitle_color
                        )
                    )
                    // The early return keeps the unmute path from reaching the primary-colour tint
                    // that marks the muted state.
                    return
                }
                target.volumeMute.setColorFilter(
                    ContextCompat.getColor(
                        target.context,
                        R.color.colorPrimary
                    )
                )
            }

            // Repeat toggles isRepeatEnabled and sets the icon tint inside each branch, so neither
            // branch needs an early return.
            11 -> {
                if (!target.isRepeatEnabled) {
                    target.isRepeatEnabled = true
                    target.repeatMusic.setColorFilter(
                        ContextCompat.getColor(
                            target.context,
                            R.color.colorPrimary
                        )
                    )
                    Toast.makeText(target.context, "Repeat Mode enabled", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(
                        target.context,
                        "Repeat Mode disabled",
                        Toast.LENGTH_SHORT
                    ).show()
                    target.isRepeatEnabled = false
                    target.repeatMusic.setColorFilter(
                        ContextCompat.getColor(
                            target.context,
                            R.color.bvp_subtitle_color
                        )
                    )
                }
            }

            // Previous item: the background service is stopped first, whatever the playback state.
            12 -> {
                val service = Intent(target.activity, BackgroundPlayService::class.java)
                target.activity?.stopService(service)

                // The item switches only while something is playing; when playback is paused or
                // there is no player, the click only stops the service.
                if (target.mediaPlayer != null && target.mediaPlayer!!.isPlaying) {
                    target.stopPlayback()

                    // Wraps backwards: with 5 items and index 0, the index becomes -1 and then 4,
                    // the last item.
                    var index: Int = SelectionState.index - 1
                    if (index < 0) {
                        // The !! throws if SelectionState.items is null; with an empty list the
                        // index becomes -1 and get(-1) throws.
                        index = SelectionState.items?.size!! - 1
                    }
                    val newMediaFile: FileEntry? = SelectionState.items?.get(index)
                    // The selection event is posted before the player receives the file, and
                    // setCheckOrientation(false) is called before setMediaFile.
                    EventBus.getDefault().post(FileEvent(newMediaFile))
                    target.setCheckOrientation(false)
                    target.setMediaFile(newMediaFile, target.activity)


                    val videoUri = Uri.parse(newMediaFile?.path)
                    target.setSource(videoUri)

                    // The shared index is written last, only after the player has the new source.
                    SelectionState.index = index
                }
            }

            // Next item mirrors case 12, and also invalidates fullscreenView after stopping
            // playback.
            13 -> {
                val service = Intent(target.activity, BackgroundPlayService::class.java)
                target.activity?.stopService(service)

                if (target.mediaPlayer != null && target.mediaPlayer!!.isPlaying) {
                    target.stopPlayback()
                    target.fullscreenView.invalidate()

                    // Wraps forwards: with 5 items and index 4, the index becomes 5, exceeds the
                    // last position 4, and resets to 0.
                    var index: Int = SelectionState.index + 1
                    if (index > SelectionState.items?.size!! - 1) {
                        index = 0
                    }
                    val newMediaFile: FileEntry? = SelectionState.items?.get(index)
                    EventBus.getDefault().post(FileEvent(newMediaFile))
                    target.setCheckOrientation(false)
                    target.setMediaFile(newMediaFile, target.activity)

                    val videoUri = Uri.parse(newMediaFile?.path)
                    target.setSource(videoUri)

                    // As in case 12, the shared index changes only after setSource has been
                    // called.
                    SelectionState.index = index
                }
            }

            // Crop variant of the scale sequence, saving crop as the only true preference and
            // showing cropView.
            14 -> {

                PreferenceUtils.setFit(target.context, false)
                PreferenceUtils.setCrop(target.context, true)
                PreferenceUtils.setStretch(target.context, false)
                PreferenceUtils.setMin(target.context, false)

                target.fitView.visibility = View.GONE
                target.cropView.visibility = View.VISIBLE
                target.stretchView.visibility = View.GONE
                target.originalView.visibility = View.GONE

                val videoWidth: Int? = target.mediaPlayer?.videoWidth
                val videoHeight: Int? = target.mediaPlayer?.videoHeight
                target.screenSize = ScreenSize(target.activity?.window)
                if (target.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    target.resizeVideo(
                        target.screenSize.width,
                        target.screenSize.height,
                        videoWidth!!,
                        videoHeight!!,
                        false
                    )
                } else if (target.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    target.resizeVideo(
                        target.screenSize.width,
                        target.screenSize.height,
                        videoWidth!!,
                        videoHeight!!,
                        true
                    )
                }
                Toast.makeText(target.context, "Crop Screen", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
