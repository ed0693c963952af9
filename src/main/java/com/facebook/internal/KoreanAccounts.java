package com.facebook.internal;

import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse;

/** The account deletion's check of the signed-in user: an account of Korea (its region or dialing code), whose deletion notice and confirmation differ. */
public final class KoreanAccounts {
    private KoreanAccounts() {
    }

    public static boolean isKorean(LoginResponse response) {
        return "KR".equalsIgnoreCase(response.getDomainCode()) || "82".equals(response.getDialingCode());
    }
}
