/*
 * Lets the user choose a sub-range of an audio clip by dragging two handles over a track image.
 * Each handle's touch listener moves it by the finger's horizontal offset, clamps it between its
 * outer limit and the other handle, widens a shaded view over the cut-off part, and turns the
 * handle position into a time in the units of the duration given to setListener, reporting start
 * and end to the Listener. refreshView must run after layout, because the outer limits are read
 * from the handles' positions at that moment and are 0 before it. The first setListener call only
 * stores the duration and listener; later calls reset handles, shading and times through
 * setDuration.
 */
package com.dalravik.zuoye.jinglin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import lockey.com.yinhide.R;

public class CropView extends FrameLayout {
    private static final String TAG = CropView.class.getSimpleName();

    private ImageView mCropLeft;
    private ImageView mCropRight;
    private ImageView mCropMusic;
    private View mMusicLeft;
    private View mMusicRight;

    /**
     * Outermost handle positions captured by refreshView; mRightCutX is also the divisor that
     * turns positions into times.
     */
    private float mLeftCutX;
    private float mRightCutX;

    /**
     * Finger x at ACTION_DOWN in the handle's own coordinates; since the handle moves with the
     * finger, this stays a fixed grab offset and is not updated on move.
     */
    private float mLastLeftX;
    private float mLastRightX;

    private int mStartTime;
    private int mEndTime;
    /**
     * -1 means no duration yet; setListener uses this to tell the first call from later ones, and
     * times are computed only while it is above 0.
     */
    private int mDuration = -1;
    private Listener mListener;

    /**
     * Called with both bounds on every handle move once a listener and a positive duration are
     * set.
     */
    public interface Listener {
        void onUpdateTime(int start, int end);
    }

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private boolean onLeftTouch(View view, MotionEvent ev) {
        float x = ev.getX();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastLeftX = x;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float deltaX = x - mLastLeftX;
            // Example: handle at 40, delta -50, limit 0 gives -10, so the handle is pinned at 0;
            // otherwise it is capped one handle width left of the right handle so the two cannot
            // overlap.
            if (mCropLeft.getX() + deltaX < mLeftCutX) {
                mCropLeft.setX(mLeftCutX);
            } else {
                mCropLeft.setX(Math.min(mCropLeft.getX() + deltaX, mCropRight.getX() - mCropLeft.getWidth()));
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMusicLeft.getLayoutParams();
            // The left shade covers everything from the track start up to the handle's x.
            lp.width = (int) mCropLeft.getX();
            mMusicLeft.setLayoutParams(lp);

            if (mListener != null && mDuration > 0) {
                // Start is the handle's share of mRightCutX times the duration; for example, with
                // mRightCutX 400, x 100 and duration 60000 the start is 15000.
                mStartTime = mCropLeft.getX() == 0 ? 0 : (int) ((mCropLeft.getX() / mRightCutX) * mDuration);
                // mEndTime is reported unchanged from the last right-handle move.
                mListener.onUpdateTime(mStartTime, mEndTime);
            }
        }
        return true;
    }

    private boolean onRightTouch(View view, MotionEvent ev) {
        float x = ev.getX();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastRightX = x;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float deltaX = x - mLastRightX;
            if (mCropRight.getX() + deltaX > mRightCutX) {
                mCropRight.setX(mRightCutX);
            } else {
                // Keeps the right handle at least one left-handle width to the right of the left
                // handle.
                mCropRight.setX(Math.max(mCropRight.getX() + deltaX, mCropLeft.getX() + mCropLeft.getWidth()));
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMusicRight.getLayoutParams();
            // The right shade covers the track from the handle's x to the track's end.
            lp.width = (int) (mCropMusic.getWidth() - mCropRight.getX());
            mMusicRight.setLayoutParams(lp);

            if (mListener != null && mDuration > 0) {
                // At the limit the end is exactly the duration; otherwise, with mRightCutX 400, x
                // 300 and duration 60000, it is 60000 - (100/400)*60000 = 45000.
                mEndTime = mCropRight.getX() == mRightCutX ? mDuration : (int) (mDuration - ((mRightCutX - mCropRight.getX()) / mRightCutX) * mDuration);
                mListener.onUpdateTime(mStartTime, mEndTime);
            }
        }
        return true;
    }

    private void init(Context context) {
        // Inflated into this view first so the child lookups and touch wiring that follow find
        // their views.
        LayoutInflater.from(context).inflate(R.layout.view_crop, this);
        mCropMusic = findViewById(R.id.iv_crop_music);
        mCropLeft = findViewById(R.id.iv_crop_left);
        mCropRight = findViewById(R.id.iv_crop_right);
        mMusicLeft = findViewById(R.id.v_music_left);
        mMusicRight = findViewById(R.id.v_music_right);
        initEvent();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initEvent() {
        // Each handler returns true, which consumes ACTION_DOWN so that the following ACTION_MOVE
        // events keep reaching the same handle.
        mCropLeft.setOnTouchListener((v, ev) -> onLeftTouch(v, ev));
        mCropRight.setOnTouchListener((v, ev) -> onRightTouch(v, ev));
    }

    /**
     * Puts both handles back at the limits, sets both shaded areas to zero width and makes the
     * selection the full duration.
     */
    private void setDuration(int duration) {
        mDuration = duration;
        mStartTime = 0;
        mEndTime = duration;

        // Clears the stored grab offsets; a new ACTION_DOWN sets them again before any move.
        mLastLeftX = 0;
        mLastRightX = 0;

        ViewGroup.LayoutParams lp = mMusicLeft.getLayoutParams();
        lp.width = 0;
        mMusicLeft.setLayoutParams(lp);
        ViewGroup.LayoutParams lp2 = mMusicRight.getLayoutParams();
        lp2.width = 0;
        mMusicRight.setLayoutParams(lp2);
        mCropLeft.setX(mLeftCutX);
        mCropRight.setX(mRightCutX);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Sized to the track's width plus one handle width, since refreshView() insets the track by
        // half a handle on each side, and to the handle's height. Both are read after super has
        // measured the children.
        setMeasuredDimension(mCropMusic.getMeasuredWidth() + mCropLeft.getMeasuredWidth(), mCropLeft.getMeasuredHeight());
    }

    public void refreshView() {
        // Half a handle width on each side puts the track's ends under the centres of the handles
        // at their outer limits.
        int margin = mCropLeft.getWidth() / 2;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCropMusic.getLayoutParams();
        lp.setMarginStart(margin);
        lp.setMarginEnd(margin);
        mCropMusic.setLayoutParams(lp);

        RelativeLayout.LayoutParams lpLeft = (RelativeLayout.LayoutParams) mMusicLeft.getLayoutParams();
        // The shaded views take the track's height so they cover it fully.
        lpLeft.height = mCropMusic.getHeight();
        lpLeft.setMarginStart(margin);
        lpLeft.setMarginEnd(margin);
        mMusicLeft.setLayoutParams(lpLeft);

        RelativeLayout.LayoutParams lpRight = (RelativeLayout.LayoutParams) mMusicRight.getLayoutParams();
        lpRight.height = mCropMusic.getHeight();
        lpRight.setMarginStart(margin);
        lpRight.setMarginEnd(margin);
        mMusicRight.setLayoutParams(lpRight);

        // Current handle positions become the drag limits; before layout both read 0, which would
        // pin the handles and make every time 0 or invalid.
        mLeftCutX = mCropLeft.getX();
        mRightCutX = mCropRight.getX();
        Log.i(TAG, "mLeftCutX=" + mLeftCutX + ", mRightCutX=" + mRightCutX);
    }

    public void setCropMusicResource(int resId) {
        mCropMusic.setImageResource(resId);
    }

    public void setListener(int duration, Listener listener) {
        // Only the first call stores the listener; later calls keep the earlier listener and just
        // reset everything to the new duration.
        if (mDuration == -1) {
            mDuration = duration;
            mEndTime = duration;
            mListener = listener;
        } else {
            setDuration(duration);
        }
    }
}
