/*
 * Keeps a sign-up screen's confirm button in step with its agreement box. Each check change
 * re-evaluates the form of whichever of the two screens built the listener; the screen is held as
 * Object, and onCheckedChanged tests its type to pick that screen's own check.
 */
package register;

import android.widget.CompoundButton;

import com.zenreno.smart.activity.BindThirdRegisterActivity;
import com.zenreno.smart.activity.RegisterFirstActivity;

/** The older sign-up screens' agreement box: the confirm button follows the form. */
public final class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * A null screen matches neither type, so the listener then does nothing.
     */
    public final Object activity;

    public AgreeCheckListener(RegisterFirstActivity activity) {
        this.activity = activity;
    }

    public AgreeCheckListener(BindThirdRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity instanceof RegisterFirstActivity) {
            RegisterFirstActivity first = (RegisterFirstActivity) activity;
            // The button follows the whole form's check, not isChecked alone.
            first.nextButton.setEnabled(first.isFormValid());
        } else if (activity instanceof BindThirdRegisterActivity) {
            ((BindThirdRegisterActivity) activity).updateButtonState();
        }
    }
}
