/*
 * Returns null when the value looked up by ap.a for ro.build.nubia.rom.name fails the ap.b check
 * or equals "fail". Otherwise it joins the fixed Zte/NUBIA/ prefix, that name and an underscore,
 * then appends the ro.build.nubia.rom.code value.
 */
package com.tencent.bugly.proguard;

import strings.Builders;

public final class Oooo000 extends OooO00o_2 {
    @Override
    public final String OooO00o() {
        String version = ap.a("ro.build.nubia.rom.name");
        if (ap.b(version) || version.equals("fail")) {
            return null;
        }
        String version2 = Builders.joinWith("Zte/NUBIA/", version, "_").append(ap.a("ro.build.nubia.rom.code")).toString();
        return version2;
    }
}
