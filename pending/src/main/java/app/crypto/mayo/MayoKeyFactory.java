/*
 * Supplies MAYO keys to a key factory base class, under four Bouncy Castle object identifiers that
 * the constructor hands to MapClearAction. generatePrivate and generatePublic build Bouncy Castle
 * MAYO key objects from parsed key-info structures. engineGetKeySpec exports private keys only as
 * PKCS#8 and public keys only as X.509 encodings. engineTranslateKey accepts only keys that are
 * already of these two classes.
 */
package app.crypto.mayo;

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
import org.bouncycastle.pqc.jcajce.provider.mayo.BCMayoPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.mayo.BCMayoPublicKey;

public final class MayoKeyFactory
    extends MapClearAction
{
    /**
     * One static set shared by every instance, filled once by the static block before any
     * constructor can pass it on.
     */
    public static final HashSet supportedOids = new HashSet<>();

    static
    {
        supportedOids.add(BCObjectIdentifiers.o000o00o);
        supportedOids.add(BCObjectIdentifiers.oooo00o);
        supportedOids.add(BCObjectIdentifiers.o000o0O0);
        supportedOids.add(BCObjectIdentifiers.o000o0O);
    }

    public MayoKeyFactory()
    {
        super(supportedOids);
    }

    @Override
    public final PrivateKey generatePrivate(DoubleElementSerializer keyInfo)
        throws IOException
    {
        return new BCMayoPrivateKey(keyInfo);
    }

    @Override
    public final PublicKey generatePublic(PublicKeyData keyInfo)
    {
        try
        {
            // Whatever the constructor throws, checked or not, leaves unchanged through
            // sneakyThrow, since this override declares no checked exceptions.
            return new BCMayoPublicKey(keyInfo);
        }
        catch (Throwable thrown)
        {
            // The throw keyword is never reached, because sneakyThrow always throws; it only tells
            // the compiler that the method ends here.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final KeySpec engineGetKeySpec(Key paramKey, Class keySpecClass)
        throws InvalidKeySpecException
    {
        // A MAYO key with an unsuitable spec class falls through to the "Unknown key
        // specification" error at the end, so a public key asked for PKCS8EncodedKeySpec gets that
        // message; any other key type fails at once with "Unsupported key type".
        if (paramKey instanceof BCMayoPrivateKey)
        {
            // The requested class must be PKCS8EncodedKeySpec or a subclass; asking for
            // KeySpec.class is false here and fails.
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpecClass))
            {
                return new PKCS8EncodedKeySpec(paramKey.getEncoded());
            }
        }
        else if (paramKey instanceof BCMayoPublicKey)
        {
            if (X509EncodedKeySpec.class.isAssignableFrom(keySpecClass))
            {
                return new X509EncodedKeySpec(paramKey.getEncoded());
            }
        }
        else
        {
            throw new InvalidKeySpecException(GeneralUtils.appendKeyClass(paramKey, new StringBuilder("Unsupported key type: "), "."));
        }

        throw new InvalidKeySpecException(o0000oo_2.OooOOo("Unknown key specification: ", keySpecClass, "."));
    }

    @Override
    public final Key engineTranslateKey(Key key)
        throws InvalidKeyException
    {
        // The key itself is returned, not a copy.
        if (key instanceof BCMayoPrivateKey)
        {
            return key;
        }

        if (key instanceof BCMayoPublicKey)
        {
            return key;
        }

        throw new InvalidKeyException("Unsupported key type");
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
        throws T
    {
        // T is inferred as RuntimeException at the call site, and the cast is erased at run time,
        // so the original throwable propagates.
        throw (T) thrown;
    }
}
