/*
 * Validates RSA key-pair options and serializes an RSA CRT private key to a JSON string for the
 * secret module. parseOptions turns optional JSON into RsaKeyPairOptions and maps every bad input
 * to a SecretModuleException code. buildKeyJson writes the public parts and the full CRT parts as
 * hex, using toHex. errorCode pulls a code from a known exception type or falls back to a default.
 * The instance holds only a Context and a lazily created value.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import com.google.gson.JsonParser;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zenreno.smart.react.mapv2.view.ProviderFunction;

import java.math.BigInteger;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.Set;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RsaKeyUtils {

    /**
     * Only 1024 and 2048 pass parseOptions; both the default and any explicit keySize are checked
     * against this set.
     */
    @NotNull
    public static final Set<Integer> SUPPORTED_KEY_SIZES;
    
    @NotNull
    public final Context context;
    
    /**
     * A Kotlin Lazy created in the constructor; its value is built by ProviderFunction on first
     * access, not here.
     */
    @NotNull
    public final Object lazyValue;

    static {
        SUPPORTED_KEY_SIZES = kotlin.collections.SetsKt.setOf(new Integer[]{1024, 2048});
    }

    public RsaKeyUtils(@NotNull Context context) {
        this.context = context;
        // NONE mode adds no locking, so first access is expected to come from a single thread.
        this.lazyValue = LazyKt.lazy(
                LazyThreadSafetyMode.NONE, 
                new ProviderFunction(this, 18)
        );
    }

    @NotNull
    public static RsaKeyPairOptions parseOptions(@Nullable String optionsJson) {
        // A null, empty or all-whitespace string such as "  " gives the default 1024 without
        // parsing.
        if (optionsJson == null || StringsKt.isBlank(optionsJson)) {
            return new RsaKeyPairOptions(1024);
        }

        JsonObject obj;
        try {
            // Both malformed JSON and valid JSON that is not an object, such as "[1]", throw here
            // and map to ERR_INVALID_OPTIONS_JSON.
            obj = JsonParser.parseString(optionsJson).getAsJsonObject();
        } catch (Throwable th) {
            throw new RRSecretTurboModuleImpl.SecretModuleException(
                    "ERR_INVALID_OPTIONS_JSON", 
                    "optionsJson is invalid JSON", 
                    th
            );
        }

        // A missing keySize leaves keySizeInt null, which defaults to 1024 below.
        JsonElement keyElement = obj.get("keySize");
        Integer keySizeInt = null;

        if (keyElement != null) {
            try {
                // A value that cannot be read as an int, such as "big" or a nested object, is
                // reported as ERR_INVALID_OPTIONS_JSON.
                keySizeInt = keyElement.getAsInt();
            } catch (Throwable th) {
                throw new RRSecretTurboModuleImpl.SecretModuleException(
                        "ERR_INVALID_OPTIONS_JSON", 
                        "keySize must be a number", 
                        th
                );
            }
        }

        int keySize = keySizeInt != null ? keySizeInt : 1024;
        // The size check runs after defaulting; for example, {"keySize":4096} fails with message
        // "unsupported keySize=4096".
        if (!SUPPORTED_KEY_SIZES.contains(keySize)) {
            throw new RRSecretTurboModuleImpl.SecretModuleException(
                    "ERR_UNSUPPORTED_KEY_SIZE", 
                    "unsupported keySize=" + keySize, 
                    null
            );
        }

        return new RsaKeyPairOptions(keySize);
    }

    @NotNull
    public static String buildKeyJson(@NotNull RSAPrivateCrtKey privateCrtKey, @NotNull RsaKeyPairOptions options) {
        JsonObject pubJson = new JsonObject();
        // Modulus and the private values are padded to even-length hex; exponent e is left
        // unpadded.
        pubJson.addProperty("n", toHex(privateCrtKey.getModulus(), true));
        // With e = 65537 this gives "10001", which stays five characters because padding is off.
        pubJson.addProperty("e", toHex(privateCrtKey.getPublicExponent(), false));

        // The private object repeats n and e, so it can be used without the public object.
        JsonObject priJson = new JsonObject();
        priJson.addProperty("n", toHex(privateCrtKey.getModulus(), true));
        priJson.addProperty("e", toHex(privateCrtKey.getPublicExponent(), false));
        priJson.addProperty("d", toHex(privateCrtKey.getPrivateExponent(), true));
        priJson.addProperty("p", toHex(privateCrtKey.getPrimeP(), true));
        priJson.addProperty("q", toHex(privateCrtKey.getPrimeQ(), true));
        priJson.addProperty("dmp1", toHex(privateCrtKey.getPrimeExponentP(), true));
        priJson.addProperty("dmq1", toHex(privateCrtKey.getPrimeExponentQ(), true));
        priJson.addProperty("coeff", toHex(privateCrtKey.getCrtCoefficient(), true));

        JsonObject root = new JsonObject();
        root.addProperty("algorithm", "RSA");
        
        // Written as a JSON number, while pub and pri below are written as strings.
        root.add("keySize", new JsonPrimitive(options.keySize));

        // pub and pri hold JSON text as string values, so a reader must parse them a second time.
        root.addProperty("pub", pubJson.toString());
        root.addProperty("pri", priJson.toString());

        return root.toString();
    }

    // Hex string of the value; optionally left-padded with '0' to an even length
    @NotNull
    public static String toHex(@NotNull BigInteger bigInt, boolean ensureEvenLength) {
        // Lowercase hex with no leading zeros; a negative value would start with '-', which the
        // padding check does not handle.
        String hex = bigInt.toString(16);
        // For example, 4095 gives "fff", which is odd, so "0fff" is returned; 255 gives "ff" and
        // is returned unchanged.
        if (ensureEvenLength && hex.length() % 2 == 1) {
            return "0" + hex;
        }
        return hex;
    }

    @NotNull
    public static String errorCode(@NotNull String defaultCode, @NotNull Throwable throwable) {
        // DecryptException is checked first; any other Throwable, including null-code-free ones,
        // gets defaultCode.
        if (throwable instanceof RRSecretDecryptEngine.DecryptException) {
            return ((RRSecretDecryptEngine.DecryptException) throwable).getCode();
        }
        if (throwable instanceof RRSecretTurboModuleImpl.SecretModuleException) {
            return ((RRSecretTurboModuleImpl.SecretModuleException) throwable).getCode();
        }
        return defaultCode;
    }
}
