/*
 * Binds the title bar included in the scene-edit screen. bind takes the include's root and finds
 * its end icon, throwing with the icon's resource name when it is absent.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/** View binding for include_scene_title_right.xml: a toolbar with an icon at its end. */
public final class TitleRightBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView rightIcon;

    public TitleRightBinding(@NonNull FrameLayout rootView, @NonNull ImageView rightIcon) {
        this.rootView = rootView;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleRightBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.scene_right_icon;
            ImageView rightIcon = rootView.findViewById(id);
            if (rightIcon == null) {
                break missingId;
            }
            // The root is cast to FrameLayout, so the included layout's root must be one; getRoot
            // returns it.
            return new TitleRightBinding((FrameLayout) rootView, rightIcon);
        }
        // Reached only when the icon is missing.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
