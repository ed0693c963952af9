/*
 * Holds the views of the time-picker dialog, found under an already inflated root. bind, the only
 * factory here, looks each view up and either returns a complete binding or throws.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zenreno.smart.R;
import com.zenreno.smart.widget.wheelview.view.WheelView;

/** View binding for dialog_time_picker.xml: the hour and minute wheels, cancel (button1) and confirm (button2). */
public final class DialogTimePickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WheelView hourWheel;

    @NonNull
    public final WheelView minuteWheel;

    @NonNull
    public final TextView button1;

    @NonNull
    public final TextView button2;

    public DialogTimePickerBinding(@NonNull LinearLayout rootView, @NonNull WheelView hourWheel, @NonNull WheelView minuteWheel, @NonNull TextView button1, @NonNull TextView button2) {
        this.rootView = rootView;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
        this.button1 = button1;
        this.button2 = button2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTimePickerBinding bind(@NonNull View rootView) {
        // Tracks the id last looked up, so the exception names the first missing view. Lookups go
        // hour wheel, minute wheel, cancel, confirm, and stop at the first miss.
        int id;
        missingId: {
            id = R.id.time_hour_wheel;
            WheelView hourWheel = rootView.findViewById(id);
            if (hourWheel == null) {
                break missingId;
            }
            id = R.id.time_minute_wheel;
            WheelView minuteWheel = rootView.findViewById(id);
            if (minuteWheel == null) {
                break missingId;
            }
            id = R.id.time_cancel;
            TextView button1 = rootView.findViewById(id);
            if (button1 == null) {
                break missingId;
            }
            id = R.id.time_confirm;
            TextView button2 = rootView.findViewById(id);
            if (button2 == null) {
                break missingId;
            }
            // All four views are non-null here. The root is cast to LinearLayout, so a layout with
            // another root type fails with a ClassCastException.
            return new DialogTimePickerBinding((LinearLayout) rootView, hourWheel, minuteWheel, button1, button2);
        }
        // Only reached through a break. The resource name gives the message a readable id instead
        // of the raw integer.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
