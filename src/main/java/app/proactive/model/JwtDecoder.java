/*
 * Turns a dot-separated token into a ProactiveMessageResponse by Base64-decoding its second part
 * and parsing the resulting UTF-8 JSON with the injected Json instance. A SerializationException
 * during parsing makes decode return null.
 */
package app.proactive.model;

import app.bootstrap.Bootstrap;

import java.util.List;

import kotlinx.serialization.json.Json;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.serialization.SerializationException;

import okio.ByteString;

import zendesk.logger.Logger;
import zendesk.logger.Logger;
public final class JwtDecoder {
    public final Json json;

    public JwtDecoder(Json json) {
        json.getClass();
        this.json = json;
    }

    public final ProactiveMessageResponse decode(String jwt) {
        jwt.getClass();
        // Splitting on '.' with limit 0 keeps every part, so "a.b.c" gives three parts and "b" is
        // chosen. A token with no dot leaves one part, and get(1) then throws
        // IndexOutOfBoundsException.
        List splitChunks = StringsKt.split(jwt, new char[]{'.'}, false, 0);
        // The payload is the second, Base64-encoded part of the token.
        String encodedData = (String) splitChunks.get(1);

        ByteString decoded = ByteString.Companion.decodeBase64(encodedData);
        // okio returns null for input that is not valid Base64. That null becomes an empty string
        // passed to the parser.
        String dataString = decoded != null ? decoded.string(Charsets.UTF_8) : null;
        try {
             return (ProactiveMessageResponse) this.json.decodeFromString(
                     ProactiveMessageResponse.Companion.serializer(),
                     (dataString == null ? "" : dataString)
             );
        } catch (SerializationException exception) {
            // Only SerializationException is caught, and it yields null. Other exceptions thrown
            // during parsing still reach the caller.
            exception.getMessage();
            Logger.LogReceiver receiver = Bootstrap.logReceiver;
            Logger.Priority priority = Logger.Priority.VERBOSE;
            return null;
        }
    }
}
