package register;

import android.app.Activity;
import android.content.Intent;

import com.zenreno.smart.refactor.data.models.Region;
import com.zenreno.smart.refactor.ui.agreement.AgreementSingleActivity;

import presenter.RegisterPresenter;

/** Opens an agreement (its type and title) of the sign-up's region on the agreement page. */
final class AgreementLinks {
    private AgreementLinks() {
    }

    static void open(Activity activity, RegisterPresenter presenter, int title, int type) {
        activity.startActivity(new Intent(activity, AgreementSingleActivity.class)
                .putExtra("Region", new Region(presenter.phoneCode, presenter.countryIso, ""))
                .putExtra("Title", activity.getString(title))
                .putExtra("Type", type));
    }
}
