package o0OOOOOo;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.BooleanSerializer;

/** OooO00o: the serializer of Boolean elements. */
public final class OooOO0O_2 {
    public static final KSerializer<Boolean> OooO00o = BooleanSerializer.INSTANCE;

    private OooOO0O_2() {
    }
}
