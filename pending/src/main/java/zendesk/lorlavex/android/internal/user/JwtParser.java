/*
 * Turns a token string into a ConversationResult. It takes the second part of the token,
 * Base64-decodes it with okio and reads the text as JSON through JwtSerializer. The resulting Jwt
 * is wrapped in Success, and any exception along the way is wrapped in Failure.
 */
package zendesk.lorlavex.android.internal.user;

import jsonconfig.DraweeControllerCache;

import jsonformat.HttpClientBuilder;
import jsonformat.Json;

import kotlin.text.o0OoOo0_2;

import fenrabex.CaseDispatchFunction1;

import okio.ByteString;

import zendesk.lorlavex.android.ConversationResult;
import zendesk.lorlavex.android.Failure;
import zendesk.lorlavex.android.Success;

public final class JwtParser {
    /**
     * Built once per parser; parse uses it as its Json format.
     */
    public final HttpClientBuilder json = DraweeControllerCache.build(new CaseDispatchFunction1(17));

    /**
     * Does not let an Exception escape: a token with no second part, bad JSON or a missing claim
     * all come back as Failure. For "aaa.bbb.ccc" the part decoded is "bbb".
     */
    public final ConversationResult parse(String token) {
        try {
            // the payload is the second dot-separated part of the token
            String payloadPart = (String) o0OoOo0_2.o0ooOO0(token, new char[]{'.'}).get(1);
            // okio returns null when the input is not valid Base64.
            ByteString decodedBytes = ByteString.Companion.decodeBase64(payloadPart);
            String decoded;
            if (decodedBytes != null) {
                decoded = decodedBytes.string(kotlin.text.OooO0OO_2.OooO00o);
            } else {
                decoded = null;
            }
            // Undecodable Base64 becomes an empty payload, so the outcome is left to the JSON
            // decoder rather than decided here; anything it throws is still caught below.
            String decodedPayload = decoded == null ? "" : decoded;
            Json format = this.json;
            Jwt jwt = (Jwt) format.decodeFromString(Jwt.Companion.serializer(), decodedPayload);
            return new Success(jwt);
        } catch (Exception e) {
            return new Failure(e);
        }
    }
}
