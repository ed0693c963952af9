/*
 * Runs at most one background UDP listener thread for device announcements and turns an
 * announcement's JSON into a cached DeviceBean. startUdpListener and stopUdpListener use
 * double-checked locking on listenerThread under lock, so only one thread exists at a time.
 * stopUdpListener sets stopRequested, closes the thread's socket and waits for it, and
 * startUdpListener clears stopRequested before starting a new one. parseDeviceBean returns a bean
 * only for devices already in DeviceCache.
 */
package app.device;

import android.content.Context;
import android.net.Network;

import androidx.camera.core.impl.utils.AndroidLog;

import com.alibaba.fastjson.JSON;
import com.zenreno.internal.common.bean.LocalDeviceBean;
import com.zenreno.sdk.bean.DeviceBean;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicBoolean;

import mqtt.dedup.DeviceCache;

public final class SocketDeviceDiscovery {
    private static final String TAG = "SocketDeviceDiscovery";

    /** Told of each device announced on the local network: its id, local key, protocol version and address. */
    public interface DeviceFoundListener {
        void onDiscovered(String duid, String localKey, String localPv, InetAddress address);
    }

    public final DeviceFoundListener connectListener;
    /**
     * volatile so the unlocked first check in start and stop sees a thread set or cleared under
     * lock.
     */
    public volatile UdpDiscoveryThread listenerThread;
    public final Object lock = new Object();
    public final AtomicBoolean stopRequested = new AtomicBoolean(false);
    public final AtomicBoolean workerRunning = new AtomicBoolean(false);

    public SocketDeviceDiscovery(DeviceFoundListener connectListener) {
        this.connectListener = connectListener;
    }

    public final void startUdpListener(Context context, Network network) {
        if (this.listenerThread == null) {
            synchronized (this.lock) {
                // The check is repeated under the lock so two callers racing past the first check
                // start only one thread.
                if (this.listenerThread == null) {
                    AndroidLog.info(TAG, "startUdpListenWorker");
                    // An earlier stop (the network was lost) would end the new thread at once.
                    this.stopRequested.set(false);
                    this.listenerThread = new UdpDiscoveryThread(this, context, network);
                    this.listenerThread.start();
                }
            }
        }
    }

    /**
     * This method also holds the instance monitor, while startUdpListener holds only lock.
     */
    public final synchronized void stopUdpListener() {
        AndroidLog.info(TAG, "停止监听本地设备广播");
        this.stopRequested.set(true);
        final UdpDiscoveryThread udpDiscoveryThread = this.listenerThread;
        if (udpDiscoveryThread != null) {
            synchronized (this.lock) {
                final UdpDiscoveryThread listenerThread = this.listenerThread;
                if (listenerThread != null) {
                    listenerThread.closeSocket();
                    try {
                        // The wait lasts at most 2000 ms. The field is then cleared whether or not
                        // the thread has ended, so a later start can create a new thread.
                        listenerThread.join(2000L);
                    }
                    catch (final InterruptedException ex) {
                        AndroidLog.warn(TAG, ex);
                    }
                    this.listenerThread = null;
                }
            }
        }
        this.workerRunning.set(false);
    }

    /**
     * Returns null when the JSON does not deserialize, when the device id is not cached, or when
     * any exception occurs.
     */
    public static DeviceBean parseDeviceBean(final SocketDeviceDiscovery socketDeviceDiscovery, final String s, InetAddress address) {
        DeviceBean result = null;
        try {
            final LocalDeviceBean localDeviceBean = JSON.parseObject(s, LocalDeviceBean.class);
            if (localDeviceBean == null) {
                AndroidLog.warn(TAG, "getDeviceBean fail to deserialize json: ".concat(s));
                return null;
            }
            final String duid = localDeviceBean.getDuid();
            // Announcements from devices missing from DeviceCache are ignored.
            final DeviceBean deviceBean = DeviceCache.getInstance().getDevice(duid);
            if (deviceBean == null) {
                return null;
            }
            // the given address is kept when the announced ip is missing or cannot be resolved
            try {
                final String ip = localDeviceBean.getIp();
                if (ip != null) {
                    // A numeric IP string is parsed without a lookup; a host name may trigger a
                    // DNS query.
                    address = InetAddress.getByName(ip);
                }
            }
            catch (final UnknownHostException ex) {
                AndroidLog.warn(TAG, ex);
            }
            // The address is set on the bean that the cache returned.
            deviceBean.setLocalAddress(address);
            result = deviceBean;
        }
        catch (final Exception ex2) {
            AndroidLog.warn(TAG, ex2);
        }
        return result;
    }
}
