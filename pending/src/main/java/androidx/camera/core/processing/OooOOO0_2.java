/*
 * Runs one of five small tasks on two captured ints and one captured target, picked by a kind code
 * fixed at construction. Kind 0 writes the ints into a processor and calls its OooO0o0() only if
 * either value changed. Kind 1 sets a Lottie view's frame range and plays it. Kind 2 renders a
 * frame preloader's buffer around its current frame, recycling buffered bitmaps. Kind 3 and every
 * other kind pass the ints to a static method of a SurfaceTextureHelper or SurfaceViewRenderer.
 */
package androidx.camera.core.processing;

import android.graphics.Bitmap;

import androidx.core.view.ViewCompat;

import bitmaps.BitmapCreator;

import com.airbnb.lottie.LottieAnimationView;

import framemapping.FrameIndexMapper;

import frames.BufferedFrame;
import frames.FramePreloader;

import helpers.StdlibUtils;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.WeakHashMap;

import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;

import ranges.IndexRange;
import ranges.IndexRangeIterator;

import references.BitmapRef;
import references.ResourceRef;

public final class OooOOO0_2 implements Runnable {
    /**
     * Meaning depends on the kind: start frame for kind 1, bitmap width for kind 2, and the first
     * of the pair for the others.
     */
    public final int o0OoOo0;
    /**
     * End frame for kind 1, bitmap height for kind 2, and the second of the pair for the others.
     */
    public final int ooOO;
    // Selects which task run() performs.
    public final int Ooooooo;
    /**
     * Cast to the type the kind expects, so a kind that does not match its target fails with
     * ClassCastException when run() is called.
     */
    public final Object o00O0O;

    /**
     * Fixes the kind at 1, so this task always drives the given Lottie view.
     */
    public OooOOO0_2(LottieAnimationView view, int startFrame, int endFrame) {
        this.Ooooooo = 1;
        this.o0OoOo0 = startFrame;
        this.ooOO = endFrame;
        this.o00O0O = view;
    }

    /**
     * Any kind other than 0 to 3 takes the default branch and is treated as a SurfaceViewRenderer
     * task.
     */
    public OooOOO0_2(int first, Object target, int second, int kind) {
        this.Ooooooo = kind;
        this.o00O0O = target;
        this.o0OoOo0 = first;
        this.ooOO = second;
    }

    @Override
    public final void run() {
        switch (Ooooooo) {
            case 0: {
                OooOo00_2 processor = (OooOo00_2) this.o00O0O;
                int first = this.o0OoOo0;
                int second = this.ooOO;
                boolean changed = false;
                // Each value is compared before it is written so that OooO0o0() runs only on a
                // real change; passing the values the processor already has does nothing.
                if (processor.OooO != first) {
                    processor.OooO = first;
                    changed = true;
                }
                if (processor.OooO0oo != second) {
                    processor.OooO0oo = second;
                    changed = true;
                }
                if (changed) {
                    processor.OooO0o0();
                }
                return;
            }
            case 1: {
                int startFrame = this.o0OoOo0;
                int endFrame = this.ooOO;
                LottieAnimationView view = (LottieAnimationView) this.o00O0O;
                // A -1 for either frame leaves the view's current range and direction unchanged,
                // and playback still restarts.
                if (startFrame != -1 && endFrame != -1) {
                    // A reversed pair such as 30 and 10 sets the range to 10..30 and makes the
                    // speed negative, so it plays from 30 down to 10.
                    if (startFrame > endFrame) {
                        view.setMinAndMaxFrame(endFrame, startFrame);
                        if (view.getSpeed() > 0.0F) {
                            view.reverseAnimationSpeed();
                        }
                    } else {
                        view.setMinAndMaxFrame(startFrame, endFrame);
                        if (view.getSpeed() < 0.0F) {
                            view.reverseAnimationSpeed();
                        }
                    }
                }
                // When the view is not attached, a listener is added and nothing plays now.
                if (ViewCompat.isAttachedToWindow(view)) {
                    view.setProgress(0.0F);
                    view.playAnimation();
                } else {
                    view.addOnAttachStateChangeListener(new com.google.android.material.internal.OooOOO_2(1));
                }
                return;
            }
            case 2: {
                FramePreloader preloader = (FramePreloader) this.o00O0O;
                int width = this.o0OoOo0;
                int height = this.ooOO;
                // Fills the frame buffer around the current frame, reusing bitmaps of frames that fell out of range.
                fill:
                while (true) {
                    // A current frame of -1 is treated as 0, the start of the window.
                    int start = preloader.currentFrame;
                    if (start < 0) {
                        start = 0;
                    }
                    FrameIndexMapper mapper = preloader.frameIndexMapper;
                    int size = preloader.bufferSize;
                    // Builds bufferSize indices from start and maps each one; for example, size 3
                    // and start 5 give mapIndex(5), mapIndex(6) and mapIndex(7).
                    IndexRange range = StdlibUtils.indexRange(0, size);
                    int capacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10);
                    ArrayList mapped = new ArrayList<>(capacity);
                    IndexRangeIterator iterator = range.iterator();
                    while (iterator.hasNext) {
                        mapped.add(Integer.valueOf(mapper.mapIndex(iterator.nextInt() + start)));
                    }
                    ArrayList wanted = new ArrayList<>();
                    for (Object item : mapped) {
                        int frame = ((Number) item).intValue();
                        // Keeps only frames the preloader can render, in window order.
                        if (preloader.renderableFrames.contains(frame)) {
                            wanted.add(item);
                        }
                    }
                    Set wantedSet = kotlin.collections.CollectionsKt.toSet(wanted);
                    Set buffered = ((AbstractMap) preloader.frameBuffer).keySet();
                    // Buffered frames outside the new window become candidates for reuse, in the
                    // key set's order.
                    Collection unused = (Collection) kotlin.collections.CollectionsKt.minus(buffered, (Iterable) wantedSet);
                    ArrayDeque reusable = new ArrayDeque<>(unused);
                    for (Object item : wanted) {
                        int frame = ((Number) item).intValue();
                        if (preloader.frameBuffer.get(frame) != null) {
                            continue;
                        }
                        int current = preloader.currentFrame;
                        // If the current frame is no longer in the wanted set, the whole pass
                        // starts again with a window built around it.
                        if (current != -1 && !wantedSet.contains(current)) {
                            continue fill;
                        }
                        // With no spare key, -1 is used, so the lookup below finds an entry only
                        // if one is stored under -1.
                        Integer reusableKey = (Integer) reusable.pollFirst();
                        int key;
                        if (reusableKey != null) {
                            key = reusableKey;
                        } else {
                            key = -1;
                        }
                        BufferedFrame entry = (BufferedFrame) preloader.frameBuffer.get(key);
                        ResourceRef reference;
                        if (entry != null) {
                            reference = entry.bitmap.cloneOrNull();
                        } else {
                            reference = null;
                        }
                        // When there is no reusable bitmap, a new ARGB_8888 bitmap of width by
                        // height is made; the entry keeps it and a copy goes to rendering.
                        if (reference == null) {
                            BitmapCreator creator = preloader.bitmapCreator;
                            BitmapRef bitmap = creator.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            entry = new BufferedFrame(bitmap);
                            reference = bitmap.copy();
                        }
                        entry.isUpdating = true;
                        try {
                            preloader.renderFrame(frame, reference);
                        } catch (Throwable e) {
                            StdlibUtils.closeFinally(reference, e);
                            throw OooOOO0_2.<RuntimeException>sneakyThrow(e);
                        }
                        reference.close();
                        // The old key (the recycled frame or -1) is dropped before the entry is
                        // stored under the rendered frame.
                        preloader.frameBuffer.remove(Integer.valueOf(key));
                        entry.isUpdating = false;
                        Integer frameKey = frame;
                        preloader.frameBuffer.put(frameKey, entry);
                    }
                    int middle;
                    // With nothing wanted, the middle is half the buffer size (10 gives 5);
                    // otherwise it is the element at index count/2, so [4, 5, 6, 7] gives 6.
                    if (wanted.isEmpty()) {
                        middle = (int) (preloader.bufferSize * 0.5F);
                    } else {
                        int count = wanted.size();
                        middle = ((Number) wanted.get(StdlibUtils.clamp((int) (count * 0.5F), 0, count - 1)))
                                .intValue();
                    }
                    preloader.middleFrame = middle;
                    preloader.isLoading = false;
                    return;
                }
            }
            case 3:
                SurfaceTextureHelper.OooO0oO((SurfaceTextureHelper) this.o00O0O, this.o0OoOo0, this.ooOO);
                return;
            default:
                SurfaceViewRenderer.OooO00o((SurfaceViewRenderer) this.o00O0O, this.o0OoOo0, this.ooOO);
                return;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
