/*
 * Builds an ASN.1 object from a vector of elements by BER-encoding each element and passing the
 * joined bytes to the superclass constructor, along with true and the tag. On output it writes an
 * identifier through out.OooO, then the stored bytes in BER indefinite-length form.
 */
package com.tuya.spongycastle.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Oooo000_2
        extends OooO00o_2 {
    public Oooo000_2(int tag, vectors.ElementVector elements)
            throws IOException {
        super(true, tag, encode(elements));
    }

    // concatenates the BER encodings of all elements
    private static byte[] encode(vectors.ElementVector elements)
            throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int i = 0;
        while (i != elements.size()) {
            try {
                stream.write(((OooOO0O_2) elements.get(i)).OooOO0("BER"));
                i++;
            } catch (IOException e) {
                throw new ASN1ParsingException("malformed object: " + e, e);
            }
        }
        return stream.toByteArray();
    }

    @Override
    public void OooOOOo(OooOOO_2 out)
            throws IOException {
        // The 128 length byte opens the indefinite-length form, and the two zero bytes written
        // after the content are the end-of-contents marker that closes it.
        out.OooO(this.OoooO ? 96 : 64, this.OoooOO0);
        out.OooO0OO(128);
        out.OooO00o.write(this.o000oOoO);
        out.OooO0OO(0);
        out.OooO0OO(0);
    }
}
