package register;

import android.view.View;

import com.zenreno.smart.activity.BindThirdActivity;
import com.zenreno.smart.activity.RegisterFirstActivity;

/** The older sign-up screen's next button (the code typed is checked); the older binding screen's submit button. */
public final class MondayToFridayClickListener implements View.OnClickListener {
    public final Object activity;

    public MondayToFridayClickListener(RegisterFirstActivity activity) {
        this.activity = activity;
    }

    public MondayToFridayClickListener(BindThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity instanceof RegisterFirstActivity) {
            ((RegisterFirstActivity) activity).submitRegister();
        } else if (activity instanceof BindThirdActivity) {
            ((BindThirdActivity) activity).mPresenter.submit();
        }
    }
}
