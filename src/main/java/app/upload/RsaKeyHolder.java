/*
 * Generates one RSA key pair when the class first loads and exposes its public and private halves
 * as static constants shared by every caller.
 */
package app.upload;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;

public abstract class RsaKeyHolder {
    public static final PublicKey publicKey;
    public static final PrivateKey privateKey;

    static {
        try {
            KeyPair keyPair = KeyPairGenerator.getInstance("RSA").genKeyPair();
            PublicKey generatedPublic = keyPair.getPublic();
            // getClass throws NullPointerException if the generator returned a null key, which
            // stops initialization.
            generatedPublic.getClass();
            publicKey = generatedPublic;
            PrivateKey generatedPrivate = keyPair.getPrivate();
            generatedPrivate.getClass();
            privateKey = generatedPrivate;
        } catch (Throwable thrown) {
            // Any failure, such as no RSA provider, escapes the static block unchecked, so the
            // class fails to initialize and later uses of it fail as well.
            throw rethrow(thrown);
        }
    }

    // Rethrows the throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
