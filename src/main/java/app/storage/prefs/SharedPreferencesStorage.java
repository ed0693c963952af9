/*
 * Implements Storage on top of one named SharedPreferences file, opened in private mode in the
 * constructor. Writes go through a WebDispatchFunction invoked on an editor that is then applied.
 * Reads return the stored value only for String and the primitive int, boolean, float and long
 * classes, and null for anything else.
 */
package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.bootstrap.Bootstrap;

import com.zenreno.smart.container.web.WebDispatchFunction;

import zendesk.logger.Logger;
import zendesk.logger.Logger;
import zendesk.storage.android.Storage;

public final class SharedPreferencesStorage implements Storage {
    public final SharedPreferences preferences;

    @Override
    public final void OooO00o(Object obj, Class cls, String str) {
        // These getClass calls make a null key or class throw NullPointerException immediately.
        str.getClass();
        cls.getClass();
        WebDispatchFunction webDispatchFunction = new WebDispatchFunction(28, obj, (Object) str);
        SharedPreferences.Editor edit = this.preferences.edit();
        // Whatever the function, built from code 28, the value and the key, does to the editor is
        // then committed by apply, which returns without waiting for the disk write.
        webDispatchFunction.invoke(edit);
        edit.apply();
    }

    @Override
    public final Object OooO0O0(Class cls, String str) {
        str.getClass();
        cls.getClass();
        SharedPreferences sharedPreferences = this.preferences;
        // A missing key returns null rather than the 0, false or null defaults passed to the
        // getters below.
        if (!sharedPreferences.contains(str)) {
            Logger.LogReceiver logReceiver = Bootstrap.logReceiver;
            Logger.Priority logger$Priority = Logger.Priority.VERBOSE;
            return null;
        }
        try {
            if (cls.equals(String.class)) {
                return sharedPreferences.getString(str, null);
            }
            // Integer.TYPE is the primitive int class, so a request for Integer.class falls
            // through to the final null; the same holds for Boolean, Float and Long.
            if (cls.equals(Integer.TYPE)) {
                return Integer.valueOf(sharedPreferences.getInt(str, 0));
            }
            if (cls.equals(Boolean.TYPE)) {
                return Boolean.valueOf(sharedPreferences.getBoolean(str, false));
            }
            if (cls.equals(Float.TYPE)) {
                return Float.valueOf(sharedPreferences.getFloat(str, 0.0f));
            }
            if (cls.equals(Long.TYPE)) {
                return Long.valueOf(sharedPreferences.getLong(str, 0));
            }
            return null;
        } catch (ClassCastException e) {
            Logger.LogReceiver logReceiver2 = Bootstrap.logReceiver;
            Logger.Priority logger$Priority2 = Logger.Priority.VERBOSE;
            return null;
        }
    }

    @Override
    public final void clear() {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.getClass();
        edit.clear();
        edit.apply();
    }

    @Override
    public final void remove(String str) {
        str.getClass();
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.getClass();
        edit.remove(str);
        edit.apply();
    }

    public SharedPreferencesStorage(Context context, String str) {
        context.getClass();
        SharedPreferences sharedPreferences = context.getSharedPreferences(str, 0);
        sharedPreferences.getClass();
        this.preferences = sharedPreferences;
    }
}
