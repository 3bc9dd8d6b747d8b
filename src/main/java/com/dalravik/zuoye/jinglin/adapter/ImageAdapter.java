/*
 * Loads each string, passed to Glide as the image source, into the row's image view.
 */
package com.dalravik.zuoye.jinglin.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lockey.com.yinhide.R;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(List<String> data) {
        super(R.layout.item_image, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        // Glide ties the request to the adapter's context and shows ic_empty until the image
        // arrives.
        Glide.with(getContext())
                .load(item).placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.img));
    }
}
