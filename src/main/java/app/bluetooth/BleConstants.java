/*
 * Holds shared static instances created once, when the class first loads; the storage and the
 * helper each come as two instances, told apart only by their first constructor argument.
 */
package app.bluetooth;

import app.util.AppSupportUtils;

import buffers.LogBuffer;

public abstract class BleConstants {
    public static final AppSupportUtils appSupportUtils = new AppSupportUtils();
    public static final LogBuffer logBuffer = new LogBuffer(29);
    public static final EncryptedMmkvStorage encryptedStorage = new EncryptedMmkvStorage(0, (byte) 0);
    public static final AppHelper appHelper = new AppHelper(0);
    public static final EncryptedMmkvStorage secondEncryptedStorage = new EncryptedMmkvStorage(1, (byte) 0);
    public static final AppHelper secondAppHelper = new AppHelper(1);
}
