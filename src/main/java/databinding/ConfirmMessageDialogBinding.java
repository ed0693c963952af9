/*
 * Builds a binding either from a fresh inflation or from an existing view tree: both inflate()
 * overloads end in bind(), which finds three TextViews by id and throws on the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;

/**
 * View binding for confirm_message_dialog.xml: title, message and one OK button.
 */
public final class ConfirmMessageDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView messageTv;

    @NonNull
    public final TextView okBtn;

    public ConfirmMessageDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleTv, @NonNull TextView messageTv, @NonNull TextView okBtn) {
        this.rootView = rootView;
        this.titleTv = titleTv;
        this.messageTv = messageTv;
        this.okBtn = okBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no parent layout parameters and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmMessageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, then adds the root by hand when asked, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.confirm_message_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmMessageDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still set to that lookup,
        // so the code after it names the missing view; a full match returns from inside the block.
        missingId: {
            id = R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }
            id = R.id.message_tv;
            TextView messageTv = rootView.findViewById(id);
            if (messageTv == null) {
                break missingId;
            }
            id = R.id.ok_btn;
            TextView okBtn = rootView.findViewById(id);
            if (okBtn == null) {
                break missingId;
            }
            // rootView is cast to ConstraintLayout here, so a root of any other type throws
            // ClassCastException.
            return new ConfirmMessageDialogBinding((ConstraintLayout) rootView, titleTv, messageTv, okBtn);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
