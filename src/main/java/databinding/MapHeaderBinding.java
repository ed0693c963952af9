/*
 * Wraps the 3D map test page's header view and the Toolbar found inside it by R.id.toolbar. The
 * constructor is private, so bind is the only way to build one. bind throws a NullPointerException
 * with the id's resource name when no toolbar is found, so toolbar is never null.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;

/** View binding of the 3D map test page's header (its title bar, the screen's toolbar). */
public final class MapHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Toolbar toolbar;

    private MapHeaderBinding(@NonNull View rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MapHeaderBinding bind(@NonNull View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbar)));
        }
        return new MapHeaderBinding(rootView, toolbar);
    }
}
