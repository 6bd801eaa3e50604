/*
 * Plays one file at a time through a single MediaPlayer drawn on a TextureView. setMediaFile sets
 * the title and album art, and setSource resets or creates the player and prepares it
 * asynchronously. onPrepared then restores the saved percentage, sizes the surface and posts the
 * start. The surface and the player can each appear first, so whichever comes second attaches the
 * surface. The progress task is cancelled whenever playback pauses, stops, completes, changes
 * source or detaches. Helper listeners and runnables work on the public fields and post EventBus
 * events to the hosting screen.
 */
package uk.hd.video.go.player.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import app.ads.MediaUtils
import app.ads.ScreenSize
import app.files.model.ContextPath
import app.files.model.FileEntry
import app.media.save.MediaSaver
import app.media.tasks.AlbumArtTask
import app.player.events.ResetEvent
import app.player.events.VisibilityEvent
import app.player.ui.AlbumArtLoader
import app.player.ui.DimensionsListener
import app.player.ui.EmptyScanListener
import app.player.ui.MediaControlReceiver
import app.player.ui.PlaybackProgressUpdater
import app.player.ui.PlaybackStartRunnable
import app.player.ui.PlayerDeleteClickListener
import app.player.ui.PlayerListener
import app.player.ui.PlayerRefreshRunnable
import app.player.ui.SwipeGestureHandler
import app.player.ui.ToolbarHideListener
import app.player.ui.VisibilityOnAnimationEnd
import app.prefs.PreferenceUtils
import com.media.app.mbplayer.R
import java.io.File
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import uk.hd.video.go.player.activities.captions.CaptionsView
import uk.hd.video.go.player.app.events.BackgroundRequestEvent
import uk.hd.video.go.player.app.events.PlaybackPositionEvent
import uk.hd.video.go.player.app.events.SaveProgressEvent

/**
 * The player view: plays a file through a MediaPlayer on a TextureView, with its controls,
 * gestures, album art for audio files, screenshot and delete.
 */
class BetterVideoPlayer(ctx: Context, attrs: AttributeSet?) : FrameLayout(ctx, attrs),
    TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
    /**
     * The slide-in starts one frame-height down; this puts the frame back at its layout position
     * once that animation ends.
     */
    class ResetTranslationListener(private val view: View)
        : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.translationY = 0f
        }
    }

    /**
     * Posts a visibility event that shows the player.
     */
    object ShowVisibilityTask : Runnable {
        /**
         * showControls posts this, so the event goes out on a later main-loop pass than the
         * visibility change.
         */
        override fun run() {
            EventBus.getDefault().post(VisibilityEvent(true))
        }
    }

    /**
     * Posts a reset event on click.
     */
    object EventOnClickListener : View.OnClickListener {
        /**
         * Attached to the captions view, so a tap on the captions posts a reset event instead of
         * reaching the player below.
         */
        override fun onClick(v: View) {
            EventBus.getDefault().post(ResetEvent())

        }
    }

    enum class GestureType { SwipeGesture, DoubleTapGesture }

    /**
     * This block runs before the properties below, because Kotlin runs initializers in declaration
     * order. The findViewById calls in those initializers depend on the layout being inflated here
     * first.
     */
    init {
        LayoutInflater.from(ctx).inflate(R.layout.better_video_player, this, true)
    }

    @JvmField var context: Context = ctx
    @JvmField var activity: Activity? = null
    @JvmField var window: Window? = null
    /**
     * Made by the first setSource and reused for later files. onDetachedFromWindow releases it and
     * sets it back to null.
     */
    @JvmField var mediaPlayer: MediaPlayer? = null
    @JvmField var audioManager: AudioManager? = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    @JvmField var handler: Handler? = null
    /**
     * Removed from handler on pause, stop, non-repeating completion, a new source and detach.
     */
    @JvmField var progressRunnable: Runnable = PlaybackProgressUpdater(this)
    @JvmField var controlsHandler: Handler? = Handler(Looper.getMainLooper())
    @JvmField var hideControlsRunnable: Runnable = Runnable { hideControls() }
    /**
     * True only from onPrepared until the next setSource, stopPlayback or detach. The play button
     * and pause check it before touching the player.
     */
    @JvmField var isPrepared = false
    @JvmField var controlsLocked = false
    /**
     * Recorded at each ACTION_DOWN in dispatchTouchEvent.
     */
    @JvmField var wasPlaying = false
    @JvmField var showTotalDuration = false
    @JvmField var swipeStartPosition = 0
    /**
     * viewWidth and viewHeight are kept current by onSizeChanged.
     */
    @JvmField var viewWidth = 0
    @JvmField var viewHeight = 0
    /**
     * Read once at construction; changing the preference later does not affect an existing view.
     */
    @JvmField var gestureType = if (PreferenceUtils.isVolumeAndBrightnessSet(ctx)) GestureType.SwipeGesture else GestureType.DoubleTapGesture
    @JvmField var currentFile: FileEntry? = null
    @JvmField var playerListener: PlayerListener? = null
    @JvmField var dimensionsListener: DimensionsListener? = null
    @JvmField var pauseDrawable: Drawable = ContextCompat.getDrawable(ctx, R.drawable.pause)!!
    private val playDrawable: Drawable = ContextCompat.getDrawable(ctx, R.drawable.play)!!
    @JvmField var mBtnPlayPause: ImageView = findViewById<ImageView>(R.id.bvp_play_pause)!!
    @JvmField var mLabelPosition: TextView = findViewById<TextView>(R.id.bvp_position)!!
    @JvmField var mLabelDuration: TextView = findViewById<TextView>(R.id.bvp_duration)!!
    @JvmField var mSeeker: SeekBar = findViewById<SeekBar>(R.id.bvp_seeker)!!
    @JvmField var mBottomProgressBar: ProgressBar = findViewById<ProgressBar>(R.id.bvp_bottom_progress)!!
    @JvmField var mToolbarFrame: View = findViewById<View>(R.id.bvp_toolbar)!!
    @JvmField var viewForward: TextView = findViewById<TextView>(R.id.bvp_forward)!!
    @JvmField var viewBackward: TextView = findViewById<TextView>(R.id.bvp_backward)!!
    @JvmField var screenshot: ImageView = findViewById<ImageView>(R.id.bvp_screenshot)!!
    var fitView: View = findViewById<View>(R.id.bvp_fit)!!
    var cropView: View = findViewById<View>(R.id.bvp_crop)!!
    var stretchView: View = findViewById<View>(R.id.bvp_stretch)!!
    var originalView: View = findViewById<View>(R.id.bvp_original)!!
    var autoRotateView: View = findViewById<View>(R.id.bvp_auto_rotate)!!
    var portraitView: View = findViewById<View>(R.id.bvp_portrait)!!
    var landScapeView: View = findViewById<View>(R.id.bvp_landscape)!!
    var mUnLockImage: View = findViewById<View>(R.id.bvp_unlock)!!
    var mLockImage: View = findViewById<View>(R.id.bvp_lock)!!
    var fullscreenView: View = findViewById<View>(R.id.bvp_texture)!!
    var opacityLayer: View = findViewById<View>(R.id.bvp_opacity)!!
    var nightMode: ImageView = findViewById<ImageView>(R.id.bvp_night)!!
    var volumeMute: ImageView = findViewById<ImageView>(R.id.bvp_mute)!!
    var repeatMusic: ImageView = findViewById<ImageView>(R.id.bvp_repeat)!!
    /**
     * onDetachedFromWindow unregisters it and tolerates the case where it was never registered.
     */
    var mediaControlReceiver: BroadcastReceiver = MediaControlReceiver()
    /**
     * Starts from a null window; each refresh replaces it with the activity window's size.
     */
    var screenSize: ScreenSize = ScreenSize(null)
    var isNightMode = false
    var isMuted = false
    var isRepeatEnabled = false
    var ifNewFileSelected = true
    var finalVolume = 0
    var hideControlsDuration = 3000
    /**
     * Reads only the controls frame, not the toolbar.
     */
    val isControlsShown: Boolean
        get() = controlsFrame.visibility == View.VISIBLE
    /**
     * Reads 0 when there is no player.
     */
    val currentPosition: Int
        get() = mediaPlayer?.currentPosition ?: 0

    private val textureView: TextureView = findViewById<TextureView>(R.id.bvp_texture)!!
    private val controlsFrame: View = findViewById<View>(R.id.bvp_controls)!!
    private val titleView: TextView = findViewById<TextView>(R.id.bvp_title)!!
    private val backgroundView: ImageView = findViewById<ImageView>(R.id.bvp_background)!!
    private val albumArt: ImageView = findViewById<ImageView>(R.id.bvp_album_art)!!
    private val placeholder: ImageView = findViewById<ImageView>(R.id.bvp_placeholder)!!
    private val swipeLabel: TextView = findViewById<TextView>(R.id.bvp_swipe_label)!!
    private val captionsView: CaptionsView = findViewById<CaptionsView>(R.id.bvp_captions)!!
    /**
     * Exists only between onSurfaceTextureAvailable and onSurfaceTextureDestroyed. setSource
     * attaches it if it already exists; otherwise the texture callback attaches it later.
     */
    private var surface: Surface? = null
    /**
     * When true, onPrepared unlocks the orientation for each prepared file.
     */
    private var checkOrientation = true

    init {
        textureView.surfaceTextureListener = this
        mSeeker.setOnSeekBarChangeListener(this)
        mBtnPlayPause.setOnClickListener {
            // Pauses while playing. Otherwise it starts playback, but only once prepared, so taps
            // before preparation do nothing.
            if (mediaPlayer?.isPlaying == true) pause() else if (isPrepared) PlaybackStartRunnable(this).run()
        }
        // Every control hands ControlClickListener its own code, which is how one listener class
        // tells the buttons apart.
        fitView.setOnClickListener(ControlClickListener(14, this))
        cropView.setOnClickListener(ControlClickListener(0, this))
        stretchView.setOnClickListener(ControlClickListener(1, this))
        originalView.setOnClickListener(ControlClickListener(2, this))
        autoRotateView.setOnClickListener(ControlClickListener(3, this))
        portraitView.setOnClickListener(ControlClickListener(4, this))
        landScapeView.setOnClickListener(ControlClickListener(5, this))
        mUnLockImage.setOnClickListener(ControlClickListener(6, this))
        mLockImage.setOnClickListener(ControlClickListener(7, this))
        findViewById<View>(R.id.bvp_pip)!!.setOnClickListener(ControlClickListener(8, this))
        nightMode.setOnClickListener(ControlClickListener(9, this))
        volumeMute.setOnClickListener(ControlClickListener(10, this))
        repeatMusic.setOnClickListener(ControlClickListener(11, this))
        findViewById<View>(R.id.bvp_previous)!!.setOnClickListener(ControlClickListener(12, this))
        findViewById<View>(R.id.bvp_next)!!.setOnClickListener(ControlClickListener(13, this))
        // Back posts SaveProgressEvent, so the screen handles leaving and storing progress.
        findViewById<View>(R.id.bvp_back)!!.setOnClickListener { EventBus.getDefault().post(SaveProgressEvent()) }
        findViewById<View>(R.id.bvp_delete)!!.setOnClickListener { confirmDelete() }
        screenshot.setOnClickListener { saveScreenshot() }
        backgroundView.setOnClickListener { toggleBackgroundPlay() }
        captionsView.setOnClickListener(EventOnClickListener)
        // The background-play button takes its tint from the stored setting, which defaults to
        // off.
        tintBackgroundControl(context.getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("ifPlayInBackground", false))
        setOnTouchListener(SwipeGestureHandler(this, ctx, true))
    }

    /**
     * For an audio file, the album art view is shown and the screenshot button is hidden;
     * AlbumArtTask loads the art asynchronously through AlbumArtLoader. Any other file, including
     * null, clears the art, hides the placeholder and shows the screenshot button.
     */
    fun setMediaFile(file: FileEntry?, activity: Activity?) {
        currentFile = file
        this.activity = activity
        titleView.text = file?.name
        if (file != null && MediaUtils.isAudioFile(file.path)) {
            albumArt.visibility = View.VISIBLE
            screenshot.visibility = View.GONE
            val request = ContextPath()
            request.setContext(context)
            request.path = file.path
            AlbumArtTask(AlbumArtLoader(this)).execute(request)
        } else {
            albumArt.setImageBitmap(null)
            albumArt.visibility = View.GONE
            placeholder.visibility = View.GONE
            screenshot.visibility = View.VISIBLE
        }
    }

    /**
     * Steps, in order: cancel the progress task so it does not read a player being reset; clear
     * isPrepared so the controls ignore the player; then reset(). reset() returns the player to
     * the idle state that setDataSource needs.
     */
    fun setSource(uri: Uri) {
        handler?.removeCallbacks(progressRunnable)
        isPrepared = false
        val player = mediaPlayer ?: MediaPlayer()
        mediaPlayer = player
        player.reset()
        player.setOnPreparedListener(this)
        player.setOnCompletionListener(this)
        // A size change relays out the surface through refresh, which ignores a zero size.
        player.setOnVideoSizeChangedListener { _, _, _ -> refresh() }
        try {
            player.setDataSource(context, uri)
            if (surface != null) {
                player.setSurface(surface)
            }
            player.prepareAsync()
        } catch (e: IOException) {
            // On an IOException the player is left unprepared. Captions and the position event
            // below still receive it.
            playerListener?.onError(this, e)
            Toast.makeText(context, "Cannot play this file", Toast.LENGTH_SHORT).show()
        }
        captionsView.setPlayer(player)
        // The screen reads the player it saves the progress from before the first progress update
        EventBus.getDefault().post(PlaybackPositionEvent(player))
    }

    /**
     * Pass false to keep the current orientation when the next file is prepared.
     */
    fun setCheckOrientation(check: Boolean) {
        checkOrientation = check
    }

    override fun onPrepared(mp: MediaPlayer) {
        isPrepared = true
        if (checkOrientation) {
            // A newly opened file starts with the orientation unlocked
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            autoRotateView.visibility = View.VISIBLE
            portraitView.visibility = View.GONE
            landScapeView.visibility = View.GONE
        }
        if (context.getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("setLeftPosition", true)) {
            // The file's progress is kept as a percentage under its path
            val saved = PreferenceUtils.getSavedPosition(context, currentFile?.path ?: "")
            // 0 and 100 are skipped, so the file starts from the beginning. Example: duration
            // 200000 ms and saved 25 give seekTo(50000). The Long product avoids Int overflow:
            // 30000000 ms × 99 is about 2.97e9, above Int's maximum.
            if (saved in 1..99) {
                mp.seekTo((mp.duration.toLong() * saved / 100).toInt())
            }
        }
        // The video dimensions are known only now, so the surface is sized here.
        refresh()
        playerListener?.onPrepared(this)
        // Posted rather than run directly, so playback starts on a later pass of the main loop,
        // after the listener above has returned.
        post(PlaybackStartRunnable(this))
    }

    /**
     * With repeat on, the player seeks to 0 and starts again, and the progress task keeps running.
     * Otherwise the task stops, the button shows play and the controls appear.
     */
    override fun onCompletion(mp: MediaPlayer) {
        if (isRepeatEnabled) {
            mp.seekTo(0)
            mp.start()
        } else {
            handler?.removeCallbacks(progressRunnable)
            mBtnPlayPause.setImageDrawable(playDrawable)
            showControls()
        }
    }

    fun pause() {
        val player = mediaPlayer ?: return
        // MediaPlayer.pause is called only when prepared and playing. The icon and the listener
        // are still updated when nothing was playing.
        if (isPrepared && player.isPlaying) {
            player.pause()
        }
        handler?.removeCallbacks(progressRunnable)
        mBtnPlayPause.setImageDrawable(playDrawable)
        playerListener?.onPause(this)
    }

    /**
     * The player is stopped but kept; the next setSource resets it for reuse.
     */
    fun stopPlayback() {
        handler?.removeCallbacks(progressRunnable)
        isPrepared = false
        mediaPlayer?.stop()
    }

    fun seekTo(position: Int) {
        mediaPlayer?.seekTo(position)
    }

    fun refresh() {
        val player = mediaPlayer ?: return
        // The size comes from the activity's window, not from this view; with no activity a null
        // window is passed.
        screenSize = ScreenSize(activity?.window)
        resizeVideo(
            screenSize.width,
            screenSize.height,
            player.videoWidth,
            player.videoHeight,
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        )
    }

    /**
     * Sizes the video surface for the saved mode: stretch fills the screen, crop fills it keeping
     * the aspect ratio, 100 % keeps the video's own size, and fit (the default) shows all of it.
     */
    fun resizeVideo(screenW: Int, screenH: Int, videoW: Int, videoH: Int, landscape: Boolean) {
        // Returns while the video size is unknown, for example before preparation or for
        // audio-only files, and leaves the layout as it is.
        if (videoW == 0 || videoH == 0) {
            return
        }
        // Uses the longer screen side as width in landscape. Example: a 1080×2340 screen in
        // landscape gives 2340×1080. For a 1920×1080 video, fitScale = min(1.21875, 1) = 1, giving
        // 1920×1080; cropScale = 1.21875, giving 2340×1316.
        val width = if (landscape) maxOf(screenW, screenH) else minOf(screenW, screenH)
        val height = if (landscape) minOf(screenW, screenH) else maxOf(screenW, screenH)
        val fitScale = minOf(width.toFloat() / videoW, height.toFloat() / videoH)
        val cropScale = maxOf(width.toFloat() / videoW, height.toFloat() / videoH)
        val params = fullscreenView.layoutParams
        // The first matching setting wins: stretch before crop, crop before 100 %.
        when {
            PreferenceUtils.isStretch(context) -> {
                params.width = width
                params.height = height
            }
            PreferenceUtils.isCropEnabled(context) -> {
                params.width = (videoW * cropScale).toInt()
                params.height = (videoH * cropScale).toInt()
            }
            PreferenceUtils.isMin(context) -> {
                params.width = videoW
                params.height = videoH
            }
            else -> {
                params.width = (videoW * fitScale).toInt()
                params.height = (videoH * fitScale).toInt()
            }
        }
        fullscreenView.layoutParams = params
    }

    fun showControls() {
        // Running hide animations are cancelled so they stop fading and sliding before alpha and
        // visibility are set back.
        mToolbarFrame.animate().cancel()
        controlsFrame.animate().cancel()
        mToolbarFrame.alpha = 1f
        mToolbarFrame.visibility = View.VISIBLE
        controlsFrame.visibility = View.VISIBLE
        controlsFrame.translationY = controlsFrame.height.toFloat()
        // A ViewPropertyAnimator keeps its listener for later animations. Setting it here replaces
        // the one hideControls set.
        controlsFrame.animate().translationY(0f).setListener(ResetTranslationListener(controlsFrame))
        // The thin bottom progress bar shows only while the controls are hidden.
        mBottomProgressBar.visibility = View.GONE
        post(ShowVisibilityTask)
    }

    fun hideControls() {
        // The toolbar fades and the controls slide down by their own height. The listeners hide
        // each one when its animation ends.
        mToolbarFrame.animate().alpha(0f).setListener(ToolbarHideListener(this))
        controlsFrame.animate().translationY(controlsFrame.height.toFloat())
            .setListener(VisibilityOnAnimationEnd(controlsFrame, View.GONE))
        mBottomProgressBar.visibility = View.VISIBLE
    }

    fun lockControls() {
        // Cancels any pending auto-hide before hiding, so a later hide cannot run over the locked
        // state.
        controlsHandler?.removeCallbacks(hideControlsRunnable)
        hideControls()
        controlsLocked = true
    }

    fun unlockControls() {
        controlsLocked = false
        showControls()
    }

    /**
     * Deletes the file through the granted document tree, which is the file's folder.
     */
    fun deleteWithAccess(docTree: DocumentFile?, file: FileEntry?) {
        if (file == null) {
            return
        }
        // Looks the file up by name among the tree's direct children. A null tree or a missing
        // name deletes nothing.
        val document = docTree?.findFile(file.name)
        if (document != null && document.delete()) {
            // After a successful delete, scanning the old path lets the media store drop its
            // entry.
            MediaScannerConnection.scanFile(context, arrayOf(file.path), null, EmptyScanListener())
        }
    }

    /**
     * The file is read when the dialog is built, and PlayerDeleteClickListener receives that file
     * on yes.
     */
    private fun confirmDelete() {
        AlertDialog.Builder(context)
            .setTitle("Delete Media")
            .setMessage("Are you sure you want to delete " + currentFile?.name + "?")
            .setPositiveButton(android.R.string.yes, PlayerDeleteClickListener(this, currentFile))
            .setNegativeButton(android.R.string.no, null)
            .show()
    }

    private fun saveScreenshot() {
        // Grabs the frame currently shown; returns with no message if the TextureView yields no
        // bitmap.
        val bitmap = textureView.bitmap ?: return
        // The image goes to the video's own folder. With no file or no parent, the folder is an
        // empty string.
        val folder = File(currentFile?.path ?: "").parent ?: ""
        val saved = MediaSaver().saveImage(context.contentResolver, bitmap, context, folder)
        Toast.makeText(context, if (saved != null) "Screenshot saved" else "Screenshot failed", Toast.LENGTH_SHORT).show()
    }

    private fun toggleBackgroundPlay() {
        val prefs = context.getSharedPreferences("Main", Context.MODE_PRIVATE)
        // Flips the stored flag. The event is posted only when background play is turned on.
        val enabled = !prefs.getBoolean("ifPlayInBackground", false)
        prefs.edit().putBoolean("ifPlayInBackground", enabled).apply()
        tintBackgroundControl(enabled)
        if (enabled) {
            EventBus.getDefault().post(BackgroundRequestEvent())
        }
    }

    private fun tintBackgroundControl(enabled: Boolean) {
        val color = if (enabled) R.color.colorPrimary else R.color.bvp_subtitle_color
        backgroundView.setColorFilter(ContextCompat.getColor(context, color))
    }

    /**
     * Records the playing state at the start of each gesture, before children or the touch
     * listener handle it, so code handling the rest of the gesture can read it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            wasPlaying = mediaPlayer?.isPlaying == true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // PlayerRefreshRunnable is queued on the view rather than run inside this callback.
        post(PlayerRefreshRunnable(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // isAttached lives in the companion object, so every instance writes the same flag.
        isAttached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttached = false
        // Pending tasks are removed before the player is released, so none of them runs against a
        // released player.
        handler?.removeCallbacks(progressRunnable)
        controlsHandler?.removeCallbacks(hideControlsRunnable)
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver was never
            // registered; the catch absorbs that case.
            context.unregisterReceiver(mediaControlReceiver)
        } catch (e: IllegalArgumentException) {
            // registered only after picture-in-picture was asked for
        }
        isPrepared = false
        mediaPlayer?.release()
        // Clearing the reference makes the next setSource create a fresh player.
        mediaPlayer = null
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture)
        // Attaches the new surface if a player already exists; otherwise setSource attaches it
        // later.
        mediaPlayer?.setSurface(surface)
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        mediaPlayer?.setSurface(null)
        surface?.release()
        surface = null
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags seek, so progress the code sets with fromUser false never moves
        // playback. The value goes to MediaPlayer.seekTo unchanged, so it is read as milliseconds.
        if (fromUser) {
            seekTo(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    companion object {
        /**
         * These flags are static and shared by all player instances.
         */
        @JvmField var mediaControlActive = false
        @JvmField var isAttached = false

        /**
         * These accessors hand private views to the helper classes that live outside this one.
         */
        @JvmStatic
        fun getAlbumArtView(player: BetterVideoPlayer): ImageView = player.albumArt

        @JvmStatic
        fun getPlaceholderView(player: BetterVideoPlayer): ImageView = player.placeholder

        @JvmStatic
        fun getSwipeLabel(player: BetterVideoPlayer): TextView = player.swipeLabel

        /**
         * The swipe label also marks a swipe in progress; it is hidden when the finger lifts.
         */
        @JvmStatic
        fun getSeekIndicator(player: BetterVideoPlayer): View = player.swipeLabel

        /**
         * Asks for access to the file's folder on removable storage; the screen stores the
         * granted tree and deletes again.
         */
        @JvmStatic
        fun grantFolderAccess(player: BetterVideoPlayer, file: FileEntry?) {
            Toast.makeText(player.context, "Select the folder of " + file?.name, Toast.LENGTH_LONG).show()
            // The result comes back to the activity under request code 11. With no activity, only
            // the toast appears.
            player.activity?.startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 11)
        }

        /**
         * Puts the double-tap seek label back to its resting state.
         */
        @JvmStatic
        fun updateTextView(player: BetterVideoPlayer, view: TextView, seconds: Int) {
            // Fills R.string.seconds with the count and then hides the label, so the new text
            // shows on its next appearance.
            view.text = String.format(player.resources.getString(R.string.seconds), seconds)
            view.visibility = View.GONE
        }

        /**
         * Shows the double-tap seek label, fading it in to the given alpha.
         */
        @JvmStatic
        fun animateView(player: BetterVideoPlayer, view: View, alpha: Int) {
            // The Int alpha becomes a float, so a value of 1 fades the view to fully opaque.
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(alpha.toFloat())
        }
    }
}
