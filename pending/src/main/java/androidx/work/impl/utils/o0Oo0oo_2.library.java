/*
 * A Runnable whose integer type picks one of several tasks, each using the target and up to four
 * arguments stored by the constructor and cast to the types that case needs. One task checks that
 * a work item is still unfinished, passes its id and the third argument on, starts a service with
 * an intent built from them, and completes a future. The other two ask a connected service for
 * conditional properties. One hands the resulting list to a receiver; the other stores it in a
 * shared AtomicReference and wakes a thread waiting on that reference.
 */
package androidx.work.impl.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.facebook.react.bridge.Promise;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.measurement.internal.o0O00OOO_2;
import com.google.android.gms.measurement.internal.o0O0o000;
import com.google.android.gms.measurement.internal.o0oOO_2;
import com.google.android.gms.measurement.internal.zzfp;
import com.zenreno.internal.common.socket.RRSocketException;
import com.zenreno.internal.common.socket.SocketSecurityException;
import com.zenreno.internal.common.socket.internal.NetworkModule;
import com.zenreno.internal.common.socket.internal.ClientStateMachine;
import com.zenreno.internal.common.socket.internal.SocketWorker;
import com.zenreno.internal.common.socket.internal.ConnectionHandle;
import com.zenreno.smart.utils.BitmapFileSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.socket.ConnectFrame;
import sockettoken.IConnect;
import app.socket2.SocketDeliveryToken;

public final class o0Oo0oo_2 implements Runnable {

    /**
     * Arguments keep their positions: target goes to o00Ooo, and first to fourth go to o0OoOo0,
     * ooOO, o00O0O and o00Oo0. Each case decides their types, so callers must pass objects that
     * match the chosen type.
     */
    public o0Oo0oo_2(Object target, Object first, Object second, Object third, Object fourth, int type) {
        Ooooooo = type;
        o00Ooo = target;
        o0OoOo0 = first;
        ooOO = second;
        o00O0O = third;
        o00Oo0 = fourth;
    }

            case 0: {
                // Starts the foreground service for a running work item and completes the future.
                androidx.work.impl.utils.futures.OooOOO_2 future = (androidx.work.impl.utils.futures.OooOOO_2) o0OoOo0;
                try {
                    // Skips the service work when the future's state is an OooO00o_2, but still
                    // reaches the completion call below.
                    if (!(future.Ooooooo instanceof androidx.work.impl.utils.futures.OooO00o_2)) {
                        String id = ((UUID) ooOO).toString();
                        androidx.work.impl.model.OooOo00_2 workSpec = ((o0OO00O_2) o00Ooo).OooO0OO.OooO(id);
                        // A missing or finished work item means the worker already returned its
                        // result. The call then fails, and the catch block passes the exception to
                        // the future instead of completing it.
                        if (workSpec == null || workSpec.OooO0O0.isFinished()) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        ((o0OO00O_2) o00Ooo).OooO0O0.OooO00o(id, (androidx.work.OooOOO0_2) o00O0O);
                        Context context = (Context) o00Oo0;
                        Intent intent = androidx.work.impl.foreground.OooO00o_2.OooO0O0(context,
                                com.badlogic.gdx.utils.OooOOOO_2.OooOO0(workSpec), (androidx.work.OooOOO0_2) o00O0O);
                        // Any exception from the lookup, the intent building or startService lands
                        // in the catch block. The future therefore ends either completed with null
                        // or failed with that throwable.
                        context.startService(intent);
                    }
                    future.OooO0oo(null);
                }
                catch (Throwable throwable) {
                    future.OooO(throwable);
                }
                return;
            }
            case 1: {
                o0O00OOO_2 metadata = (o0O00OOO_2) o00O0O;
                String origin = (String) ooOO;
                String appId = (String) o0OoOo0;
                zzdd receiver = (zzdd) o00Oo0;
                o0oOO_2 serviceClient = (o0oOO_2) o00Ooo;
                // Starts empty, so the receiver gets an empty list when the service is missing or
                // the remote call fails.
                ArrayList results = new ArrayList();
                try {
                    zzfp service = serviceClient.OooO0Oo;
                    if (service != null) {
                        results = o0O0o000.OoooOoo(service.OoooooO(appId, origin, metadata));
                        serviceClient.OooOo();
                        // This return still runs the finally block, which is what delivers the
                        // results on the success path.
                        return;
                    }
                    serviceClient.OooO0OO().OooO0o.OooO0OO("Failed to get conditional properties; not connected to service", appId, origin);
                }
                catch (RemoteException remoteException) {
                    serviceClient.OooO0OO().OooO0o.OooO0Oo("Failed to get conditional properties; remote exception", appId, origin, remoteException);
                    return;
                }
                finally {
                    // Runs on every exit from the try, including both returns, so the receiver is
                    // answered once per run whichever path was taken.
                    serviceClient.OooO0Oo().OooOooO(receiver, results);
                }
                return;
            }
            case 2: {
                AtomicReference atomicReference = (AtomicReference) o0OoOo0;
                // Holding the reference's monitor is required for notify() in the finally block.
                // It also lets a caller wait on the same object until a result is set.
                synchronized (atomicReference) {
                    // The finally block runs after a RemoteException too, so notify() wakes one
                    // waiting thread on every normal path through this case.
                    try {
                        zzfp service = ((o0oOO_2) o00Ooo).OooO0Oo;
                        // When the service is connected, the list comes from it. When it is not,
                        // or the call throws RemoteException, an empty list is stored after
                        // logging, so a waiter gets an empty list in those cases.
                        if (service != null) {
                            if (!TextUtils.isEmpty(null)) {
                                ((AtomicReference) o0OoOo0).set(service.Oooooo0(null, (String) ooOO, (String) o00O0O));
                            } else {
                                o0O00OOO_2 metadata = (o0O00OOO_2) o00Oo0;
                                ((AtomicReference) o0OoOo0).set(service.OoooooO((String) ooOO, (String) o00O0O, metadata));
                            }
                            ((o0oOO_2) o00Ooo).OooOo();
                        } else {
                            ((o0oOO_2) o00Ooo).OooO0OO().OooO0o.OooO0Oo("(legacy) Failed to get conditional properties; not connected to service", null, (String) ooOO, (String) o00O0O);
                            ((AtomicReference) o0OoOo0).set(Collections.EMPTY_LIST);
                        }
                    }
                    catch (RemoteException remoteException) {
                        ((o0oOO_2) o00Ooo).OooO0OO().OooO0o.OooO0Oo("(legacy) Failed to get conditional properties; remote exception", null, (String) ooOO, remoteException);
                        ((AtomicReference) o0OoOo0).set(Collections.EMPTY_LIST);
                    }
                    finally {
                        ((AtomicReference) o0OoOo0).notify();
                    }
                }
                return;
            }
}
