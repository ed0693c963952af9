/*
 * Polls the server for the device bound to an activation token until a device appears, retries run
 * out, or stop is called. queryDevice sends one request. An error or empty result goes to
 * delayedPoll, which counts the retry and schedules message 23 three seconds later; handling 23
 * queries again. A found device is posted as message 9. Running out of retries posts message 10.
 * handleMessage turns 9 and 10 into listener calls and then stops, and stop clears the pending
 * messages and requests that drive the loop.
 */
package com.zenreno.internal.common.activator;

import android.os.Handler;
import android.os.Message;

import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.ActivationTokenBean;
import com.zenreno.sdk.bean.ApiReturn;
import com.zenreno.sdk.bean.DeviceBean;

import api.ApiRequest;

import handler.CallbackHandler;

import app.log.LogUtil;

import retrofit2.Call;

public class DeviceActivatorSimple
  implements Handler.Callback
{
  public final ApiRequest repository;
  public final ActivationTokenBean activationToken;
  public IDeviceBindListener listener;
  /**
   * Checked before each reschedule and each handled message; once true, every later message is
   * ignored.
   */
  public volatile boolean stopped = false;
  /**
   * Number of failed or empty polls so far; once it reaches 20, the next failure reports failure
   * instead of incrementing.
   */
  public int retryCount = 0;
  public Call call;
  public CallbackHandler messageHandler = new CallbackHandler(this);

  public DeviceActivatorSimple(ActivationTokenBean paramActivationTokenBean)
  {
    this.repository = new ApiRequest();
    this.activationToken = paramActivationTokenBean;
    this.retryCount = 0;
  }

  public final void queryDevice()
  {
    // Cancels any request still in flight so only one query is outstanding at a time.
    if (this.call != null)
    {
      this.call.cancel();
      this.call = null;
    }

    this.call = this.repository.queryDeviceByToken(this.activationToken, new IResultDataCallback()
        {
          @Override
          public void onError(String paramAnonymousString1, String paramAnonymousString2)
          {
            LogUtil.debug("DeviceActivatorSimple", "nc_query_device error: " + paramAnonymousString1 + ", " + DeviceActivatorSimple.this.stopped);
            DeviceActivatorSimple.delayedPoll(DeviceActivatorSimple.this);
          }

          @Override
          public void onSuccess(Object paramAnonymousObject)
          {
            // Assumes the success object is an ApiReturn wrapping a DeviceBean; a null result
            // means no device is bound yet, so polling continues.
            DeviceBean localDeviceBean = (DeviceBean)((ApiReturn)paramAnonymousObject).getResult();
            if (localDeviceBean != null)
            {
              LogUtil.debug("DeviceActivatorSimple", String.format("nc_query_device(%s)", new Object[] { localDeviceBean.getDuid() }));
              // The device goes to the handler as message 9, and the listener is called from
              // handleMessage rather than from this network callback.
              Message localMessage = Message.obtain();
              localMessage.what = 9;
              localMessage.obj = localDeviceBean;
              DeviceActivatorSimple.this.messageHandler.handler.sendMessage(localMessage);
              return;
            }
            DeviceActivatorSimple.delayedPoll(DeviceActivatorSimple.this);
          }
        });
  }

  public static void delayedPoll(DeviceActivatorSimple activator) {
      LogUtil.debug("DeviceActivatorSimple", "delayedHttpPoll with retryCount: " + activator.retryCount);

      // Example: failures 1 to 20 raise retryCount from 0 to 20, and failure 21 sees 20 and posts
      // message 10, so there are up to 21 queries about 3 s apart.
      if (activator.retryCount < 20) {
          activator.retryCount ++;

      } else {
          activator.messageHandler.sendEmptyMessage(10);
      }

      // On the final failure both 10 and a delayed 23 are queued; handling 10 calls stop, which
      // removes the pending 23 before it fires.
      if (!activator.stopped) {
          activator.messageHandler.sendEmptyMessageDelayed(23, 3000L);
      }
  }

  public void stop()
  {
    stopped = true;
    retryCount = 0;
    repository.cancelAll();
    // Dropping all queued messages means no stale 9, 10 or 23 reaches handleMessage after
    // stopping.
    messageHandler.handler.removeCallbacksAndMessages(null);
  }

  public boolean handleMessage(Message paramMessage)
  {
    // Always returns false, whether or not the message matched a case.
    if (this.stopped) {
      return false;
    }

    switch (paramMessage.what) {
      case 10:

        if (listener != null) {
          // Failure is reported with two empty strings; no error detail is passed on.
          listener.onFail("", "");
        }
        stop();
        break;

      case 23:
        if (!stopped)
          queryDevice();
        break;
      case 9:

        if (listener != null)
          listener.onSuccess(((DeviceBean)paramMessage.obj).getDuid());

        stop();
        break;
    }

    return false;
  }

  public static abstract interface IDeviceBindListener
  {
    public abstract void onSuccess(String paramString);

    public abstract void onFail(String paramString1, String paramString2);
  }
}
