/*
 * Forwards pager events to one of three targets picked by type: the devices page adapter, which
 * reacts only to selection; a pager indexer's indicator; or a list of further callbacks. The
 * target is stored untyped and cast on each event, so its class must match the type given to the
 * two-argument constructor. The no-argument constructor builds the list form with an empty list,
 * so events go nowhere until callbacks are added to target.
 */
package com.zenreno.smart.refactor.ui.devices;

import com.google.android.gms.internal.measurement.o000OO0o_2;
import com.zenreno.smart.widget.PagerIndexer;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import pager.PageChangeCallback;

public final class DevicesPageChangeListener extends PageChangeCallback {
    // 0: devices page adapter, 1: pager indexer, 2: dispatch to a list of callbacks
    public final int type;
    public final Object target;

    public DevicesPageChangeListener(Object obj, int i) {
        super();
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onPageSelected(int i) {
        switch (this.type) {
            case 0:
                o000OO0o_2.OooOOOo(i, "onPageSelected position = ", "DevicesPageAdapter");
                DevicesPageAdapter devicesPageAdapter = (DevicesPageAdapter) this.target;
                devicesPageAdapter.currentIndex = i;
                devicesPageAdapter.selectDeviceAt(i);
                return;
            case 1:
                ((PagerIndexer) this.target).indicator.onSelected(i);
                return;
            // Any type other than 0 or 1 is treated as the callback list; the callbacks run in
            // insertion order and each gets the same position.
            default:
                try {
                    for (PageChangeCallback callback : (ArrayList<PageChangeCallback>) this.target) {
                        callback.onPageSelected(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    private final void notifyPageSelected(int i) {
    }

    private final void notifyPageScrolled(float f, int i, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        switch (this.type) {
            case 0:
                // The adapter form ignores both scroll state changes and scroll offsets.
                return;
            case 1:
                ((PagerIndexer) this.target).indicator.scrollState = i;
                return;
            default:
                try {
                    for (PageChangeCallback callback : (ArrayList<PageChangeCallback>) this.target) {
                        callback.onPageScrollStateChanged(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    @Override
    public final void onPageScrolled(float f, int i, int i2) {
        switch (this.type) {
            case 0:
                return;
            case 1:
                ((PagerIndexer) this.target).indicator.onScrolled(f, i);
                return;
            default:
                try {
                    for (PageChangeCallback callback : (ArrayList<PageChangeCallback>) this.target) {
                        callback.onPageScrolled(f, i, i2);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    /**
     * The capacity of 3 only sizes the backing array; the list starts empty and grows as callbacks
     * are added.
     */
    public DevicesPageChangeListener() {
        super();
        this.type = 2;
        this.target = new ArrayList<>(3);
    }
}
