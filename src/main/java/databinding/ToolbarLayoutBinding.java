/*
 * Binds a toolbar layout whose root view is itself a Toolbar. inflate() inflates the layout
 * without attaching it, adds it to the parent when asked, and hands the root to bind(). bind()
 * looks up the back image and the title text under that root and builds the holder. A missing
 * child stops binding with a NullPointerException naming that view's resource, so every public
 * field is non-null once an instance exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/**
 * View binding for the screen toolbar (layout toolbar_layout.xml, root id toolbar_layout) that
 * BaseActivity binds after setContentView: back button and title.
 */
public final class ToolbarLayoutBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    public ToolbarLayoutBinding(@NonNull Toolbar rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        // The toolbar field and rootView are the same object; the root is exposed under both
        // names.
        this.toolbar = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which bind() needs; addView below then does the attaching.
        View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarLayoutBinding bind(@NonNull View rootView) {
        // id always holds the view being sought, so after a failed lookup it names the missing
        // one: iv_back found but tv_title absent leaves id = R.id.tv_title for the message.
        int id = R.id.iv_back;
        ImageView ivBack = rootView.findViewById(id);
        if (ivBack != null) {
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle != null) {
                // The cast throws ClassCastException if the given root is not a Toolbar.
                return new ToolbarLayoutBinding((Toolbar) rootView, ivBack, tvTitle);
            }
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
