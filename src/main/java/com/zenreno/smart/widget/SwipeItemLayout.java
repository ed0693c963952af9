/*
 * Row container for one content view and an optional menu view. The menu is laid out just beyond
 * the content's end edge, to the right in LTR and to the left in RTL. Both views are then shifted
 * together by offset, where 0 means closed and -menuWidth means open. onMeasure and onLayout each
 * validate the children through prepareChildren, and onLayout snaps offset to one of its two rest
 * positions. A tap on the content of an open row is taken from the children and animated closed by
 * scrollHelper's Scroller. Attach, detach and hiding all reset the offset.
 */
package com.zenreno.smart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

@SuppressWarnings("all")
public class SwipeItemLayout extends ViewGroup {

    /**
     * One static instance shared by every SwipeItemHelper and so by every list that uses one.
     */
    public static final SwipeItemTouchHelper helper = new SwipeItemTouchHelper();

    public View contentView;
    public View menuView;

    /**
     * Recomputed by prepareChildren on each measure and layout. It is false with a single child or
     * when the menu is not VISIBLE, and then touch handling falls back to ViewGroup.
     */
    public boolean swipeEnabled = true;
    public Mode touchMode = Mode.RESET;

    /**
     * Horizontal shift currently applied to both children, in pixels. offsetChildren moves views
     * relative to where they are, so this field is how callers know what to undo.
     */
    public int offset = 0;

    /**
     * Set after the first onLayout. Before that the children were never shifted, so attach and
     * detach must not apply -offset.
     */
    public boolean laidOut = false;

    /**
     * Menu width plus its left and right margins, set in onLayout. It keeps its last value,
     * initially 0, while the menu is absent or GONE.
     */
    public int menuWidth;

    /**
     * The list's side of the rows' swipe, as the older screens hold it: the touch helper that closes an open row when
     * another one is touched.
     */
    public static final class SwipeItemHelper {
        public final SwipeItemTouchHelper touchHelper = helper;

        public SwipeItemHelper(Context context) {
        }
    }

    public static enum Mode {
        RESET, DRAG, FLING, TAP
    }

    /**
     * Runnable posted on animation frames to drive close animations. Its finished and reversed
     * flags, Scroller and back-reference to this layout are used by onTouchEvent and setTouchMode.
     */
    public final ScrollHelper scrollHelper;

    public SwipeItemLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollHelper = new ScrollHelper(this, context);
    }

    /**
     * Scans from the last child to the first, so the child drawn on top wins where children
     * overlap. Bounds are half-open in the parent's coordinates: for a child spanning left 0 to
     * right 100, x 100 misses it.
     */
    public static View findChildAt(final ViewGroup parent, final int x, final int y) {
        int i = parent.getChildCount() - 1;
        for (;i>=0;i--) {
            final View child = parent.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() //
                && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    /**
     * Returns false for 0 or more than 2 children, which makes onMeasure and onLayout throw. One
     * child is content only, with swiping off. Two children are content then menu.
     */
    public final boolean prepareChildren() {
        final int childCount = getChildCount();
        if (childCount == 0) {
            return false;
        } else if (childCount == 1) {
            swipeEnabled = false;
            contentView = getChildAt(0);
            return true;
        } else if (childCount > 2) {
            return false;
        }
        contentView = getChildAt(0);
        menuView = getChildAt(1);
        swipeEnabled = menuView.getVisibility() == View.VISIBLE;
        return true;
    }

    /**
     * Shifts by a delta, not to an absolute position. For example, with offset -120,
     * offsetChildren(-offset) moves both views back by +120.
     */
    public final void offsetChildren(int offset) {
        View view = contentView;
        WeakHashMap map = new WeakHashMap();
        view.offsetLeftAndRight(offset);
        if (menuView != null) {
            menuView.offsetLeftAndRight(offset);
        }
    }

    /**
     * Every child must carry MarginLayoutParams, because onMeasure and onLayout cast to it. The
     * generate methods below convert any other params.
     */
    @Override
    public final boolean checkLayoutParams(final ViewGroup.LayoutParams p) {
        return p instanceof ViewGroup.MarginLayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // -1 is MATCH_PARENT for both width and height.
        return new ViewGroup.MarginLayoutParams(-1, -1);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams p) {
        return p instanceof ViewGroup.MarginLayoutParams ? p : new ViewGroup.MarginLayoutParams(p);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(final AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    public Mode getTouchMode() {
        return touchMode;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Undoes the shift left from a previous attachment, so a reused row always starts closed.
        if (offset != 0 && laidOut) {
            offsetChildren(-offset);
        }
        offset = 0;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (offset != 0 && laidOut) {
            offsetChildren(-offset);
        }
        offset = 0;

        // Stops any pending close-animation frame so it does not run after detach.
        removeCallbacks(scrollHelper);
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event) {
        if (!swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
        // Intercepting a down on the content of an open row routes the rest of the gesture to this
        // layout's onTouchEvent instead of the content's own click handling.
        case MotionEvent.ACTION_DOWN:{
            final View view = findChildAt(this, (int)event.getX(), (int)event.getY());
            if (view != null && view == contentView && offset != 0) {
                return true;
            }
        } break;
        case MotionEvent.ACTION_UP:{
            final View view = findChildAt(this, (int)event.getX(), (int)event.getY());
            // An up is intercepted only when touchMode is TAP, the mode in which onTouchEvent
            // closes the row.
            if (view != null && view == contentView && touchMode == Mode.TAP && offset != 0) {
                return true;
            }
        } break;
        default:;
        }
        return false;
    }

    /**
     * While true, requestLayout calls are dropped, so anything that asks for a layout during
     * onLayout does not queue another pass.
     */
    public boolean layoutInProgress;

    @Override
    public final void onLayout(final boolean changed,
                                  final int left,
                                  final int top,
                                  final int right,
                                  final int bottom) {
        if (!prepareChildren()) {
            throw new RuntimeException("SwipeItemLayout的子视图不符合规定");
        }
        // In RTL, paddingLeft and paddingRight below hold the start and end paddings, so the
        // content is placed from the end-side padding and margin.
        final boolean isRTL = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        layoutInProgress = true;
        final int paddingLeft = getPaddingStart();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingEnd();
        final int paddingBottom = getPaddingBottom();
        final ViewGroup.MarginLayoutParams contentParams //
                = (ViewGroup.MarginLayoutParams)contentView.getLayoutParams();
        // 内容横向坐标
        final int contentViewLeft;
        if (isRTL) {
            contentViewLeft = paddingRight + contentParams.getMarginEnd();
        } else {
            contentViewLeft = paddingLeft + contentParams.getMarginStart();
        }
        // 内容纵向坐标
        final int contentViewTop = paddingTop + contentParams.topMargin;
        // 内容右坐标
        final int contentViewRight;
        if (isRTL) {
            contentViewRight = getWidth() - paddingLeft - contentParams.getMarginStart();
        } else {
            contentViewRight = getWidth() - paddingRight - contentParams.getMarginEnd();
        }
        // 内容底坐标
        final int contentViewBottom = getHeight() - paddingBottom - contentParams.bottomMargin;
        contentView.layout(contentViewLeft, contentViewTop, contentViewRight, contentViewBottom);

        if (menuView != null && menuView.getVisibility() != View.GONE) {
            final MarginLayoutParams menuViewParams //
                    = (ViewGroup.MarginLayoutParams)menuView.getLayoutParams();
            // 菜单组件横向坐标
            final int menuViewLeft;
            if (isRTL) {
                menuViewLeft = contentViewLeft
                        - menuViewParams.getMarginStart()
                        - menuViewParams.getMarginEnd()
                        - menuView.getMeasuredWidth();
            } else {
                // LTR example with no padding or margins, width 400 and menu measured at 120:
                // content spans 0–400, menu spans 400–520 and menuWidth becomes 120.
                menuViewLeft = contentViewRight + menuViewParams.getMarginEnd();
            }
            // 菜单组件纵向坐标
            final int menuViewTop = paddingTop + menuViewParams.topMargin;
            // 菜单组件右坐标
            final int menuViewRight;
            if (isRTL) {
                menuViewRight = contentViewLeft - menuViewParams.getMarginStart();
            } else {
                menuViewRight = menuViewLeft
                        + menuViewParams.getMarginStart()
                        + menuViewParams.getMarginEnd()
                        + menuView.getMeasuredWidth();
            }
            // 菜单组件底坐标
            final int menuViewBottom = getHeight() - paddingBottom - menuViewParams.bottomMargin;
            menuView.layout(menuViewLeft, menuViewTop, menuViewRight, menuViewBottom);
            menuWidth = menuView.getWidth() + menuViewParams.leftMargin + menuViewParams.rightMargin;
        }
        // Snaps to the nearer rest position at half the menu width. With menuWidth 120, offset -50
        // becomes 0 (closed) and -70 becomes -120 (open).
        if (offset >= -menuWidth / 2) {
            offset = 0;
        } else {
            offset = -menuWidth;
        }
        // The children were just laid out at rest, so shifting by the full offset places them at
        // that snapped position.
        offsetChildren(offset);
        layoutInProgress = false;
        laidOut = true;
    }

    @Override
    public final void requestLayout() {
        if (!layoutInProgress) {
            super.requestLayout();
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (!prepareChildren()) {
            throw new RuntimeException("SwipeItemLayout的子视图不符合规定");
        }
        final int measuredWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int measuredHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 在内容在没有被测量之前仍然不知道自生的尺寸，此时需要先用已知的信息
        // 测量内容大小，然后根据内容大小尺寸测量并设置自身尺寸。

        // 容器边框占用的尺寸
        final int paddingHorizontal = getPaddingLeft() + getPaddingRight();
        final int paddingVertical = getPaddingTop() + getPaddingBottom();
        // 测量内容大小
        final ViewGroup.MarginLayoutParams contentParams //
                = (ViewGroup.MarginLayoutParams)contentView.getLayoutParams();
        // 内容水平外边距
        final int contentHMargins = contentParams.leftMargin + contentParams.rightMargin;
        // 内容垂直外边距
        final int contentVMargins = contentParams.topMargin + contentParams.bottomMargin;
        // 测量内容
        measureChildWithMargins(contentView,
                widthMeasureSpec,
                contentHMargins + paddingHorizontal,
                heightMeasureSpec,
                contentVMargins + paddingVertical);
        final int measuredContentWidth = contentView.getMeasuredWidth();
        final int measuredContentHeight = contentView.getMeasuredHeight();
        // 测量自身宽度
        final int measuredWidth1;
        // AT_MOST takes the smaller of the limit and the content's need. For example, a limit of
        // 500 with content 300, margins 20 and padding 16 gives 336. EXACTLY takes the limit as
        // given, and UNSPECIFIED takes the need.
        if (measuredWidthMode == MeasureSpec.AT_MOST) {
            measuredWidth1 = Math.min(measuredWidth, //
                    measuredContentWidth + contentHMargins + paddingHorizontal);
        } else if (measuredWidthMode == MeasureSpec.EXACTLY) {
            measuredWidth1 = measuredWidth;
        } else {
            measuredWidth1 = measuredContentWidth + contentHMargins + paddingHorizontal;
        }
        // 测量自身高度
        final int measuredHeight1;
        if (measuredHeightMode == MeasureSpec.AT_MOST) {
            measuredHeight1 = Math.min(measuredHeight, //
                    measuredContentHeight + contentVMargins + paddingVertical);
        } else if (measuredHeightMode == MeasureSpec.EXACTLY) {
            measuredHeight1 = measuredHeight;
        } else {
            measuredHeight1 = measuredContentHeight + contentVMargins + paddingVertical;
        }
        // 设置尺寸
        setMeasuredDimension(measuredWidth1, measuredHeight1);

        // 内容测量后就可以进行菜单组件的测量
        if (menuView == null) {
            return;
        }
        final MarginLayoutParams menuViewParams //
                = (ViewGroup.MarginLayoutParams)menuView.getLayoutParams();
        // 菜单组件的垂直外边距
        final int menuViewVMargins = menuViewParams.topMargin + menuViewParams.bottomMargin;
        // The menu is measured only after setMeasuredDimension: its width is left unconstrained,
        // so it takes its own preferred width, and its height is fixed to the row height minus its
        // vertical margins and the padding.
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - menuViewVMargins - paddingVertical//
                        , MeasureSpec.EXACTLY));
    }

    @Override
    public final void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only the stored offset is zeroed here. The children stay where they are until the next
        // onLayout lays them out with offset 0.
        if (getVisibility() != View.VISIBLE) {
            offset = 0;
            invalidate();
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:{
            final View view = findChildAt(this, (int)event.getX(), (int)event.getY());
            // Consuming the down keeps the rest of this gesture, including the up, coming to this
            // view.
            if (view != null && view == contentView && offset != 0) {
                return true;
            }
        } break;
        case MotionEvent.ACTION_UP:{
            final View view = findChildAt(this, (int)event.getX(), (int)event.getY());
            // Handling starts only on an up over the content of an open row while in TAP mode. Any
            // other up goes to ViewGroup's default handling.
            if (view != null && view == contentView
                && touchMode == Mode.TAP && offset != 0) {
                if (offset != 0) {
                    final Mode mode = touchMode;
                    if (mode != Mode.FLING || scrollHelper.reversed) {
                        if (mode == Mode.FLING && !scrollHelper.finished) {
                            scrollHelper.finished = true;
                            final Scroller scroller = scrollHelper.scroller;
                            if (!scroller.isFinished()) {
                                scroller.abortAnimation();
                                scrollHelper.layout.removeCallbacks(scrollHelper);
                            }
                        }
                        // Animate the content back to its closed position
                        final int startOffset = offset;
                        if (startOffset != 0) {
                            final SwipeItemLayout layout = scrollHelper.layout;
                            // Switching to FLING first cancels any close animation still running,
                            // through setTouchMode.
                            layout.setTouchMode(Mode.FLING);
                            scrollHelper.finished = false;
                            // reversed records whether the start offset lies on the far side for
                            // the layout direction: greater than 0 in LTR, less than 0 in RTL.
                            scrollHelper.reversed = layout.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                                    ? startOffset < 0 : startOffset > 0;
                            // Scrolls the x value from the current offset to 0 over 400 ms. For
                            // example, an offset of -120 animates by +120.
                            scrollHelper.scroller.startScroll(startOffset, 0, 0 - startOffset, 0, 400);
                            WeakHashMap map = new WeakHashMap();
                            // The helper runs on the next animation frame.
                            ViewCompat.postOnAnimation(layout, scrollHelper);
                        }
                    }
                }
                return true;
            }
        } break;
        default:;
        }
        return super.onTouchEvent(event);
    }

    public void setTouchMode(Mode mode) {
        // Only leaving FLING needs work: an animation not yet finished is marked finished, its
        // Scroller is aborted and its pending frame is removed, so it cannot keep moving the row
        // under the new mode.
        switch (touchMode) {
        case TAP:
            break;
        case DRAG:
            break;
        case FLING:{
            if (scrollHelper.finished) {
                break;
            }
            scrollHelper.finished = true;
            final Scroller scroller = scrollHelper.scroller;
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
                scrollHelper.layout.removeCallbacks(scrollHelper);
            }
        } break;
        case RESET:
            break;
        }
        touchMode = mode;
    }

}
