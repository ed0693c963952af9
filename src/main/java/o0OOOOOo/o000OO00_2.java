package o0OOOOOo;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.StringSerializer;

/** OooO00o: the serializer of String elements. */
public final class o000OO00_2 {
    public static final KSerializer<String> OooO00o = StringSerializer.INSTANCE;

    private o000OO00_2() {
    }
}
