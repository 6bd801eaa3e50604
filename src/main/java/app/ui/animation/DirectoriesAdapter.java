/*
 * Binds a list of FileSettings folders to row_directory rows showing name, path, video and audio
 * counts, and size. In selection mode each row shows a check box whose toggles CheckChangeListener
 * writes back into the item; outside it the row shows size and a bottom icon instead. Clicks and
 * long clicks on row parts are forwarded to the two function callbacks through numbered listener
 * objects. Colors come from the "Main" preferences: with auto_theme the rows turn white outside
 * 08:00 to 20:00, otherwise dark_theme decides. setItems and setSelectionMode both rebind every
 * row.
 */
package app.ui.animation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.files.model.FileSettings;

import com.media.app.mbplayer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import unnamed.ItemCheckClickListener;
import unnamed.ItemLongClickListener;

/**
 *
 * The Directories Adapter is responsible for displaying custom content within each RecyclerView item
 *
 */

@SuppressWarnings("ConstantConditions")
public final class DirectoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called through ItemCheckClickListener with the item and its bind-time position.
     */
    public final Function3<FileSettings,Integer,Boolean,Unit> clickListener;
    /**
     * Called through ItemLongClickListener; its Boolean result is the long-click return value
     * passed back to the view.
     */
    public final Function2<FileSettings,Integer,Boolean> longClickListener;
    public Context context;
    /**
     * May be null, but then getItemCount throws NullPointerException.
     */
    public List<FileSettings> items;
    public boolean selectionMode;

    public final void setItems(List<FileSettings> items) {
        // The list reference is stored as given, so later changes to it show up only on the next
        // rebind.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Leaving selection mode clears the selected flag of each item as it is rebound.
     */
    public final void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public DirectoriesAdapter(
            Context context,
            List<FileSettings> items,
            Function3<? super FileSettings,? super Integer,? super Boolean,Unit> clickListener,
            Function2<? super FileSettings,? super Integer,Boolean> longClickListener
    ) {
        // These unchecked casts only narrow the wildcard types; erasure means no runtime check
        // happens here.
        this.clickListener = (Function3<FileSettings, Integer, Boolean, Unit>) clickListener;
        this.longClickListener = (Function2<FileSettings,Integer,Boolean>) longClickListener;
        this.context =  context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            // checkNotNullParameter throws on null, so the throw null after it is never reached.
            Intrinsics.checkNotNullParameter(parent, "p0");
            throw null;
        }
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_directory, parent, false);
        return new DirectoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        List<FileSettings> items = this.items;
        Integer it;
        if (items != null) {
            it = items.size();
        } else {
            it = null;
        }

        // A null list makes the count null, and throwNpe then throws NullPointerException.
        if (it == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return it;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "p0");
            throw null;
        }
        // The cast relies on every holder coming from onCreateViewHolder.
        DirectoryViewHolder viewHolder = (DirectoryViewHolder) holder;
        List<FileSettings> itemList = this.items;

        FileSettings item;
        if (itemList != null) {
            item = itemList.get(position);
        } else {
            item = null;
        }


        CheckBox cb_check_box = viewHolder.checkBox;
        // Detaches the old listener before setChecked. Otherwise restoring a recycled row's state
        // would write into item.selected through CheckChangeListener.
        cb_check_box.setOnCheckedChangeListener(null);
        // If the list is null or holds null here, the row keeps what it last showed and its check
        // box is left without a listener.
        if (item != null) {
            if (this.selectionMode) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.filesSizeView.setVisibility(View.GONE);
                viewHolder.bottomView.setVisibility(View.GONE);
                viewHolder.longClickLayout.setVisibility(View.VISIBLE);
                // Restores the box from item.selected. The listener is detached at this point, so
                // this does not write back.
                if (item.selected) {
                    viewHolder.checkBox.setChecked(true);
                }
                else {
                    viewHolder.checkBox.setChecked(false);
                }

            }
            else {
                // The long-click layout is hidden only outside selection mode, where its click
                // callback cannot fire.
                viewHolder.longClickLayout.setVisibility(View.GONE);
                item.selected = false;
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.filesSizeView.setVisibility(View.VISIBLE);
                viewHolder.bottomView.setVisibility(View.VISIBLE);
            }

            // The folder name "0" is shown as "Internal Storage".
            if (item.folderName.equals("0")) {
                viewHolder.parentPathView.setText("Internal Storage");
            }
            else {
                viewHolder.parentPathView.setText(item.folderName);
            }
            viewHolder.internalStoragePathView.setText(item.folderPath);

            String videoString = "";
            String audioString = "";
            String videoAudio = "";
            String value;
            // videoCount is shown as the video count and audioCount as the audio count. For example, 3
            // and 2 give "3 <videos> 2 <audios>". 3 and 0 give "3 <videos> " with a trailing
            // space. 0 and 0 give "".
            if (item.videoCount > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(item.videoCount);
                stringBuilder.append(" ");
                stringBuilder.append(this.context.getResources().getString(R.string.videos));
                value = stringBuilder.toString();
            }
            else {
                value = videoString;
            }

            videoString = value;
            if (item.audioCount > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(item.audioCount);
                stringBuilder.append(" ");
                stringBuilder.append(this.context.getResources().getString(R.string.audios));
                value = stringBuilder.toString();
            }
            else {
                value = audioString;
            }
            audioString = value;
            // Adds the separator space only when there is video text, so audio alone starts
            // without a leading space.
            if (!videoString.equals("")) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(videoString);
                stringBuilder.append(" ");
                videoAudio = stringBuilder.toString();
            }

            if (!audioString.equals("")) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(videoAudio);
                stringBuilder.append(audioString);
                videoAudio = stringBuilder.toString();
            }

            viewHolder.noOfFilesView.setText(videoAudio);
            viewHolder.filesSizeView.setText(item.sizeText);

            Function3<FileSettings,Integer,Boolean,Unit> clickListener = this.clickListener;
            Function2<FileSettings,Integer,Boolean> longClickListener = this.longClickListener;

            if (clickListener == null) {
                Intrinsics.checkNotNullParameter(clickListener, "clickListener");
                throw null;
            }

            if (longClickListener == null) {
                Intrinsics.checkNotNullParameter(longClickListener, "longClickListener");
                throw null;
            }

            LinearLayout linearLayout = viewHolder.directoryLayout;
            // Codes 0, 1 and 2 tell the click callback whether the whole row, the bottom icon or
            // the selection layout was tapped; each listener keeps the position from this bind.
            linearLayout.setOnClickListener(new ItemCheckClickListener(0,position,clickListener,item));

            ImageView imageView = viewHolder.bottomView;
            imageView.setOnClickListener(new ItemCheckClickListener(1,position,clickListener,item));

            LinearLayout layout = viewHolder.longClickLayout;
            layout.setOnClickListener(new ItemCheckClickListener(2,position,clickListener,item));

            LinearLayout longPressLayout = viewHolder.directoryLayout;
            // Long clicks are wired only on the row layout and the bottom icon, not on the
            // selection layout.
            longPressLayout.setOnLongClickListener(new ItemLongClickListener(0,position,longClickListener,item));

            ImageView longPressImage = viewHolder.bottomView;
            longPressImage.setOnLongClickListener(new ItemLongClickListener(1,position,longClickListener,item));

            // Attached after setChecked so that only later user toggles reach item.selected.
            viewHolder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this,viewHolder));


            Context context = this.context;
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }

            // auto_theme defaults to true, so with no stored value the time-of-day rule decides
            // the colors.
            boolean autoSwitch = this.context.getSharedPreferences("Main", Context.MODE_PRIVATE)
                    .getBoolean("auto_theme",true);
            String startTime = "";
            String endTime = "";
            Date currentDate;
            SimpleDateFormat dateformat;

            if (autoSwitch) {
                Calendar cal = Calendar.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(cal, "Calendar.getInstance()");

                Date currentTime = cal.getTime();
                // The pattern uses the US locale's AM/PM marker. Each branch below writes the
                // 08:00 bounds in one marker style so that parse can read them.
                dateformat = new SimpleDateFormat("hh:mm aa", Locale.US);
                // With Locale.US the marker is AM or PM, for example "09:30 PM", so the second
                // branch is the one that matches.
                String currentTimeText = dateformat.format(currentTime);
                Intrinsics.checkExpressionValueIsNotNull(currentTimeText, "currentTime");

                // The contains calls pass ignoreCase false, so they are case-sensitive, and the
                // dotted lower-case forms are tested before "PM" and "AM".
                if (StringsKt.contains(currentTimeText,"p.m.",false)|| StringsKt.contains(currentTimeText,
                        "a.m.",false)) {
                    startTime = "08:00 a.m.";
                    endTime = "08:00 p.m.";
                }
                else if (StringsKt.contains(currentTimeText,"PM",false)
                        || StringsKt.contains(currentTimeText,"AM",false)) {
                    startTime = "08:00 AM";
                    endTime = "08:00 PM";
                }
                else if (StringsKt.contains(currentTimeText,
                        "A.M.",false) || StringsKt.contains(currentTimeText,"P.M.",false)) {
                    // A.M and P.M FORMAT
                    startTime = "08:00 A.M.";
                    endTime = "08:00 P.M.";
                }
                else if (StringsKt.contains(currentTimeText,"pm",false)
                        || StringsKt.contains(currentTimeText,"am",false)) {
                    startTime = "08:00 AM";
                    endTime = "08:00 PM";
                }

                // If no branch matched, startTime stays empty and its parse throws ParseException.
                Date startDate = null;
                Date endDate;

                // a failed parse is rethrown unchanged
                try {
                    startDate = dateformat.parse(startTime);
                    Intrinsics.checkExpressionValueIsNotNull(startDate, "dateformat.parse(startTime)");

                    endDate = dateformat.parse(endTime);
                    Intrinsics.checkExpressionValueIsNotNull(endDate, "dateformat.parse(endTime)");

                    // The current time is parsed back from its text so that all three dates carry
                    // the same default day and compare by time of day only.
                    currentDate = dateformat.parse(currentTimeText);
                    Intrinsics.checkExpressionValueIsNotNull(currentDate, "dateformat.parse(currentTime)");
                } catch (ParseException e) {
                    throw sneakyThrow(e);
                }

                // Dark applies when the time is not strictly between the bounds. At 09:30 PM the
                // time is after 08:00 AM but not before 08:00 PM, so the dark colors are applied.
                // Exactly 08:00 AM is not after the start, so it is dark too. At 12:30 PM both
                // tests pass and no color is set.
                if (!currentDate.after(startDate) || !currentDate.before(endDate)) {

                    this.applyDarkTheme(viewHolder);
                    return;
                }

            }
            else {
                Context prefsContext = this.context;
                if (prefsContext == null) {
                    Intrinsics.checkNotNullParameter(prefsContext, "context");
                    throw null;
                }
                // Outside auto mode, dark_theme defaults to false, so rows keep their layout
                // colors unless it is stored true.
                if (prefsContext.getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean(
                        "dark_theme", false)) {
                    this.applyDarkTheme(viewHolder);
                }
            }


        }

    }

    @SuppressLint({"ResourceAsColor"})
    public final void applyDarkTheme(DirectoriesAdapter.DirectoryViewHolder viewHolder) {
        viewHolder.parentPathView.setTextColor(ContextCompat.getColor(this.context, R.color.colorWhite));
        viewHolder.internalStoragePathView.setTextColor(ContextCompat.getColor(this.context, R.color.colorWhite));
        viewHolder.noOfFilesView.setTextColor(ContextCompat.getColor(this.context, R.color.colorWhite));
        viewHolder.filesSizeView.setTextColor(ContextCompat.getColor(this.context, R.color.colorWhite));
        viewHolder.bottomView.setColorFilter(ContextCompat.getColor(this.context, R.color.colorWhite));
        CompoundButtonCompat.setButtonTintList(viewHolder.checkBox, ColorStateList.valueOf(this.context.getResources().getColor(R.color.colorWhite)));
    }

    /**
     * Erasure lets a checked exception leave without a throws clause, since T is inferred as
     * RuntimeException. The return type lets callers write throw sneakyThrow(e) so the compiler
     * sees that the branch ends.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Looks up the eight row views once per inflated row. A missing id throws NullPointerException
     * when the holder is created.
     */
    public static final class DirectoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView filesSizeView;
        public final TextView internalStoragePathView;
        public final TextView noOfFilesView;
        public final TextView parentPathView;
        public final ImageView bottomView;
        public final LinearLayout directoryLayout;
        public final LinearLayout longClickLayout;
        public final CheckBox checkBox;

        public DirectoryViewHolder(View itemView) {
            super(itemView);
          TextView tv_parent_path = (TextView) itemView.findViewById(R.id.parentPath);
            if (tv_parent_path == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.parentPathView = tv_parent_path;
            TextView tv_internal_path = (TextView) itemView.findViewById(R.id.internalStoragePath);
            if (tv_internal_path == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.internalStoragePathView = tv_internal_path;
            TextView tv_no_of_files = (TextView) itemView.findViewById(R.id.noOfFiles);
            if (tv_no_of_files == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.noOfFilesView = tv_no_of_files;
            TextView tv_file_size = (TextView) itemView.findViewById(R.id.filesSize);
            if (tv_file_size == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.filesSizeView = tv_file_size;
            LinearLayout ll_directory = (LinearLayout) itemView.findViewById(R.id.directoryLayout);
            if (ll_directory == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.directoryLayout = ll_directory;
            ImageView iv_bottom = (ImageView) itemView.findViewById(R.id.bottom_view);
            if (iv_bottom == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.bottomView = iv_bottom;
            LinearLayout ll_long_click = (LinearLayout) itemView.findViewById(R.id.longClickLayout);
            if (ll_long_click == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.longClickLayout = ll_long_click;
            CheckBox cb_check_box = (CheckBox) itemView.findViewById(R.id.checkbox);
            if (cb_check_box == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.checkBox = cb_check_box;
        }
    }
}
