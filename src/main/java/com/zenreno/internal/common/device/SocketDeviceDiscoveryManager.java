/*
 * Listens for device discovery broadcasts on UDP port 58866 and reports known devices together
 * with their LAN address. startMonitor acquires a multicast lock and, on Android O and later,
 * requests a Wi-Fi network; the listener thread is bound to that network when one arrives and left
 * unbound otherwise. The thread parses each datagram as a SocketWireFrame using the app secret,
 * turns SOCK_DISCOVERY payloads into JSON, looks the device up in DeviceCache and passes it to
 * pingCallback. The static udpThread is shared by all instances and guarded by udpThreadLock;
 * stopMonitor sets the stop flag, closes the socket and joins the thread for up to two seconds.
 */
package com.zenreno.internal.common.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.zenreno.internal.common.activator.SocketWireFrame;
import com.zenreno.internal.common.bean.LocalDeviceBean;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.bean.DeviceBean;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicBoolean;

import mqtt.dedup.DeviceCache;

import app.log.LogUtil;

public class SocketDeviceDiscoveryManager {
    private static final String TAG = "SocketDeviceDiscoveryManager";

    public Context context;
    /**
     * Static, so at most one listener thread exists across all manager instances; it is created
     * and cleared under udpThreadLock.
     */
    public static UdpListenThread udpThread;
    public static final Object udpThreadLock = new Object();
    public WifiManager.MulticastLock multicastLock;
    /**
     * Set by stopMonitor and cleared by startMonitor; the exiting listener thread also resets it
     * to false.
     */
    public AtomicBoolean stopped = new AtomicBoolean(false);
    public IDevicePingCallback pingCallback;

    /**
     * Receives the cached DeviceBean and the address chosen by parseDeviceBean.
     */
    public interface IDevicePingCallback {
        void onDevicePing(DeviceBean deviceBean, InetAddress localAddress);
    }

    public SocketDeviceDiscoveryManager(Context context) {
        this.context = context;
    }

    public class UdpListenThread extends Thread {
        public DatagramSocket socket = null;

        /**
         * Binds port 58866 at construction. If a later setup step fails, the socket is closed
         * before rethrowing, so the port is not left held. A non-null network routes the socket's
         * traffic over that network.
         */
        public UdpListenThread(Network network) throws IOException {
            super("UdpThread");
            LogUtil.debug(TAG, "UdpThread");
            socket = new DatagramSocket(58866);
            try {
                socket.setBroadcast(true);
                socket.setReuseAddress(true);

                if (network != null) {
                    network.bindSocket(socket);
                }
            } catch (IOException | RuntimeException e) {
                socket.close();
                throw e;
            }
        }

        @Override
        public void run() {
            super.run();
            LogUtil.debug(TAG, "UpdThread.run <");
            // stopMonitor also closes the socket, which makes a blocked receive throw a
            // SocketException; that is logged as an IOException and the loop then sees the flag.
            while (!stopped.get()) {
                // Datagrams longer than 1024 bytes are cut to this buffer size by DatagramSocket.
                byte[] tbuf = new byte[1024];
                DatagramPacket dp = new DatagramPacket(tbuf, 0, tbuf.length);
                try {
                    socket.receive(dp);
                    // Copies only the received bytes; for example, a 300-byte datagram yields a
                    // 300-byte array, not the whole 1024-byte buffer.
                    byte[] udpData = new byte[dp.getLength()];
                    System.arraycopy(dp.getData(), 0, udpData, 0, dp.getLength());

                    // 只处理设备发现的ping包
                    SocketWireFrame swf = SocketWireFrame.parse(udpData, RRHomeSdk.getAppSecret(context));
                    // Datagrams that fail to parse come back as null and are dropped without
                    // logging.
                    if (swf != null) {
                        if (swf.commandId == SocketWireFrame.FrameType.SOCK_DISCOVERY.getType()) {
                            // String(byte[]) decodes the payload with the platform's default
                            // charset.
                            String pingContent = new String(swf.payload);
                            LogUtil.verbose("SocketDeviceDiscoveryManager", "device discovery ping recv: " + pingContent);
                            // The packet's sender address is passed as the fallback address.
                            DeviceBean deviceBean = parseDeviceBean(SocketDeviceDiscoveryManager.this, pingContent, dp.getAddress());
                            if (deviceBean != null && pingCallback != null) {
                                pingCallback.onDevicePing(deviceBean, deviceBean.getLocalAddress());
                            }
                        } else {
                            LogUtil.warn(TAG, "wrong protocol type: " + swf.commandId);
                        }
                    }
                } catch (SocketTimeoutException e) {
                } catch (JSONException e) {
                    LogUtil.printException(TAG, e);
                } catch (IOException e) {
                    LogUtil.printException(TAG, e);
                }
            }

            // 重置状态变量
            stopped.set(false);
            socket.close();

            // The static field is cleared only if it still refers to this thread, so a newer
            // listener started meanwhile is not erased.
            synchronized (udpThreadLock) {
                if (udpThread == this) {
                    udpThread = null;
                }
            }
            LogUtil.info(TAG, "UdpThread.run >");
        }
    }

    /**
     * Returns null when the JSON parses to null, when the duid is not in DeviceCache, or when any
     * exception is thrown. Otherwise it sets localAddress on the cached bean and returns that same
     * object. Example: a payload whose duid is not cached logs "device not found" and yields null.
     */
    public static DeviceBean parseDeviceBean(SocketDeviceDiscoveryManager manager, String pingContent, InetAddress address) {
        try {
            LocalDeviceBean localDeviceBean = JSON.parseObject(pingContent, LocalDeviceBean.class);
            if (localDeviceBean == null) {
                LogUtil.error(TAG, "getDeviceBean fail to deserialize json: " + pingContent);
            } else {
                String deviceID = localDeviceBean.getDuid();
                DeviceBean deviceBean = DeviceCache.getInstance().getDevice(deviceID);
                if (deviceBean != null) {
                    try {
                        // The IP reported inside the payload wins over the packet's sender
                        // address. The sender address is kept when the payload has no IP or the
                        // lookup throws.
                        String ip = localDeviceBean.getIp();
                        if (ip != null) {
                            address = InetAddress.getByName(ip);
                        }
                    } catch (UnknownHostException e) {
                        LogUtil.printException(TAG, e);
                    }
                    deviceBean.setLocalAddress(address);
                    return deviceBean;
                } else {
                    LogUtil.error(TAG, "getDeviceBean device not found: " + deviceID);
                }
            }
        } catch (Exception e) {
            LogUtil.printException(TAG, e);
        }
        return null;
    }

    /**
     * Returns before the network callback fires. On O and later the listener starts from
     * onAvailable (bound to that network) or from onUnavailable (unbound). Below O, or without a
     * ConnectivityManager, it starts at once, unbound.
     */
    public final void requestWifiNetwork() {
        LogUtil.debug(TAG, "aquireWifiNetworkAndStartListen <");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                LogUtil.debug(TAG, "aquireWifiNetworkAndStartListen connectivityManager null");
                startUdpListenWorker(null);
                return;
            } else {
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
                NetworkRequest networkRequest = builder.build();

                LogUtil.debug(TAG, "aquireWifiNetworkAndStartListen connectivityManager wait network");
                ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                    @TargetApi(Build.VERSION_CODES.M)
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        LogUtil.debug(TAG, "aquireWifiNetworkAndStartListen connectivityManager network acquired");
                        startUdpListenWorker(network);
                        // Unregistering after the first callback means later network changes start
                        // nothing more; startUdpListenWorker also does nothing while a thread
                        // exists.
                        connectivityManager.unregisterNetworkCallback(this);
                    }

                    @Override
                    public void onUnavailable() {
                        startUdpListenWorker(null);
                        connectivityManager.unregisterNetworkCallback(this);
                    }
                };
                // If the request throws, the callback is removed and this path starts no
                // listener.
                try {
                    connectivityManager.requestNetwork(networkRequest, networkCallback);
                } catch (Exception e) {
                    LogUtil.errorWithCause(TAG, "error when requestNetwork", e);
                    try {
                        connectivityManager.unregisterNetworkCallback(networkCallback);
                    } catch (Exception x) {
                    }
                }
            }
        } else {
            // 不阻塞在获得网络资源情况下
            LogUtil.debug(TAG, "aquireWifiNetworkAndStartListen on lower Android level");
            startUdpListenWorker(null);
        }
        LogUtil.debug(TAG, "aquireWifiNetworkAndStartListen >");
    }

    /**
     * Synchronized on the instance, as is stopMonitor. The flag is cleared before the listener
     * starts so its loop runs; the multicast lock is acquired only when none is held and stays
     * held until stopMonitor.
     */
    public synchronized void startMonitor() {
        LogUtil.debug(TAG, "startMonitor <");
        stopped.set(false);
        if (multicastLock == null) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                multicastLock = wifiManager.createMulticastLock("localWifi");
                multicastLock.acquire();
            }
        }
        requestWifiNetwork();
        LogUtil.debug(TAG, "startMonitor >");
    }

    /**
     * Creation is double-checked under udpThreadLock, so repeated calls while a listener is alive
     * do nothing. An IOException from binding the port is logged and no thread is started.
     */
    public final void startUdpListenWorker(Network network) {
        LogUtil.debug(TAG, "startUdpListenWorker");
        try {
            if (udpThread == null) {
                synchronized (udpThreadLock) {
                    LogUtil.debug(TAG, "thread: " + udpThread);
                    if (udpThread == null) {
                        udpThread = new UdpListenThread(network);
                        udpThread.start();
                    }
                }
            }
        } catch (IOException e) {
            LogUtil.printException(TAG, e);
        }
    }

    /**
     * Order matters: set the flag, release the multicast lock, close the socket to unblock
     * receive, then join. The join happens outside udpThreadLock because the exiting thread takes
     * that lock to clear itself.
     */
    public synchronized void stopMonitor() {
        LogUtil.debug(TAG, "stopMonitor <");
        stopped.set(true);

        if (multicastLock != null) {
            multicastLock.release();
            multicastLock = null;
        }

        if (udpThread != null) {
            UdpListenThread thread;
            synchronized (udpThreadLock) {
                thread = udpThread;
                if (thread != null && thread.socket != null) thread.socket.close();
            }
            if (thread != null) {
                try {
                    // Waits at most 2000 ms; the static field is then cleared only if it still
                    // refers to the joined thread.
                    thread.join(2000);
                } catch (InterruptedException e) {
                    LogUtil.warnException(SocketDeviceDiscoveryManager.TAG, e);
                }
                synchronized (udpThreadLock) {
                    if (udpThread == thread) {
                        udpThread = null;
                    }
                }
            }
        }
        LogUtil.debug(TAG, "stopMonitor >");
    }
}
