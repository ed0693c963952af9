package common;

import android.view.View;

import android.content.Intent;

import com.zenreno.smart.activity.ActualLoginActivity;
import com.zenreno.smart.activity.CountryListActivity;
import com.zenreno.smart.activity.EntryActivity;
import com.zenreno.smart.activity.ResetPasswordFirstActivity;

/**
 * The older login screen's send-code button (it goes to the screen's login click, which asks for the code); the older
 * reset screen's dialing code (the country list opens, request 998); the older entry page's login button.
 */
public final class DayClickListener implements View.OnClickListener {
    public final Object target;

    public DayClickListener(ActualLoginActivity activity) {
        this.target = activity;
    }

    public DayClickListener(ResetPasswordFirstActivity activity) {
        this.target = activity;
    }

    public DayClickListener(EntryActivity activity) {
        this.target = activity;
    }

    @Override
    public void onClick(View v) {
        if (target instanceof ActualLoginActivity) {
            ((ActualLoginActivity) target).onClickLogin(v);
        } else if (target instanceof ResetPasswordFirstActivity) {
            ResetPasswordFirstActivity activity = (ResetPasswordFirstActivity) target;
            activity.startActivityForResult(new Intent(activity, CountryListActivity.class), 998);
        } else if (target instanceof EntryActivity) {
            EntryActivity.startLogin((EntryActivity) target);
        }
    }
}
