package app.network;

import com.alibaba.fastjson.JSON;
import com.zenreno.internal.RRCodecApi;
import com.zenreno.internal.common.util.Base642;
import com.zenreno.internal.common.util.JsonFormat;
import com.zenreno.smart.sdk.bean.RRUser;
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse;
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponseKt;
import com.tencent.mmkv.MMKV;

import kotlinx.serialization.DeserializationStrategy;

import app.remote.proxy.PrimitiveSerialDescriptors;

import app.logging.Logger2;

import app.storage.StorageProvider;

import app.crypto3.EncryptedMmkvStorage;

public final class UserSession extends PrimitiveSerialDescriptors implements com.zenreno.smart.sdk.api.IRockUser {
    /** The older account screens' requests (codes, sign-up, sign-in with a code, password reset). */
    public final AccountClient api = new AccountClient();
    public final AccountClient userClient = api;
    public String server;
    public RRUser user;
    public StorageProvider storage;

    /**
     * Loads only while user is null, so if nothing is stored, every call rereads storage and still
     * returns null. Synchronized: requests on several threads load it at once after sign-in, and
     * none may see the new user before its server.
     */
    public final synchronized RRUser getUser() {
        StorageProvider storageProvider = this.storage;
        if (this.user == null) {
            // storage must be set before the first call; the same encrypted store holds both the
            // user and the server.
            EncryptedMmkvStorage encryptedMmkvStorage = (EncryptedMmkvStorage) storageProvider.encryptedStorage;
            encryptedMmkvStorage.getClass();
            MMKV mmkv = encryptedMmkvStorage.getMmkv();
            String encodedUser = mmkv.OooO0oO("user_info_s", null);
            RRUser loadedUser = null;
            if (encodedUser != null) {
                // The stored value is Base64, decoded and passed through apiCodec, then read as
                // JSON text.
                byte[] bytes = RRCodecApi.apiCodec(Base642.decode(encodedUser), "PLACEHOLDER_KEY_", 0);
                bytes.getClass();
                loadedUser = (RRUser) JSON.parseObject(new String(bytes, kotlin.text.Charsets.UTF_8), RRUser.class);
            }
            // Falls back to the newer stored login response format
            if (loadedUser == null) {
                String encodedLoginResponse = mmkv.OooO0oO("user_info_s_v2", null);
                LoginResponse loginResponse = null;
                if (encodedLoginResponse != null) {
                    byte[] bytes2 = RRCodecApi.apiCodec(Base642.decode(encodedLoginResponse), "PLACEHOLDER_KEY_", 0);
                    bytes2.getClass();
                    String str = new String(bytes2, kotlin.text.Charsets.UTF_8);
                    JsonFormat jsonFormat = JsonFormat.INSTANCE;
                    kotlinx.serialization.modules.SerializersModule serialModule = jsonFormat.delegate.getSerializersModule();
                    loginResponse = (LoginResponse) jsonFormat.decodeFromString((DeserializationStrategy) Logger2.toStrategy(LoginResponse.Companion.serializer()), str);
                }
                if (loginResponse != null) {
                    loadedUser = LoginResponseKt.toRRUser(loginResponse);
                }
            }
            // Null is stored when neither format decodes, which leaves the next call to retry the
            // load.
            this.user = loadedUser;
            EncryptedMmkvStorage serverStorage = (EncryptedMmkvStorage) storageProvider.encryptedStorage;
            serverStorage.getClass();
            // server is set only during a load, so it stays null until getUser has loaded once.
            this.server = serverStorage.getMmkv().OooO0oO("server", null);
        }
        return this.user;
    }

    /** Sends a sign-in code by SMS to the callback's phone, in the region of the dialing code and country. */
    public final void requestVerifyCode(String dialingCode, String iso, com.zenreno.smart.sdk.api.ICodeCallback callback) {
        api.sendSmsCode("login", true, dialingCode, iso, callback.getAccount(), null, null, callback);
    }

    /** Sends a sign-up code by SMS to the callback's phone, in the region of the dialing code and country. */
    public final void requestSendCode(String dialingCode, String iso, com.zenreno.smart.sdk.api.ICodeCallback callback) {
        api.sendSmsCode("register", false, dialingCode, iso, callback.getAccount(), null, null, callback);
    }

    /** Sends a password-reset code by SMS to the callback's phone, in the region of the dialing code and country. */
    public final void sendVerifyCode(String dialingCode, String iso, com.zenreno.smart.sdk.api.ICodeCallback callback) {
        api.sendSmsCode("forget", false, dialingCode, iso, callback.getAccount(), null, null, callback);
    }

    /** The signed-in user, or null (as getUser). */
    /** The app's session (the older feedback screens reach it by this name). */
    public static UserSession getInstance() {
        return (UserSession) app.container.AppContainer.getInstance().session;
    }

    public final RRUser getCurrentUser() {
        return getUser();
    }

    /**
     * The older device page's user refresh: the user is read again from what sign-in stored, and handed to the
     * callback (2010 when nobody is signed in).
     */
    public final void refreshUser(com.zenreno.smart.sdk.api.ICallback<RRUser> callback) {
        synchronized (this) {
            this.user = null;
        }
        RRUser refreshed = getUser();
        if (refreshed == null) {
            callback.onError2(2010, "no user signed in");
        } else {
            callback.onSuccess(refreshed);
        }
    }

    /** The server the user signed in on (its address, as getUser loads it). */
    public final String getBaseUrl() {
        getUser();
        return server;
    }
}
