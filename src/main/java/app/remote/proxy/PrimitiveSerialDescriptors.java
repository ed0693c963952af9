package app.remote.proxy;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

/**
 * Common base of the session and API holders (UserSession, ApiBase); it carries no state of its
 * own.
 */
public class PrimitiveSerialDescriptors {
    public PrimitiveSerialDescriptors() {
    }

    /** A descriptor for a value written as one string, such as a formatted date. */
    public static SerialDescriptor primitiveDescriptor(String serialName) {
        return SerialDescriptorsKt.PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING.INSTANCE);
    }
}
