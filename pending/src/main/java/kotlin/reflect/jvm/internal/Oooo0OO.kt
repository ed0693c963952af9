/*
 * Provides a setter for a one-receiver mutable property, which forwards each invoke to call on an
 * Oooo0OO taken from the wrapped property.
 */
package kotlin.reflect.jvm.internal

import kotlin.reflect.KMutableProperty1

class Oooo0OO(property: Oooo0o0_2) : o0OoOo0_2(), KMutableProperty1.Setter<Any?, Any?>
{
    @JvmField
    val OoooooO: Oooo0o0_2 = property

    override fun OooOo0o(): ooOO_2 = OoooooO

    /**
     * Throws ClassCastException if o00Ooo holds something other than an Oooo0OO.
     */
    override fun invoke(receiver: Any?, value: Any?) {
        (OoooooO.o00Ooo.value as Oooo0OO).call(receiver, value)
    }
}
