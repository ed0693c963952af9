/*
 * Builds an animated home-screen scene from an inflated layout and switches it between four named
 * states. Day and night each get a frame-by-frame animation and a drifting cloud, and the two
 * no-network variants show a static icon and text. applyState only sets up the views and builds
 * the animators, and setState is what starts them, on the main thread. Detaching from the window
 * stops running animations and marks them for resumption, so the next attach rebuilds the current
 * scene and starts it again.
 */
package com.zenreno.smart.widget;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenreno.smart.R;
import com.zenreno.smart.widget.animutils.AnimationsContainer;

import java.lang.ref.WeakReference;
import java.util.Random;

import logging.Logger;

import helper.ActivityStateHelper;

import listener.HomeFrameChangeListener;

public class HomeAnimAssemblyView extends ConstraintLayout {
    public static final int ZERO_CODE = 0;
    public ImageViewExt frameImageView;
    public ImageView cloudImage;
    public ImageView weatherIcon;
    public TextView statusText;
    public LottieViewExt lottieView;
    public LottieViewExt zzzAnimView;
    public ImageView bottomIcon;
    public View backgroundView;
    public AnimationsContainer.FrameAnimator frameAnimator;
    /**
     * Set once setState has started the animators for the current state. setState returns early
     * while it is true, and detach uses it to decide whether anything needs stopping.
     */
    public volatile boolean animStarted = false;
    public ObjectAnimator translateAnimator;
    /**
     * Kept in a field because the frame animator holds the listener only through a WeakReference,
     * and without this strong reference the listener could be collected.
     */
    private HomeFrameChangeListener frameChangeListener;
    /**
     * Set on detach only when animations were running, so the next attach rebuilds and restarts
     * them once.
     */
    private boolean restartOnAttach = false;
    /**
     * Defaults to "day", so the constructor's applyState builds the day scene. The recognised
     * values are the four case labels in applyState.
     */
    public String state = "day";

    public HomeAnimAssemblyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.home_anim_cartoon, this, true);

        frameImageView = findViewById(R.id.sun_frame);
        cloudImage = findViewById(R.id.sun_cloud);

        weatherIcon = findViewById(R.id.ic_weather_rain);
        statusText = findViewById(R.id.tv_in_cleaning_notice);

        lottieView = findViewById(R.id.lottie_view);
        zzzAnimView = findViewById(R.id.zzz_anim_view);
        bottomIcon = findViewById(R.id.sun_bottom_mask);

        backgroundView = findViewById(R.id.home_content_bg_view);

        Logger.debug("HomeAnimAssemblyView - ", "changeState: init  mState = " + state);
        // Builds the views and animators for the initial state without starting them, so nothing
        // moves until setState is called.
        applyState();

        ActivityStateHelper.initScreenSize();
        Point screenSize = ActivityStateHelper.screenSize;
        // wide screens (height less than 1.65 x width) use a different matrix scale type
        if (screenSize.y < screenSize.x * 1.65) {
            // Example: a 1080 x 1700 screen gives 1700 < 1782, so this branch runs, while 1080 x
            // 2340 keeps the default.
            frameImageView.setScaleTypeMatrixExt(4);
            zzzAnimView.setScaleTypeMatrixExt(4);
            lottieView.setScaleTypeMatrixExt(4);

        }

    }

    /**
     * Sets visibility, images and backgrounds for the current state and, for day and night,
     * rebuilds the frame animator and the cloud animator without starting either. Each case first
     * stops any earlier frame animator so its handler callbacks stop posting. A state string
     * matching no case leaves every view as it was.
     */
    public final void applyState() {
        Log.e("HomeAnimAssemblyView - ", "changeState: mState = " + state);
        switch (state) {
            case "night_no_network":
                if (frameAnimator != null) {
                    frameAnimator.stopAnimation();
                    frameAnimator = null;
                }
                // Clearing the cloud animator makes setState skip the cloud start in this state,
                // where the cloud view is hidden.
                translateAnimator = null;
                weatherIcon.setVisibility(VISIBLE);
                statusText.setVisibility(VISIBLE);
                statusText.setTextColor(getContext().getColor(R.color.nightWeatherIcon));
                weatherIcon.setImageResource(R.drawable.day_weather);
                frameImageView.setVisibility(GONE);
                cloudImage.setVisibility(GONE);
                lottieView.setVisibility(GONE);
                hideZzzView();
                bottomIcon.setVisibility(VISIBLE);
                bottomIcon.setImageResource(R.drawable.background_tree_night);
                backgroundView.setBackgroundResource(R.drawable.bg_home_night);

                break;
            case "day_no_network":
                if (frameAnimator != null) {
                    frameAnimator.stopAnimation();
                    frameAnimator = null;
                }
                translateAnimator = null;
                weatherIcon.setVisibility(VISIBLE);
                statusText.setVisibility(VISIBLE);
                weatherIcon.setImageResource(R.drawable.day_no_network);
                statusText.setTextColor(getContext().getColor(R.color.nightTextTopColor));
                frameImageView.setVisibility(GONE);
                cloudImage.setVisibility(GONE);
                lottieView.setVisibility(GONE);
                hideZzzView();
                bottomIcon.setVisibility(VISIBLE);
                bottomIcon.setImageResource(R.drawable.background_tree_day);
                backgroundView.setBackgroundResource(R.drawable.bg_home_day_no_network);
                break;
            case "day":
                if (frameAnimator != null) {
                    frameAnimator.stopAnimation();
                    frameAnimator = null;
                }
                int[] frameList = {
                        R.array.spin_animation,
                };
                // The container is a shared singleton, and frameResIds and fps are overwritten on
                // it here, so they must be set before createAnimator reads them.
                if (AnimationsContainer.instance == null) {
                    AnimationsContainer.instance = new AnimationsContainer();
                }
                AnimationsContainer container = AnimationsContainer.instance;
                container.frameResIds = frameList;
                container.fps = 12;
                frameAnimator = container.createAnimator(frameImageView);
                // Only builds the cloud animator; setState starts it.
                startCloudAnimation();

                weatherIcon.setVisibility(GONE);
                statusText.setVisibility(GONE);
                cloudImage.setVisibility(VISIBLE);
                frameImageView.setVisibility(VISIBLE);
                lottieView.setVisibility(GONE);
                hideZzzView();
                frameChangeListener = new HomeFrameChangeListener(this);
                frameAnimator.listener = new WeakReference<>(frameChangeListener);

                bottomIcon.setVisibility(VISIBLE);
                bottomIcon.setImageResource(R.drawable.day_background_tree);
                // Auto-mirroring flips the drawable in right-to-left layouts; the cloud gets the
                // same treatment below.
                bottomIcon.getDrawable().setAutoMirrored(true);
                backgroundView.setBackgroundResource(R.drawable.bg_home_day_no_network);
                cloudImage.setImageResource(R.drawable.day_cloud);
                cloudImage.getDrawable().setAutoMirrored(true);
                break;
            case "night": {
                if (frameAnimator != null) {
                    frameAnimator.stopAnimation();
                    frameAnimator = null;
                }
                int[] frameArray = {
                        R.array.night_background_animation,
                };
                if (AnimationsContainer.instance == null) {
                    AnimationsContainer.instance = new AnimationsContainer();
                }
                AnimationsContainer nightContainer = AnimationsContainer.instance;
                nightContainer.frameResIds = frameArray;
                nightContainer.fps = 12;
                frameAnimator = nightContainer.createAnimator(frameImageView);
                startCloudAnimation();
                weatherIcon.setVisibility(GONE);
                statusText.setVisibility(GONE);
                cloudImage.setVisibility(VISIBLE);
                frameImageView.setVisibility(VISIBLE);
                // Unlike the day case, night leaves the Lottie view visible.
                lottieView.setVisibility(VISIBLE);
                hideZzzView();
                bottomIcon.setVisibility(VISIBLE);
                bottomIcon.setImageResource(R.drawable.night_background_tree);
                bottomIcon.getDrawable().setAutoMirrored(true);
                backgroundView.setBackgroundResource(R.drawable.bg_home_night);
                cloudImage.setImageResource(R.drawable.night_cloud);
                cloudImage.getDrawable().setAutoMirrored(true);
                break;
            }
        }
    }

    /**
     * Builds an endless linear drift of the cloud along translationX: 0 at the start, 0.6 screen
     * widths halfway and 1.2 at the end, negated in right-to-left layouts. Example: a width of
     * 1080 gives 0, 648 and 1296 px over 17 s, and REVERSE mode then plays the same path
     * backwards.
     */
    public final void startCloudAnimation() {
        int screenWidth = ActivityStateHelper.getScreenWidth(getContext());
        boolean isRtl = getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        Keyframe startX = Keyframe.ofFloat(0f, 0f);
        Keyframe midX = Keyframe.ofFloat(0.5f, isRtl ? -screenWidth * 0.6f : screenWidth * 0.6f);
        Keyframe endX = Keyframe.ofFloat(1f, isRtl ? -screenWidth * 1.2f : screenWidth * 1.2f);

        PropertyValuesHolder translateX = PropertyValuesHolder.ofKeyframe(
                "translationX", startX, midX, endX
        );

        translateAnimator = ObjectAnimator.ofPropertyValuesHolder(cloudImage, translateX);
        translateAnimator.setDuration(17_000);
        translateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        translateAnimator.setRepeatMode(ValueAnimator.REVERSE);
        translateAnimator.setInterpolator(new LinearInterpolator());
        translateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // Also runs after cancel(), because a cancelled animator still reports its end. Each
            // stop therefore restores the unmirrored cloud and releases the hardware layer that
            // setState turned on.
            @Override
            public void onAnimationEnd(Animator animator) {
                cloudImage.setScaleX(1f);
                cloudImage.setLayerType(View.LAYER_TYPE_NONE,null);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // Each reversal negates scaleX, so the cloud is mirrored on the backward leg and
                // restored on the next forward leg.
                float scaleX = cloudImage.getScaleX();
                cloudImage.setScaleX(-1*scaleX);
            }
        });
    }


    public void hideZzzView() {
        zzzAnimView.setVisibility(GONE);
    }

    public String getState() {
        return state;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // applyState rebuilds the animators that detach stopped or cancelled. Because state is
        // unchanged, setState then skips its change block and starts them, since detach cleared
        // animStarted.
        if (restartOnAttach) {
            restartOnAttach = false;
            applyState();
            setState(state);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.info("HomeAnimAssemblyView - ", "onDetachedFromWindow: mState = " + state);
        // Only a started scene is stopped and marked for restart, so a view detached before
        // setState ran stays idle on reattach.
        if (animStarted) {
            animStarted = false;
            restartOnAttach = true;
            if (frameAnimator != null) {
                frameAnimator.stopAnimation();
            }
            if (translateAnimator != null) {
                cloudImage.setScaleX(1f);
                translateAnimator.cancel();
            }
        }
    }

    /**
     * setState passes true only when the random day animation index is 2.
     */
    public void setDayZZZShow(boolean isDock) {
        if (isDock) {
            zzzAnimView.setVisibility(VISIBLE);
        } else {
            hideZzzView();
        }
    }

    /**
     * On a new state it stops the current animators, clears animStarted and rebuilds them through
     * applyState. Then, unless animations are already started, it starts the frame animator and
     * the cloud drift. Calling it again with the same state while running only logs.
     */
    public void setState(String state) {
        if (!state.equals(this.state)) {
            this.state = state;
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                throw new RuntimeException("please call in main thread");
            }
            animStarted = false;
            if (frameAnimator != null) {
                frameAnimator.stopAnimation();
            }
            if (translateAnimator != null) {
                cloudImage.setScaleX(1f);
                translateAnimator.cancel();
            }
            applyState();
        }
        Log.d("HomeAnimAssemblyView - ", "changeState: setState mState = " + state);
        if ((Looper.getMainLooper().getThread() != Thread.currentThread())) {
            throw new RuntimeException("please call in main thread");
        }

        if (animStarted) {
            return;
        }
        animStarted = true;

        if (frameAnimator != null) {
            if (this.state.equals("day")) {
                // nextInt(4) yields 0 to 3, and 2 also shows the sleeping view. The animator picks
                // its set by this index modulo the set count, so with the single day set it always
                // plays that set while storing the index as currentIndex.
                int animIndex = new Random().nextInt(4);
                setDayZZZShow(animIndex == 2);
                frameAnimator.startOnMainThread(animIndex);
            } else if (this.state.equals("night")) {
                // Passes the animator's own currentIndex so night keeps whatever set index it
                // already holds.
                frameAnimator.startOnMainThread(frameAnimator.currentIndex);
            }
        }

        // The isRunning check keeps a moving cloud from restarting. The hardware layer lasts while
        // it drifts and is released in onAnimationEnd.
        if (translateAnimator != null && !translateAnimator.isRunning()) {
            cloudImage.setLayerType(View.LAYER_TYPE_HARDWARE,null);
            translateAnimator.start();
        }
    }
}
