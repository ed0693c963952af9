package register;

import android.view.View;

import com.zenreno.smart.activity.RegisterFirstActivity;

/** The older sign-up screen's next button: the code typed is checked (submitRegister). */
public final class MondayToFridayClickListener implements View.OnClickListener {
    public final RegisterFirstActivity activity;

    public MondayToFridayClickListener(RegisterFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitRegister();
    }
}
