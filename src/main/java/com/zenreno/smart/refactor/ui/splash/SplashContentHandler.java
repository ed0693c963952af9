/*
 * Renders splash content and the skip button from state objects. With kind 0 it takes a splash
 * event and shows an image ad scaled to fill the screen, plays a video ad, or launches a coroutine
 * for an animation-complete event, and each ad view gets a SplashClickHandler. Any other kind
 * takes a SkipBtnState and shows or hides the title text as a countdown whose click reports a skip
 * through SplashEventHandler.
 */
package com.zenreno.smart.refactor.ui.splash;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleKt;
import kotlin.NoWhenBranchMatchedException;

import app.ui.binding.SplashBinding;

import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.refactor.extensions.BridgeExtensions;
import com.zenreno.smart.refactor.extensions.WindowExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.logging.Logger2;

public final class SplashContentHandler implements Function1 {
    /**
     * 0 treats the invoke argument as a SplashEventBase; any other value treats it as a
     * SkipBtnState.
     */
    public final int kind;
    public final SplashActivity activity;
    public final SplashBinding state;

    public SplashContentHandler(SplashActivity activity, SplashBinding splashBinding, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.state = splashBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        SplashBinding state = this.state;
        SplashActivity this$0 = this.activity;
        switch (kind) {
            case 0:
                SplashVideoView videoView = state.splashVideo;
                ImageView imageView = state.imageView;
                SplashEventBase splashState = (SplashEventBase) obj;
                int defaultFlag = SplashActivity.defaultFlag;
                // Throws NullPointerException on a null event before any view is touched.
                splashState.getClass();
                if (splashState instanceof AdItem) {
                    AdItem adItem = (AdItem) splashState;
                    Bitmap bitmap = adItem.adBitmap;
                    WindowExtensionsKt.enableImmersiveMode(this$0);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the image view fills its
                    // parent on both axes.
                    layoutParams.width = -1;
                    layoutParams.height = -1;
                    imageView.setLayoutParams(layoutParams);
                    // With MATRIX the view draws the bitmap through the image matrix set below
                    // instead of fitting it itself.
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    // Scale the ad bitmap to cover the screen and center it horizontally
                    Matrix matrix = new Matrix();
                    float displayWidth = (float) ActivityDisplayUtil.getDisplayWidth() / bitmap.getWidth();
                    ActivityDisplayUtil.ensureDisplaySize();
                    // Takes the larger of the width and height ratios so the bitmap covers the
                    // whole screen and the other axis is cropped: for a 1080x2340 display and a
                    // 1000x2000 bitmap the ratios are 1.08 and 1.17, so the scale is 1.17.
                    float max = Math.max(displayWidth, (float) ActivityDisplayUtil.realHeight / bitmap.getHeight());
                    matrix.setScale(max, max);
                    // Shifts by half the width difference with no vertical shift: 1000 px scaled
                    // by 1.17 gives 1170, and (1080 - 1170) >> 1 is -45, cropping 45 px from each
                    // side.
                    matrix.postTranslate((ActivityDisplayUtil.getDisplayWidth() - ((int) (max * bitmap.getWidth()))) >> 1, 0.0f);
                    imageView.setImageMatrix(matrix);
                    imageView.setImageBitmap(bitmap);
                    // Image clicks go to the image-ad branch of SplashClickHandler (kind 0).
                    BridgeExtensions.setClickAction(imageView, new SplashClickHandler(this$0, adItem, 0));
                } else if (splashState instanceof AdVideo) {
                    AdVideo adVideo = (AdVideo) splashState;
                    String path = adVideo.path;
                    Logger2.debug("SplashActivity", "showAdVideo: " + path);
                    // 0 is View.VISIBLE.
                    videoView.setVisibility(0);
                    videoView.setVideoPath(path);
                    videoView.start();
                    // Playback errors and completion are passed back to the AdVideo through these
                    // listeners.
                    videoView.setOnErrorListener(new VideoErrorListener(adVideo));
                    videoView.setOnCompletionListener(new VideoCompletionListener(adVideo));
                    // Video clicks go to the video-ad branch of SplashClickHandler (kind 1).
                    BridgeExtensions.setClickAction(videoView, new SplashClickHandler(this$0, adVideo, 1));
                } else if (splashState instanceof AnimComplete) {
                    // The coroutine runs in the activity's lifecycle scope and receives the event,
                    // the activity and the binding.
                    BuildersKt.launch(LifecycleKt.getCoroutineScope(this$0.getLifecycle()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashActivity$showContent$1(splashState, this$0, state, null));
                } else if (!splashState.equals(NoContentEvent.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
            default:
                SkipBtnState state2 = (SkipBtnState) obj;
                int defaultFlag2 = SplashActivity.defaultFlag;
                state2.getClass();
                TextView textView = state.titleText;
                boolean z2 = state2.visible;
                int i = state2.countdownTime;
                // 8 is View.GONE, so hidden skip text takes no layout space; 0 is View.VISIBLE.
                textView.setVisibility(!z2 ? 8 : 0);
                // A negative countdown applies only the visibility and leaves the text and click
                // action unchanged.
                if (i >= 0) {
                    String string = this$0.getString(2131821041);
                    string.getClass();
                    // Only one value is supplied, so the template may use index 0 alone; with a
                    // countdown of 3 a template "Skip {0}" becomes "Skip 3", and a token such as
                    // {0#x} is replaced whole.
                    String[] array = {String.valueOf(i)};
                    // Fill the {n} placeholders of the template with the countdown value
                    textView.setText(new Regex("\\{(\\d+)(?:#.*?)?\\}")
                            .replace(string, match -> array[Integer.parseInt(match.getGroupValues().get(1))]));
                    // Clicking the countdown text runs the state's onSkipClicked through
                    // SplashEventHandler kind 1.
                    BridgeExtensions.setClickAction(textView, new SplashEventHandler(state2, 1));
                }
                return unit;
        }
    }
}
