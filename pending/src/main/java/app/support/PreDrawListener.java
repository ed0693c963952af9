/*
 * Runs one of three actions just before a view tree draws, chosen by an int type. Type 0 calls
 * OooOO0(0) on a CoordinatorLayout and type 1 calls PreDrawHandler.handlePreDraw. Every other type
 * holds a weak reference to a CountryService and waits until its view has a usable size. It then
 * reports that size to the service's pending SizeReadyCallbacks once and unregisters the service's
 * listener. Every branch returns true, so the draw always goes ahead.
 */
package app.support;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.request.target.SizeReadyCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import drawing.PreDrawHandler;

import app.imageview.CountryService;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    // Selects what this listener does before a draw.
    public final int type;
    /**
     * Holds a CoordinatorLayout for type 0, a PreDrawHandler for type 1, and otherwise a
     * WeakReference to a CountryService, as the casts in onPreDraw require.
     */
    public final Object target;

    public PreDrawListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * The weak reference lets the CountryService be collected while this listener stays
     * registered. If it is collected, later calls do nothing beyond logging.
     */
    public PreDrawListener(CountryService countryService) {
        this.type = 2;
        this.target = new WeakReference<>(countryService);
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.type) {
            case 0:
                ((CoordinatorLayout) this.target).OooOO0(0);
                return true;
            case 1:
                ((PreDrawHandler) this.target).handlePreDraw();
                return true;
            default:
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                CountryService countryService = (CountryService) ((WeakReference) this.target).get();
                if (countryService != null) {
                    ArrayList arrayList = countryService.callbacks;
                    View view = countryService.view;
                    if (!arrayList.isEmpty()) {
                        int paddingLeft = view.getPaddingLeft();
                        int paddingRight = view.getPaddingRight() + paddingLeft;
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // The service's getTargetSize combines the view's current size, its
                        // layout-param size (0 when there are no params) and the summed left plus
                        // right padding. The height below is worked out the same way from top plus
                        // bottom padding.
                        int width = countryService.getTargetSize(view.getWidth(), layoutParams != null ? layoutParams.width : 0, paddingRight);
                        int paddingTop = view.getPaddingTop();
                        int paddingBottom = view.getPaddingBottom() + paddingTop;
                        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                        int height = countryService.getTargetSize(view.getHeight(), layoutParams2 != null ? layoutParams2.height : 0, paddingBottom);
                        // Positive sizes pass, and so does Integer.MIN_VALUE, which Glide uses as
                        // its original-size marker. A width or height of 0 skips this pass and
                        // leaves the callbacks waiting for the next pre-draw.
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            // Iterating over a copy lets a callback add or remove callbacks during
                            // onSizeReady without breaking the loop.
                            Iterator it = new ArrayList(arrayList).iterator();
                            while (it.hasNext()) {
                                ((SizeReadyCallback) it.next()).onSizeReady(width, height);
                            }
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            // Removing a listener from a ViewTreeObserver that is no longer alive
                            // throws, so the removal is skipped in that case.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(countryService.layoutListener);
                            }
                            countryService.layoutListener = null;
                            // Clearing the list after unregistering means each callback gets
                            // exactly one size report.
                            arrayList.clear();
                        }
                    }
                }
                return true;
        }
    }
}
