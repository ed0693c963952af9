/*
 * Binds an already inflated, FrameLayout-rooted splash layout holding an image, a SplashVideoView,
 * a title text, a PAGView and a LinearLayout. bind checks six children in order, including a
 * ConstraintLayout that must be present but is not stored. When all six exist it builds the
 * binding. Otherwise it reports the first missing ID through OooO00o_2.OooOO0 and returns null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.refactor.ui.splash.SplashVideoView;

import okio.OooO00o_2;

import org.libpag.PAGView;

public final class SplashBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout frameContent;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final SplashVideoView splashVideo;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final PAGView pagView;

    @NonNull
    public final LinearLayout linearContainer;

    /**
     * Stores the references as passed, with no check that they come from one layout.
     */
    public SplashBinding(@NonNull FrameLayout root, @NonNull FrameLayout frameContent,
            @NonNull ImageView imageView, @NonNull SplashVideoView splashVideo,
            @NonNull TextView titleText, @NonNull PAGView pagView,
            @NonNull LinearLayout linearContainer) {
        this.root = root;
        this.frameContent = frameContent;
        this.imageView = imageView;
        this.splashVideo = splashVideo;
        this.titleText = titleText;
        this.pagView = pagView;
        this.linearContainer = linearContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    public static SplashBinding bind(@NonNull View view) {
        FrameLayout frameContent = (FrameLayout) view;
        // id tracks the current lookup. For example, if the image is found but 2131296556 is not,
        // the report names 2131296556.
        int id = 2131296555;
        ImageView imageView = ViewBindings.findChildViewById(view, 2131296555);
        if (imageView != null) {
            id = 2131296556;
            SplashVideoView splashVideo = ViewBindings.findChildViewById(view, 2131296556);
            if (splashVideo != null) {
                id = 2131296645;
                TextView titleText = ViewBindings.findChildViewById(view, 2131296645);
                if (titleText != null) {
                    id = 2131296980;
                    // Presence check only: this ConstraintLayout is required but is not passed to
                    // the constructor.
                    ConstraintLayout topTextAndImg = ViewBindings.findChildViewById(view, 2131296980);
                    if (topTextAndImg != null) {
                        id = 2131296981;
                        PAGView vPag = ViewBindings.findChildViewById(view, 2131296981);
                        if (vPag != null) {
                            id = 2131297251;
                            LinearLayout videoContainer = ViewBindings.findChildViewById(view, 2131297251);
                            if (videoContainer != null) {
                                // The cast root is passed for both root and frameContent, so those
                                // two fields refer to the same FrameLayout.
                                return new SplashBinding(frameContent, frameContent, imageView, splashVideo, titleText, vPag, videoContainer);
                            }
                        }
                    }
                }
            }
        }
        // Reports the first required child view that is missing
        String missingId = view.getResources().getResourceName(id);
        // If OooO00o_2.OooOO0 returns, the caller receives null and must check the result before
        // use.
        OooO00o_2.OooOO0("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
