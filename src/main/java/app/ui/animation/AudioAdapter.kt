package app.ui.animation

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.files.model.FileEntry
import com.media.app.mbplayer.R
import unnamed.FileLongClickListener
import unnamed.ItemSelectClickListener

/**
 * The media file list: each row shows the file's name, duration and size, and its thumbnail (made
 * by [ThumbnailTask] through [memoryCache]) or the music icon. A tap on the row or the thumbnail
 * calls onClick(item, position, true) (open in the player); the options button calls it with
 * false (the options sheet). Long presses call onLongClick(item, position).
 * While [animate] is set, bound rows fade in, and [LastWordsAnimationListener] runs at the end.
 * The layout arguments name the row style; the list row ("Linear") is the only one.
 */
class AudioAdapter(
    private val activity: FragmentActivity,
    private val context: Context,
    private var items: ArrayList<FileEntry>,
    private val onClick: (FileEntry, Int, Boolean) -> Unit,
    private val onLongClick: (FileEntry, Int) -> Boolean,
    layout: String,
    private val memoryCache: LruCache<String, Bitmap>,
    private var animate: Boolean
) : RecyclerView.Adapter<AudioAdapter.ViewHolder>() {

    fun updateList(list: ArrayList<FileEntry>, animate: Boolean, layout: String) {
        items = list
        this.animate = animate
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_audio, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.nameView.text = item.name
        holder.lastWordsView.text = item.durationText
        holder.sizeView.text = item.sizeText
        holder.itemView.setOnClickListener(ItemSelectClickListener(0, position, onClick, item))
        holder.thumbnailView.setOnClickListener(ItemSelectClickListener(1, position, onClick, item))
        holder.optionsView.setOnClickListener(ItemSelectClickListener(2, position, onClick, item))
        holder.itemView.setOnLongClickListener(FileLongClickListener(0, position, onLongClick, item))
        holder.thumbnailView.setOnLongClickListener(FileLongClickListener(1, position, onLongClick, item))
        holder.optionsView.setOnLongClickListener(FileLongClickListener(2, position, onLongClick, item))
        AsyncTask.THREAD_POOL_EXECUTOR.execute(
            ThumbnailTask(ThumbnailTask.Row(holder, item.path), activity, memoryCache)
        )
        if (animate) {
            val animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
            animation.setAnimationListener(LastWordsAnimationListener(holder))
            holder.itemView.startAnimation(animation)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val thumbnailView: ImageView = view.findViewById(R.id.thumbnail)
        @JvmField val iconView: ImageView = view.findViewById(R.id.musicIcon)
        @JvmField val nameView: TextView = view.findViewById(R.id.fileTitle)
        @JvmField val lastWordsView: TextView = view.findViewById(R.id.fileDuration)
        @JvmField val sizeView: TextView = view.findViewById(R.id.fileSize)
        @JvmField val optionsView: ImageView = view.findViewById(R.id.fileOptions)
    }

    class LastWordsAnimationListener(private val holder: ViewHolder) : AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            val fullText = holder.lastWordsView.text.toString()
            val pieces = fullText.split(" ".toRegex())
            val words = pieces.dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (words.isEmpty()) return // blank text has no last words
            holder.lastWordsView.text = if (words.size > 1) {
                words[words.lastIndex - 1] + " " + words[words.lastIndex]
            } else words[words.lastIndex]
        }
    }
}
