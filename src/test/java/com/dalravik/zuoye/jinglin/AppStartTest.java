/*
 * Robolectric test that the manifest's launcher intent resolves to MainActivity. It also checks
 * that, once set up, the activity's pager holds the four fragments in tab order with matching
 * titles. The first assertion shows that App.onCreate ran before the test, since the static
 * context already holds the Robolectric application.
 */
package com.dalravik.zuoye.jinglin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalravik.zuoye.jinglin.activity.MainActivity;
import com.dalravik.zuoye.jinglin.fragment.MineFragment;
import com.dalravik.zuoye.jinglin.fragment.Page1Fragment;
import com.dalravik.zuoye.jinglin.fragment.SetFragment;
import com.dalravik.zuoye.jinglin.fragment.ToolFragment;

import lockey.com.yinhide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsMainActivityWithItsFourPages() {
        // Robolectric creates the manifest's Application and calls onCreate before the test body,
        // so the static field is already set here.
        assertSame(RuntimeEnvironment.getApplication(), App.getContext());
        Intent launch = App.getContext().getPackageManager().getLaunchIntentForPackage(App.getContext().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so initData has built the
        // pager.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        PagerAdapter pages = ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter();
        Class<?>[] expected = {Page1Fragment.class, ToolFragment.class, MineFragment.class, SetFragment.class};
        String[] titles = {"图片", "工具", "我的", "设置"};
        assertEquals(expected.length, pages.getCount());
        for (int i = 0; i < expected.length; i++) {
            // instantiateItem creates or finds the fragment at each index, so its class shows
            // which page sits at that position.
            assertEquals(expected[i], pages.instantiateItem(main.findViewById(R.id.view_pager), i).getClass());
            assertEquals(titles[i], pages.getPageTitle(i));
        }
    }
}
