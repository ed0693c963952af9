/*
 * Runs when the Graph request completes, and each call settles the promise once: a reject on
 * failure, or a resolve with a five-key map. The user id and token come from the access token
 * given at construction; the rest comes from the returned object, and fields missing from it are
 * read as empty strings.
 */
package login;

import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.zenreno.smart.refactor.ui.plugins.modules.ReactContextHolder;

import org.json.JSONObject;

import app.logging.Logger2;

/**
 * Answer of the Graph "me" request after a Facebook sign-in: resolves the RN login promise with
 * uid, token, email, displayName and avatar, or rejects it with the Graph error.
 */
public final class ProfileRequestCallback implements GraphRequest.GraphJSONObjectCallback {
    private final Promise promise;
    private final ReactContextHolder contextHolder;
    private final AccessToken accessToken;

    public ProfileRequestCallback(Promise promise, ReactContextHolder contextHolder, AccessToken accessToken) {
        this.promise = promise;
        this.contextHolder = contextHolder;
        this.accessToken = accessToken;
    }

    @Override
    public void onCompleted(JSONObject graphObject, GraphResponse response) {
        // A null response counts as having no error, so in that case only a null object fails the
        // call.
        FacebookRequestError error = response != null ? response.getError() : null;
        // A present error wins; "-1" when only the object is missing.
        if (error != null || graphObject == null) {
            String message = error != null ? error.getErrorMessage() : null;
            // A null error message is passed as an empty string, so reject always gets a non-null
            // message; for example, a Graph error with code 100 rejects with "100".
            promise.reject(error != null ? String.valueOf(error.getErrorCode()) : "-1", message != null ? message : "");
            return;
        }
        String email = graphObject.optString("email");
        String name = graphObject.optString("name");
        JSONObject picture = graphObject.optJSONObject("picture");
        JSONObject pictureData = picture != null ? picture.optJSONObject("data") : null;
        // The avatar address is nested at picture.data.url; when either level is missing, the
        // address is an empty string.
        String avatarUrl = pictureData != null ? pictureData.optString("url") : "";
        WritableMap result = Arguments.createMap();
        // Id and token come from the sign-in's token, not from the Graph answer.
        result.putString("uid", accessToken.getUserId());
        result.putString("token", accessToken.getToken());
        result.putString("email", email);
        result.putString("displayName", name);
        result.putString("avatar", avatarUrl);
        Logger2.info("FacebookApiProvider", "facebook info avatar:" + avatarUrl + "  displayName:" + name + " email:" + email);
        promise.resolve(result);
    }
}
