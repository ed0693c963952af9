/*
 * Plays frame-by-frame animations on an ImageView from typed-array resources, each array being a
 * set of drawable IDs. AnimationsContainer turns its configured array IDs and fps into a
 * FrameAnimator, which advances frames on a Handler and decodes each frame into one of two reused
 * bitmaps. With more than one set, a second runnable fades the image out and in every 15 seconds,
 * switches to the next set and reports the new set index to a listener. Start and stop calls made
 * off the main thread are posted to it.
 */
package com.zenreno.smart.widget.animutils;

import animstop.StopAnimationRunnable;

import animstart.FrameChangeRunnable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import logging.Logger;

import helper.ActivityStateHelper;

public class AnimationsContainer {
    public int fps = 12;// default
    public int[] frameResIds;
    static public AnimationsContainer instance;

    /**
     * For each array ID it reads every entry's resource ID, or 0 when an entry is not a resource,
     * into one set, so the order of frameResIds becomes the set index order. An empty frameResIds
     * gives no sets, and the FrameAnimator constructor then fails reading set 0.
     */
    public FrameAnimator createAnimator(ImageView imageView) {
        int[][] frameSets = new int[frameResIds.length][];
        for (int i = 0; i < frameResIds.length; i++) {
            TypedArray frameArray = ActivityStateHelper.getAppContext().getResources().obtainTypedArray(frameResIds[i]);
            int[] frameSet = new int[frameArray.length()];
            for (int i1 = 0; i1 < frameSet.length; i1++) {
                frameSet[i1] = frameArray.getResourceId(i1, 0);
            }
            frameSets[i] = frameSet;
            // Returns the typed array to its pool, so it must not be read after this.
            frameArray.recycle();
        }

        return new FrameAnimator(imageView, frameSets, fps);
    }

    //动画改变时回调
    public interface FrameChangeListener {
        void onFrameChanged(int index);
    }

    public static class FrameAnimator {
        public int[][] frameSets;
        /**
         * Frame position within the current set. It starts at -1 so the first tick shows frame 0.
         */
        public int frameIndex;
        /**
         * Set selector, always used modulo frameSets.length, so it can keep growing as fades
         * advance it.
         */
        public int currentIndex;
        public WeakReference<ImageView> imageRef;
        public volatile boolean running;
        /**
         * True while frameRunnable is scheduled, which stops startAnimation from posting a second
         * tick chain.
         */
        public volatile boolean tickPosted;
        public int frameDelayMs;
        public WeakReference<FrameChangeListener> listener = null;
        public BitmapFactory.Options optionsA ;
        public Bitmap bitmapA;

        public Bitmap bitmapB ;

        /**
         * Created without a looper argument, so it uses the constructing thread's looper.
         * applyState builds the animator on the view's thread, so both runnables run there.
         */
        public Handler handler = new Handler();

        public Runnable fadeRunnable = new Runnable() {
            @Override
            public void run() {
                ImageView imageView = imageRef.get();
                if (!running || imageView == null) {
                    tickPosted = false;
                    return;
                }
                // Reschedules before the isShown check, so a hidden view keeps the 15 s cycle
                // going and fades again once it is shown.
                handler.postDelayed(this, 15000);
                long startTime = System.currentTimeMillis();

                if (!imageView.isShown()) {
                    return;
                }
                ObjectAnimator animatorClose = ObjectAnimator.ofInt(imageView, "imageAlpha", 255, 0);
                ObjectAnimator animatorOpen = ObjectAnimator.ofInt(imageView, "imageAlpha", 0, 255);
                AnimatorSet set = new AnimatorSet();
                set.play(animatorClose).before(animatorOpen);
                // The duration applies to each child, giving 1.5 s of fade-out followed by 1.5 s
                // of fade-in.
                set.setDuration(1500);
                set.start();
                animatorClose.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Switching sets while the image is fully transparent hides the jump.
                        // Example: with three sets, currentIndex 2 becomes 3, and 3 % 3 = 0 wraps
                        // to the first set.
                        currentIndex++;
                        if (listener != null && listener.get() != null) {
                            FrameChangeListener frameChangeListener = listener.get();
                            frameChangeListener.onFrameChanged(currentIndex % frameSets.length);
                        }
                        frameIndex = 0;
                        imageView.setImageResource(frameSets[currentIndex % frameSets.length][frameIndex]);
                    }
                });
            }
        };

        public Bitmap[] frameBitmaps;
        public BitmapFactory.Options[] decodeOptions;
        public int bitmapIndex;

        public Runnable frameRunnable = new Runnable() {
            @Override
            public void run() {
                ImageView imageView = imageRef.get();
                if (!running || imageView == null) {
                    tickPosted = false;
                    return;
                }
                tickPosted = true;
                // When the set index modulo the set count is 3, ticks use 100 ms instead of
                // frameDelayMs.
                if (currentIndex % frameSets.length == 3) {
                    handler.postDelayed(this, 100);
                } else {
                    handler.postDelayed(this, frameDelayMs);
                }
                if (!imageView.isShown()) {
                    return;
                }
                // Example: in a 24-frame set, frameIndex 23 becomes 24 and wraps to 0.
                frameIndex++;
                if (frameIndex >= frameSets[currentIndex % frameSets.length].length) {
                    frameIndex = 0;
                }

                int frameResId = frameSets[currentIndex % frameSets.length][frameIndex];
                // The two slots alternate through bitmapIndex, so the decode target is not the
                // bitmap the view received on the previous tick.
                Bitmap inBitmap = frameBitmaps[bitmapIndex % frameBitmaps.length];
                BitmapFactory.Options options = decodeOptions[bitmapIndex % decodeOptions.length];

                if (inBitmap != null) {
                    Resources res = imageView.getResources();
                    Bitmap bitmap = null;
                    try {
                        // With inBitmap set, decodeResource writes into the slot's bitmap. A null
                        // or a thrown error here sends the frame to the fallback below.
                        bitmap = BitmapFactory.decodeResource(res, frameResId, options);
                    } catch (Exception e) {
                        // decoding into the reused bitmap failed; handled below
                    }
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        // The fallback shows the frame from resources, then replaces the slot with
                        // a new mutable bitmap sized and configured like this frame so later
                        // decodes can reuse it.
                        imageView.setImageResource(frameResId);
                        frameBitmaps[bitmapIndex % frameBitmaps.length].recycle();
                        Bitmap ibit = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                        int width = ibit.getWidth();
                        int height = ibit.getHeight();
                        Bitmap.Config config = ibit.getConfig();
                        BitmapFactory.Options option = decodeOptions[bitmapIndex % decodeOptions.length];
                        option.inBitmap = Bitmap.createBitmap(width, height, config);
                        option.inMutable = true;
                        option.inSampleSize = 1;
                        frameBitmaps[bitmapIndex % frameBitmaps.length] =  option.inBitmap;
                    }
                    // Alternates the slots 0, 1, 0, 1 on successive ticks.
                    bitmapIndex++;
                } else {
                    imageView.setImageResource(frameResId);
                }
            }
        };

        /**
         * Sizes both reusable bitmaps from the first frame of set 0, which must load as a
         * BitmapDrawable. frameDelayMs uses integer division, so 12 fps gives 83 ms, and an fps of
         * 0 throws ArithmeticException.
         */
        private FrameAnimator(ImageView imageView, int[][] frameSets, int fps) {
            this.frameSets = frameSets;
            frameIndex = -1;
            imageRef = new WeakReference<ImageView>(imageView);
            running = false;
            tickPosted = false;

            frameDelayMs = (1000 / fps);

            imageView.setImageResource(this.frameSets[0][0]);
            Bitmap ibit = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            int width = ibit.getWidth();
            int height = ibit.getHeight();
            Bitmap.Config config2 = ibit.getConfig();
             bitmapA = Bitmap.createBitmap(width, height, config2);
            optionsA = new BitmapFactory.Options();
            optionsA.inBitmap = bitmapA;
            optionsA.inMutable = true;
            optionsA.inSampleSize = 1;

             bitmapB = Bitmap.createBitmap(width, height, config2);
            BitmapFactory.Options optionsB = new BitmapFactory.Options();
            optionsB.inBitmap = bitmapB;
            optionsB.inMutable = true;
            optionsB.inSampleSize = 1;
            decodeOptions = new BitmapFactory.Options[2];
            decodeOptions[0] = this.optionsA;
            decodeOptions[1] = optionsB;

            frameBitmaps = new Bitmap[2];
            frameBitmaps[0] = this.bitmapA;
            frameBitmaps[1] = this.bitmapB;
        }

        public void startOnMainThread(int animIndex) {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                startAnimation(animIndex);
            } else {
                Handler handlerOnMainThread = new Handler(Looper.getMainLooper());
                // Off the main thread, it posts a runnable built from this animator and the index,
                // so startAnimation never runs on a worker thread.
                handlerOnMainThread.post(new FrameChangeRunnable(this, animIndex));
            }
        }

        public final void startAnimation(int animIndex) {
            // Set before the tickPosted check so a still-scheduled tick chain keeps running; in
            // that case currentIndex is left unchanged.
            running = true;
            if (tickPosted) {
                return;
            }
            if (handler == null) {
                return;
            }

            currentIndex = animIndex;
            Logger.debug("AnimationsContainer - ", "start: mAnimIndex = " + currentIndex);

            imageRef.get().setImageResource(frameSets[currentIndex % frameSets.length][0]);

            if (handler != null) {
                tickPosted = true;
                handler.post(frameRunnable);
            }

            // The fade cycle only runs with more than one set, since it exists to switch between
            // sets.
            if (frameSets.length > 1) {
                if (handler != null) {
                    handler.postDelayed(fadeRunnable, 15000);
                    long startTime = System.currentTimeMillis();
                }
            }

        }

        /**
         * Clearing all callbacks cancels both the frame tick and the fade cycle. Off the main
         * thread, it instead posts a runnable built from this animator to the main looper.
         */
        public void stopAnimation() {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                running = false;
                tickPosted = false;
                //Handler方法之removeCallbacksAndMessages(null) 操作，会移除所有消息及 Runnable
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            } else {
                Handler handlerOnMainThread = new Handler(Looper.getMainLooper());
                handlerOnMainThread.post(new StopAnimationRunnable(this));
            }
        }
    }
}
