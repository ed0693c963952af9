/*
 * Finds the three buttons of the stop-question layout under a given root and exposes them as
 * fields. of checks every id first, so no instance is ever built with a missing button.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.zenreno.smart.R;

/** The stop question of a device card (layout device_stop_confirm): its close, charge and stop buttons. */
public final class CardViews {
    public final View closeButton;
    public final TextView chargeButton;
    public final TextView stopButton;

    private CardViews(View closeButton, TextView chargeButton, TextView stopButton) {
        this.closeButton = closeButton;
        this.chargeButton = chargeButton;
        this.stopButton = stopButton;
    }

    public static CardViews of(View root) {
        // The ids are checked in this order, and the first one not found is named in the
        // exception.
        int[] ids = {android.R.id.button2, R.id.charge, R.id.stop};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(root, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
            }
        }
        return new CardViews(root.findViewById(android.R.id.button2), root.findViewById(R.id.charge), root.findViewById(R.id.stop));
    }
}
