package register;

import android.app.Activity;
import android.content.Intent;

import com.zenreno.smart.refactor.data.models.Region;
import com.zenreno.smart.refactor.ui.agreement.AgreementSingleActivity;

import presenter.RegisterPresenter;

/** Opens an agreement (its type and title) of the sign-up's region on the agreement page. */
public final class AgreementLinks {
    private AgreementLinks() {
    }

    static void open(Activity activity, RegisterPresenter presenter, int title, int type) {
        open(activity, presenter.phoneCode, presenter.countryIso, title, type);
    }

    /** The agreement of the region of a dialing code and country. */
    public static void open(Activity activity, String dialingCode, String iso, int title, int type) {
        activity.startActivity(new Intent(activity, AgreementSingleActivity.class)
                .putExtra("Region", new Region(dialingCode == null ? "" : dialingCode, iso == null ? "" : iso, ""))
                .putExtra("Title", activity.getString(title))
                .putExtra("Type", type));
    }
}
