/*
 * Lists media items as rows with name, size and the file's last-modified time formatted as
 * year-month-day hour:minute; rows carry no selection state.
 */
package com.dalravik.zuoye.jinglin.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lockey.com.yinhide.R;

public class WorkAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    private final SimpleDateFormat dateFormat;

    public WorkAdapter() {
        super(R.layout.item_work);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaModel item) {
        holder.setText(R.id.tv_item1, item.getName());
        holder.setText(R.id.size, item.getSize());
        // A path that cannot be read gives lastModified 0, so the row shows the epoch time.
        holder.setText(R.id.tv_item2, dateFormat.format(new Date(new File(item.getPath()).lastModified())));
    }

}
