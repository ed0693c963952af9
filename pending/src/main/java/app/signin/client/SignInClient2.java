/*
 * Sign-in client that works out once how sign-in can be served and keeps the answer in a static
 * field shared by all instances. Value 1 means not yet decided. The first call replaces it with 4,
 * 3 or 2, and later calls return the cached value without checking again.
 */
package app.signin.client;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api$ApiOptions;
import com.google.android.gms.common.api.OooO0O0_2;
import com.google.android.gms.common.api.OooO0OO_2;
import com.google.android.gms.common.api.OooO0o_2;
import com.google.android.gms.dynamite.OooO00o_2;

import app.gms.model.ApiAvailability;
import app.gms.model.AvailabilityConfig;

public final class SignInClient2 extends OooO0o_2 {
    public static int availability = 1;

    // Determines the availability state once and caches it in the static field.
    public final synchronized int getAvailability() {
        int result = availability;
        // Every branch below writes the static field, so the check runs only while it still holds
        // 1.
        if (result == 1) {
            Context context = OooO00o;
            ApiAvailability apiAvailability = AvailabilityConfig.AndroidAvailabilityChecker;
            int statusCode = apiAvailability.isGooglePlayServicesAvailable(context, 12451000);
            // A status code of 0 from the availability check picks 4.
            if (statusCode == 0) {
                result = 4;
                availability = 4;
            } else if (apiAvailability.getErrorResolutionIntent(context, statusCode, null) == null
                    && OooO00o_2.OooO00o(context, "com.google.android.gms.auth.api.fallback") != 0) {
                // A code of 3 needs both conditions: no resolution intent for the status, and a
                // nonzero result from OooO00o_2.OooO00o for the fallback module name.
                result = 3;
                availability = 3;
            } else {
                // Any other case picks 2, for example a nonzero status that does have a resolution
                // intent.
                result = 2;
                availability = 2;
            }
        }
        return result;
    }

    public SignInClient2(Context context, Activity activity, OooO0O0_2 api, Api$ApiOptions.NotRequiredOptions options,
            OooO0OO_2 settings) {
        super(context, activity, api, options, settings);
    }
}
