/*
 * Passes the service's connection-change callbacks to whatever listener is set on the given
 * SocketDeviceManager at that moment; while no listener is set, each callback is dropped.
 */
package app.device;

import androidx.camera.core.impl.utils.AndroidLog;
import app.device.SocketDeviceManager.LocalSocketClientConnectListener;

import com.zenreno.sdk.aidl.ILocalSocketClientConnectListener;

import java.util.Map;

/**
 * 设备连接状态
 */
public final class ConnectStateListener extends ILocalSocketClientConnectListener.Stub {
    public final SocketDeviceManager manager;

    public ConnectStateListener(final SocketDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void connectChanged(String deviceId, boolean isConnect, Map map) {
        try {
            // The field is read once into a local, so a change between the null check and the call
            // cannot end in a null call.
            final LocalSocketClientConnectListener connectListener = manager.connectListener;
            if (connectListener != null) {
                connectListener.onConnectChanged(deviceId, isConnect, map);
            }
        } catch (Exception e) {
            // Listener failures are logged here rather than thrown back across the binder call.
            AndroidLog.error("SocketDeviceManager", String.format("connectChanged exception %s", e));
        }
    }
}
