/*
 * Background thread that listens for local UDP discovery broadcasts on port 58866 and reports each
 * valid device to its SocketDeviceDiscovery's listener. While the socket is open it holds a Wi-Fi
 * multicast lock, and it can bind the socket to a given Network. Each datagram is checked for size
 * and protocol version and decrypted with the app secret. Only discovery frames whose device
 * parses become an onDiscovered call. The loop ends when stop is requested or the socket is
 * closed; closeSocket from another thread closes the socket and unblocks receive.
 */
package app.device;

import android.content.Context;
import android.net.Network;
import android.net.wifi.WifiManager;

import com.zenreno.internal.common.activator.SocketWireFrame;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.bean.DeviceBean;

import androidx.camera.core.impl.utils.AndroidLog;

import app.holder.TypedHolder;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.security.MessageDigest;

/**
 * 本地广播
 */
public final class UdpDiscoveryThread extends Thread {
    /**
     * Cleared in run once the WifiManager is obtained, so the thread stops holding the Context.
     */
    public Context context;

    /**
     * socket 对象
     */
    public volatile DatagramSocket socket = null;

    /**
     * SOCKET 锁
     */
    public final Object socketLock = new Object();

    /**
     * SECRET
     */
    public final String appSecret;

    public final SocketDeviceDiscovery discovery;
    public Network network;

    public UdpDiscoveryThread(SocketDeviceDiscovery discovery, Context context, Network network) {
        super("UdpThread");
        this.discovery = discovery;
        // Read once at construction; it is the key material for every packet this thread parses.
        appSecret = RRHomeSdk.getAppSecret(context);
        this.network = network;
        this.context = context;
    }

    /**
     * 关闭 socket
     */
    public void closeSocket() {
        // Closing makes a blocked receive throw; the loop then sees the closed socket and exits
        // instead of logging an error.
        synchronized (socketLock) {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        }
    }

    @Override
    public void run() {
        // Thread.run does nothing when no Runnable was given, so this call has no effect on the
        // loop below.
        super.run();
        AndroidLog.info("SocketDeviceDiscovery", "UpdThread.run <");
        WifiManager.MulticastLock multicastLock = null;
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            context = null;
            if (null == wifiManager) {
                AndroidLog.info("SocketDeviceDiscovery", "fail to get WIFI_SERVICE");
                closeSocket();
                return;
            }

            multicastLock = wifiManager.createMulticastLock("localWifi");
            // Wi-Fi normally filters broadcast and multicast packets; the lock lets them reach the
            // socket and is released on every exit path below.
            multicastLock.acquire();
            socket = new DatagramSocket(58866);
            socket.setBroadcast(true);
            socket.setReuseAddress(true);
            Network localNetwork = this.network;
            if (localNetwork != null) {
                // The socket is bound to the supplied network once, and the field is then cleared.
                localNetwork.bindSocket(socket);
                this.network = null;
            }
            // Marked running only after the socket is set up; the last line of run resets it.
            discovery.workerRunning.set(true);
            // One 1024-byte buffer is reused for every receive; longer datagrams are cut to the
            // buffer size, and getLength gives the bytes actually received.
            byte[] data = new byte[1024];
            while (true) {
                if (Boolean.TRUE.equals(discovery.stopRequested.get())) {
                    break;
                }
                DatagramSocket currentSocket = null;
                synchronized (socketLock) {
                    // The socket is read under the lock into a local variable, so a concurrent
                    // closeSocket cannot null it in the middle of an iteration.
                    currentSocket = socket;
                }

                if (currentSocket == null || currentSocket.isClosed()) {
                    AndroidLog.info("SocketDeviceDiscovery", "UdpThread: socket is null or closed, breaking loop to prevent NullPointerException.");
                    break;
                }

                final DatagramPacket datagramPacket = new DatagramPacket(data, 0, data.length);

                try {
                    currentSocket.receive(datagramPacket);
                    byte[] info = new byte[datagramPacket.getLength()];
                    System.arraycopy(datagramPacket.getData(), 0, info, 0, datagramPacket.getLength());
                    String pv;
                    try {
                        //检查包大小
                        if (info.length < 15) {
                            AndroidLog.error("SocketDeviceDiscovery","payload size too small");
                            continue;
                        }

                        // 获取 pv
                        byte[] pvBytes = new byte[3];
                        System.arraycopy(info, 0, pvBytes,0 , 3);
                        pv = new String(pvBytes);
                        AndroidLog.info("SocketDeviceDiscovery","本地广播协议 pv " + pv);

                        if (!TypedHolder.isSupportedVersion(pv)) {
                            AndroidLog.error("SocketDeviceDiscovery","pv mismatch " + pv);
                            continue;
                        }
                    } catch (Exception e) {
                        AndroidLog.error("SocketDeviceDiscovery","本地广播协议错误", e);
                        continue;
                    }

                    // 解包
                    TypedHolder holder = "L01".equals(pv)
                            ? TypedHolder.parseGcm(info,
                                    MessageDigest.getInstance("SHA-256").digest(appSecret.getBytes()))
                            : TypedHolder.parse(appSecret, info);
                    if (holder != null){
                        // Only discovery frames are handled; for these the payload bytes are read
                        // as the device id, and other frame types are logged and skipped.
                        if (holder.count == SocketWireFrame.FrameType.SOCK_DISCOVERY.getType()) {
                            byte[] payload = (byte[]) holder.extra;
                            String duid = new String(payload);
                            AndroidLog.info("SocketDeviceDiscovery","发现本地设备: " + duid);
                            // The sender's address comes from the packet; a null result means the
                            // device is ignored.
                            final DeviceBean deviceBean = SocketDeviceDiscovery.parseDeviceBean(discovery, duid, datagramPacket.getAddress());
                            if (deviceBean != null) {
                                // The version carried in the frame is stored on the bean before
                                // the listener reads it back.
                                deviceBean.setLocalPv((String) holder.value);
                                discovery.connectListener.onDiscovered(deviceBean.getDuid(), deviceBean.getLocalKey(), deviceBean.getLocalPv(), deviceBean.getLocalAddress());
                            }
                        } else {
                            AndroidLog.warn("SocketDeviceDiscovery", "本地广播协议错误: " + holder.count);
                        }
                    }
                } catch (Exception e) {
                    // A receive failure after a stop request or a socket close ends the loop; any
                    // other failure is logged, and receiving continues.
                    if (Boolean.TRUE.equals(discovery.stopRequested.get()) || currentSocket.isClosed()) {
                         AndroidLog.info("SocketDeviceDiscovery", "UdpThread: socket closed or terminated, breaking loop to avoid log spam.");
                         break;
                    }
                    AndroidLog.error("SocketDeviceDiscovery", "udp receive fail", e);
                }
            }
        } catch (Exception e) {
            AndroidLog.error("SocketDeviceDiscovery", "udp thread fail", e);
        } catch (Throwable e) {
            closeSocket();
            if (multicastLock != null) {
                multicastLock.release();
            }
            throw e;
        }
        // Normal exit path: the socket is closed and the multicast lock released before the worker
        // is marked as stopped.
        closeSocket();
        if (multicastLock != null) {
            multicastLock.release();
        }
        AndroidLog.info("SocketDeviceDiscovery", "UdpThread.run >");
        discovery.workerRunning.set(false);
    }

}
