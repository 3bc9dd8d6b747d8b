/*
 * Shows a two-column grid of image urls with a feed ad in flFeed. A tap stores its position in
 * selectedIndex and requests a feed ad; when onFirstShow fires, ImagePreview opens full screen at
 * that position. -1 means no tap is pending.
 */
package com.dalravik.zuoye.jinglin.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.dalravik.zuoye.jinglin.ad.AdFragment;
import com.dalravik.zuoye.jinglin.adapter.ImageAdapter;
import com.dalravik.zuoye.jinglin.decoration.GridSpaceItemDecoration;
import com.dalravik.zuoye.jinglin.entity.ImageModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import lockey.com.yinhide.R;

public class Page1Fragment extends AdFragment {

    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    private ImageAdapter imageAdapter;
    private int selectedIndex = -1;
    /**
     * Read once when the fragment is built and shared by the adapter and the preview, so a grid
     * position and a preview index point at the same url.
     */
    private List<String> imageUrls = ImageModel.getData();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page1;
    }

    @Override
    protected void initView() {
        attachFeedAd(flFeed);

        rv1.setLayoutManager(new GridLayoutManager(context, 2));
        // The span count 2 matches the layout manager; both 20 dp values are converted to pixels
        // for the screen density.
        rv1.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(context, 20), QMUIDisplayHelper.dp2px(context, 20)));
        imageAdapter = new ImageAdapter(imageUrls);
        rv1.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedIndex = position;
        loadFeedAd();
    }

    @Override
    protected void onFirstShow() {
        // post queues openPreview on the view's thread, so it runs after the current pending work
        // rather than inside this callback.
        flFeed.post(() -> openPreview());
    }

    /**
     * 调起浏览大图的页面
     */
    private void openPreview() {
        // Without a tap the index is -1 and nothing opens; the reset below runs either way, so one
        // tap opens the preview at most once.
        if (selectedIndex != -1) {
            ImagePreview.getInstance().setContext(requireContext())
                    .setIndex(selectedIndex)
                    .setImageList(imageUrls)
                    .setEnableClickClose(true)
                    .setShowIndicator(true).start();
        }
        selectedIndex = -1;
    }

}
