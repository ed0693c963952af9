/*
 * Exposes a static log receiver, which is null, and runs setup work once, when the class is first
 * initialized.
 */
package app.bootstrap;

import java.util.ArrayList;
import java.util.TimeZone;

import app.bluetooth.AppHelper;
import app.bluetooth.EncryptedMmkvStorage;

import zendesk.logger.Logger;

public abstract class Bootstrap {

    public static final Logger.LogReceiver logReceiver = null;

    static {
        TimeZone.getTimeZone("UTC");
        new ArrayList<>();
        new EncryptedMmkvStorage(20, (byte) 0);

        // AppHelper is created only when android.os.Build can be loaded by name; elsewhere the
        // ClassNotFoundException is caught and setup continues.
        try {
            Class.forName("android.os.Build");
            new AppHelper(19);
        } catch (ClassNotFoundException ignored) {
            // not on Android
        }
    }
}
