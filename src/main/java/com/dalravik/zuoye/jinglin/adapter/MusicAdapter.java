/*
 * Lists audio items with name, size and file modified time, and lets the user toggle one row as
 * the current track. A row tap changes checkedPosition and refreshes the affected rows, so convert
 * swaps their play, background and load icons. It then reports the chosen item, or null on
 * deselect, to the optional listener.
 */
package com.dalravik.zuoye.jinglin.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lockey.com.yinhide.R;

public class MusicAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    private final SimpleDateFormat dateFormat;

    /**
     * -1 means no row is selected.
     */
    private int checkedPosition = -1;

    private MusicAdapter.OnItemSelectedListener listener;

    public MusicAdapter() {
        super(R.layout.item_music2);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaModel item) {
        holder.setText(R.id.tv_item1, item.getName());
        holder.setText(R.id.size, item.getSize());
        // File.lastModified returns 0 when the path cannot be read, which formats as the epoch in
        // the device's time zone.
        holder.setText(R.id.tv_item2, dateFormat.format(new Date(new File(item.getPath()).lastModified())));
        ImageView imgPlay = holder.getView(R.id.play);
        ImageView imgBg = holder.getView(R.id.bgv);
        ImageView imgLoad = holder.getView(R.id.load);
        // The index is captured at bind time and reused by the click handler.
        int p = getItemPosition(item);
        if (checkedPosition == p) {
            imgPlay.setImageResource(R.mipmap.icon_stop);
            imgBg.setImageResource(R.mipmap.b_bg_check);
            imgLoad.setImageResource(R.mipmap.icon_load_check);
        } else {
            imgPlay.setImageResource(R.mipmap.icon_play);
            imgBg.setImageResource(R.mipmap.b_bg_default);
            imgLoad.setImageResource(R.mipmap.icon_load_default);
        }
        holder.itemView.setOnClickListener(v -> toggleSelection(p, item, v));
    }

    private void toggleSelection(int position, MediaModel item, View view) {
        int lastCheckedPosition = checkedPosition;
        // Tapping the selected row clears it: with row 2 checked, tapping 2 sets -1, redraws row 2
        // and reports null.
        if (lastCheckedPosition == position) {
            checkedPosition = -1;
            notifyItemChanged(position);
            if (listener == null) return;
            listener.onItemSelected(null);
        } else {
            // Otherwise the selection moves: with row 2 checked, tapping 4 sets 4, redraws rows 2
            // and 4 and reports the item at 4.
            checkedPosition = position;
            notifyItemChanged(lastCheckedPosition);
            notifyItemChanged(checkedPosition);
            if (listener == null) return;
            listener.onItemSelected(item);
        }
    }

    /**
     * Returns this so the setter can be chained after construction.
     */
    public MusicAdapter setOnItemSelectedListener(MusicAdapter.OnItemSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnItemSelectedListener {

        /**
         * Receives null when the selection is cleared.
         */
        void onItemSelected(MediaModel audio);

    }

}
