/*
 * Implements the ILocalClientService binder by delegating to a LocalClientService. Queries and
 * sends look up the device's LocalSocketConnection in the service's socket-client map by duid. The
 * callback setters pass listeners to the service. Send methods report their outcome as result-code
 * strings rather than throwing: offline when no connection is registered, a send error when
 * publish throws RRSocketException, and success otherwise. addDevice parses device JSON and stores
 * the result in the DeviceCache singleton.
 */
package com.zenreno.internal.android.service.sock;

import android.text.TextUtils;

import androidx.appcompat.widget.SocketMessage;
import androidx.camera.core.impl.utils.AndroidLog;

import com.alibaba.fastjson.JSON;
import com.zenreno.internal.common.socket.RRSocketException;
import com.zenreno.internal.common.util.ClickListener2;
import com.zenreno.sdk.aidl.IGetAppStatus;
import com.zenreno.sdk.aidl.ILocalClientService;
import com.zenreno.sdk.aidl.ILocalSocketClientConnectListener;
import com.zenreno.sdk.aidl.ISocketMessageClient;
import com.zenreno.sdk.aidl.ITraceListener;
import com.zenreno.sdk.bean.DeviceBean;

import java.util.Map;
import java.util.Objects;

import app.socket2.SocketClient;
import mqtt.dedup.DeviceCache;

public final class LocalClientBinder extends ILocalClientService.Stub {
  public final LocalClientService service;

  public LocalClientBinder(LocalClientService service) {
    this.service = service;
  }

  @Override
  public final String isOnline(String duid) {
    Objects.requireNonNull(duid);
    LocalSocketConnection c = (LocalSocketConnection) service.getSocketClients().get(duid);
    if (c != null) {
      return "1";
    }
    return null;
  }

  @Override
  public final String sendDps(String duid, byte[] data) {
    Objects.requireNonNull(duid);
    Objects.requireNonNull(data);
    LocalSocketConnection c = (LocalSocketConnection) service.getSocketClients().get(duid);
    if (c == null) {
      LocalClientService.Companion.logError("sendDps device: " + duid + " not connected");
      return "socket.err.device.offline";
    }
    // Only the payload length is logged, never its contents.
    AndroidLog.info("LocalClientService", "sendDps duid: " +  duid + " [" + data.length + "]");
    try {
      SocketClient socketClient = c.client;
      // The message targets the client's uri, which LocalSocketConnection sets to the device ip.
      // Only RRSocketException is caught, so other runtime exceptions reach the binder caller.
      socketClient.publish(new SocketMessage(data, socketClient.uri));
    } catch (RRSocketException e) {
      LocalClientService.Companion.logError("sendDps error: " + e.getMessage());
      return "socket.err.send";
    }
    return "socket.succ";
  }

  /**
   * Same result codes as sendDps. It differs only by the extra 0 passed to SocketMessage.
   */
  @Override
  public final String sendBlob(String duid, byte[] data) {
    Objects.requireNonNull(duid);
    Objects.requireNonNull(data);
    LocalSocketConnection c = (LocalSocketConnection) service.getSocketClients().get(duid);
    if (c == null) {
      LocalClientService.Companion.logError("sendBlob device: " + duid + " not connected");
      return "socket.err.device.offline";
    }
    AndroidLog.info("LocalClientService", "sendBlob duid: " +  duid + " [" + data.length + "]");
    try {
      SocketClient socketClient = c.client;
      // Same lookup, logging and result codes as sendDps; only the extra 0 argument differs.
      socketClient.publish(new SocketMessage(data, socketClient.uri, 0));
    } catch (RRSocketException e) {
      LocalClientService.Companion.logError("sendBlob error: " + e.getMessage());
      return "socket.err.send";
    }
    return "socket.succ";
  }

  @Override
  public final void addDevice(String json) {
    Objects.requireNonNull(json);
    // The skip check runs before the empty check; requireNonNull has already rejected null, so
    // only an empty string reaches the isEmpty return.
    if (ClickListener2.shouldSkip(service)) {
      return;
    }
    if (TextUtils.isEmpty(json)) {
      return;
    }
    try {
      DeviceBean bean = JSON.parseObject(json, DeviceBean.class);
      DeviceCache.getInstance().addDevice(bean);
    } catch (Exception e) {
      AndroidLog.error("LocalClientService", "addDevice error: " + e.getMessage());
    }
  }

  @Override
  public final void setSocketReceiveCallback(ISocketMessageClient iSocketMessageClient) {
    Objects.requireNonNull(iSocketMessageClient);
    service.setSocketMessageClient(iSocketMessageClient);
  }

  @Override
  public final void setTraceListener(ITraceListener listener) {
    Objects.requireNonNull(listener);
    service.setTraceListener(listener);
  }

  @Override
  public final void setAppStatusCallback(IGetAppStatus appStatus) {
    Objects.requireNonNull(appStatus);
    service.setAppStatus(appStatus);
  }

  @Override
  public final void setLocalSocketClientConnectListener(ILocalSocketClientConnectListener listener) {
    // Unlike the other setters, this one does not reject null and passes the listener to the
    // service as is.
    service.setConnectListener(listener);
  }

  @Override
  public final Map getClientConnectMap() {
    return service.getClientStatuses();
  }
}
