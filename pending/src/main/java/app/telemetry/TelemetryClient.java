/*
 * Logs telemetry through an API descriptor named "ClientTelemetry.API", built once in the static
 * block. logTelemetryData wraps a TokenList in a call description that lists CLIENT_TELEMETRY as
 * its feature. It then passes that description to the inherited OooO0Oo with code 2 and returns
 * the result.
 */
package app.telemetry;

import android.app.Activity;
import android.content.Context;

import com.badlogic.gdx.utils.OooOo00_2;
import com.facebook.internal.OooOO0O_2;
import com.google.android.gms.common.api.Api$ApiOptions;
import com.google.android.gms.common.api.OooO0O0_2;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.tasks.OooOo_2;
import com.google.android.material.sidesheet.OooOO0_2;

import app.belvedor.TokenList;

import app.client2.TelemetryFeature;

import app.gms.model.FeatureInfo2;

public final class TelemetryClient extends com.google.android.gms.common.api.OooO0o_2 implements TelemetryLoggingClient {
    public static final OooO0O0_2 API;

    static {
        OooOO0O_2 apiKey = new OooOO0O_2(2);
        com.google.android.gms.internal.location.OooO0OO_2 clientBuilder = new com.google.android.gms.internal.location.OooO0OO_2(3);
        API = new OooO0O0_2("ClientTelemetry.API", clientBuilder, apiKey);
    }

    /**
     * Sets three builder fields (the feature array, a false flag and the wrapped TokenList), then
     * hands the built value to OooO0Oo.
     */
    public final OooOo_2 logTelemetryData(TokenList tokenList) {
        OooOO0_2 builder = OooOO0_2.OooO0OO();
        builder.OooO0o = new FeatureInfo2[]{TelemetryFeature.CLIENT_TELEMETRY};
        builder.OooO0Oo = false;
        builder.OooO0o0 = new OooOo00_2(tokenList);
        return OooO0Oo(2, builder.OooO0O0());
    }

    public TelemetryClient(Context context, Activity activity, OooO0O0_2 api, Api$ApiOptions.NotRequiredOptions notRequiredOptions, com.google.android.gms.common.api.OooO0OO_2 settings) {
        super(context, activity, api, notRequiredOptions, settings);
    }
}
