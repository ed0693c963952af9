package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.R;

/** View binding of the included toolbar with a menu icon (layout include_toolbar.xml). */
public final class IncludeToolbarBinding implements ViewBinding {
    @NonNull
    public final View root;

    @NonNull
    public final ImageView ivMenu;

    /** The empty state's picture and text where the layout has them (the feedback history's), else null. */
    public final ImageView image;

    public final android.widget.TextView title;

    public IncludeToolbarBinding(@NonNull View root, @NonNull ImageView ivMenu) {
        this.root = root;
        this.image = root.findViewById(R.id.empty_image);
        this.title = root.findViewById(R.id.empty_title);
        this.ivMenu = ivMenu;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static IncludeToolbarBinding bind(@NonNull View rootView) {
        ImageView ivMenu = rootView.findViewById(R.id.iv_menu);
        if (ivMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_menu));
        }
        return new IncludeToolbarBinding(rootView, ivMenu);
    }
}
