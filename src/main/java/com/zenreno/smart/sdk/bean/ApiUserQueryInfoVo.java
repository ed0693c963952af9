/*
 * Serializable holder for the account fields of a queried user, filled and read through plain
 * setters and getters. The one derived value is getUsername, which builds its result from the
 * email and mobile fields rather than from the stored username.
 */
package com.zenreno.smart.sdk.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ApiUserQueryInfoVo implements Serializable {

    private String email;
    private String mobile;
    private String nickname;
    private String rriotUuid;
    private String rruid;
    private String tuyaname;
    private String username;

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRriotUuid() {
        return rriotUuid;
    }

    public String getRruid() {
        return rruid;
    }

    public String getTuyaname() {
        return tuyaname;
    }

    public String getUsername() {
        // Prefers the email, falls back to the mobile number
        if (!TextUtils.isEmpty(email)) {
            return email;
        }
        if (!TextUtils.isEmpty(mobile)) {
            return mobile;
        }
        // Reached when both email and mobile are null or empty, so the method never returns null.
        return "";
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRriotUuid(String rriotUuid) {
        this.rriotUuid = rriotUuid;
    }

    public void setRruid(String rruid) {
        this.rruid = rruid;
    }

    public void setTuyaname(String tuyaname) {
        this.tuyaname = tuyaname;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
