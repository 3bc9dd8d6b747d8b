/*
 * Checks how CropView turns the x positions of its two handles into a start and end time in
 * milliseconds for its listener. The view is laid out 520 px wide, and the right handle's resting
 * x is taken as the track length that scales positions to times. Handles are dragged with a DOWN
 * followed by a MOVE, and every (start, end) pair the listener reports is collected in updates.
 * The second test sends the touches through a parent layout after two layout passes.
 */
package com.dalravik.zuoye.jinglin.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import lockey.com.yinhide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CropViewTest {

    /**
     * JUnit creates a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<int[]> updates = new ArrayList<>();

    /**
     * The test expects a MOVE at x dx, after a DOWN at 0, to shift the handle by dx.
     */
    private static void drag(View handle, float dx) {
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, dx, 0, 0));
    }

    private int[] last() {
        return updates.get(updates.size() - 1);
    }

    @Test
    public void handlePositionsMapToTimesWithinTheTrack() {
        CropView crop = new CropView(RuntimeEnvironment.getApplication());
        crop.measure(View.MeasureSpec.makeMeasureSpec(520, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        crop.layout(0, 0, 520, crop.getMeasuredHeight());
        crop.refreshView();
        View left = crop.findViewById(R.id.iv_crop_left);
        View right = crop.findViewById(R.id.iv_crop_right);
        // The right handle rests at the end of the track, so its x serves as the full length: time
        // = x / track * duration.
        float track = right.getX();
        crop.setListener(60000, (start, end) -> updates.add(new int[]{start, end}));

        // A fifth of the track on a 60000 ms file gives 60000 / 5 = 12000 ms as the start.
        drag(left, track / 5);
        assertArrayEquals(new int[]{12000, 60000}, last());
        // Moving the right handle back a fifth gives 60000 - 12000 = 48000 ms as the end.
        drag(right, -track / 5);
        assertArrayEquals(new int[]{12000, 48000}, last());
        // The left handle stops one handle width before the right one.
        drag(left, track);
        // Computed from the live layout because the stop point depends on the handle's measured
        // width.
        assertArrayEquals(new int[]{(int) ((right.getX() - left.getWidth()) / track * 60000), 48000}, last());
        // Dragging right past the track end stops at the full 60000 ms. The start is recomputed
        // from the left handle's x, which is where the step before left it.
        drag(right, track);
        assertArrayEquals(new int[]{(int) (left.getX() / track * 60000), 60000}, last());

        // A new file puts the handles back and starts the selection at 0 again.
        crop.setListener(30000, null);
        // Although null was passed, the update still lands in updates, so the test expects the
        // earlier listener to stay. Half the track on 30000 ms gives 15000.
        drag(right, -track / 2);
        assertArrayEquals(new int[]{0, 15000}, last());
    }

    @Test
    public void rightHandleTakesADragThroughItsParentOnceTheTrackIsInset() {
        // Unlike the first test, the view sits in a FrameLayout and receives touches only through
        // it.
        CropView crop = new CropView(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(crop);
        crop.setListener(60000, (start, end) -> updates.add(new int[]{start, end}));
        for (int pass = 0; pass < 2; pass++) {
            // The second layout pass is the one refreshView's new margins ask for.
            parent.measure(View.MeasureSpec.makeMeasureSpec(520, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            parent.layout(0, 0, 520, parent.getMeasuredHeight());
            crop.refreshView();
        }
        // The touch starts at x 515, near the right edge of the 520 px parent, and moves 100 px
        // left.
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 515, 10, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 415, 10, 0));
        // Only the MOVE reports: setListener, the layout passes and the DOWN add nothing.
        assertEquals(1, updates.size());
        // 48000 means the 100 px move is a fifth of the track: 60000 - 100 / track * 60000 = 48000
        // gives a track of about 500 px once inset.
        assertArrayEquals(new int[]{0, 48000}, last());
    }
}
