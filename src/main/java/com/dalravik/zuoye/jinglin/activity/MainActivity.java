/*
 * Home screen: a ViewPager of four fragments, with titles paired by index and bound to a QMUI tab
 * strip. An EventBus subscriber lets any code switch pages by posting a PageEvent. initData builds
 * the pager before registering, so viewPager is set before any event can arrive.
 */
package com.dalravik.zuoye.jinglin.activity;

import androidx.viewpager.widget.ViewPager;

import com.dalravik.zuoye.jinglin.adapter.FragmentAdapter;
import com.dalravik.zuoye.jinglin.base.BaseFragment;
import com.dalravik.zuoye.jinglin.base.BaseFragmentActivity;
import com.dalravik.zuoye.jinglin.entity.PageEvent;
import com.dalravik.zuoye.jinglin.fragment.MineFragment;
import com.dalravik.zuoye.jinglin.fragment.Page1Fragment;
import com.dalravik.zuoye.jinglin.fragment.SetFragment;
import com.dalravik.zuoye.jinglin.fragment.ToolFragment;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.Arrays;

import lockey.com.yinhide.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseFragmentActivity {

    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        ArrayList<BaseFragment> fragments = new ArrayList<>(Arrays.asList(
                new Page1Fragment(), new ToolFragment(), new MineFragment(), new SetFragment()));
        // Keep this list in the same order as fragments, because the adapter pairs the two by
        // index.
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("图片", "工具", "我的", "设置"));
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of 3 with four pages keeps every page alive once created, so switching tabs does
        // not rebuild fragments.
        viewPager.setOffscreenPageLimit(3);
        QMUITabSegment tabSegment = findViewById(R.id.tab_segment);
        tabSegment.setupWithViewPager(viewPager);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onPageEvent(PageEvent event) {
        viewPager.setCurrentItem(event.getPage());
    }
}
