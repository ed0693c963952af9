/*
 * Client class for the recaptcha base API. A static API descriptor named RecaptchaBase.API is
 * built once from two helper objects, and each instance hands its context, activity, API, options
 * and settings to the OooO0o_2 superclass.
 */
package app.recaptcha;

import android.app.Activity;
import android.content.Context;

import com.facebook.internal.OooOO0O_2;
import com.google.android.gms.common.api.Api$ApiOptions;
import com.google.android.gms.common.api.OooO0O0_2;
import com.google.android.gms.common.api.OooO0o_2;
import com.google.android.gms.internal.location.OooO0OO_2;
import com.google.android.gms.recaptchabase.RecaptchaBaseClient;

public final class RecaptchaBaseClientImpl extends OooO0o_2 implements RecaptchaBaseClient {
    public static final OooO0O0_2 API;

    static {
        OooO0OO_2 factory = new OooO0OO_2(5);
        OooOO0O_2 listener = new OooOO0O_2(2);
        // API is assigned in this static block, so it exists before any instance is constructed or
        // the field is read.
        API = new OooO0O0_2("RecaptchaBase.API", factory, listener);
    }

    public RecaptchaBaseClientImpl(Context context, Activity activity, OooO0O0_2 api, Api$ApiOptions.NotRequiredOptions options, com.google.android.gms.common.api.OooO0OO_2 settings) {
        super(context, activity, api, options, settings);
    }
}
