/*
 * Horizontal row of dot views that mirrors the page position and count of one attached ViewPager
 * or ViewPager2, never both at once. setPager and setPager2 register the shared
 * PagerIndexerListener and call refreshPages. refreshPages clamps the count and position by
 * pageNum and maxPage, then adds or removes dots, moves the selected state, and hides the row when
 * at most one page remains. updateAdapter moves the data set observer between PagerAdapters and
 * keeps the current adapter only through adapterRef. While refreshPages runs, updatingPages holds
 * back requestLayout, so a whole change costs one layout pass.
 */
package com.zenreno.smart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreno.smart.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;


public class PagerIndexer extends LinearLayout {
    public static final int DEFAULT_INDEX;
    public int currentPage;
    public ViewPager2 viewPager2;
    /**
     * Set as an interim background on a dot before its selected state changes and its final
     * drawable is applied.
     */
    public final ColorDrawable transparentDrawable;
    /**
     * A mutated copy of selectedDrawable, made only when that drawable is stateful. Otherwise it
     * stays null, and unselected dots have no background.
     */
    public Drawable normalDrawable;
    public final Drawable selectedDrawable;
    public ViewPager viewPager;
    public final int dotHeight;
    public final int dotWidth;
    public int spacing;
    /**
     * Index of the dot now marked selected, or -1 when none is.
     */
    public int lastSelected = -1;
    /**
     * Upper bound on the number of dots; setMaxPage accepts only values of 2 or more.
     */
    public int maxPage = Integer.MAX_VALUE;
    /**
     * When positive and below the page count, the count is cut to this value and the position
     * wrapped modulo it. -1 turns this off.
     */
    public int pageNum = -1;
    public final PagerIndexerListener pagerListener = new PagerIndexerListener(this);
    public WeakReference adapterRef;
    public boolean updatingPages;
    public final ViewPager2.OnPageChangeCallback viewPager2Callback = pagerListener.pager2Callback;

    static {
        DEFAULT_INDEX = 0;
    }

    public PagerIndexer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.currentPage = 0;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PagerIndexer);
        this.selectedDrawable = typedArray.getDrawable(R.styleable.PagerIndexer_pi_indicator);
        Drawable drawable = this.selectedDrawable;
        if (drawable != null && drawable.isStateful()) {
            Drawable.ConstantState constantState = this.selectedDrawable.getConstantState();
            // mutate keeps the copy's state apart from selectedDrawable, so selecting one dot
            // cannot change how the others look.
            this.normalDrawable = constantState.newDrawable().mutate();
        }
        this.transparentDrawable = new ColorDrawable(0);
        this.spacing = typedArray.getDimensionPixelOffset(R.styleable.PagerIndexer_pi_space, 0);
        // -2 is WRAP_CONTENT, the size used when the attribute is missing.
        this.dotWidth = typedArray.getDimensionPixelSize(R.styleable.PagerIndexer_pi_width, -2);
        this.dotHeight = typedArray.getDimensionPixelSize(R.styleable.PagerIndexer_pi_height, -2);
        typedArray.recycle();
    }

    public final void detachPagers() {
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            // Runs while viewPager is still set. The count of 0 it passes down therefore clears
            // every dot before the pager reference is dropped.
            updateAdapter(viewPager.getAdapter(), null);
            viewPager.removeOnPageChangeListener(this.pagerListener);
            viewPager.removeOnAdapterChangeListener(this.pagerListener);
            this.viewPager = null;
        }
        ViewPager2 viewPager2 = this.viewPager2;
        if (viewPager2 != null) {
            viewPager2.unregisterOnPageChangeCallback(this.viewPager2Callback);
            this.viewPager2 = null;
        }
    }

    /**
     * The old holder loses the observer and the new one gains it. The holder is kept only weakly.
     * With a ViewPager attached, the page count passed on is the new holder's count when one is given and 0
     * otherwise. A count of 0 removes every dot and hides the view.
     */
    public final void updateAdapter(PagerAdapter dataSetHolder, PagerAdapter dataSetHolder2) {
        PagerIndexerListener pagerIndexerListener = this.pagerListener;
        if (dataSetHolder != null) {
            dataSetHolder.unregisterDataSetObserver(pagerIndexerListener);
            this.adapterRef = null;
        }
        if (dataSetHolder2 != null) {
            dataSetHolder2.registerDataSetObserver(pagerIndexerListener);
            this.adapterRef = new WeakReference(dataSetHolder2);
        }
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            refreshPages(viewPager.getCurrentItem(), dataSetHolder2 != null ? dataSetHolder2.getCount() : 0);
            requestLayout();
        }
    }

    // Adds or removes dot views to match the page count and marks the current page as selected.
    public final void refreshPages(int itemCount, int mode) {
        boolean requestLayout;
        // Despite their names, itemCount is the current position and mode is the page count. A
        // count above 100000 is refused unless setPageNum or setMaxPage has lowered the limit, and
        // the dots stay as they were.
        if (mode > 100000 && this.pageNum <= 0 && this.maxPage > 100000) {
            android.util.Log.e("PagerIndexer", "must call setMaxPage or setSize before setPager when the count > 100000");
            return;
        }
        int pageLimit = this.pageNum;
        if (pageLimit > 0 && pageLimit < mode) {
            // Example: pageNum 3 with 9 pages at position 7 gives 3 dots with position 1.
            itemCount = itemCount % pageLimit;
            mode = pageLimit;
        }
        int max = this.maxPage;
        if (mode > max) {
            // Example: maxPage 5 with 8 pages at position 6 gives 5 dots with position 4.
            mode = max;
        }
        if (itemCount >= max) {
            itemCount = max - 1;
        }
        this.currentPage = itemCount;
        // setLayoutParams on child dots would call requestLayout up to this view. The flag
        // swallows those calls, and a single request follows at the end.
        this.updatingPages = true;
        int childCount = getChildCount();
        if (mode > childCount) {
            requestLayout = true;
            if (childCount > 0) {
                // The former last dot gets the spacing it lacked, since new dots now follow it.
                View lastChild = getChildAt(childCount - 1);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lastChild.getLayoutParams();
                layoutParams.setMarginEnd(this.spacing);
                lastChild.setLayoutParams(layoutParams);
            }
            while (childCount < mode) {
                Context context = getContext();
                View view = new View(context);
                Drawable drawable = this.normalDrawable;
                if (drawable != null) {
                    view.setBackground(drawable);
                }
                LinearLayout.LayoutParams params = generateDefaultLayoutParams();
                params.width = this.dotWidth;
                params.height = this.dotHeight;
                // Each new dot except the final one gets the end spacing, so the row has no
                // trailing gap.
                if (childCount != mode - 1) {
                    params.setMarginEnd(this.spacing);
                }
                addViewInLayout(view, childCount, params, true);
                childCount++;
            }
        } else if (mode < childCount) {
            removeViewsInLayout(mode, childCount - mode);
            requestLayout = true;
            if (mode > 0) {
                // The new last dot loses its end margin.
                View lastChild = getChildAt(mode - 1);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lastChild.getLayoutParams();
                layoutParams.setMarginEnd(0);
                lastChild.setLayoutParams(layoutParams);
            }
        } else {
            requestLayout = false;
        }
        int previous = this.lastSelected;
        if (itemCount != previous) {
            // The old index may lie past the dots left after removal, so that dot is reset only
            // when it is still in range.
            if (previous < mode && previous >= 0) {
                View previousChild = getChildAt(previous);
                previousChild.setBackground(this.transparentDrawable);
                previousChild.setSelected(false);
                previousChild.setBackground(this.normalDrawable);
            }
            // A position at or beyond the count, as with 0 pages, leaves no dot selected.
            if (itemCount < mode) {
                View selectedChild = getChildAt(itemCount);
                selectedChild.setBackground(this.transparentDrawable);
                selectedChild.setSelected(true);
                selectedChild.setBackground(this.selectedDrawable);
            }
            this.lastSelected = mode <= 0 ? -1 : itemCount;
        }
        this.updatingPages = false;
        if (requestLayout) {
            requestLayout();
        }
        // 4 is INVISIBLE and 0 is VISIBLE. With one page or none, the row keeps its space but
        // shows nothing.
        setVisibility(mode <= 1 ? 4 : 0);
    }

    @Override // android.view.View
    public final void dispatchSetSelected(boolean selected) {
    }

    public int getPageNum() {
        return this.pageNum;
    }

    @Override // android.view.View, android.view.ViewParent
    public final void requestLayout() {
        if (this.updatingPages) {
            return;
        }
        super.requestLayout();
    }

    public void setMaxPage(int pageNum) {
        // Values below 2 are ignored and the previous limit stays.
        if (pageNum >= 2) {
            this.maxPage = pageNum;
        }
    }

    public void setPageNum(int count) {
        // Any value below 2 switches the wrapping off.
        if (count >= 2) {
            this.pageNum = count;
        } else {
            this.pageNum = -1;
        }
    }

    public void setPager(ViewPager viewPager) {
        // Only one pager kind may be attached; calling setPager2(null) first detaches a ViewPager2
        // so a ViewPager can follow.
        if (this.viewPager2 != null) {
            throw new IllegalStateException("Already initialized with ViewPager2");
        } else {
            if (viewPager == null) {
                detachPagers();
                return;
            }
            ViewPager attached = this.viewPager;
            if (attached != viewPager) {
                detachPagers();
            }
            PagerAdapter adapter = viewPager.getAdapter();
            viewPager.addOnPageChangeListener(this.pagerListener);
            viewPager.addOnAdapterChangeListener(this.pagerListener);
            this.viewPager = viewPager;
            WeakReference weakReference = this.adapterRef;
            // The previously held adapter, if still reachable, loses the observer and the pager's
            // current adapter gains it. A pager with no adapter yields 0 dots.
            updateAdapter(weakReference != null ? (PagerAdapter) weakReference.get() : null, adapter);
        }
    }

    public void setPager2(ViewPager2 viewPager2) {
        // Mirror rule: setPager(null) must come first to move from a ViewPager to a ViewPager2.
        if (this.viewPager != null) {
            throw new IllegalStateException("Already initialized with ViewPager");
        }
        ViewPager2 attached = this.viewPager2;
        // A null argument or a different pager detaches whatever is attached.
        if (attached != viewPager2 || viewPager2 == null) {
            detachPagers();
        }
        // A null pager only detaches the current one.
        if (viewPager2 == null) {
            return;
        }
        this.viewPager2 = viewPager2;
        viewPager2.registerOnPageChangeCallback(this.viewPager2Callback);
        RecyclerView.Adapter adapter = viewPager2.getAdapter();
        ViewPager2 current = this.viewPager2;
        if (current != null) {
            // Here the item count is read once from the adapter at attach time; a missing adapter
            // gives 0 dots.
            refreshPages(current.getCurrentItem(), adapter != null ? adapter.getItemCount() : 0);
            requestLayout();
        }
    }

    public void setSpace(int i) {
        // Only margins set after this call use the new value. Existing dots keep theirs until
        // refreshPages re-margins them.
        this.spacing = i;
    }

    public PagerIndexer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PagerIndexer(Context context) {
        this(context, null);
    }
}
