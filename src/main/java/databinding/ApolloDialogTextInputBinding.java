/*
 * Binds the text input dialog's inflated view tree by looking up its five ids in order and casting
 * them into typed fields; a missing id fails before any cast is made.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;
import com.zenreno.smart.widget.CompoundEditText;

/**
 * View binding of the text input dialog (ApolloDialogTextInput) (layout apollo_dialog_text_input.xml).
 */
public final class ApolloDialogTextInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final CompoundEditText etInput;

    @NonNull
    public final TextView tvTip;

    /**
     * Both buttons are bound as TextView, so their layout views need only be TextViews or
     * subclasses of it.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnOk;

    private ApolloDialogTextInputBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull CompoundEditText etInput, @NonNull TextView tvTip, @NonNull TextView btnCancel, @NonNull TextView btnOk) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.etInput = etInput;
        this.tvTip = tvTip;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds the views under [rootView]; a view the layout lacks fails with its ids name. */
    @NonNull
    public static ApolloDialogTextInputBinding bind(@NonNull View rootView) {
        // Order matters: views[1] is cast to CompoundEditText and the rest to TextView, so
        // reordering the ids without the casts breaks binding.
        int[] ids = {R.id.tv_title, R.id.et_input, R.id.tv_tip, R.id.btn_cancel, R.id.btn_ok};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                // The first missing id ends the loop, so a layout lacking both tv_tip and btn_ok
                // reports only tv_tip.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
        return new ApolloDialogTextInputBinding((LinearLayout) rootView, (TextView) views[0], (CompoundEditText) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4]);
    }
}
