/*
 * Configures a client for the Play services credentials service and gives the base client what it
 * needs to bind: descriptor, start action, minimum APK version, a proxy factory and extra
 * connection arguments. The constructor copies offlineAccess from the given options, or from the
 * defaults when none are given. It then fills the second slot with a fresh random token and stores
 * the result in request. getExtraArgs later turns request into the connection bundle.
 */
package app.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.util.Base64;

import androidx.compose.foundation.text.input.internal.OooOO0_2;

import com.zenreno.smart.widget.qrcodescan.core.MultiModeDispatcher;

import app.signin.options.AuthOptions;

import app.client.ConnectionCallbacks2;

import app.belvedor.AuthClient;

public final class CredentialsClient extends AuthClient {

    public final AuthOptions request;

    public CredentialsClient(Context context, Looper looper, OooOO0_2 settings, AuthOptions authOptions, ConnectionCallbacks2 callbacks, ConnectionCallbacks2 failureCallbacks) {
        super(context, looper, 68, settings, callbacks, failureCallbacks, 0);
        // A null options argument falls back to the shared defaults.
        if (authOptions == null) {
            authOptions = AuthOptions.DEFAULT;
        }
        MultiModeDispatcher multiModeDispatcher = new MultiModeDispatcher(7, false);
        multiModeDispatcher.primary = Boolean.FALSE;
        AuthOptions authOptions2 = AuthOptions.DEFAULT;
        authOptions.getClass();
        multiModeDispatcher.primary = authOptions.offlineAccess;
        multiModeDispatcher.secondary = authOptions.serverClientId;
        byte[] bArr = new byte[16];
        RandomHolder.RANDOM.nextBytes(bArr);
        // Flags 11 are URL_SAFE, NO_WRAP and NO_PADDING, so 16 random bytes become a 22-character
        // token, which replaces the serverClientId copied just above.
        multiModeDispatcher.secondary = Base64.encodeToString(bArr, 11);
        this.request = new AuthOptions(multiModeDispatcher);
    }

    @Override
    public final int getMinApkVersion() {
        return 12800000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
        // Reuses a same-process implementation when the binder returns one, otherwise wraps the
        // remote binder in a new proxy.
        return queryLocalInterface instanceof CredentialsServiceProxy ? (CredentialsServiceProxy) queryLocalInterface : new CredentialsServiceProxy(iBinder, "com.google.android.gms.auth.api.credentials.internal.ICredentialsService", 5);
    }

    @Override
    public final Bundle getExtraArgs() {
        AuthOptions authOptions = this.request;
        authOptions.getClass();
        Bundle bundle = new Bundle();
        // Maps the stored options onto bundle keys: offlineAccess becomes force_save_dialog and
        // the random token becomes log_session_id.
        bundle.putString("consumer_package", null);
        bundle.putBoolean("force_save_dialog", authOptions.offlineAccess);
        bundle.putString("log_session_id", authOptions.serverClientId);
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }
}
