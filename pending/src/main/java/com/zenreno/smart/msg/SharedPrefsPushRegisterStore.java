/*
 * Persists the push registration token, its channel and a serialized registration snapshot in the
 * store returned by AppPreferences.getImportantStore. Token and channel are written and removed as
 * a pair. A token still kept under the legacy "fcm-token" key is moved into the current keys the
 * first time getToken or getChannel reads it. The snapshot is stored as JSON through JsonFormat
 * and is dropped once it can no longer be decoded.
 */
package com.zenreno.smart.msg;

import android.content.Context;

import com.zenreno.internal.common.util.JsonFormat;
import com.zenreno.sdk.enums.PushChannelType;
import com.zenreno.smart.utils.AppPreferences;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.modules.SerializersModule;

import logging.Logger2;

public final class SharedPrefsPushRegisterStore implements PushRegisterStore {
    public final Context context;

    public SharedPrefsPushRegisterStore(Context context) {

        this.context = context;
    }

    @Override
    public void saveToken(String token, PushChannelType channel) {

        // An empty or null token, or a null channel, clears both keys, so a stored token never
        // stays paired with an outdated channel.
        if (token == null || token.length() == 0 || channel == null) {
            AppPreferences.getImportantStore(context).remove("push_register_current_token");
            AppPreferences.getImportantStore(context).remove("push_register_current_channel");
            return;
        }


        AppPreferences.getImportantStore(context).putString("push_register_current_token", token);
        // The enum constant name is stored so getChannel can rebuild it with valueOf.
        String name = channel.name();
        AppPreferences.getImportantStore(context).putString("push_register_current_channel", name);

    }

    @Override
    public String getToken() {
        String current = AppPreferences.getImportantStore(context).preferences.getString("push_register_current_token", null);
        if (current != null && current.length() != 0) {
            return current;
        }

        // Move a token stored under the old key into the current keys
        String legacy = AppPreferences.getImportantStore(context).preferences.getString("fcm-token", null);
        // The legacy value is saved as an FCM token and the old key is then removed, so later
        // calls find it under the current key.
        if (legacy != null && legacy.length() != 0) {
            Logger2.info("PushRegisterManager", "migrate legacy fcm token to push register store");
            saveToken(legacy, PushChannelType.FCM);
            AppPreferences.getImportantStore(context).remove("fcm-token");

            return legacy;
        }


        return null;
    }

    @Override
    public PushChannelType getChannel() {

        // Called only for its side effect, and its return value is ignored: it migrates a legacy
        // token and writes the FCM channel before the channel key is read.
        getToken();
        String name = AppPreferences.getImportantStore(context).preferences.getString("push_register_current_channel", null);
        if (name == null || name.length() == 0) {

            return null;
        }

        try {

            // A stored name that matches no PushChannelType constant makes valueOf throw, which is
            // logged and reported as no channel.
            return PushChannelType.valueOf(name);
        } catch (IllegalArgumentException e) {
            Logger2.error("PushRegisterManager", "load stored push channel failed", e);

            return null;
        }
    }

    @Override
    public void clear() {
        // Only the snapshot is removed; the token and channel keys stay.
        AppPreferences.getImportantStore(context).remove("push_register_snapshot");
    }

    @Override
    public PushRegisterSnapshot getSnapshot() {
        String cached = AppPreferences.getImportantStore(context).preferences.getString("push_register_snapshot", null);
        if (cached == null || cached.length() == 0) {
            return null;
        }

        try {

            JsonFormat format = JsonFormat.INSTANCE;
            SerializersModule module = format.json.getSerializersModule();


            // Decoding uses the snapshot serializer wrapped by Logger2.nullable, and the result is
            // cast back to PushRegisterSnapshot.
            return (PushRegisterSnapshot) format.decodeFromString(
                    (DeserializationStrategy) Logger2.nullable(PushRegisterSnapshot.Companion.serializer()), cached);
        } catch (Exception e) {
            Logger2.error("PushRegisterManager", "load push snapshot failed", e);

            // A value that fails to decode is deleted, so later reads return null at once instead
            // of failing again.
            clear();
            return null;
        }
    }

    @Override
    public void saveSnapshot(PushRegisterSnapshot snapshot) {
        String encode;

        JsonFormat format = JsonFormat.INSTANCE;
        SerializersModule module = format.json.getSerializersModule();


        // The new JSON replaces any earlier snapshot under the same key.
        encode = format.encodeToString((SerializationStrategy) PushRegisterSnapshot.Companion.serializer(), snapshot);

        AppPreferences.getImportantStore(context).putString("push_register_snapshot", encode);
    }
}
