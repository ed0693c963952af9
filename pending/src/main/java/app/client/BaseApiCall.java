/*
 * Base type for a queued API call; subclasses define how to fail with a status or exception, run
 * against a client connection and register their result with a handler, and the constructor only
 * stores an int in method.
 */
package app.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.zenreno.smart.react.MultiRoleCallbackHandler;

public abstract class BaseApiCall {
  public final int method;
  public BaseApiCall(int i) {
      this.method = i;
  }

  /**
   * For example, a RemoteException whose message is "x" gives status code 19 with message
   * "RemoteException: x".
   */
  public static Status statusFromRemoteException(RemoteException e) {
      String message = e.getClass().getSimpleName() + ": " + e.getLocalizedMessage();
      return new Status(19, message, null, null);
  }

  public abstract void setFailedStatus(Status status);

  public abstract void failWithException(Exception exception);

  public abstract void runTask(ClientConnection clientTask) throws DeadObjectException;

  public abstract void setResultAvailability(MultiRoleCallbackHandler handler, boolean inUse);

}
