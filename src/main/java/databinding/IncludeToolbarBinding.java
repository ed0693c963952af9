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

    public IncludeToolbarBinding(@NonNull View root, @NonNull ImageView ivMenu) {
        this.root = root;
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
