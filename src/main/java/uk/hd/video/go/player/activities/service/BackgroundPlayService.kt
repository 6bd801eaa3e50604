/*
 * Plays one media file at a time in the background under a media session and keeps a custom
 * notification in step with it. An Intent with no action loads the chosen FileEntry and its list
 * context into fields and calls prepareMedia. An Intent carrying an ACTION_ constant comes from a
 * notification button built by createActionIntent and becomes a transport-control call on
 * mediaController, which the session callback handles. onPrepared waits 500 ms, resumes from the
 * saved "position" preference, starts playback and loads album art. After that, progressUpdater
 * runs every updateInterval ms, saving progress and rebuilding the notification through
 * updateNotification, while completion and skips step through the shared SelectionState list with
 * wraparound.
 */
package uk.hd.video.go.player.activities.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.ads.SelectionState
import app.files.model.ContextPath
import app.files.model.FileEntry
import app.media.tasks.AlbumArtTask
import app.prefs.PreferenceUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.media.app.mbplayer.R
import java.io.IOException
import java.util.concurrent.TimeUnit
import uk.hd.video.go.player.activities.HomeScreen

/**
 * Serves as its own prepared, completion and buffering listener, so every MediaPlayer it creates
 * reports back to the methods below; onBind returns null, so callers reach it only through started
 * intents.
 */
class BackgroundPlayService : Service(), MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnBufferingUpdateListener {
    /**
     * The item now loaded, replaced from the intent extra or from SelectionState.items on skip and
     * completion; its path is also the preference key for the percent played.
     */
    var fileEntry: FileEntry? = null
    /**
     * Bitmap shown in the notification; stays null until Glide or the AlbumArtTask fallback
     * delivers one, so earlier notification updates pass null.
     */
    var albumArt: Bitmap? = null
    var showAudiosAsWell = false
    /**
     * Also the delay before the first progressUpdater run after play, seek or art load.
     */
    private val updateInterval = 100  // in milliseconds

    /**
     * Set in onCreate and cleared by the first updateNotification call, which is the one that
     * calls startForeground.
     */
    var needsForeground = false
    /**
     * Last duration read by progressUpdater; onCompletion only logs it.
     */
    var mediaDuration = 0
    var mediaPlayer: MediaPlayer? = null
    /**
     * Recreated on every onStartCommand; mediaController is bound to its token, so
     * transport-control calls reach the callback set on it.
     */
    var mediaSession: MediaSessionCompat? = null
    var mediaController: MediaControllerCompat? = null

    /**
     * Replaced with a fresh RemoteViews on every updateNotification call.
     */
    var remoteViews: RemoteViews? = null
    var notificationBuilder: NotificationCompat.Builder? = null

    /**
     * Stays null until album art is ready, so the postDelayed safe calls in onPlay, onFastForward
     * and onRewind do nothing before then.
     */
    var handler: Handler? = null
    /**
     * Working copy of SelectionState.index used while stepping through the list.
     */
    var currentIndex = -1
    /**
     * These four are copied from the start intent and handed back to HomeScreen in the
     * notification's content intent; through toString(), a missing extra becomes the text "null".
     */
    var type = ""
    var directoryPath = ""
    var media = ""
    var storagePath = ""
    /**
     * -1 when the start intent lacks the extra; it seeds SelectionState.index.
     */
    var clickedIndex = -1

    /**
     * Reuses the existing player through reset so a new data source can be set, or creates one the
     * first time. A null intent, or one without "mediaFile", plays whatever fileEntry already
     * holds; onCompletion and the skip callbacks rely on this to load the next item. Preparation
     * is asynchronous, so playback starts only in onPrepared. An IOException from setDataSource is
     * printed, and the player then stays reset with no source, so nothing plays.
     */
    fun prepareMedia(intent: Intent?) {
        if (mediaPlayer != null) {
            mediaPlayer?.reset()
        } else {
            mediaPlayer = MediaPlayer()
        }
        if (intent != null && intent.hasExtra("mediaFile")) {
            fileEntry = intent.getSerializableExtra("mediaFile") as FileEntry?
        }
        Log.d("intent", "Non null")
        if (fileEntry != null) {
            val uri: Uri? = Uri.parse(fileEntry?.path)
            if (uri != null) {
                // The stream type is set before setDataSource, as MediaPlayer requires.
                mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                try {
                    mediaPlayer?.setDataSource(this, uri)
                    mediaPlayer?.setOnPreparedListener(this)
                    mediaPlayer?.prepareAsync()
                    mediaPlayer?.setOnBufferingUpdateListener(this)

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onBufferingUpdate(mp: MediaPlayer, percent: Int) {

    }

    /**
     * Marks the finished file as fully played, clears the resume position so the next file starts
     * at zero, and advances SelectionState.index with wraparound. Example: with 5 items and index
     * 4, the next index is 5, which is above 4, so playback continues at item 0.
     */
    override fun onCompletion(mp: MediaPlayer) {
        var editor = getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
        editor.putInt("position", -1)
        editor.apply()

        Log.v("Background Service", "On Completion Called")
        var key_path = fileEntry?.path!!
        // 100 here is a percentage, the same scale progressUpdater writes under the path key.
        var duration = 100 // the file path key holds the percent played
        var percentEditor = getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
        percentEditor.putInt(key_path, duration)
        percentEditor.apply()
        Log.d("Total Duration", mediaDuration.toString())

        currentIndex = SelectionState.index + 1
        if (currentIndex > SelectionState.items!!.size - 1) {
            currentIndex = 0
        }
        SelectionState.index = currentIndex

        var nextItemEditor = getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
        nextItemEditor.putInt("position", -1)
        nextItemEditor.apply()
        // fileEntry is set before prepareMedia(null), which then uses it as the source.
        fileEntry = SelectionState.items?.get(currentIndex)
        PreferenceUtils.currentItem = fileEntry
        prepareMedia(null)
    }

    override fun onUnbind(intent: Intent): Boolean {
        mediaSession?.release()
        return super.onUnbind(intent)
    }

    /**
     * Handles two kinds of intent. One with no action starts a new file; one with an action is a
     * button press. Both replace the media session and controller, so the callback always captures
     * this call's intent. START_STICKY lets the system restart the service with a null intent,
     * which skips file setup and action dispatch and only rebuilds the session.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        if (intent != null && intent.action == null) {
            fileEntry = intent.getSerializableExtra("mediaFile") as FileEntry
            type = intent.getStringExtra("type").toString()
            directoryPath = intent.getStringExtra("directoryPath").toString()
            media = intent.getStringExtra("media").toString()
            storagePath = intent.getStringExtra("storagePath").toString()
            showAudiosAsWell = intent.getBooleanExtra("showAudiosAsWell", false)

            clickedIndex = intent.getIntExtra("clickedIndex", -1)

            // Seeding the shared index from the tapped position makes previous, next and
            // completion step from that item.
            SelectionState.index = clickedIndex
            if (fileEntry != null) {
                PreferenceUtils.currentItem = fileEntry
                val uri: Uri? = Uri.parse(fileEntry!!.path)

                if (uri != null) {
                    prepareMedia(intent)

                }
            }
        }
        // The old session is released before a new one replaces it.
        mediaSession?.release()
        mediaSession =
            MediaSessionCompat(applicationContext, "simple player session")
        mediaController =
            MediaControllerCompat(
                applicationContext,
                mediaSession!!.sessionToken
            )

        mediaSession?.setCallback(object : MediaSessionCompat.Callback() {
            // Cancels the notification under the same id 100 it was posted with, frees the player
            // and stops the service, which leads to onDestroy.
            override fun onStop() {
                Log.e("MediaPlayerService", "onStop")
                var notificationManager = applicationContext
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(100)
                mediaPlayer?.release()
                mediaPlayer = null
                var stopIntent = Intent(applicationContext, BackgroundPlayService::class.java)
                stopService(stopIntent)
            }
            override fun onSeekTo(pos: Long) {
            }

            // The completion listener is registered again because prepareMedia may have created a
            // new player. The progress loop is posted again because it stops itself whenever
            // playback pauses.
            override fun onPlay() {
                if (mediaPlayer != null) {
                    mediaPlayer?.start()
                    mediaPlayer?.setOnCompletionListener(this@BackgroundPlayService)
                }
                handler?.postDelayed(progressUpdater, updateInterval.toLong())
                updateNotification(this@BackgroundPlayService, albumArt, true)
            }

            override fun onPause() {
                mediaPlayer?.pause()
                updateNotification(this@BackgroundPlayService, albumArt, false)
            }

            // Jumps 10 s ahead, clamped to the end. Example: 55,000 ms of 60,000 gives 65,000,
            // which is clamped to 60,000.
            override fun onFastForward() {
                var seektime = mediaPlayer!!.currentPosition + 10000
                if (seektime >= mediaPlayer!!.duration)
                    seektime = mediaPlayer!!.duration
                mediaPlayer?.seekTo(seektime)
                handler?.postDelayed(progressUpdater, updateInterval.toLong())
            }

            // Jumps 10 s back, clamped to zero. Example: 4,000 ms gives -6,000, so the seek goes
            // to 0.
            override fun onRewind() {
                var seektime = mediaPlayer!!.currentPosition - 10000
                if (seektime >= 0)
                    mediaPlayer?.seekTo(seektime)
                else
                    mediaPlayer?.seekTo(0)
                handler?.postDelayed(progressUpdater, updateInterval.toLong())
            }

            // Steps back with wraparound: index 0 with 5 items gives -1, which becomes 4. Intents
            // from createActionIntent carry no "mediaFile" extra, so prepareMedia keeps the
            // fileEntry set here.
            override fun onSkipToPrevious() {
                currentIndex = SelectionState.index - 1
                if (currentIndex < 0) {
                    currentIndex = SelectionState.items!!.size - 1
                }
                SelectionState.index = currentIndex
                var editor = getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
                editor.putInt("position", -1)
                editor.apply()
                fileEntry = SelectionState.items?.get(currentIndex)
                PreferenceUtils.currentItem = fileEntry
                prepareMedia(intent)
            }

            // Mirror of onSkipToPrevious: past the last item it wraps to 0, clears the resume
            // position and prepares the new entry.
            override fun onSkipToNext() {
                currentIndex = SelectionState.index + 1
                if (currentIndex > SelectionState.items!!.size - 1) {
                    currentIndex = 0
                }

                SelectionState.index = currentIndex
                var editor = getSharedPreferences(
                    "Main", Context.MODE_PRIVATE
                ).edit()
                editor.putInt("position", -1)
                editor.apply()
                fileEntry = SelectionState.items?.get(currentIndex)
                PreferenceUtils.currentItem = fileEntry
                prepareMedia(intent)
            }

        })
        // Handle Intent action from MediaSession.TransportControls
        intent?.action?.let {
            // Actions are compared ignoring case; an unrecognized action dispatches nothing, but
            // the session has still been rebuilt above.
            if (it.equals(ACTION_PLAY, ignoreCase = true)) {
                mediaController?.transportControls?.play()
            } else if (it.equals(ACTION_PAUSE, ignoreCase = true)) {
                mediaController?.transportControls?.pause()
            } else if (it.equals(ACTION_PREVIOUS, ignoreCase = true)) {
                mediaController?.transportControls?.skipToPrevious()
            } else if (it.equals(ACTION_NEXT, ignoreCase = true)) {
                mediaController?.transportControls?.skipToNext()
            } else if (it.equals(ACTION_STOP, ignoreCase = true)) {
                mediaController?.transportControls?.stop()

            } else if (it.equals(ACTION_FORWARD, ignoreCase = true)) {
                mediaController?.transportControls?.fastForward()

            } else if (it.equals(
                    ACTION_REWIND,
                    ignoreCase = true
                )
            ) mediaController
                ?.transportControls?.rewind()

        }



        // Has an effect only once prepareMedia has created a player; otherwise the safe call skips
        // it.
        mediaPlayer?.setOnCompletionListener(this)
        // Asks the system to recreate the service after it is killed, delivering a null intent.
        return Service.START_STICKY
    }

    // Saves the playback progress and refreshes the notification while playing
    private val progressUpdater = object : Runnable {
        // Ends the loop without rescheduling once the player is gone, no handler exists or
        // playback is paused, so every play, seek or art load must post it again. Each run stores
        // the position in ms under "position" and the percent under the file path. Example: 30,000
        // ms of 120,000 gives 25.0, stored as 25. Any exception is printed and ends the loop.
        override fun run() {
            try {
                mediaPlayer ?: return
                if (handler != null) {
                    if (!mediaPlayer!!.isPlaying) {
                        return
                    }
                    val pos = mediaPlayer!!.currentPosition
                    val editor = getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
                    editor.putInt("position", pos)
                    editor.apply()
                    updateNotification(
                        this@BackgroundPlayService,
                        albumArt,
                        true
                    )
                    val duration = mediaPlayer!!.duration
                    mediaDuration = duration
                    var final_pos: Float
                    val current = mediaPlayer!!.currentPosition
                    val dur = mediaPlayer!!.duration
                    final_pos = (current.toFloat()) / (dur.toFloat()) * 100
                    Log.v("final pos is", final_pos.toString())
                    var key_path = fileEntry?.path ?: throw NullPointerException()
                    var percentPlayed = final_pos.toInt()
                    var percentEditor = getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
                    percentEditor.putInt(key_path, percentPlayed)
                    percentEditor.apply()
                    Log.v("updated pos is", mediaPlayer?.currentPosition.toString())
                    handler?.postDelayed(this, updateInterval.toLong())
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Runs when the app's task is removed. It cancels the notification, frees the player, stops
     * the progress loop and stops the service.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)

        notificationManager?.cancel(100)
        mediaPlayer?.release()
        mediaPlayer = null
        handler?.removeCallbacks(progressUpdater)
        stopSelf()
    }

    /**
     * Same cleanup as onTaskRemoved plus releasing the session; the companion's
     * notificationManager is still null if no notification was ever built, so cancel is skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.v("ON DESTROY CALLED", "ON DESTROY")
        notificationManager?.cancel(100)
        mediaPlayer?.release()
        mediaPlayer = null
        handler?.removeCallbacks(progressUpdater)
        mediaSession?.release()
    }

    override fun onCreate() {
        // the first notification update moves the service to the foreground
        needsForeground = true
        super.onCreate()
    }

    /**
     * Starts playback 500 ms after preparation. A saved position other than -1 is sought first, so
     * a file resumed from the app continues where progressUpdater last saved it; completion and
     * skips store -1 so that the next file starts at zero. The handler and progress loop are
     * created only once art is ready, whether from Glide, the file's metadata or the music icon.
     */
    override fun onPrepared(mp: MediaPlayer?) {

        val startPlayback = Runnable {
            var prefs = getSharedPreferences("Main", Context.MODE_PRIVATE)
            var pos = prefs.getInt("position", -1)

            if (pos != -1) {
                mp?.seekTo(pos)
                Log.v("current pos is", pos.toString())
            }
            mp?.start()
            Log.v("current pos is", mp?.currentPosition?.toString()!!)

            // Glide decodes a bitmap straight from the media file's path.
            val thumbRequest =
                Glide
                    .with(this)
                    .asBitmap()
                    .load(fileEntry?.path)
            thumbRequest.into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap?>?
                ) {
                    albumArt = resource
                    updateNotification(
                        this@BackgroundPlayService,
                        albumArt,
                        true
                    )
                    // Creating the handler here is what first enables the progress loop and the
                    // seek and play reposts.
                    handler = Handler()
                    handler?.postDelayed(progressUpdater, updateInterval.toLong())
                }

                // Without art Glide can load, the art comes from the file's metadata or the music icon
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onLoadCleared(errorDrawable)
                }

                // Doubles as the failure path. AlbumArtTask extracts art from the path in the
                // background, and a null result falls back to the bundled music drawable; both
                // branches then start the loop on the main looper.
                override fun onLoadCleared(placeholder: Drawable?) {
                    val artRequest = ContextPath()
                    artRequest.setContext(this@BackgroundPlayService)
                    val path = fileEntry?.path ?: throw NullPointerException()
                    artRequest.path = path
                    AlbumArtTask { imageBitmap ->
                        if (imageBitmap != null) {
                            albumArt = imageBitmap
                            updateNotification(this@BackgroundPlayService, albumArt, true)
                            handler = Handler(Looper.getMainLooper())
                            handler?.postDelayed(
                                progressUpdater, updateInterval.toLong()
                            )
                        } else {
                            albumArt = BitmapFactory.decodeResource(
                                resources, R.drawable.music
                            )
                            updateNotification(
                                this@BackgroundPlayService,
                                albumArt,
                                true
                            )
                            handler = Handler(Looper.getMainLooper())
                            handler?.postDelayed(
                                progressUpdater, updateInterval.toLong()
                            )
                        }
                    }
                        .execute(artRequest)
                }

            })
        }
        // The 500 ms delay is applied on a Handler tied to the calling thread's looper.
        Handler().postDelayed(startPlayback, 500)

    }

    /**
     * Every button uses request code 1 and flags 0; PendingIntent tells the buttons apart by the
     * intent's action, which is part of Intent.filterEquals, so each action keeps its own
     * PendingIntent.
     */
    fun createActionIntent(action: String): PendingIntent {
        val intent = Intent(this, BackgroundPlayService::class.java)
        intent.action = action
        val flag = 0
        return PendingIntent.getService(this, 1, intent, flag)
    }

    companion object {
        const val ACTION_PLAY = "action_play"
        const val ACTION_PAUSE = "action_pause"
        const val ACTION_STOP = "action_stop"
        const val ACTION_FORWARD = "action_forward"
        const val ACTION_REWIND = "action_rewind"
        const val ACTION_PREVIOUS = "action_previous"
        const val ACTION_NEXT = "action_next"

        /**
         * Shared across instances and only assigned inside updateNotification, so it is null until
         * the first notification is built.
         */
        var notificationManager: NotificationManager? = null
        /**
         * Rebuilds the notification from scratch on every call: a content intent that reopens
         * HomeScreen with the current list context and position, the channel on API 26 and later,
         * new RemoteViews with art, progress, times and button intents, and a builder. Returns
         * early when the service has no player. The first call after onCreate promotes the service
         * to the foreground; later calls re-post under the same id.
         */
        fun updateNotification(
            playService: BackgroundPlayService,
            artBitmap: Bitmap?,
            isPlaying: Boolean
        ) {

            val fileEntry = playService.fileEntry
            val intent = Intent(playService, HomeScreen::class.java)

            val mediaPlayer = playService.mediaPlayer
            mediaPlayer ?: return
            // Position in ms, passed to HomeScreen as "dur".
            var currentPos = mediaPlayer!!.currentPosition
            intent.putExtra("dur", currentPos)
            intent.putExtra("fromNotification", true)
            intent.putExtra("type", playService.type)
            intent.putExtra("directoryPath", playService.directoryPath)
            intent.putExtra("media", playService.media)
            intent.putExtra("storagePath", playService.storagePath)
            intent.putExtra("showAudiosAsWell", playService.showAudiosAsWell)
            intent.putExtra("clickedIndex", SelectionState.index)

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent, so the latest
            // position and index win; FLAG_ONE_SHOT lets it fire once.
            val pendingIntent = PendingIntent.getActivity(
                playService, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
            )

            //notification channel for API >= O
            notificationManager = playService.getSystemService(
                Service.NOTIFICATION_SERVICE
            ) as NotificationManager
            // The channel is created only when it is missing, so repeat calls reuse it.
            if (Build.VERSION.SDK_INT >= 26) {
                if (null == notificationManager?.getNotificationChannel("HD_Player")) {
                    val channel = NotificationChannel(
                        "HD_Player",
                        "HD Video Player",
                        NotificationManager.IMPORTANCE_LOW
                    )
                    //no sound for this notification
                    channel.setSound(null, null)
                    notificationManager?.createNotificationChannel(channel)
                }
            }


            playService.remoteViews =
                RemoteViews(playService.packageName, R.layout.notification_view)

            playService.remoteViews!!.setImageViewBitmap(R.id.bitmap, artBitmap)
            playService.remoteViews?.setImageViewResource(R.id.prev, R.drawable.previous)

            playService.remoteViews?.setImageViewResource(R.id.pause, R.drawable.pause)
            playService.remoteViews?.setImageViewResource(R.id.play, R.drawable.play)
            playService.remoteViews?.setImageViewResource(R.id.close, R.drawable.close)
            playService.remoteViews?.setImageViewResource(R.id.forward, R.drawable.fast_forward)
            playService.remoteViews?.setImageViewResource(R.id.rewind, R.drawable.rewind)

            // Exactly one of the play and pause buttons is shown, chosen by the isPlaying
            // argument; the small icon below instead follows mediaPlayer.isPlaying.
            if (isPlaying) {
                playService.remoteViews?.setViewVisibility(R.id.pause, View.VISIBLE)
                playService.remoteViews?.setViewVisibility(R.id.play, View.GONE)
            } else {
                playService.remoteViews?.setViewVisibility(R.id.play, View.VISIBLE)
                playService.remoteViews?.setViewVisibility(R.id.pause, View.GONE)
            }

            playService.remoteViews?.setImageViewResource(R.id.next, R.drawable.next)
            // The bar's maximum is the duration in ms and its value is the current position.
            playService.remoteViews?.setProgressBar(
                R.id.progress,
                playService.mediaPlayer!!.duration,
                playService.mediaPlayer!!.currentPosition,
                false
            )
            playService.remoteViews?.setTextViewText(R.id.fileName, fileEntry?.name)

            PreferenceUtils.currentItem = fileEntry
            val duration = playService.mediaPlayer!!.duration
            // Minutes, then leftover seconds. Example: 185,000 ms gives 3 minutes and 185 - 180 =
            // 5 seconds, shown as "03:05"; minutes are not capped, so 75 minutes shows "75:00".
            val hms = String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration.toLong()),
                TimeUnit.MILLISECONDS.toSeconds(duration.toLong()) - TimeUnit.MINUTES
                    .toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            duration.toLong()
                        )
                    )
            )
            val current = playService.mediaPlayer!!.currentPosition
            val hmsCurrent = String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(current.toLong()),
                TimeUnit.MILLISECONDS.toSeconds(current.toLong()) - TimeUnit.MINUTES
                    .toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            current.toLong()
                        )
                    )
            )

            // Shown as elapsed/total, for example "01:10/03:05".
            playService.remoteViews?.setTextViewText(
                R.id.duration,
                hmsCurrent
                        + "/" + hms
            )

            // Each button sends its action back to this service, where onStartCommand forwards it
            // to the session callback.
            playService.remoteViews?.setOnClickPendingIntent(
                R.id.play,
                playService.createActionIntent(ACTION_PLAY)
            )
            playService.remoteViews?.setOnClickPendingIntent(
                R.id.pause,
                playService.createActionIntent(ACTION_PAUSE)
            )
            playService.remoteViews?.setOnClickPendingIntent(
                R.id.close,
                playService.createActionIntent(ACTION_STOP)
            )
            playService.remoteViews?.setOnClickPendingIntent(
                R.id.forward,
                playService.createActionIntent(ACTION_FORWARD)
            )
            playService.remoteViews?.setOnClickPendingIntent(
                R.id.rewind,
                playService.createActionIntent(ACTION_REWIND)
            )
            playService.remoteViews?.setOnClickPendingIntent(
                R.id.prev,
                playService.createActionIntent(ACTION_PREVIOUS)
            )
            playService.remoteViews?.setOnClickPendingIntent(
                R.id.next,
                playService.createActionIntent(ACTION_NEXT)
            )

            val builder: NotificationCompat.Builder

            // Only the small icon differs between the two branches.
            if (mediaPlayer != null && mediaPlayer.isPlaying) {

                builder = NotificationCompat.Builder(playService, "HD_Player")
                    .setSmallIcon(R.drawable.ic_action_play)
                    .setChannelId("HD_Player")
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDefaults(0)
                    .setContent(playService.remoteViews)
                    .setCustomContentView(playService.remoteViews)

            } else {
                builder = NotificationCompat.Builder(playService, "HD_Player")
                    .setSmallIcon(R.drawable.ic_action_pause)
                    .setChannelId("HD_Player")
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDefaults(0)
                    .setContent(playService.remoteViews)
                    .setCustomContentView(playService.remoteViews)
            }
            playService.notificationBuilder = builder
            // Clearing the flag first means startForeground runs once per service instance.
            if (playService.needsForeground) {
                playService.needsForeground = false
                // the foreground notification uses the same id as the updates below
                playService.startForeground(100, builder.build())
            }
            // Posts under the same id as startForeground, so this replaces the foreground
            // notification and does not add a second one.
            notificationManager?.notify(100, playService.notificationBuilder?.build())
        }
    }
}
