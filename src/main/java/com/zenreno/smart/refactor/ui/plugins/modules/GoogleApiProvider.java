/*
 * Bridges Google One Tap sign-in results back to React Native code and checks Play services
 * availability. pendingPromise and oneTapClient are set from outside before a sign-in result
 * arrives. onActivityResult then handles request code 1001: it unregisters this listener, reads
 * the credential and decodes the ID token's JWT payload through parseJwtPayload. It then resolves
 * the promise with a map of user fields or rejects it with code "-4". The promise is cleared after
 * every handled result, so each promise is settled at most once.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.zenreno.internal.common.network.retrofit.IoTApiException;
import com.zenreno.internal.common.util.JsonFormat;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException;
import com.zenreno.smart.utils.LogUtils;

import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.StringCompanionObject;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

import app.logging.Logger2;

import kotlinx.serialization.SerializationException;

/**
 * 使用Google Sign-In进行谷歌授权
 */
public final class GoogleApiProvider implements ActivityEventListener {
    private static final String TAG = "GoogleApiProvider";
    public final ReactContext reactContext;
    /**
     * Settled and then set to null by onActivityResult; while it is null, results are still
     * processed but nobody is notified.
     */
    public Promise pendingPromise;
    public SignInClient oneTapClient;

    /**
     * -1 marks that availability has not been queried yet; isGoogleAvailable fills it on the first
     * call and reuses it afterwards.
     */
    public int googleAvailableCode;

    public GoogleApiProvider(ReactContext reactContext) {
        this.reactContext = reactContext;
        googleAvailableCode = -1;
    }

    // Decodes the payload segment of a JWT into a map, or null when the token is not three segments
    public static Map parseJwtPayload(String token) {
        String json;
        String[] parts;
        // Splitting keeps trailing empty segments, so the loop below drops them. For example,
        // "h.p.s." becomes [h, p, s, ""] and is trimmed to three parts, while "h.p" leaves two
        // parts and yields null.
        List<String> segments = new Regex("\\.").split(token, 0);
        List trimmed;
        found: {
            if (!segments.isEmpty()) {
                ListIterator<String> iterator = segments.listIterator(segments.size());
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length() != 0) {
                        trimmed = CollectionsKt.take((Iterable) segments, iterator.nextIndex() + 1);
                        break found;
                    }
                }
            }
            // Reached only when every segment is empty, which makes the length check below fail.
            trimmed = EmptyList.INSTANCE;
        }
        parts = (String[]) ((Collection) trimmed).toArray(new String[0]);
        if (parts.length != 3) {
            return null;
        }
        // The payload segment is base64url; the decoded bytes are read as UTF-8 JSON.
        byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE);
        Charset charset = StandardCharsets.UTF_8;
        json = new String(payload, charset);
        // Only SerializationException yields null. Any other decode failure propagates to the caller.
        try {
            JsonFormat format = JsonFormat.INSTANCE;
            KSerializer<String> stringSerializer;
            // The payload is read as a map with string keys and string values.
            return (Map) format.decode(BuiltinSerializersKt.MapSerializer(stringSerializer = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), stringSerializer), json);
        } catch (SerializationException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final boolean isGoogleAvailable() {
        if (this.googleAvailableCode == -1) {
            // Queried once against the Play services version that this client library requires.
            this.googleAvailableCode = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this.reactContext, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        }
        GeneralUtils.logIndexed(this.googleAvailableCode, "googleAvailableCode ", "AppUtil");
        // Returns true only for the cached codes 9 and 3; every other code returns false.
        if (this.googleAvailableCode != 9) {
            if (this.googleAvailableCode != 3) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // Only request code 1001 is handled; results for other requests leave the listener
        // registered and the promise untouched.
        if (requestCode == 1001) {
            // Unregisters before processing so that later activity results no longer reach this
            // object.
            this.reactContext.removeActivityEventListener(this);
            // -1 is Activity.RESULT_OK; any other result code is treated as a user cancellation.
            if (resultCode == -1) {
                Object outcome;
                try {
                    SignInClient client;
                    // With no intent or no client there is nothing to read, so the rejection
                    // message reports which of the two was missing.
                    if (intent == null || (client = this.oneTapClient) == null) {
                        Promise promise = this.pendingPromise;
                        if (promise != null) {
                            promise.reject("-4",
                                    "inner error:data is null(" + (intent == null) + "),mOneTapClient is null:"
                                    + (this.oneTapClient == null));
                        }
                        this.pendingPromise = null;
                        return;
                    }
                    SignInCredential credential = client.getSignInCredentialFromIntent(intent);
                    Uri imageUrl = credential.getProfilePictureUri();
                    String displayName = credential.getDisplayName();
                    String idToken = credential.getGoogleIdToken();
                    // A missing ID token, an undecodable payload and a missing "sub" claim each
                    // throw, and the catch block turns the throw into a rejection.
                    if (idToken == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    Map decoded = parseJwtPayload(idToken);
                    if (decoded == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    Object subject = decoded.get("sub");
                    if (subject == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    // The "sub" claim is sent under both the uid and the email keys.
                    String email = (String) subject;
                    WritableMap tokenMap = Arguments.createMap();
                    tokenMap.putString("uid", email);
                    tokenMap.putString("email", email);
                    tokenMap.putString("token", idToken);
                    tokenMap.putString("credentialId", credential.getId());
                    // The display name and the avatar default to empty strings when the credential
                    // lacks them.
                    String avatar = "";
                    tokenMap.putString("displayName", displayName == null ? "" : displayName);
                    if (imageUrl != null) {
                        String imageText = imageUrl.toString();
                        if (imageText != null) {
                            avatar = imageText;
                        }
                    }
                    tokenMap.putString("avatar", avatar);
                    Logger2.debug(TAG, "facebook get token success: avatar:" + (imageUrl != null ? imageUrl.toString() : null) + "  displayName:" + displayName + " email:" + email);
                    Promise promise = this.pendingPromise;
                    kotlin.Unit unit;
                    if (promise != null) {
                        promise.resolve(tokenMap);
                        unit = kotlin.Unit.INSTANCE;
                    } else {
                        unit = null;
                    }
                    outcome = (unit);
                } catch (Throwable ex) {
                    // Only plain Exceptions other than the listed API and cancellation types are
                    // logged here; every throwable still goes through logAndFail.
                    if (!(ex instanceof ApiException) && !(ex instanceof IoTApiException)
                            && !(ex instanceof CancellationException) && ex instanceof Exception) {
                        LogUtils.logError("rrRunCatching", ex);
                    }
                    outcome = GeneralUtils.logAndFail(ex, "rrRunCatching", ex);
                }
                // On success outcome is Unit or null, so failure is null and the already resolved
                // promise is left alone.
                Throwable failure = (outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null);
                if (failure != null) {
                    Logger2.warn(TAG, "onActivityResult failed: " + failure.getMessage() + " promise==null?" + (this.pendingPromise == null));
                    Promise promise = this.pendingPromise;
                    if (promise != null) {
                        promise.reject("-4", failure.getMessage());
                    }
                }
            } else {
                Logger2.warn(TAG, "onActivityResult user canceled  primose == null?" + (this.pendingPromise == null));
                Promise promise = this.pendingPromise;
                if (promise != null) {
                    promise.reject("-4", "user canceled");
                }
            }
            // Cleared on every handled path so that the same promise is not settled by a later
            // result.
            this.pendingPromise = null;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
    }
}
