/*
 * A key factory for Bouncy Castle QR-UOV post-quantum keys. The superclass is handed a set of
 * twelve algorithm identifiers, and the two generate hooks wrap already parsed private and public
 * key structures in the Bouncy Castle QR-UOV key classes. engineGetKeySpec exports private keys
 * only as PKCS#8 specs and public keys only as X.509 specs. engineTranslateKey accepts only keys
 * that are already one of those two classes.
 */
package app.crypto4;

import androidx.compose.material3.o0000oo_2;

import com.zenreno.smart.activity.GeneralUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;

import privatekey.DoubleElementSerializer;

import publickey.PublicKeyInfo;

import keyfactory.MapClearAction;

import org.bouncycastle.asn1.bc.BCObjectIdentifiers;
import org.bouncycastle.pqc.jcajce.provider.qruov.BCQRUOVPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.qruov.BCQRUOVPublicKey;

public final class QruovKeyFactory extends MapClearAction {
    /**
     * Filled once by the static block. Every instance shares this set and passes it to the
     * superclass constructor.
     */
    public static final HashSet supportedOids = new HashSet();
    
    static {
        supportedOids.add(BCObjectIdentifiers.o00o00oO);
        supportedOids.add(BCObjectIdentifiers.o00o00oo);
        supportedOids.add(BCObjectIdentifiers.o00o0);
        supportedOids.add(BCObjectIdentifiers.o00o0O00);
        supportedOids.add(BCObjectIdentifiers.o00o0O0);
        supportedOids.add(BCObjectIdentifiers.o00o0O0O);
        supportedOids.add(BCObjectIdentifiers.o00o0OO0);
        supportedOids.add(BCObjectIdentifiers.o00o0OO);
        supportedOids.add(BCObjectIdentifiers.o00o0OOO);
        supportedOids.add(BCObjectIdentifiers.o00o0OOo);
        supportedOids.add(BCObjectIdentifiers.o00o0Oo0);
        supportedOids.add(BCObjectIdentifiers.o00o0Oo);
    }

    public QruovKeyFactory() {
        super(supportedOids);
    }

    /**
     * Builds the key directly from the parsed private key structure, and any IOException from the
     * constructor reaches the caller.
     */
    @Override
    public final PrivateKey generatePrivate(DoubleElementSerializer doubleElementSerializer) throws IOException {
        return new BCQRUOVPrivateKey(doubleElementSerializer);
    }

    /**
     * Anything the public key constructor throws, checked or not, is rethrown unchanged through
     * sneakyThrow, because this override declares no checked exceptions.
     */
    @Override
    public final PublicKey generatePublic(PublicKeyInfo publicKeyInfo) {
        try {
            return new BCQRUOVPublicKey(publicKeyInfo);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class cls) throws InvalidKeySpecException {
        // A private key asked for any spec class other than PKCS#8 falls through to the final
        // throw, as does a public key asked for anything other than X.509.
        if (key instanceof BCQRUOVPrivateKey) {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        } else if (!(key instanceof BCQRUOVPublicKey)) {
            // A key of neither QR-UOV class is rejected, with its class name in the message.
            throw new InvalidKeySpecException(GeneralUtils.appendClassName(key, new StringBuilder("Unsupported key type: "),
                    "."));
        } else if (X509EncodedKeySpec.class.isAssignableFrom(cls)) {
            return new X509EncodedKeySpec(key.getEncoded());
        }
        throw new InvalidKeySpecException(o0000oo_2.OooOOo("Unknown key specification: ", cls, "."));
    }

    @Override
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // Keys are returned as they are, not rebuilt, and other key implementations are refused
        // instead of being converted from their encodings.
        if (key instanceof BCQRUOVPrivateKey) {
            return key;
        }
        if (key instanceof BCQRUOVPublicKey) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }

    // Rethrows checked exceptions that the overridden signature does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
