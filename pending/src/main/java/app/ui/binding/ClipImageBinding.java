package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenreno.smart.widget.ClipViewLayout;

/**
 * Holds the root LinearLayout, two text views and the clip view of one layout. Every field is
 * final and declared non-null, so each is set once in the constructor.
 */
public final class ClipImageBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final ClipViewLayout clipView;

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
}
