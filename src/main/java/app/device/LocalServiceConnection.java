/*
 * Follows the binding to the local client service for a SocketDeviceManager. On connect it stores
 * the binder proxy, marks the manager bound, then hands the service the manager's four callback
 * objects once and marks them registered. On disconnect it clears all three fields and tells the
 * manager's listener that the connection is gone.
 */
package app.device;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.camera.core.impl.utils.AndroidLog;
import app.device.SocketDeviceManager.LocalSocketClientConnectListener;

import com.zenreno.sdk.aidl.ILocalClientService;

import java.util.HashMap;

/**
 * 本地连接服务
 */
public final class LocalServiceConnection implements ServiceConnection {
    public final SocketDeviceManager manager;

    public LocalServiceConnection(final SocketDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        AndroidLog.info("SocketDeviceManager", "LocalClientService已绑定");
        manager.serviceBound = true;
        manager.service = ILocalClientService.Stub.asInterface(binder);
        // From here on, the name refers to the same manager object as the field.
        SocketDeviceManager manager = this.manager;
        // Registration is skipped if it was already done; the flag is cleared by a disconnect or
        // by SocketDeviceManager.stopService2, and the next connect then registers again.
        if (!manager.serviceRegistered) {
            if (manager.serviceBound) {
                try {
                    manager.service.setTraceListener(manager.traceReceiver);
                    manager.service.setAppStatusCallback(manager.appStatusReceiver);
                    manager.service.setSocketReceiveCallback(manager.socketMessageReceiver);
                    manager.service.setLocalSocketClientConnectListener(manager.connectStateListener);
                    // The flag is set only after all four calls succeed, so a RemoteException
                    // partway leaves it false and the next connect repeats all four.
                    manager.serviceRegistered = true;
                } catch (RemoteException ex) {
                    AndroidLog.warn("SocketDeviceManager", ex);
                }
                return;
            }
            AndroidLog.warn("SocketDeviceManager", "registerTraceReceiver: LocalClientService not bound");
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        AndroidLog.info("SocketDeviceManager", "LocalClientService已解绑");
        this.manager.service = null;
        this.manager.serviceBound = false;
        // Registration is tied to this binder, so it must be redone after a reconnect.
        this.manager.serviceRegistered = false;
        try {
            LocalSocketClientConnectListener connectListener = manager.connectListener;
            if (connectListener != null) {
                // An empty device id and an empty map report the disconnect without naming any
                // device.
                connectListener.onConnectChanged("", false, new HashMap<>());
            }
        } catch (Exception e) {
            AndroidLog.error("SocketDeviceManager", String.format("connectChanged exception %s", e));
        }
    }
}
