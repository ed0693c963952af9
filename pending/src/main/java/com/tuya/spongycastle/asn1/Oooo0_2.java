/*
 * Pairs a tag with a parser. OooO0o reads the parser's element vector through OooO0OO and builds
 * an Oooo000_2 from it. OooO0oo does the same, and because it declares no IOException, it rethrows
 * one as ASN1ParsingException, keeping the message and cause.
 */
package com.tuya.spongycastle.asn1;

import java.io.IOException;

public class Oooo0_2
        implements ASN1ApplicationSpecificParser {
    public final OooOo00_2 OoooOO0;
    public final int OoooO;

    public Oooo0_2(int tag, OooOo00_2 parser) {
        this.OoooO = tag;
        this.OoooOO0 = parser;
    }

    @Override
    public OooOOOO_2 OooO0o()
            throws IOException {
        return new Oooo000_2(this.OoooO, this.OoooOO0.OooO0OO());
    }

    @Override
    public OooOOOO_2 OooO0oo() {
        try {
            OooOOOO_2 object = OooO0o();
            return object;
        } catch (IOException e) {
            throw new ASN1ParsingException(e.getMessage(), e);
        }
    }
}
