/*
 * Binds a LinearLayout-rooted layout that holds a ClipViewLayout and two text views. inflate
 * creates the layout with no parent and hands it to bind. bind checks four required IDs in a fixed
 * order. It either returns the binding or throws NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.widget.ClipViewLayout;

public final class ClipImageBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final ClipViewLayout clipView;

    /**
     * Stores references only and does not validate them.
     */
    public ClipImageBinding(@NonNull LinearLayout root, @NonNull TextView titleView,
            @NonNull TextView contentView, @NonNull ClipViewLayout clipView) {
        this.root = root;
        this.titleView = titleView;
        this.contentView = contentView;
        this.clipView = clipView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /** Inflates the clip-image layout (as ViewBindingSupplier case 3 does). */
    @NonNull
    public static ClipImageBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(2131492898, null, false));
    }

    /** The title bar 2131296396 must be present but is not kept. */
    @NonNull
    public static ClipImageBinding bind(@NonNull View rootView) {
        // id advances before each lookup so the exception names the first absent view. For
        // example, if 2131296418 is missing, the message carries that ID's resource name.
        int id = 2131296396;
        if (rootView.findViewById(id) != null) {
            id = 2131296418;
            TextView titleView = rootView.findViewById(id);
            if (titleView != null) {
                id = 2131296422;
                TextView contentView = rootView.findViewById(id);
                if (contentView != null) {
                    id = 2131296505;
                    ClipViewLayout clipView = rootView.findViewById(id);
                    if (clipView != null) {
                        // The cast requires rootView to be a LinearLayout. Any other root type
                        // raises ClassCastException instead of the missing-view exception.
                        return new ClipImageBinding((LinearLayout) rootView, titleView, contentView, clipView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
