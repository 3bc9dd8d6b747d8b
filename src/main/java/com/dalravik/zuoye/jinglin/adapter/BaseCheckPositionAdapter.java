/*
 * Holds a single selected index for a quick adapter: subclasses read checkedPosition while binding
 * rows, and setCheckedPosition moves it and asks the list to redraw the old and new rows so only
 * those two rebind.
 */
package com.dalravik.zuoye.jinglin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 选中指定位置的条目的RecyclerView基础适配器
 */
public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * Starts at 0 unless a subclass sets it; any value outside the data makes getCheckedItem
     * return null.
     */
    protected int checkedPosition;

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 获取被选中的位置
     *
     * @return 被选中的位置
     */
    public int getCheckedPosition() {
        return checkedPosition;
    }

    public T getCheckedItem() {
        if (checkedPosition < 0 || checkedPosition >= getItemCount()) {
            return null;
        }
        return getItem(checkedPosition);
    }

    /**
     * 设置选中的位置
     *
     * @param position 需要选中的位置
     * @return 设置是否成功
     */
    public boolean setCheckedPosition(int position) {
        // The same index, or one past the end, is rejected with false; with 4 items, 5 fails,
        // while a negative index is accepted.
        if (checkedPosition == position) {
            return false;
        }
        if (position > getItemCount() - 1) {
            return false;
        }
        int lastCheckedPosition = this.checkedPosition;
        this.checkedPosition = position;
        // Both rows are refreshed so the previous one loses its highlight and the new one gains
        // it.
        notifyItemChanged(lastCheckedPosition);
        notifyItemChanged(checkedPosition);
        return true;
    }

}
