/*
 * Weak reference whose equality and hash follow the OooO00o() value of the referenced
 * DeviceComponent instead of reference identity. Once the referent is cleared, equals returns
 * false and hashCode returns 0.
 */
package device.cache;

import com.polidea.rxandroidble2.internal.DeviceComponent;

import java.lang.ref.WeakReference;

public final class WeakComponentRef extends WeakReference<Object> {

    public WeakComponentRef(Object referent) {
        super(referent);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof WeakReference)) {
            return false;
        }
        WeakReference<?> weakReference = (WeakReference<?>) obj;
        DeviceComponent deviceComponent = (DeviceComponent) get();
        Object obj2 = weakReference.get();
        // Both referents must be live DeviceComponents to compare equal. A cleared or foreign
        // referent on the other side gives false.
        if (deviceComponent != null && obj2 instanceof DeviceComponent) {
            return deviceComponent.OooO00o().equals(((DeviceComponent) obj2).OooO00o());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (get() != null) {
            return ((DeviceComponent) get()).OooO00o().hashCode();
        }
        return 0;
    }
}
