/*
 * Binds a list of IconLabel entries to player_item rows, each showing an icon and a label. The
 * items field is public and mutable: RemoveItemRunnable removes from it directly and then asks
 * this adapter to rebind. A null list makes getItemCount throw, and a null list or null element
 * makes binding throw NullPointerException.
 */
package app.ui.animation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.files.model.IconLabel;

import com.media.app.mbplayer.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public ArrayList<IconLabel> items;


    /**
     * The context must be non-null and is checked here. items is not checked, so a null list fails
     * only later, in getItemCount.
     */
    public PlayerAdapter(Context context, ArrayList<IconLabel> items) {
        super();
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.player_item, parent, false);
            return new PlayerViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        ArrayList items = this.items;
        Integer itemCount;
        if (items != null) {
            itemCount = items.size();
        }
        else {
            itemCount = null;
        }

        // A null list leaves the count null, so throwNpe raises NullPointerException.
        if (itemCount == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        else {
            // The cast relies on every holder coming from onCreateViewHolder.
            PlayerViewHolder playerViewHolder = (PlayerViewHolder) holder;
            ArrayList items = this.items;
            IconLabel iconLabel = null;
            if (items != null) {
                iconLabel = (IconLabel) items.get(position);
            }

            // A null list or a null entry at this position reaches throwNpe.
            if (iconLabel == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            else {

                playerViewHolder.iconView.setImageDrawable(iconLabel.icon);
                playerViewHolder.nameView.setText(iconLabel.label);
            }
        }
    }

    /**
     * Caches the icon and name views of one inflated row.
     */
    public static final class PlayerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;

        public PlayerViewHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            else {
                ImageView iv_player_item = view.findViewById(R.id.player_item);
                if (iv_player_item == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                else {
                    this.iconView = iv_player_item;
                    TextView tv_player_name = view.findViewById(R.id.player_item_name);
                    if (tv_player_name == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    else {
                        this.nameView = tv_player_name;
                        // The item layout is only checked for presence and is not kept in a field.
                        LinearLayout ll_player_item_layout = view.findViewById(R.id.player_item_layout);
                        if (ll_player_item_layout == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
            }
        }
    }

}
