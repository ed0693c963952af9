/*
 * Packs several unrelated jobs into one class whose Object fields mean different things depending
 * on which constructor filled them: measuring one item of a lazy staggered grid, resolving whether
 * Firebase Messaging auto-init is on, dispatching pointer events through a hit test, and updating
 * a scroll position. Each method casts the fields to the types its matching constructor stores, so
 * a method only works on an instance built by that constructor. The no-argument constructor backs
 * a lazily created shared instance returned by getInstance. The initialized flag changes role too:
 * the axis choice when measuring, a once-only latch for the auto-init lookup, and a re-entrancy
 * guard during dispatch.
 */
package com.solmevio.maps;

import checks.IndexChecks;
import constraints.ConstraintsUtil;
import constraints.ExtractPluginPackageBlock;
import geometry.OffsetUtil;
import pointerevent.EventData;
import pointerproducer.ChangeProducer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.o00O00_2;
import androidx.camera.camera2.internal.o00O0000_2;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItemProvider;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProvider;
import androidx.compose.runtime.o000O0O0_2;

import com.google.firebase.events.Subscriber;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.LinkedList;
import java.util.List;

public final class MessagingInitializer implements LazyLayoutMeasuredItemProvider {
    /**
     * Volatile so that a thread reading a non-null value outside the lock in getInstance also sees
     * the fields written by the constructor.
     */
    public static volatile MessagingInitializer instance;
    public Object pending;
    public boolean initialized;
    public Object state;
    public final Object handler;
    public final Object task;

    /**
     * The handler is bound to the looper of whichever thread first constructs the instance.
     */
    public MessagingInitializer() {
        this.pending = new LinkedList();
        this.initialized = false;
        this.state = new LinkedList();
        this.handler = new Handler(Looper.myLooper());
        this.task = new o00O00_2(this, 17);
    }


    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each building an instance.
     */
    public static MessagingInitializer getInstance() {
        if (instance == null) {
            synchronized (MessagingInitializer.class) {
                if (instance == null) {
                    instance = new MessagingInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Measures the item at index for the lane range packed into constraints, using the fields set
     * by the five-argument constructor. With 3 lanes, sizes {100,100,100}, offsets {0,110,220},
     * start 1 and end 3: lane is 1, span is 2, and the cross-axis size is 220 + 100 - 110 = 210,
     * covering both lanes and the gap between them.
     */
    @Override
    public androidx.compose.foundation.lazy.staggeredgrid.OooOOOO_2 OooO00o(int index, long constraints) {

        LazyStaggeredGridItemProvider provider = (LazyStaggeredGridItemProvider) this.handler;
        final Object key = provider.OooO0oO(index);
        final Object contentType = provider.OooO0o0(index);
        androidx.compose.foundation.lazy.staggeredgrid.Oooo0_2 result = (androidx.compose.foundation.lazy.staggeredgrid.Oooo0_2) this.state;
        int[] laneSizes = result.OooO0O0;
        int size = laneSizes.length;
        // the span start is packed in the high 32 bits, its end in the low 32 bits
        int spanStart = (int) (constraints >> 32);
        // A start past the last lane is clamped to the last lane, so start 5 with 3 lanes gives
        // lane 2.
        int lane = size - 1;
        if (spanStart <= lane) {
            lane = spanStart;
        }
        int span = ((int) (constraints & 4294967295L)) - spanStart;
        // The span is capped at the lanes left from lane onward, so it never reaches past the end
        // of the size array.
        int i2 = size - lane;
        if (span > i2) {
            span = i2;
        }
        // A single lane uses its own size; a wider span runs from the first lane's offset to the
        // far edge of the last lane, so inner gaps are included.
        int crossAxisSize = span == 1
                ? laneSizes[lane]
                : ((result.OooO00o[(lane + span) - 1] + laneSizes[(lane + span) - 1]) - result.OooO00o[lane]);

        long childConstraints;
        // Here initialized holds the isVertical flag: vertical grids fix the child width to the
        // lanes and leave height open, horizontal grids do the reverse.
        if(this.initialized ){
            if (crossAxisSize < 0) {
                ExtractPluginPackageBlock.fail("width must be >= 0");
            }
            childConstraints = ConstraintsUtil.createConstraints(crossAxisSize,crossAxisSize, 0, Integer.MAX_VALUE);
        }else {
            if (crossAxisSize < 0) {
                ExtractPluginPackageBlock.fail("height must be >= 0");
            }
            childConstraints = ConstraintsUtil.createConstraints(0, Integer.MAX_VALUE, crossAxisSize, crossAxisSize);
        }

        LazyLayoutMeasureScope scope = (LazyLayoutMeasureScope) this.pending;
        List list = scope.oo000o(index, childConstraints);
        // The returned item carries the lane and span chosen above together with settings read
        // from the pinned-items object held in task.
        return new androidx.compose.foundation.lazy.staggeredgrid.OooOOOO_2(index, key, list, ((androidx.compose.foundation.lazy.staggeredgrid.OooOO0_2) this.task).OooO0o, ((androidx.compose.foundation.lazy.staggeredgrid.OooOO0_2) this.task).OooOOO0, lane, span, ((androidx.compose.foundation.lazy.staggeredgrid.OooOO0_2) this.task).OooOO0, ((androidx.compose.foundation.lazy.staggeredgrid.OooOO0_2) this.task).OooOO0O, contentType, ((androidx.compose.foundation.lazy.staggeredgrid.OooOO0_2) this.task).OooO00o.OooOo00, childConstraints);
    }

    /**
     * Runs the lookup only once per instance; the method is synchronized, so concurrent first
     * callers cannot both subscribe.
     */
    public synchronized void ensureInitialized() {
        if (this.initialized) {
            return;
        }
        Boolean BoolAutoInitEnabled = readAutoInitEnabled();
        this.state = BoolAutoInitEnabled;

        // A null result means neither preferences nor manifest set a value, so a handler is
        // registered through the Subscriber held in handler, and the flag is resolved later from
        // the app.
        if (this.state == null) {
            com.google.android.gms.internal.auth.OooO0OO_2 eventHandler = new com.google.android.gms.internal.auth.OooO0OO_2(27);
            this.pending = eventHandler;
            Subscriber subscriber = (Subscriber)this.handler;
            subscriber.OooO00o(eventHandler);
        }
        this.initialized = true;
    }

    /**
     * An explicit value found by ensureInitialized wins; otherwise the answer comes from the app
     * object held by the FirebaseMessaging instance.
     */
    public  synchronized boolean isAutoInitEnabled() {
        ensureInitialized();
        Boolean bool = (Boolean) this.state;
        if (bool != null) {
            return bool.booleanValue();
        }
        FirebaseMessaging fM = (FirebaseMessaging)this.task;
        return fM.OooO00o.OooO0oo();
    }

    /**
     * Lookup order: the "auto_init" key in the private messaging preferences file, then the
     * manifest meta-data entry, then null when neither exists or the package is not found.
     */
    public Boolean readAutoInitEnabled() {
        FirebaseMessaging fM = (FirebaseMessaging)this.task;
        com.google.firebase.OooOO0O_2 app = fM.OooO00o;
        app.OooO00o();
        Context context = app.OooO00o;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
        if (sharedPreferences.contains("auto_init")) {
            return Boolean.valueOf(sharedPreferences.getBoolean("auto_init", false));
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // Flag 128 is PackageManager.GET_META_DATA; without it metaData would not be
                // filled in.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo != null) {
                    BaseBundle bundle = applicationInfo.metaData;
                    if (bundle != null && bundle.containsKey("firebase_messaging_auto_init_enabled")) {
                        return Boolean.valueOf(applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled"));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    /**
     * Pointer-input setup: handler is the node coordinator used for hit testing, task the reusable
     * hit-result buffer, state converts platform events, and pending dispatches them.
     */
    public MessagingInitializer(androidx.compose.ui.node.o0OOO0o_2 nodeCoordinator) {
        this.handler = nodeCoordinator;
        this.pending = new androidx.compose.ui.input.pointer.OooO0OO_2(nodeCoordinator.o0000.OooO0O0);
        this.state = new ChangeProducer(8);
        this.task = new androidx.compose.ui.node.Oooo000_2();
    }

    /**
     * Returns a bit set: 1 if the dispatcher reported the event as handled, 2 if a pointer that
     * moved had its change consumed, so both together give 3. A call made while one is already
     * running returns 0 at once.
     */
    public int dispatchPointerEvents(EventData entity, androidx.compose.ui.platform.o0OoOo0_2 view, boolean needsMove) {

        androidx.compose.ui.input.pointer.OooO0OO_2 dispatcher = (androidx.compose.ui.input.pointer.OooO0OO_2) this.pending;
        androidx.compose.ui.node.Oooo000_2 root = (androidx.compose.ui.node.Oooo000_2) this.task;
        if (!this.initialized) {
            try {
                // Set before any work and cleared in the finally block, so the guard is released
                // even when conversion or dispatch throws.
                this.initialized = true;
                o00O0000_2 internalEvent = ((ChangeProducer) this.state).produce(entity, view);
                boolean consumed = false;
                androidx.collection.o00oO0o_2 list = (androidx.collection.o00oO0o_2) internalEvent.ooOO;
                int count = list.OooO0oo();
                int i = 0;

                // stays true only when no pointer is or was down
                boolean allChanged = true;
                // Stops at the first pointer whose first or second down flag is set, leaving
                // allChanged false.
                while (i < count) {
                    androidx.compose.ui.input.pointer.Oooo000_2 input = (androidx.compose.ui.input.pointer.Oooo000_2) list.OooO(i);
                    if (input.OooO0Oo || input.OooO0oo) {
                        allChanged = false;
                        break;
                    }
                    i++;
                }
                int count2 = list.OooO0oo();

                for (int i2 = 0; i2 < count2; i2++) {
                    androidx.compose.ui.input.pointer.Oooo000_2 pointerInput = (androidx.compose.ui.input.pointer.Oooo000_2) list.OooO(i2);
                    // When no pointer is down every pointer is hit-tested; otherwise only those
                    // passing the OooOo_2 test are.
                    if (allChanged || androidx.compose.ui.input.pointer.OooOo_2.OooO00o(pointerInput)) {
                        ((androidx.compose.ui.node.o0OOO0o_2) this.handler).Oooo0OO(pointerInput.OooO0OO, root, pointerInput.OooO, true);
                        // Only non-empty hit results are handed to the dispatcher, and the buffer
                        // is cleared right after so the next pointer starts from an empty list.
                        if (!root.Ooooooo.OooO0Oo()) {
                            dispatcher.OooO00o(pointerInput.OooO00o, root, androidx.compose.ui.input.pointer.OooOo_2.OooO00o(pointerInput));
                            root.clear();
                        }
                    }
                }
                consumed = dispatcher.OooO0O0(internalEvent, needsMove);
                boolean movementConsumed = false;
                // The movement check is skipped entirely when the event's o0OoOo0 flag is set,
                // leaving bit 1 clear.
                if (!internalEvent.o0OoOo0) {
                    int count3 = list.OooO0oo();

                    for (int i3 = 0; i3 < count3; i3++) {
                        androidx.compose.ui.input.pointer.Oooo000_2 pointerInput = (androidx.compose.ui.input.pointer.Oooo000_2) list.OooO(i3);
                        if (!OffsetUtil.isEqual(androidx.compose.ui.input.pointer.OooOo_2.OooO0oo(pointerInput, true), 0L)
                                && pointerInput.OooO0O0()) {
                            movementConsumed = true;
                            break;
                        }
                    }
                }
                // bit 0: the event was dispatched, bit 1: a pointer movement was consumed
                return (consumed ? 1 : 0) | (movementConsumed ? 2 : 0);
            } finally {
                this.initialized = false;
            }
        } else {
            return 0;
        }
    }

    public void updateIndex(int first,int visibleItems){
        // A negative first index fails; the check compares first against a float, which gives the
        // same result for every int.
        if (!(first >= 0.0f)) {
            IndexChecks.fail("Index should be non-negative (" + first + ")");
        }

        ((o000O0O0_2)this.handler).OooO0o0(first);
        ((androidx.compose.foundation.lazy.layout.o0OOO0o_2)this.task).OooOO0(first);
        ((o000O0O0_2)this.pending).OooO0o0(visibleItems);
    }




    /**
     * Measuring setup: isVertical is kept in initialized, which OooO00o reads to pick the fixed
     * axis.
     */
    public MessagingInitializer(androidx.compose.foundation.lazy.staggeredgrid.OooOO0_2 pinnedItems, boolean isVertical, LazyStaggeredGridItemProvider itemProvider, LazyLayoutMeasureScope measureScope, androidx.compose.foundation.lazy.staggeredgrid.Oooo0_2 stateInfo ) {
        this.task = pinnedItems;
        this.initialized = isVertical;
        this.handler = itemProvider;
        this.pending = measureScope;
        this.state = stateInfo;
    }

    /**
     * Scroll-position setup: handler and pending are int holders seeded with the first visible
     * index and its offset, and task is built from the index together with the constants 30 and
     * 100.
     */
    public MessagingInitializer(int firstVisibleItemIndex, int firstVisibleItemScrollOffset) {
        this.handler  = new o000O0O0_2(firstVisibleItemIndex);
        this.pending = new o000O0O0_2(firstVisibleItemScrollOffset);
        this.task = new androidx.compose.foundation.lazy.layout.o0OOO0o_2(firstVisibleItemIndex, 30, 100);
    }


    /**
     * Auto-init setup: pending and state start null and initialized false until ensureInitialized
     * runs.
     */
    public MessagingInitializer(FirebaseMessaging firebaseMessaging, Subscriber subscriber) {
        this.task = firebaseMessaging;
        this.handler = subscriber;
    }
}
