// Stand-in for PullToRefreshBase of the Android-PullToRefresh library (handmark): wraps one scrolling view and reports pulls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds the refreshable view. A drag down while that view is at its top, or (in Mode.BOTH) a drag
 * up while it is at its bottom, calls the OnRefreshListener2 once the drag is released far enough.
 * The indicator stays shown until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum Mode {
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    final T mRefreshableView;
    private final TextView mHeaderTv;
    private final TextView mFooterTv;
    private final int mTouchSlop;
    private final int mTriggerHeight;

    private Mode mMode;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private float mInitialY;
    private boolean mIsBeingDragged;
    private boolean mPullFromStart;
    private boolean mRefreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        // The wrapped view takes the XML attributes (numColumns, divider...); its padding is not
        // applied a second time around it.
        setPadding(0, 0, 0, 0);
        mHeaderTv = createIndicator(context, Gravity.TOP);
        mFooterTv = createIndicator(context, Gravity.BOTTOM);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setId(View.NO_ID);
        super.addView(mRefreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private TextView createIndicator(Context context, int gravity) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff666666);
        tv.setVisibility(View.GONE);
        super.addView(tv, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTriggerHeight, gravity));
        return tv;
    }

    /**
     * Children declared inside the layout go into the refreshable view (only a ScrollView takes
     * them).
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        showPull(0);
    }

    private boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    private boolean isReadyForPullEnd() {
        return mMode == Mode.BOTH && !mRefreshableView.canScrollVertically(1);
    }

    private boolean checkDragStart(float y) {
        float dy = y - mInitialY;
        // Horizontal movement is never looked at here, whereas the library by default starts a
        // pull only when the vertical drag exceeds the horizontal one.
        if (dy > mTouchSlop && isReadyForPullStart()) {
            mPullFromStart = true;
            mIsBeingDragged = true;
        } else if (dy < -mTouchSlop && isReadyForPullEnd()) {
            mPullFromStart = false;
            mIsBeingDragged = true;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, touches pass straight to the wrapped view, whereas the library by
        // default swallows move events in that state, so its list cannot scroll.
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    checkDragStart(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mIsBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged || checkDragStart(ev.getY())) {
                    float distance = (ev.getY() - mInitialY) / FRICTION;
                    showPull(mPullFromStart ? Math.max(0, distance) : Math.min(0, distance));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    float distance = Math.abs(ev.getY() - mInitialY) / FRICTION;
                    // Only ACTION_UP starts a refresh, and it does so even with no listener set,
                    // leaving the view refreshing until onRefreshComplete. The library treats
                    // CANCEL like UP and refreshes only when a listener is set.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && distance >= mTriggerHeight) {
                        startRefreshing();
                    } else {
                        showPull(0);
                    }
                }
                return true;
        }
        return false;
    }

    private void startRefreshing() {
        mRefreshing = true;
        if (mPullFromStart) {
            mHeaderTv.setText("正在刷新...");
            mRefreshableView.setTranslationY(mTriggerHeight);
        } else {
            mFooterTv.setText("正在加载...");
            mRefreshableView.setTranslationY(-mTriggerHeight);
        }
        // The listener is called at once on release, whereas the library calls it after the header
        // has scrolled into place.
        if (mOnRefreshListener2 != null) {
            if (mPullFromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /** Moves the wrapped view by the pull and shows the matching indicator (0 hides both). */
    private void showPull(float distance) {
        mRefreshableView.setTranslationY(distance);
        mHeaderTv.setVisibility(distance > 0 ? View.VISIBLE : View.GONE);
        mFooterTv.setVisibility(distance < 0 ? View.VISIBLE : View.GONE);
        if (distance > 0) {
            mHeaderTv.setText(distance >= mTriggerHeight ? "松开刷新" : "下拉刷新");
        } else if (distance < 0) {
            mFooterTv.setText(-distance >= mTriggerHeight ? "松开加载更多" : "上拉加载更多");
        }
    }
}
