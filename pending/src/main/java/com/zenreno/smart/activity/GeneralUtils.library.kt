// Cut from src/main/java/com/zenreno/smart/activity/GeneralUtils.kt (first-commit text): R8-outlined
// helpers of library code (BouncyCastle provider registration, an expression builder) that no
// project code calls; their types exist nowhere in the tree.
package com.zenreno.smart.activity

import expression.Expression
import keyinfo.KeyInfoConverter
import provider.ProviderConverter
import converter.IntConverter
import identifier.KeyIdentifier
import org.bouncycastle.jce.provider.BouncyCastleProvider

/**
 * Static helpers with no shared state: two register key-info converters on a BouncyCastle provider
 * under a given key, one makes and interns a key identifier, one appends strings, several store
 * fixed converter values in a map, and one chains expressions. Each call works only on its
 * arguments, so calls may come in any order.
 */
object GeneralUtilsLibrary {
    @JvmStatic
    fun registerOtherConverter(provider: BouncyCastleProvider, key: KeyIdentifier) {
        // Same registration as registerProviderConverter, but the converter is a KeyInfoConverter
        // built from its DEFAULT.
        provider.addKeyInfoConverter(key, KeyInfoConverter(KeyInfoConverter.DEFAULT))
    }

    @JvmStatic
    fun createNamedKey(name: String): KeyIdentifier {
        val k = KeyIdentifier(name)
        // Returns the result of intern(), not k itself, so callers must keep the returned value.
        return k.intern()
    }

    @JvmStatic
    fun registerProviderConverter(provider: BouncyCastleProvider, key: KeyIdentifier) {
        provider.addKeyInfoConverter(key, ProviderConverter(ProviderConverter.DEFAULT))
    }

    @JvmStatic
    fun addFourStrings(builder: KeyIdentifier, a: String, b: String, c: String, d: String) {
        // Appends happen in argument order, so a, b, c and d end up in that sequence.
        builder.append(a)
        builder.append(b)
        builder.append(c)
        builder.append(d)
    }

    @JvmStatic
    fun putEntry24(map: HashMap<Any, Any>, key: KeyIdentifier) {
        // Putting a key that already exists replaces its old value.
        map[key] = IntConverter(24)
    }

    @JvmStatic
    fun putEntry27(map: HashMap<Any, Any>, key: KeyIdentifier) {
        map[key] = IntConverter(27)
    }

    @JvmStatic
    fun putEntry13(map: HashMap<Any, Any>, key: KeyIdentifier) {
        map[key] = IntConverter(13)
    }

    @JvmStatic
    fun combineThree(a: Expression, b: Expression, c: Expression): Expression {
        // b and then c are added to the result of a.copy(), not to a itself.
        return a.copy().add(b).add(c)
    }

    @JvmStatic
    fun putBcEntry15(map: HashMap<Any, Any>, key: KeyIdentifier) {
        // Unlike the other put helpers, this one stores a BouncyCastle crypto type instead of an
        // IntConverter.
        map[key] = org.bouncycastle.crypto.util.OooO0OO_2(15)
    }

    @JvmStatic
    fun putEntry29(map: HashMap<Any, Any>, key: KeyIdentifier) {
        map[key] = IntConverter(29)
    }
}
