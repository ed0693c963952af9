/*
 * Supplies SDitH keys to the MapClearAction key factory base, which receives the twelve Bouncy
 * Castle object identifiers listed here through the constructor. Incoming private and public
 * key-info structures become Bouncy Castle SDitH key objects. Key specs can be exported only as
 * PKCS#8 for private keys and X.509 for public keys. Translating a key succeeds only for keys that
 * are already of those two classes.
 */
package app.crypto.sdith;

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

import pkcs.DoubleElementSerializer;

import x509.PublicKeyData;

import keyfactory.MapClearAction;

import org.bouncycastle.asn1.bc.BCObjectIdentifiers;
import org.bouncycastle.pqc.jcajce.provider.sdith.BCSDitHPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.sdith.BCSDitHPublicKey;

public final class SdithKeyFactory
    extends MapClearAction
{
    /**
     * Static, so all instances share one set, built before the first constructor call.
     */
    public static final HashSet supportedOids = new HashSet<>();

    static
    {
        supportedOids.add(BCObjectIdentifiers.o0O00o0);
        supportedOids.add(BCObjectIdentifiers.o00OoooO);
        supportedOids.add(BCObjectIdentifiers.o00Ooooo);
        supportedOids.add(BCObjectIdentifiers.o00o0000);
        supportedOids.add(BCObjectIdentifiers.o00o000);
        supportedOids.add(BCObjectIdentifiers.o00o000O);
        supportedOids.add(BCObjectIdentifiers.o00o000o);
        supportedOids.add(BCObjectIdentifiers.oo00oO);
        supportedOids.add(BCObjectIdentifiers.o00o00);
        supportedOids.add(BCObjectIdentifiers.o00o00O0);
        supportedOids.add(BCObjectIdentifiers.o00o00Oo);
        supportedOids.add(BCObjectIdentifiers.o00o00o0);
    }

    public SdithKeyFactory()
    {
        super(supportedOids);
    }

    @Override
    public final PrivateKey generatePrivate(DoubleElementSerializer keyInfo)
        throws IOException
    {
        // Any IOException from the key constructor propagates to the caller as declared.
        return new BCSDitHPrivateKey(keyInfo);
    }

    @Override
    public final PublicKey generatePublic(PublicKeyData keyInfo)
    {
        try
        {
            // Failures here are rethrown as they are, checked exceptions included, even though
            // this method declares none.
            return new BCSDitHPublicKey(keyInfo);
        }
        catch (Throwable thrown)
        {
            // sneakyThrow never returns, so the throw keyword only satisfies the compiler's return
            // check.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class keySpecClass)
        throws InvalidKeySpecException
    {
        // Two ways to fail: a key of another class hits the "unsupported key type" branch at once,
        // while an SDitH key paired with the wrong spec class, such as a private key asked for
        // X509EncodedKeySpec, reaches the "unknown key specification" error below.
        if (key instanceof BCSDitHPrivateKey)
        {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpecClass))
            {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        }
        else if (key instanceof BCSDitHPublicKey)
        {
            // Matches X509EncodedKeySpec or its subclasses only; a supertype such as
            // EncodedKeySpec.class does not pass.
            if (X509EncodedKeySpec.class.isAssignableFrom(keySpecClass))
            {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        }
        else
        {
            throw new InvalidKeySpecException(GeneralUtils.appendKeyClass(key, new StringBuilder("unsupported key type: "), "."));
        }

        throw new InvalidKeySpecException(o0000oo_2.OooOOo("unknown key specification: ", keySpecClass, "."));
    }

    @Override
    public final Key engineTranslateKey(Key key)
        throws InvalidKeyException
    {
        // Returns the given object itself; no conversion or copy is made.
        if (key instanceof BCSDitHPrivateKey)
        {
            return key;
        }

        if (key instanceof BCSDitHPublicKey)
        {
            return key;
        }

        throw new InvalidKeyException("unsupported key type");
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
        throws T
    {
        // The cast is unchecked and erased at run time, and T is inferred as RuntimeException at
        // the call site, so the exception leaves undeclared.
        throw (T) thrown;
    }
}
