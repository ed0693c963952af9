/*
 * Groups a RelativeLayout root with a content row and a Lottie animation view so callers can reach
 * them by field; it finds no views itself, only stores what its caller passes in, and returns the
 * root from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieOverlayBinding implements ViewBinding {
    public final RelativeLayout root;

    public final LinearLayout contentRow;
    public final LottieAnimationView animation;

    public LottieOverlayBinding(RelativeLayout root,
                                LinearLayout contentRow,
                                LottieAnimationView animation) {
        this.root = root;
        this.contentRow = contentRow;
        this.animation = animation;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
