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

class BackgroundPlayService : Service(), MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnBufferingUpdateListener {
    var fileEntry: FileEntry? = null
    var albumArt: Bitmap? = null
    var showAudiosAsWell = false
    private val updateInterval = 100  // in milliseconds

    var needsForeground = false
    var mediaDuration = 0
    var mediaPlayer: MediaPlayer? = null
    var mediaSession: MediaSessionCompat? = null
    var mediaController: MediaControllerCompat? = null

    var remoteViews: RemoteViews? = null
    var notificationBuilder: NotificationCompat.Builder? = null

    var handler: Handler? = null
    var currentIndex = -1
    var type = ""
    var directoryPath = ""
    var media = ""
    var storagePath = ""
    var clickedIndex = -1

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

    override fun onCompletion(mp: MediaPlayer) {
        var editor = getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
        editor.putInt("position", -1)
        editor.apply()

        Log.v("Background Service", "On Completion Called")
        var key_path = fileEntry?.path!!
        var duration = 100 // the file's key holds the percent played
        var editor_duration_array = getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
        editor_duration_array.putInt(key_path, duration)
        editor_duration_array.apply()
        Log.d("Total Duration", mediaDuration.toString())

        currentIndex = SelectionState.index + 1
        if (currentIndex > SelectionState.items!!.size - 1) {
            currentIndex = 0
        }
        SelectionState.index = currentIndex

        var editor2 = getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
        editor2.putInt("position", -1)
        editor2.apply()
        fileEntry = SelectionState.items?.get(currentIndex)
        PreferenceUtils.currentItem = fileEntry
        prepareMedia(null)
    }

    override fun onUnbind(intent: Intent): Boolean {
        mediaSession?.release()
        return super.onUnbind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        if (intent != null && intent.action == null) {
            fileEntry = intent.getSerializableExtra("mediaFile") as FileEntry
            type = intent.getStringExtra("type").toString()
            directoryPath = intent.getStringExtra("directoryPath").toString()
            media = intent.getStringExtra("media").toString()
            storagePath = intent.getStringExtra("storagePath").toString()
            showAudiosAsWell = intent.getBooleanExtra("showAudiosAsWell", false)

            clickedIndex = intent.getIntExtra("clickedIndex", -1)

            SelectionState.index = clickedIndex
            if (fileEntry != null) {
                PreferenceUtils.currentItem = fileEntry
                val uri: Uri? = Uri.parse(fileEntry!!.path)

                if (uri != null) {
                    prepareMedia(intent)

                }
            }
        }
        mediaSession?.release()
        mediaSession =
            MediaSessionCompat(applicationContext, "simple player session")
        mediaController =
            MediaControllerCompat(
                applicationContext,
                mediaSession!!.sessionToken
            )

        mediaSession?.setCallback(object : MediaSessionCompat.Callback() {
            override fun onStop() {
                Log.e("MediaPlayerService", "onStop")
                var notificationManager = applicationContext
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(100)
                mediaPlayer?.release()
                mediaPlayer = null
                var i = Intent(applicationContext, BackgroundPlayService::class.java)
                stopService(i)
            }
            override fun onSeekTo(pos: Long) {
            }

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

            override fun onFastForward() {
                var seektime = mediaPlayer!!.currentPosition + 10000
                if (seektime >= mediaPlayer!!.duration)
                    seektime = mediaPlayer!!.duration
                mediaPlayer?.seekTo(seektime)
                handler?.postDelayed(progressUpdater, updateInterval.toLong())
            }

            override fun onRewind() {
                var seektime = mediaPlayer!!.currentPosition - 10000
                if (seektime >= 0)
                    mediaPlayer?.seekTo(seektime)
                else
                    mediaPlayer?.seekTo(0)
                handler?.postDelayed(progressUpdater, updateInterval.toLong())
            }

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



        mediaPlayer?.setOnCompletionListener(this)
        return Service.START_STICKY
    }

    // Saves the playback progress and refreshes the notification while playing
    private val progressUpdater = object : Runnable {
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
                    var value = final_pos.toInt()
                    var editor_pos = getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
                    editor_pos.putInt(key_path, value)
                    editor_pos.apply()
                    Log.v("updated pos is", mediaPlayer?.currentPosition.toString())
                    handler?.postDelayed(this, updateInterval.toLong())
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)

        notificationManager?.cancel(100)
        mediaPlayer?.release()
        mediaPlayer = null
        handler?.removeCallbacks(progressUpdater)
        stopSelf()
    }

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

    override fun onPrepared(mp: MediaPlayer?) {

        val run = Runnable {
            var prefs = getSharedPreferences("Main", Context.MODE_PRIVATE)
            var pos = prefs.getInt("position", -1)

            if (pos != -1) {
                mp?.seekTo(pos)
                Log.v("current pos is", pos.toString())
            }
            mp?.start()
            Log.v("current pos is", mp?.currentPosition?.toString()!!)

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
                    handler = Handler()
                    handler?.postDelayed(progressUpdater, updateInterval.toLong())
                }

                // Without art Glide can load, the art comes from the file's metadata or the music icon
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onLoadCleared(errorDrawable)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    val databaseHelper = ContextPath()
                    databaseHelper.setContext(this@BackgroundPlayService)
                    val path = fileEntry?.path ?: throw NullPointerException()
                    databaseHelper.path = path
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
                        .execute(databaseHelper)
                }

            })
        }
        Handler().postDelayed(run, 500)

    }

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

        var notificationManager: NotificationManager? = null
        fun updateNotification(
            context: BackgroundPlayService,
            value: Bitmap?,
            isPlaying: Boolean
        ) {

            val fileEntry = context.fileEntry
            val intent = Intent(context, HomeScreen::class.java)

            val mediaPlayer = context.mediaPlayer
            mediaPlayer ?: return
            var currentPos = mediaPlayer!!.currentPosition
            intent.putExtra("dur", currentPos)
            intent.putExtra("fromNotification", true)
            intent.putExtra("type", context.type)
            intent.putExtra("directoryPath", context.directoryPath)
            intent.putExtra("media", context.media)
            intent.putExtra("storagePath", context.storagePath)
            intent.putExtra("showAudiosAsWell", context.showAudiosAsWell)
            intent.putExtra("clickedIndex", SelectionState.index)

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            val pendingIntent = PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
            )

            //notification channel for API >= O
            notificationManager = context.getSystemService(
                Service.NOTIFICATION_SERVICE
            ) as NotificationManager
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


            context.remoteViews =
                RemoteViews(context.packageName, R.layout.notification_view)

            context.remoteViews!!.setImageViewBitmap(R.id.bitmap, value)
            context.remoteViews?.setImageViewResource(R.id.prev, R.drawable.previous)

            context.remoteViews?.setImageViewResource(R.id.pause, R.drawable.pause)
            context.remoteViews?.setImageViewResource(R.id.play, R.drawable.play)
            context.remoteViews?.setImageViewResource(R.id.close, R.drawable.close)
            context.remoteViews?.setImageViewResource(R.id.forward, R.drawable.fast_forward)
            context.remoteViews?.setImageViewResource(R.id.rewind, R.drawable.rewind)

            if (isPlaying) {
                context.remoteViews?.setViewVisibility(R.id.pause, View.VISIBLE)
                context.remoteViews?.setViewVisibility(R.id.play, View.GONE)
            } else {
                context.remoteViews?.setViewVisibility(R.id.play, View.VISIBLE)
                context.remoteViews?.setViewVisibility(R.id.pause, View.GONE)
            }

            context.remoteViews?.setImageViewResource(R.id.next, R.drawable.next)
            context.remoteViews?.setProgressBar(
                R.id.progress,
                context.mediaPlayer!!.duration,
                context.mediaPlayer!!.currentPosition,
                false
            )
            context.remoteViews?.setTextViewText(R.id.fileName, fileEntry?.name)

            PreferenceUtils.currentItem = fileEntry
            val duration = context.mediaPlayer!!.duration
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
            val current = context.mediaPlayer!!.currentPosition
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

            context.remoteViews?.setTextViewText(
                R.id.duration,
                hmsCurrent
                        + "/" + hms
            )

            context.remoteViews?.setOnClickPendingIntent(
                R.id.play,
                context.createActionIntent(ACTION_PLAY)
            )
            context.remoteViews?.setOnClickPendingIntent(
                R.id.pause,
                context.createActionIntent(ACTION_PAUSE)
            )
            context.remoteViews?.setOnClickPendingIntent(
                R.id.close,
                context.createActionIntent(ACTION_STOP)
            )
            context.remoteViews?.setOnClickPendingIntent(
                R.id.forward,
                context.createActionIntent(ACTION_FORWARD)
            )
            context.remoteViews?.setOnClickPendingIntent(
                R.id.rewind,
                context.createActionIntent(ACTION_REWIND)
            )
            context.remoteViews?.setOnClickPendingIntent(
                R.id.prev,
                context.createActionIntent(ACTION_PREVIOUS)
            )
            context.remoteViews?.setOnClickPendingIntent(
                R.id.next,
                context.createActionIntent(ACTION_NEXT)
            )

            val builder: NotificationCompat.Builder

            if (mediaPlayer != null && mediaPlayer.isPlaying) {

                builder = NotificationCompat.Builder(context, "HD_Player")
                    .setSmallIcon(R.drawable.ic_action_play)
                    .setChannelId("HD_Player")
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDefaults(0)
                    .setContent(context.remoteViews)
                    .setCustomContentView(context.remoteViews)

            } else {
                builder = NotificationCompat.Builder(context, "HD_Player")
                    .setSmallIcon(R.drawable.ic_action_pause)
                    .setChannelId("HD_Player")
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDefaults(0)
                    .setContent(context.remoteViews)
                    .setCustomContentView(context.remoteViews)
            }
            context.notificationBuilder = builder
            if (context.needsForeground) {
                context.needsForeground = false
                // the foreground notification uses the same id as the updates below
                context.startForeground(100, builder.build())
            }
            notificationManager?.notify(100, context.notificationBuilder?.build())
        }
    }
}
