/*
 * Runs one registration request against a ConnectionCallbacks2 and reports its outcome through
 * completionSource. The constructor chosen fixes the mode: a ScanEventHolder gives mode 0, which
 * stores the holder in callbacks.registrations, and a ClientKey gives mode 1, which removes the
 * entry under that key. runTask drives updateRegistration and turns thrown exceptions into
 * failures on completionSource. shouldReport and updateRegistration both read the same
 * registrations map, so an unregister only finds what an earlier register stored.
 */
package app.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.camera.camera2.internal.o00O0000_2;
import androidx.emoji2.text.OooOOO0_2;

import com.google.android.gms.cloudmessaging.Oooo000_2;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OooO0O0_2;
import com.zenreno.smart.react.MultiRoleCallbackHandler;

import app.gms.model.FeatureInfo2;

import mqtt.dedup.BoundedQueue;

public final class ClientRequestOp extends FeatureProvider
{
    public final OooO0O0_2 completionSource;
    /**
     * Set only by the constructors: 0 for register, 1 for unregister; the casts of target below
     * depend on it matching target's type.
     */
    public int mode;
    /**
     * A ScanEventHolder in mode 0, a ClientKey in mode 1.
     */
    public Object target;

    public ClientRequestOp(ClientKey key, OooO0O0_2 completionSource)
    {
        // Unregister requests pass type 4 to the superclass.
        this(4, completionSource);
        mode = 1;
        this.target = key;
    }

    // No-op availability handlers.
    private void ignoreAvailability(MultiRoleCallbackHandler dispatcher, boolean availability)
    {
    }

    private void discardAvailability(MultiRoleCallbackHandler dispatcher, boolean availability)
    {
    }

    @Override
    public void setFailedStatus(Status status)
    {
        ApiException apiException = new ApiException(status);
        completionSource.OooO0OO(apiException);
    }

    @Override
    public void failWithException(Exception exception)
    {
        completionSource.OooO0OO(exception);
    }

    @Override
    public void runTask(ConnectionCallbacks2 callbacks) throws DeadObjectException
    {
        try
        {
            updateRegistration(callbacks);
        }
        catch (DeadObjectException exception)
        {
            // DeadObjectException is a subclass of RemoteException, so this catch must come first;
            // the failure is recorded and then rethrown to the caller.
            setFailedStatus(BaseApiCall.statusFromRemoteException(exception));
            throw exception;
        }
        catch (RemoteException exception)
        {
            // Any other remote failure is recorded as a status and not rethrown.
            setFailedStatus(BaseApiCall.statusFromRemoteException(exception));
        }
        catch (RuntimeException exception)
        {
            // Runtime errors, including a ClassCastException from a target that does not match
            // mode, go to completionSource unwrapped.
            completionSource.OooO0OO(exception);
        }
    }

    @Override
    public void setResultAvailability(MultiRoleCallbackHandler dispatcher, boolean availability)
    {
        switch (mode)
        {
            case 0:
                break;
            case 1:
                // Nothing
                break;
        }
    }

    @Override
    public boolean shouldReport(ConnectionCallbacks2 callbacks)
    {
        switch (mode)
        {
            case 0:
            {
                return true;
            }
            default:
            {
                // In unregister mode, reporting happens only while the key still has a stored
                // registration.
                ScanEventHolder holder = (ScanEventHolder) callbacks.registrations.get((ClientKey) target);
                return holder != null;
            }
        }
    }

    @Override
    public FeatureInfo2[] getFeatures(ConnectionCallbacks2 callbacks)
    {
        switch (mode)
        {
            case 0:
            {
                return null;
            }
            default:
            {
                ScanEventHolder holder = (ScanEventHolder) callbacks.registrations.get(((ClientKey) target));
                return null;
            }
        }
    }

    public final void updateRegistration(ConnectionCallbacks2 callbacks)
    {
        switch (mode)
        {
            case 0:
            {
                ClientKey clientKey;
                ((BoundedQueue) ((Oooo000_2) ((ScanEventHolder) target).scanner.secondary).o0OoOo0_3).accept(callbacks.client, completionSource);
                if ((clientKey = (ClientKey) ((OooOOO0_2) ((ScanEventHolder) target).scanner.primary).OooO0OO) == null)
                {
                    return;
                }
                callbacks.registrations.put(clientKey, (ScanEventHolder) target);
                break;
            }
            default:
            {

                OooO0O0_2 TaskSource = completionSource;
                // Removing the entry here means a repeated unregister with the same key takes the
                // else branch.
                ScanEventHolder registrationHolder = (ScanEventHolder) callbacks.registrations.remove(((ClientKey) target));
                if (registrationHolder != null)
                {
                    ((o00O0000_2) ((Oooo000_2) registrationHolder.eventBus.secondary).ooOO).accept(callbacks.client, TaskSource);
                    OooOOO0_2 listenerHolder = (OooOOO0_2) registrationHolder.scanner.primary;
                    // Both fields of the listener holder are cleared only after the eventBus
                    // accept call has run.
                    listenerHolder.OooO0O0 = null;
                    listenerHolder.OooO0OO = null;
                }
                else
                {
                    // With no stored registration, completionSource gets OooO0Oo(false) instead of
                    // the accept call.
                    TaskSource.OooO0Oo(false);
                }
            }
        }
    }

    public ClientRequestOp(int type, OooO0O0_2 completionSource)
    {
        super(type);
        this.completionSource = completionSource;
    }

    public ClientRequestOp(ScanEventHolder registration, OooO0O0_2 completionSource)
    {
        // Register requests pass type 3 to the superclass.
        this(3, completionSource);
        mode = 0;
        this.target = registration;
    }

}
