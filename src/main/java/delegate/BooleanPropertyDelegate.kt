/*
 * Holds one Boolean per delegate instance, false until first set. thisRef and property are
 * ignored, so properties sharing a delegate share a value.
 */
package delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A Boolean property that starts false. */
class BooleanPropertyDelegate : ReadWriteProperty<Any?, Boolean> {
    private var value = false
    override fun getValue(thisRef: Any?, property: KProperty<*>) = value
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) { this.value = value }
}
