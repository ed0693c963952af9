// Stand-in for Facebook Login's dialog (FacebookActivity's app or web sign-in) and the Graph API behind it, which can't be reached here.
package standin.facebook;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.GraphRequest;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The served SDK (facebook-login) starts FacebookActivity with its login request; {@link #signedIn} is what the
 * dialog gives back when the user signs in with an account: an access token, made at random, for the request's app
 * and permissions. The Graph API ({@link #answer}) takes only the tokens handed out here and not revoked, and answers
 * "me" with the token's account.
 */
public final class FacebookLogin {
    /** The accounts' profiles ("me") by the tokens handed out. */
    private static final Map<String, JSONObject> TOKENS = new ConcurrentHashMap<>();

    private FacebookLogin() {
    }

    /** The dialog's answer to the login request (FacebookActivity's intent) when the user signs in with this account. */
    public static Intent signedIn(Intent request, String userId, String name, String email) throws JSONException {
        LoginClient.Request asked = request.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, new JSONObject().put("id", userId).put("name", name).put("email", email)
                .put("picture", new JSONObject().put("data", new JSONObject().put("url", "https://graph.facebook.com/" + userId + "/picture"))));
        long now = System.currentTimeMillis();
        AccessToken accessToken = new AccessToken(token, asked.getApplicationId(), userId, asked.getPermissions(), null, null,
                AccessTokenSource.WEB_VIEW, new Date(now + 3_600_000L), new Date(now), new Date(now + 90L * 86_400_000L));
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(asked, accessToken));
    }

    /** Facebook stops taking the account's tokens (the user removed the app's access). */
    public static void revoke(String userId) {
        TOKENS.values().removeIf(me -> userId.equals(me.optString("id")));
    }

    /** The Graph API's answer to a batch of requests, as its server sends it: one object, or one entry each for a batch. */
    public static String answer(List<GraphRequest> requests) throws JSONException {
        if (requests.size() == 1) {
            return answer(requests.get(0)).toString();
        }
        JSONArray batch = new JSONArray();
        for (GraphRequest request : requests) {
            JSONObject body = answer(request);
            batch.put(new JSONObject().put("code", body.has("error") ? 400 : 200).put("body", body.toString()));
        }
        return batch.toString();
    }

    private static JSONObject answer(GraphRequest request) throws JSONException {
        AccessToken token = request.getAccessToken();
        JSONObject me = token == null ? null : TOKENS.get(token.getToken());
        if ("me".equals(request.getGraphPath()) && me != null) {
            return me;
        }
        if ("me".equals(request.getGraphPath())) {
            return error("Invalid OAuth access token.", "OAuthException", 190);
        }
        return error("Unsupported request: no such path on this stand-in.", "GraphMethodException", 100);
    }

    private static JSONObject error(String message, String type, int code) throws JSONException {
        return new JSONObject().put("error", new JSONObject().put("message", message).put("type", type).put("code", code));
    }
}
