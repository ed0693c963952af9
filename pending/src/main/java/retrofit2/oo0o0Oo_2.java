/*
 * Applies the held converter to a non-null argument, casts the result to String and passes it to
 * the request builder with null and the encoded flag; a null argument causes no builder call.
 */
package retrofit2;

import java.io.IOException;

public final class oo0o0Oo_2 extends o000oOoO_2 {

    public final Converter OooO0OO;
    public final boolean OooO0Oo;

    public oo0o0Oo_2(Converter converter, boolean encoded) {
        this.OooO0OO = converter;
        this.OooO0Oo = encoded;
    }

    @Override
    public final void OooO00o(o00000O requestBuilder, Object value) throws IOException {
        if (value == null) {
            return;
        }
        String fieldValue = (String) OooO0OO.convert(value);
        requestBuilder.OooO0O0(fieldValue, null, OooO0Oo);
    }
}
