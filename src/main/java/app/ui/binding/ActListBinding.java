package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the optional list container (R.id.useful) in a fragment's layout; it holds the view
 * itself.
 */
public final class ActListBinding implements ViewBinding {
    public final View rootView;

    public ActListBinding(View rootView) {
        this.rootView = rootView;
    }

    public static ActListBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ActListBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
