/*
 * Drives a real MainActivity under Robolectric and checks what its pages do when tapped: which
 * screen each control starts and with which extras, the personalised-ad flag kept in AdPrefs, the
 * feedback panel and feedback screen, and the speed screen switching the main pager. Each test
 * gets a new MainActivity from start(). fragment() finds a page among that activity's fragments,
 * click() taps a view by id and then calls idle(), and opens() takes the next started intent from
 * the activity's shadow and checks its target class. A started intent is consumed once it is read,
 * so each opens() belongs right after the tap that started it.
 */
package com.dalravik.zuoye.jinglin.fragment;

import static com.dalravik.zuoye.jinglin.Ui.idle;
import static com.dalravik.zuoye.jinglin.Ui.inDialog;
import static com.dalravik.zuoye.jinglin.Ui.shownImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.view.ImagePreviewActivity;

import com.dalravik.zuoye.jinglin.activity.AboutActivity;
import com.dalravik.zuoye.jinglin.activity.FeedbackActivity;
import com.dalravik.zuoye.jinglin.activity.IcpActivity;
import com.dalravik.zuoye.jinglin.activity.MainActivity;
import com.dalravik.zuoye.jinglin.activity.MergeActivity;
import com.dalravik.zuoye.jinglin.activity.MixActivity;
import com.dalravik.zuoye.jinglin.activity.PrivacyActivity;
import com.dalravik.zuoye.jinglin.activity.SetPersonalizedActivity;
import com.dalravik.zuoye.jinglin.activity.SoundRecordActivity;
import com.dalravik.zuoye.jinglin.activity.SpeedActivity;
import com.dalravik.zuoye.jinglin.ad.AdPrefs;
import com.dalravik.zuoye.jinglin.entity.ImageModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;

import java.time.Duration;

import lockey.com.yinhide.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * One test replaces this with a second activity, and fragment() and opens() then read the new
     * one.
     */
    private MainActivity main;

    @Before
    public void start() {
        // setup() takes the activity through create, start, resume and visible, so the fragments'
        // views exist before any test looks them up.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the first attached fragment that is an instance of type, checking them in the
     * fragment manager's order.
     */
    private Fragment fragment(Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        // No page of that class means the test fails, with the class as the message.
        throw new AssertionError(type);
    }

    private static void click(View page, int id) {
        page.findViewById(id).performClick();
        idle();
    }

    /**
     * Only for intents with an explicit component, such as those in the opens() calls.
     */
    private Intent opens(Class<?> screen) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // If nothing was started the intent is null, and the test fails here with a
        // NullPointerException instead of an assertion message.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tappedPictureOpensThePreviewThereOnce() {
        Page1Fragment page1 = (Page1Fragment) fragment(Page1Fragment.class);
        RecyclerView grid = page1.getView().findViewById(R.id.rv1);
        assertEquals(ImageModel.getData().size(), grid.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns only laid-out holders, so the test relies on
        // item 2 being on screen after setup().
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        Intent preview = opens(ImagePreviewActivity.class);
        // The preview opens at the tapped index, 2, with -1 as the default so that a missing extra
        // fails.
        assertEquals(2, preview.getIntExtra(ImagePreviewActivity.EXTRA_INDEX, -1));
        // The whole ImageModel list is passed, not only the tapped picture.
        assertEquals(ImageModel.getData(), preview.getStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES));
        // A second onFirstShow() after the tap must not start another preview.
        page1.onFirstShow();
        idle();
        // A null here means no further activity was started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void toolButtonsOpenTheirScreens() {
        View tools = fragment(ToolFragment.class).getView();
        // Each tool button is checked right after its own tap, so a button that started nothing
        // fails at its own opens().
        click(tools, R.id.btn_merge);
        opens(MergeActivity.class);
        click(tools, R.id.btn_mix);
        opens(MixActivity.class);
        click(tools, R.id.btn_record);
        opens(SoundRecordActivity.class);
    }

    @Test
    public void personalisedAdFlagFlipsAndOutlivesThePage() {
        View mine = fragment(MineFragment.class).getView();
        assertEquals("我的", ((QMUITopBarLayout) mine.findViewById(R.id.topBar)).getTopBar().getTitleView().getText().toString());
        // The flag starts on, shown by the open icon.
        assertEquals(R.mipmap.icon_set_notice_open, shownImage(mine, R.id.qib_user_notice));
        // One tap must turn the flag off in AdPrefs, show the "personalised ads turned off" toast
        // and swap to the closed icon.
        click(mine, R.id.qib_user_notice);
        assertFalse(AdPrefs.isPersonalizedAdOn());
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_set_notice_close, shownImage(mine, R.id.qib_user_notice));

        // A new MainActivity must show the closed icon too, so the setting has to come from
        // AdPrefs and not from the old page's state.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.mipmap.icon_set_notice_close, shownImage(fragment(MineFragment.class).getView(), R.id.qib_user_notice));
        // SetPersonalizedActivity reads the same flag into its switch, and clicking the switch
        // turns the flag back on.
        SwitchCompat sw = Robolectric.setupActivity(SetPersonalizedActivity.class).findViewById(R.id.sw_switch);
        assertFalse(sw.isChecked());
        sw.performClick();
        assertTrue(AdPrefs.isPersonalizedAdOn());
        // This page was built while the flag was off, yet tapping it must still report "turned
        // off". So the test expects the tap to flip the stored value rather than the state the
        // page last showed.
        click(fragment(MineFragment.class).getView(), R.id.qib_user_notice);
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void minePanelAsksForMoreTextThenThanksAndHides() {
        View mine = fragment(MineFragment.class).getView();
        View panel = mine.findViewById(R.id.cl_advice);
        EditText text = mine.findViewById(R.id.et_des);
        click(mine, R.id.qib_advice);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // An empty field must raise the "please write a few more words" dialog instead of
        // submitting.
        click(mine, R.id.qib_submit);
        assertNotNull(inDialog("请多写几个字呗~"));
        inDialog("确定").performClick();
        // Dismissing that dialog leaves the panel open, so the user can keep typing.
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Three characters are enough to be accepted here.
        text.setText("很好用");
        click(mine, R.id.qib_submit);
        assertNotNull(inDialog("您的反馈已经提交，我们会尽快查看，谢谢您的反馈！"));
        inDialog("确定").performClick();
        // idleFor moves the looper clock ahead one second and runs tasks posted with delays up to
        // then. The hide and the clearing of the field are checked only after that.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("", text.getText().toString());

        // Reopening the panel and typing a draft, then closing it, must also hide the panel and
        // drop the draft.
        click(mine, R.id.qib_advice);
        text.setText("草稿");
        click(mine, R.id.qib_close);
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("", text.getText().toString());
    }

    @Test
    public void mineLinksOpenPrivacyAgreementAndIcp() {
        View mine = fragment(MineFragment.class).getView();
        click(mine, R.id.qib_private);
        // PrivacyActivity serves both links, and the "type" extra tells them apart: 0 from the
        // privacy item.
        assertEquals(0, opens(PrivacyActivity.class).getIntExtra("type", -1));
        click(mine, R.id.qib_user);
        // The user item sends 1, and -1 as the default catches a missing extra.
        assertEquals(1, opens(PrivacyActivity.class).getIntExtra("type", -1));
        click(mine, R.id.tv_icp);
        opens(IcpActivity.class);
    }

    @Test
    public void settingsButtonsOpenTheirScreens() {
        View set = fragment(SetFragment.class).getView();
        click(set, R.id.qib_feedback);
        opens(FeedbackActivity.class);
        click(set, R.id.qib_about);
        opens(AboutActivity.class);
        click(set, R.id.qib_share);
        // Sharing goes through a chooser, which has no component, so opens() cannot be used for
        // it.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent itself is carried inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only checks that the shared text contains the app name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(main.getString(R.string.app_name)));
        click(set, R.id.qib_ad_set);
        opens(SetPersonalizedActivity.class);
        click(set, R.id.qib_private);
        assertEquals(0, opens(PrivacyActivity.class).getIntExtra("type", -1));

        // AboutActivity is built on its own, apart from MainActivity, to check that its content
        // names the app.
        TextView about = Robolectric.setupActivity(AboutActivity.class).findViewById(R.id.tv_content);
        assertTrue(about.getText().toString().contains(main.getString(R.string.app_name)));
    }

    @Test
    public void feedbackScreenWantsTextThenThanksAndCloses() {
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        // An empty submit must show the dialog and keep the screen open.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertNotNull(inDialog("请多写几个字呗~"));
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("建议");
        // Once there is text, the thanks comes as a toast, not a dialog.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("您的反馈已经提交，谢谢您的反馈！", ShadowToast.getTextOfLatestToast());
        // After a successful submit the screen closes itself.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void speedScreenRowShowsTheChosenMainPage() {
        // ShadowMediaPlayer rejects a data source it has no info for, so the path is registered
        // with a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/tmp/a.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // SpeedActivity reads the file from the "Model" extra, and the path matches the one
        // registered above.
        Intent intent = new Intent().putExtra("Model", new MediaModel("/tmp/a.mp3", "a.mp3", "1 KB"));
        SpeedActivity speed = Robolectric.buildActivity(SpeedActivity.class, intent).setup().get();
        ((ViewGroup) speed.findViewById(R.id.image_layout)).getChildAt(2).performClick();
        // Tapping the third child of image_layout must close the speed screen.
        assertTrue(speed.isFinishing());
        // The same tap must turn the pager of the MainActivity still held in main to page 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
