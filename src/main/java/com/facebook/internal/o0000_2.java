package com.facebook.internal;

import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse;

/** The account deletion's check of the signed-in user: an account of Korea (its region or dialing code), whose deletion notice and confirmation differ. */
public final class o0000_2 {
    private o0000_2() {
    }

    public static boolean OooooOO(LoginResponse response) {
        return "KR".equalsIgnoreCase(response.getDomainCode()) || "82".equals(response.getDialingCode());
    }

    /** The sign-in answer's region (its country and dialing code), as the personal information screen reads it. */
    public static LoginResponse OooooOo(LoginResponse response) {
        return response;
    }
}
