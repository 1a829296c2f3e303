/*
 * Grid positions 0 to list.size()-1 are pictures, and position list.size() is the add cell, which
 * exists only while the list is below selectMax. getItemCount and getItemViewType both follow this
 * rule. With selectMax 9 and 3 pictures there are 4 cells and cell 3 is the add cell; with 9
 * pictures there are 9 cells and no add cell. A delete changes the caller's list in place and
 * redraws the whole grid.
 */
package io.dcloud.youxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import io.dcloud.youxue.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures picked for a question, each with a delete button, followed by an "add"
 * cell while fewer than selectMax are picked. The add cell calls onAddPicClick; deleting a picture
 * hands the remaining list to OnItemClickListener.onItemClicks.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * Never null, because setList replaces null with an empty list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9. A value at or below the current list size hides the add cell.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);

        /**
         * The pictures left after one was deleted.
         */
        void onItemClicks(ArrayList<LocalMedia> list);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        this.mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the list itself (not a copy); call notifyDataSetChanged after changing it.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list != null ? list : new ArrayList<LocalMedia>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, no position equals list.size(), so no add cell is reported.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.mipmap.iv_add_photo);
            holder.delete.setVisibility(View.GONE);
            // The add cell uses the same item layout, so its delete icon is hidden and only the
            // whole cell responds to clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // Glide loads the media's available path and center-crops it into the image view.
        Glide.with(context).load(media.getAvailablePath()).centerCrop().into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, because
                // earlier deletes shift later pictures down.
                int index = holder.getAdapterPosition();
                // NO_POSITION, or an index past the end after a quick second tap, is ignored.
                if (index == RecyclerView.NO_POSITION || index >= list.size()) {
                    return;
                }
                // Also removes the picture from the caller's list, since setList keeps that list
                // itself.
                list.remove(index);
                // The add cell may come back, so the whole grid is redrawn.
                notifyDataSetChanged();
                if (mItemClickListener != null) {
                    // The listener gets a copy, so changes it makes do not touch the grid's own
                    // list.
                    mItemClickListener.onItemClicks(new ArrayList<>(list));
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // onItemClick gets the picture's current position, not the one it had when bound.
                if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(index, v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_grid_image);
            delete = itemView.findViewById(R.id.iv_grid_image_del);
        }
    }
}
