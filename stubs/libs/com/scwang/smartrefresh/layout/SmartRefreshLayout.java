// Stand-in for SmartRefreshLayout 1.0.x: the layout class that holds one content view and reports pull-to-refresh and pull-to-load-more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The content is the child declared in the layout. A drag down while the content is at its top
 * calls the OnRefreshListener; a drag up at its bottom calls the OnLoadmoreListener (load-more is
 * on once such a listener is set). The header/footer stays shown until finishRefresh /
 * finishLoadmore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float FRICTION = 2.0f;

    private final TextView mHeaderTv;
    private final TextView mFooterTv;
    private final int mTouchSlop;
    private final int mTriggerHeight;
    private View mContentView;

    private boolean mEnableHeaderTranslationContent = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private float mInitialY;
    private boolean mIsBeingDragged;
    private boolean mPullDown;
    private boolean mRefreshing;
    private boolean mLoading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The trigger distance is fixed at 56 dp here, while the library derives it from the
        // header or footer height, which callers can change.
        mTriggerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        // Plain TextViews stand in for the header and footer, where the library uses header and
        // footer views that can be replaced with setRefreshHeader and setRefreshFooter.
        mHeaderTv = createIndicator(context, Gravity.TOP);
        mFooterTv = createIndicator(context, Gravity.BOTTOM);
    }

    private TextView createIndicator(Context context, int gravity) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff666666);
        tv.setBackgroundColor(0xfff2f2f2);
        tv.setVisibility(View.GONE);
        addView(tv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTriggerHeight, gravity));
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderTv && child != mFooterTv) {
                mContentView = child;
                break;
            }
        }
        mHeaderTv.bringToFront();
        mFooterTv.bringToFront();
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        mEnableHeaderTranslationContent = enable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing) {
                    mRefreshing = false;
                    // Hides the header at once when the delay ends, where the library animates it
                    // back.
                    showPull(0);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLoading) {
                    mLoading = false;
                    // Hides the footer at once when the delay ends, where the library animates it
                    // back.
                    showPull(0);
                }
            }
        }, delayed);
        return this;
    }

    private boolean canPullDown() {
        return mContentView != null && !mContentView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mContentView != null && mLoadmoreListener != null && !mContentView.canScrollVertically(1);
    }

    private boolean checkDragStart(float y) {
        float dy = y - mInitialY;
        if (dy > mTouchSlop && canPullDown()) {
            mPullDown = true;
            mIsBeingDragged = true;
        } else if (dy < -mTouchSlop && canPullUp()) {
            mPullDown = false;
            mIsBeingDragged = true;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || mLoading) {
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
        if (!isEnabled() || mRefreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mIsBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged || checkDragStart(ev.getY())) {
                    // The pull here is the finger's movement halved, with no upper limit, while
                    // the library damps the drag toward a maximum height.
                    float distance = (ev.getY() - mInitialY) / FRICTION;
                    showPull(mPullDown ? Math.max(0, distance) : Math.min(0, distance));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    float distance = Math.abs(ev.getY() - mInitialY) / FRICTION;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && distance >= mTriggerHeight) {
                        startLoading();
                    } else {
                        showPull(0);
                    }
                }
                return true;
        }
        return false;
    }

    private void startLoading() {
        if (mPullDown) {
            mRefreshing = true;
            showPull(mTriggerHeight);
            mHeaderTv.setText("正在刷新...");
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else {
            mLoading = true;
            showPull(-mTriggerHeight);
            mFooterTv.setText("正在加载...");
            mLoadmoreListener.onLoadmore(this);
        }
    }

    /** Shows the header (distance > 0) or footer (distance < 0); 0 hides both. */
    private void showPull(float distance) {
        if (mContentView != null) {
            // The footer always pushes the content up; the header does so only when enabled,
            // otherwise it covers the top of the content.
            mContentView.setTranslationY(distance > 0 && !mEnableHeaderTranslationContent ? 0 : distance);
        }
        mHeaderTv.setVisibility(distance > 0 ? View.VISIBLE : View.GONE);
        mFooterTv.setVisibility(distance < 0 ? View.VISIBLE : View.GONE);
        if (distance > 0) {
            mHeaderTv.setText(distance >= mTriggerHeight ? "释放立即刷新" : "下拉可以刷新");
        } else if (distance < 0) {
            mFooterTv.setText(-distance >= mTriggerHeight ? "释放立即加载" : "上拉加载更多");
        }
    }
}
