/*
 * Robolectric tests for the speed and pitch editor, driven through its views. Each test picks a
 * tone file, changes speed or pitch, selects a range with onUpdateTime and saves. It then checks
 * the toast or tip dialog and, through ffprobe, the saved file's length. The start helper opens
 * the activity with the file under Model. The save helper clicks the top bar's right button and
 * waits for the screen to finish or the error tip to show. Tones come from Ui.tone, which runs
 * ffmpeg.
 */
package com.dalravik.zuoye.jinglin.activity;

import static com.dalravik.zuoye.jinglin.Ui.idle;
import static com.dalravik.zuoye.jinglin.Ui.idleUntil;
import static com.dalravik.zuoye.jinglin.Ui.inDialog;
import static com.dalravik.zuoye.jinglin.Ui.shownImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravik.zuoye.jinglin.App;
import com.dalravik.zuoye.jinglin.Ui;
import com.dalravik.zuoye.jinglin.adapter.ChoiceAdapter;
import com.quexin.pickmedialib.MediaModel;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import lockey.com.yinhide.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SpeedActivityTest {

    /**
     * Each test gets a fresh folder for its tone files, removed afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static ActivityController<SpeedActivity> start(File audio) {
        // Uses the Model key, as the editors' launchers do.
        Intent intent = new Intent().putExtra("Model", new MediaModel(audio.getPath(), audio.getName(), "1 KB"));
        return Robolectric.buildActivity(SpeedActivity.class, intent).setup();
    }

    private SpeedActivity open(File audio) {
        return start(audio).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the same form QMUI stores as a skin value, "src:" before the attribute id, so it can
     * be compared with iconOfTip.
     */
    private static String icon(int attr) {
        return "src:" + attr;
    }

    /** The skin source QMUI gave the tip's icon, e.g. the FAIL icon's attribute. */
    private static Object iconOfTip(String tip) {
        // The tip's text and icon share a parent, with the icon as its first child. This throws a
        // NullPointerException when no dialog shows that text.
        return ((ViewGroup) inDialog(tip).getParent()).getChildAt(0).getTag(com.qmuiteam.qmui.R.id.qmui_skin_value);
    }

    private static File[] outputs() {
        // getOutputPath creates the folder, so listFiles returns an empty array rather than null
        // before anything is saved.
        return new File(App.getContext().getOutputPath()).listFiles();
    }

    private static void save(SpeedActivity activity) throws InterruptedException {
        activity.findViewById(R.id.top_bar_right_image).performClick();
        // Saving finishes on another thread, so the looper runs until the screen closes or the
        // error tip appears, for at most 60 s; callers then assert which one happened.
        idleUntil(() -> activity.isFinishing() || inDialog("音频有误或已被处理过！") != null);
    }

    @Test
    public void speedChangeFromToolsPageToSavedCopy() throws Exception {
        // Ui.tone also registers the 4 s length with Robolectric's MediaPlayer, so the screen
        // reads 00:00:04.
        File tone = Ui.tone(tmp.getRoot(), "tone.mp3", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_speed).performClick();
        idle();
        // The speed tool asks for audio through ACTION_GET_CONTENT; the test answers with the
        // tone's file URI as if the user picked it.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("audio/*", pick.getType());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tone)));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SpeedActivity.class.getName(), started.getComponent().getClassName());

        // Robolectric only records started intents, so the activity is built from that intent
        // here.
        SpeedActivity speed = Robolectric.buildActivity(SpeedActivity.class, started).setup().get();
        assertEquals("tone.mp3", text(speed, R.id.tv_title));
        assertEquals("全部：00:00:04", text(speed, R.id.tv_all));
        assertEquals("00:00:04", text(speed, R.id.tv_time2));
        speed.findViewById(R.id.qib_play).performClick();
        assertEquals(R.mipmap.audio_icon_pause, shownImage(speed.getWindow().getDecorView(), R.id.qib_play));
        speed.findViewById(R.id.qib_play).performClick();
        assertEquals(R.mipmap.audio_icon_play, shownImage(speed.getWindow().getDecorView(), R.id.qib_play));
        // A 2500 ms selection shows as whole seconds, 00:00:02.
        speed.onUpdateTime(1500, 4000);
        assertEquals("已选：00:00:02", text(speed, R.id.tv_crop));
        // Three clicks step the grid from its default position 2 to position 5, 2.0, the last one,
        // which disables the add button.
        for (int i = 0; i < 3; i++) {
            speed.findViewById(R.id.qib_add_speed).performClick();
        }
        assertEquals("2.0", text(speed, R.id.tv_speed_v));
        assertFalse(speed.findViewById(R.id.qib_add_speed).isEnabled());
        save(speed);

        assertTrue(speed.isFinishing());
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        File[] saved = outputs();
        assertEquals(1, saved.length);
        // The 2.5 s selection at 2.0 speed lasts about 1.25 s; 0.15 s of tolerance absorbs small
        // encoding differences.
        assertEquals(2.5 / 2.0, Ui.seconds(saved[0]), 0.15);
    }

    @Test
    public void saveIsRefusedWithoutChangeOrUnderOneSecond() throws Exception {
        SpeedActivity speed = open(Ui.tone(tmp.getRoot(), "tone.mp3", 2));
        speed.findViewById(R.id.top_bar_right_image).performClick();
        // With nothing changed, save shows the info tip, not the error one.
        assertEquals(icon(com.qmuiteam.qmui.R.attr.qmui_skin_support_tip_dialog_icon_info_src), iconOfTip("未做任何调整，无需保存"));
        speed.findViewById(R.id.qib_add_tone).performClick();
        // The 700 ms selection is under the one-second minimum.
        speed.onUpdateTime(500, 1200);
        ((ViewGroup) speed.findViewById(R.id.image_layout)).getChildAt(3).performClick();
        // Clicking the fourth ImageLayout child, its save item, is refused with the minimum-length
        // tip.
        assertNotNull(inDialog("裁剪时长最短1秒钟"));
        idle();
        assertFalse(speed.isFinishing());
        // Neither refused save wrote a file.
        assertEquals(0, outputs().length);
    }

    @Test
    public void pitchAndSpeedRunChainedAndDeleteTheIntermediateFile() throws Exception {
        SpeedActivity speed = open(Ui.tone(tmp.getRoot(), "tone.mp3", 3));
        speed.onUpdateTime(500, 3000);
        speed.findViewById(R.id.qib_add_tone).performClick();
        RecyclerView grid = speed.findViewById(R.id.rv_type);
        // Position 2 is checked at start; choosing position 1 gives 0.75, as the expected length
        // below shows.
        assertEquals(2, ((ChoiceAdapter) grid.getAdapter()).getCheckedPosition());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // The chosen cell shows its sel image and the old one goes back to nor.
        assertEquals(R.mipmap.speed_type03_sel, shownImage(grid.findViewHolderForAdapterPosition(1).itemView, R.id.check));
        assertEquals(R.mipmap.speed_type04_nor, shownImage(grid.findViewHolderForAdapterPosition(2).itemView, R.id.check));
        save(speed);
        assertTrue(speed.isFinishing());
        // Pitch and speed together make an intermediate file, and the empty cache folder shows it
        // was deleted.
        assertEquals(0, new File(App.getContext().getCachePath()).listFiles().length);
        // The 2.5 s selection at 0.75 speed lasts about 3.33 s.
        assertEquals(2.5 / 0.75, Ui.seconds(outputs()[0]), 0.15);
    }

    @Test
    public void pitchOnlySaveOfA44kHzFileKeepsItsLength() throws Exception {
        SpeedActivity speed = open(Ui.tone(tmp.getRoot(), "tone.mp3", 4));
        // Two pitch steps with no speed change must keep the full 4 s of the 44.1 kHz tone.
        speed.findViewById(R.id.qib_add_tone).performClick();
        speed.findViewById(R.id.qib_add_tone).performClick();
        save(speed);
        assertTrue(speed.isFinishing());
        assertEquals(4, Ui.seconds(outputs()[0]), 0.15);
    }

    @Test
    public void speedGridAndButtonsStayInStep() throws Exception {
        SpeedActivity speed = open(Ui.tone(tmp.getRoot(), "tone.mp3", 2));
        RecyclerView grid = speed.findViewById(R.id.rv_type);
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals("2.0", text(speed, R.id.tv_speed_v));
        assertFalse(speed.findViewById(R.id.qib_add_speed).isEnabled());
        // One step down moves the grid's check to position 4 and the label to 1.5, so the grid and
        // the buttons share one index.
        speed.findViewById(R.id.qib_reduce_speed).performClick();
        assertEquals(4, ((ChoiceAdapter) grid.getAdapter()).getCheckedPosition());
        assertEquals("1.5", text(speed, R.id.tv_speed_v));
    }

    @Test
    public void ffmpegFailureShowsTheErrorTipAndStays() throws Exception {
        // This file is empty but registered as 5 s long, so the screen opens, yet the save is
        // expected to fail.
        File notAudio = tmp.newFile("broken.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(notAudio.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        SpeedActivity speed = open(notAudio);
        speed.findViewById(R.id.qib_add_speed).performClick();
        save(speed);
        assertEquals(icon(com.qmuiteam.qmui.R.attr.qmui_skin_support_tip_dialog_icon_error_src), iconOfTip("音频有误或已被处理过！"));
        // After the failure the screen stays open for another try.
        assertFalse(speed.isFinishing());
    }

    @Test
    public void pickingAnotherFileResetsPlayerAndSelection() throws Exception {
        SpeedActivity speed = open(Ui.tone(tmp.getRoot(), "first.mp3", 4));
        // This selection on the first file must not carry over to the second.
        speed.onUpdateTime(2000, 3000);
        File second = Ui.tone(tmp.getRoot(), "second.mp3", 2);
        speed.findViewById(R.id.iv_pick).performClick();
        Intent pick = shadowOf(speed).getNextStartedActivityForResult().intent;
        shadowOf(speed).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(second)));
        idle();
        assertEquals("second.mp3", text(speed, R.id.tv_title));
        assertEquals("全部：00:00:02", text(speed, R.id.tv_all));
        // The whole new file is selected: a speed-only save covers all of its 2 s.
        speed.findViewById(R.id.qib_reduce_speed).performClick();
        speed.findViewById(R.id.qib_reduce_speed).performClick();
        save(speed);
        // Two steps down from position 2 give 0.5, so the full 2 s becomes about 4 s; the old 1 s
        // selection would give only 2 s.
        assertEquals(2 / 0.5, Ui.seconds(outputs()[0]), 0.15);
    }

    @Test
    public void pausingKeepsThePlaceAndClosingReleasesThePlayer() throws Exception {
        ActivityController<SpeedActivity> controller = start(Ui.tone(tmp.getRoot(), "tone.mp3", 4));
        SpeedActivity speed = controller.get();
        // The player is read by reflection so its position and state can be checked directly.
        Field field = SpeedActivity.class.getDeclaredField("player");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(speed);
        speed.findViewById(R.id.qib_play).performClick();
        // Idling the looper 1.5 s moves the shadow player's position by as much, so the label
        // reads 00:00:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Thread.sleep(200);
        idle();
        assertEquals("播放：00:00:01", text(speed, R.id.tv_play));
        speed.findViewById(R.id.qib_play).performClick();
        Thread.sleep(200);
        idle();
        // Pausing holds the player at the 1500 ms it had reached.
        assertEquals(1500, player.getCurrentPosition());

        // Leaving the screen while playing keeps the place for when it comes back.
        speed.findViewById(R.id.qib_play).performClick();
        // Playing 500 ms more brings the position to 2000 ms before the activity pauses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        controller.pause();
        Thread.sleep(200);
        idle();
        controller.resume();
        Thread.sleep(200);
        idle();
        // After pause and resume the player is still at 2000 ms.
        assertEquals(2000, player.getCurrentPosition());

        controller.pause().stop().destroy();
        // A full teardown must release the player, leaving it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
