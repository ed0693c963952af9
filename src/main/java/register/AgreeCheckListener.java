package register;

import android.widget.CompoundButton;

import com.zenreno.smart.activity.RegisterFirstActivity;

/** The older sign-up screen's agreement box: the next button follows the form (isFormValid). */
public final class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RegisterFirstActivity activity;

    public AgreeCheckListener(RegisterFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.nextButton.setEnabled(activity.isFormValid());
    }
}
