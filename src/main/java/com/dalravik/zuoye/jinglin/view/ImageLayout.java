package com.dalravik.zuoye.jinglin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of four images; clicking the n-th child calls the n-th listener method.
 */
public class ImageLayout extends LinearLayout {

    public interface OnItemClickListener {
        void onPictureClick();

        void onToolsClick();

        void onMineClick();

        void onSaveClick();
    }

    public ImageLayout(Context context) {
        super(context);
    }

    public ImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Call once the four children are in place.
    public void setOnItemClickListener(OnItemClickListener listener) {
        getChildAt(0).setOnClickListener(v -> listener.onPictureClick());
        getChildAt(1).setOnClickListener(v -> listener.onToolsClick());
        getChildAt(2).setOnClickListener(v -> listener.onMineClick());
        getChildAt(3).setOnClickListener(v -> listener.onSaveClick());
    }
}
