/*
 * Binds each string to a text row and shades the row whose data index equals the inherited
 * checkedPosition light grey, leaving every other row transparent.
 */
package com.dalravik.zuoye.jinglin.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lockey.com.yinhide.R;

public class AdjustAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public AdjustAdapter(List<String> data) {
        super(R.layout.item_adjust, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        TextView textView = holder.getView(R.id.tv_item);
        textView.setText(item);
        // Layout position counts header rows, so the header count is subtracted first; with one
        // header, layout position 3 maps to data index 2.
        textView.setBackgroundColor(holder.getLayoutPosition() - getHeaderLayoutCount() == checkedPosition ?
                Color.parseColor("#EFEFEF") : Color.TRANSPARENT);
    }

}
