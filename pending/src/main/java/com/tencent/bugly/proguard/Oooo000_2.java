/*
 * Builds a label Zte/NUBIA/<name>_<code> from two values fetched by key, or returns null when the
 * name is unusable.
 */
package com.tencent.bugly.proguard;

import util.StringBuilderUtil;

public final class Oooo000_2 extends OooO00o {
    @Override // com.tencent.bugly.proguard.OooO00o
    public final String OooO00o() {
        String romName = ap.a("ro.build.nubia.rom.name");
        // A name flagged by ap.b or equal to the literal "fail" yields null.
        if (ap.b(romName) || romName.equals("fail")) {
            return null;
        }
        StringBuilder builder = StringBuilderUtil.newBuilder("Zte/NUBIA/", romName, "_");
        builder.append(ap.a("ro.build.nubia.rom.code"));
        return builder.toString();
    }
}
