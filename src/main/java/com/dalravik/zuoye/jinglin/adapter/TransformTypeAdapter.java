/*
 * Shows transform type names as text rows, giving the checked row the bg_default_t background and
 * the others bg_default_f; the first row starts selected.
 */
package com.dalravik.zuoye.jinglin.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalravik.zuoye.jinglin.data.TransformTypeSource;
import com.dalravik.zuoye.jinglin.entity.TransformTypeModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lockey.com.yinhide.R;

public class TransformTypeAdapter extends BaseCheckPositionAdapter<TransformTypeModel, BaseViewHolder> {

    public TransformTypeAdapter() {
        // The no-argument form takes its data from TransformTypeSource.
        this(TransformTypeSource.getTransformTypes());
    }

    public TransformTypeAdapter(List<TransformTypeModel> data) {
        super(R.layout.item_transform_type, data);
        checkedPosition = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TransformTypeModel item) {
        TextView textView = holder.getView(R.id.tv_item);
        textView.setText(item.getType());
        // Selection is matched by the item's index in the data, not by the holder's layout
        // position.
        textView.setBackgroundResource(getItemPosition(item) == checkedPosition ?
                R.drawable.bg_default_t : R.drawable.bg_default_f);
    }

}
