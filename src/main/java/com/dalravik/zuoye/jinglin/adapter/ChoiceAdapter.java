/*
 * Shows one image per type model, using its selected image for the checked row and its normal
 * image otherwise; the first row starts selected.
 */
package com.dalravik.zuoye.jinglin.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dalravik.zuoye.jinglin.entity.TypeModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import lockey.com.yinhide.R;

public class ChoiceAdapter extends BaseCheckPositionAdapter<TypeModel, BaseViewHolder> {

    public ChoiceAdapter(List<TypeModel> data) {
        super(R.layout.item_choice, data);
        checkedPosition = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TypeModel item) {
        ImageView view = holder.getView(R.id.check);
        // getItemPosition finds the item's index in the data, which is then compared with
        // checkedPosition.
        view.setImageResource(checkedPosition == getItemPosition(item) ?
                item.imgSel : item.imgNor);
    }

}
