/*
 * Inflates a tip layout, requires both an animation view and a message TextView inside it, and
 * keeps only the root ConstraintLayout and the message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import okio.OooO00o_2;

public final class LottieTipBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView message;

    public LottieTipBinding(ConstraintLayout rootView, TextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    public static LottieTipBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has nothing to resolve the root's layout attributes
        // against, so the caller supplies layout parameters when it adds the view.
        final View root = inflater.inflate(2131493103, null, false);
        int id = 2131296852;
        // the animation view is required but not kept
        if ((LottieAnimationView) ViewBindings.findChildViewById(root, 2131296852) != null) {
            id = 2131297012;
            TextView message = ViewBindings.findChildViewById(root, 2131297012);
            if (message != null) {
                return new LottieTipBinding((ConstraintLayout) root, message);
            }
        }
        // id is 2131296852 if the animation view was absent and 2131297012 if only the message
        // was, so the text names the first view not found; if the call returns, null is returned.
        OooO00o_2.OooOO0("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
