/*
 * Binds the day-selection dialog's four views (a title, a WheelView, and cancel and confirm texts)
 * to a LinearLayout root that is already inflated. bind looks them up in order, stops at the first
 * absent id with a NullPointerException naming it, and otherwise builds the binding. The class has
 * no inflate method, so the caller has to inflate the layout first.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;
import com.zenreno.smart.widget.wheelview.view.WheelView;

/** View binding for dialog_select_days.xml (R8's name): the title, the day wheel, cancel and confirm. */
public final class ThirdPartyObserver implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final WheelView wheelLeft;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    /**
     * Public, so a caller can also build one from views it already holds, skipping the lookups in
     * bind.
     */
    public ThirdPartyObserver(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull WheelView wheelLeft, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.title = title;
        this.wheelLeft = wheelLeft;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThirdPartyObserver bind(@NonNull View rootView) {
        int id;
        // A failing lookup breaks out of this block with id set to the id just tried, and the
        // throw below then names that id.
        missingId: {
            id = R.id.select_days_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // findViewById is generic, so the assignment casts the result to WheelView. A view of
            // another type under wheel_left throws ClassCastException here, not the missing-view
            // error.
            id = R.id.wheel_left;
            WheelView wheelLeft = rootView.findViewById(id);
            if (wheelLeft == null) {
                break missingId;
            }
            id = R.id.select_days_cancel;
            TextView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.select_days_confirm;
            TextView btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }
            // The root cast requires the dialog layout's root to be a LinearLayout.
            return new ThirdPartyObserver((LinearLayout) rootView, title, wheelLeft, btnCancel, btnConfirm);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
