/*
 * Handles taps on the Alexa authorization screen, and the type code given at construction picks
 * the behavior. Type 0 starts the code-fetching coroutine on the activity's lifecycle scope. Any
 * other type sends the user back to the redirect URI with an access_denied error and closes the
 * activity. The tapped view arrives as the single invoke argument, and every path returns the same
 * unit object.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class AlexaAuthClickHandler implements Function1 {

    public final int type;
    public final AlexaAuthActivity activity;

    public AlexaAuthClickHandler(AlexaAuthActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        kotlin.oo000o_2 unit = kotlin.oo000o_2.OooO00o;
        AlexaAuthActivity alexaAuthActivity = this.activity;
        View viewAgreeButton = (View) obj;
        switch (i) {
            case 0:
                KProperty[] kPropertyArr = AlexaAuthActivity.mStateProperties;
                viewAgreeButton.getClass();
                // Starts the getZenrenoCode coroutine block for this activity.
                kotlinx.coroutines.o000000_2.OooOo00(androidx.lifecycle.o00Oo0_2.OooOO0(alexaAuthActivity.getLifecycle()), null, null, new AlexaAuthActivity$getZenrenoCode$1(alexaAuthActivity, null), 3);
                break;
            default:
                KProperty[] kPropertyArr2 = AlexaAuthActivity.mStateProperties;
                viewAgreeButton.getClass();
                // Builds the denial URL as redirectUri + "?error=access_denied&state=" + state +
                // the percent-encoded description, so the activity's state value is echoed back
                // along with the error.
                String concatFour = GeneralUtils.concatFour(alexaAuthActivity.redirectUri, "?error=access_denied&state=", alexaAuthActivity.state, "&error_description=The%20user%20denied%20the%20request.%20");
                // ACTION_VIEW hands the denial URL to whichever app handles that URI.
                alexaAuthActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(concatFour)));
                alexaAuthActivity.finish();
                alexaAuthActivity.finish();
                break;
        }
        return unit;
    }
}
