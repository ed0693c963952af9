/*
 * Abstract base for activators that serve as their own Handler.Callback: each instance passes
 * itself to a CallbackHandler and exposes a listener that takes raw bytes or a success string.
 */
package com.zenreno.internal.common.activator;

import android.os.Handler;

import handler.CallbackHandler;

public abstract class BaseActivator
  implements Handler.Callback
{
  public CallbackHandler messageHandler = new CallbackHandler(this);

  public IDeviceBindListener listener;

  public static abstract interface IDeviceBindListener
  {
    public abstract void onData(byte[] paramArrayOfByte);

    public abstract void onSuccess(String paramString);
  }
}
