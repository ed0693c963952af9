/*
 * Process-wide singleton that holds the binder proxy to LocalClientService and its binding state,
 * along with the four callback objects and the ServiceConnection handed to the service.
 * LocalServiceConnection writes service, serviceBound and serviceRegistered as the binding comes
 * and goes. isOnline asks the bound service about one device. stopService2 unbinds, clears the
 * same state and stops the service.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.camera.core.impl.utils.AndroidLog;
import app.device.SocketDeviceManager.LocalSocketClientConnectListener;

import com.zenreno.internal.android.service.sock.LocalClientService;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.aidl.ILocalClientService;

public final class SocketDeviceManager {
    private static final String TAG = "SocketDeviceManager";
    /**
     * volatile because the fields are written from binding callbacks and read from other callers'
     * threads.
     */
    public volatile ILocalClientService service = null;
    public volatile boolean serviceBound = false;
    public boolean serviceRegistered = false;

    public final TraceReceiver traceReceiver = new TraceReceiver();
    public final AppStatusReceiver appStatusReceiver = new AppStatusReceiver();
    public final SocketMessageReceiver socketMessageReceiver = new SocketMessageReceiver();
    public final ConnectStateListener connectStateListener = new ConnectStateListener(this);
    public final LocalServiceConnection serviceConnection = new LocalServiceConnection(this);
    /**
     * The single consumer of connection changes; ConnectStateListener and LocalServiceConnection
     * read it on each event.
     */
    public LocalSocketClientConnectListener connectListener;

    public static volatile SocketDeviceManager INSTANCE;

    /** Told when a local socket connection to a device opens or closes. */
    public interface LocalSocketClientConnectListener {
        void onConnectChanged(String duid, boolean connectStatus, java.util.Map<String, Boolean> connectedDeviceSet);
    }

    /**
     * INSTANCE is volatile so a thread passing the unlocked check sees a fully built object.
     */
    public static SocketDeviceManager getInstance() {
        if (INSTANCE == null) {
            synchronized (SocketDeviceManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SocketDeviceManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Only the reply "1" means online; an empty id, no binding, any other reply or a remote
     * failure all give false.
     */
    public final boolean isOnline(String str) {
        if (TextUtils.isEmpty(str)) {
            AndroidLog.warn(TAG, "empty duid");
            return false;
        }
        if (!this.serviceBound) {
            AndroidLog.error(TAG, "isOnline: service disconnected");
            return false;
        }
        // service may turn null after the bound check; the resulting exception is caught below and
        // gives false.
        try {
            return "1".equals(this.service.isOnline(str));
        } catch (Exception e) {
            AndroidLog.error(TAG, e);
            return false;
        }
    }

    /**
     * Used to build the explicit intent that stops the service.
     */
    public static final String serviceClassName = LocalClientService.class.getName();

    public final void stopService2() {
        final Context application = RRHomeSdk.getApplication();
        if (application == null) {
            AndroidLog.error(TAG, "stopService error context null");
            return;
        }
        AndroidLog.info(TAG, "stopService(" + this.serviceBound + ")");
        // Unbinding a connection that is not bound throws IllegalArgumentException, hence the
        // check.
        if (this.serviceBound) {
            try {
                application.unbindService(this.serviceConnection);
            } catch (Exception ex) {
                AndroidLog.error(TAG, ex);
            }
            // unbindService does not call onServiceDisconnected, so the state is cleared here by
            // hand.
            this.serviceBound = false;
            this.service = null;
            this.serviceRegistered = false;
        }
        // Stopping also runs when not bound, so a started but unbound service still ends.
        final Intent intent = new Intent();
        intent.setClassName(application, serviceClassName);
        application.stopService(intent);
    }
}
