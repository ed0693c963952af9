/*
 * Loads the signed-in user from preferences once and keeps it in memory, together with the
 * "server" host. The current format is tried first and an older login-response record is used as a
 * fallback. Both records are decoded the same way: text decoding, then the codec call with the
 * store's key.
 */
package com.zenreno.smart.sdk.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.zenreno.internal.RRCodecApi;
import com.zenreno.internal.common.util.EncodingUtil;
import com.zenreno.internal.common.util.JsonUtil;
import com.zenreno.smart.sdk.bean.RRUser;
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse;
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponseKt;

import base.BaseStore;
import kotlin.text.Charsets;
import prefs.UserPreferences;

public final class UserInfoStore extends BaseStore {
    /**
     * Cached result of getUser. While it is null, every getUser call reads preferences again, so a
     * store with no saved user retries on each call.
     */
    public RRUser user;
    /**
     * Read only when the user is loaded, so a later change to "server" is not seen once a user is
     * cached.
     */
    public String host;
    public final UserPreferences storage;

    public UserInfoStore(Context context) {
        this.storage = new UserPreferences(context);
    }

    public final RRUser getUser() {
        if (this.user == null) {
            UserPreferences storage = this.storage;
            SharedPreferences preferences = storage.preferences;
            String infoDataS = preferences.getString("user_info_s", null);
            String codecKey = storage.codecKey;
            RRUser user;
            if (infoDataS != null) {
                // The stored string is first turned into bytes, then passed through the codec with
                // the preferences' codecKey and mode 0, and the result is read as UTF-8 JSON.
                byte[] decodeDataS = RRCodecApi.apiCodec(EncodingUtil.decode(infoDataS), codecKey, 0);
                user = JSON.parseObject(new String(decodeDataS, Charsets.UTF_8), RRUser.class);
            } else {
                user = null;
            }

            // Runs both when "user_info_s" is missing and when its JSON parsed to null.
            if (user == null) {
                String infoDataV2 = preferences.getString("user_info_s_v2", null);
                LoginResponse loginResponse;
                if (infoDataV2 != null) {
                    byte[] decodeDataV2 = RRCodecApi.apiCodec(EncodingUtil.decode(infoDataV2), codecKey, 0);
                    String json = new String(decodeDataV2, Charsets.UTF_8);
                    JsonUtil jsonUtil = JsonUtil.INSTANCE;
                    kotlinx.serialization.modules.OooO0O0_2 module = jsonUtil.json.OooO0O0;
                    // The v2 record holds a full LoginResponse parsed with its kotlinx serializer,
                    // not an RRUser, so it has to be converted below.
                    loginResponse = (LoginResponse) jsonUtil.decode(
                            kotlin.reflect.jvm.internal.impl.types.OooO0OO_2.o00000O(LoginResponse.Companion.serializer()),
                            json);
                } else {
                    loginResponse = null;
                }
                user = loginResponse != null ? LoginResponseKt.toRRUser(loginResponse) : null;
            }
            // Stores the outcome even when both records are absent. The null then leaves the lazy
            // load armed for the next call.
            this.user = user;
            this.host = storage.preferences.getString("server", null);
        }
        return this.user;
    }

}
