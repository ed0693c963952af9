/*
 * Packs asset-pack requests into Parcels and sends them across a binder to a remote service named
 * by the descriptor string given to the base class. Each method follows the same steps: get a
 * parcel from the base class, write a caller string, then one or two bundles or a typed list plus
 * a bundle, then a callback binder, and pass the parcel to transact with a fixed code. The remote
 * side reads the fields in this order for that code, so the write order and the code must match it
 * exactly. The methods return nothing, so any result has to come back through the callback binder
 * written last.
 */
package com.google.android.play.core.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

import ipc.BinderProxyBase;

// Client-side binder proxy for IAssetModuleService; each call is sent with its transaction code.
public final class Oooo0_2 extends BinderProxyBase implements zzu {
    /**
     * Passes the remote endpoint binder on together with the interface descriptor; the constructor
     * writes nothing itself.
     */
    public Oooo0_2(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService", 4);
    }

    @Override
    public final void OooOo(String str, Bundle bundle, Bundle bundle2, com.google.android.play.core.assetpacks.OooOOO_2 assetPackageCallback) throws RemoteException {
        // Layout is string, first bundle, second bundle, callback, sent as code 11; OoooO00 and
        // OoooOOO write this same layout and differ only by codes 9 and 6, so the code alone
        // selects the remote operation.
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        int i = Oooo000_2.OooO00o;
        // The 1 is the non-null marker that the receiving stub reads before it unparcels a Bundle;
        // there is no null check here, so a null bundle throws NullPointerException on the next
        // line rather than being sent as absent.
        obtainParcel.writeInt(1);
        bundle.writeToParcel(obtainParcel, 0);
        obtainParcel.writeInt(1);
        bundle2.writeToParcel(obtainParcel, 0);
        // The callback is sent as a binder reference, so it must be a Binder object that the
        // remote process can call back into.
        obtainParcel.writeStrongBinder(assetPackageCallback);
        transact(obtainParcel, 11);
    }

    @Override
    public final void OooOooO(String str, ArrayList arrayList, Bundle bundle, com.google.android.play.core.assetpacks.OooOOO_2 assetPackageCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        // writeTypedList writes the size and then each element, so the elements must be
        // Parcelable; a null list is written as size -1.
        obtainParcel.writeTypedList(arrayList);
        int i = Oooo000_2.OooO00o;
        obtainParcel.writeInt(1);
        bundle.writeToParcel(obtainParcel, 0);
        obtainParcel.writeStrongBinder(assetPackageCallback);
        // Code 14; Oooo000 (code 2) and Oooo0o0 (code 12) write the same string, list and bundle
        // layout but pass a state callback instead.
        transact(obtainParcel, 14);
    }

    @Override
    public final void Oooo000(String str, ArrayList arrayList, Bundle bundle, com.google.android.play.core.assetpacks.OooOo_2 assetPackageStateCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeTypedList(arrayList);
        int i = Oooo000_2.OooO00o;
        obtainParcel.writeInt(1);
        bundle.writeToParcel(obtainParcel, 0);
        obtainParcel.writeStrongBinder(assetPackageStateCallback);
        transact(obtainParcel, 2);
    }

    @Override
    public final void Oooo0o0(String str, ArrayList arrayList, Bundle bundle, com.google.android.play.core.assetpacks.OooOo_2 assetPackageStateCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeTypedList(arrayList);
        int i = Oooo000_2.OooO00o;
        obtainParcel.writeInt(1);
        bundle.writeToParcel(obtainParcel, 0);
        obtainParcel.writeStrongBinder(assetPackageStateCallback);
        transact(obtainParcel, 12);
    }

    @Override
    public final void OoooO00(String str, Bundle bundle, Bundle bundle2, com.google.android.play.core.assetpacks.OooOOO_2 assetPackageCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        int i = Oooo000_2.OooO00o;
        obtainParcel.writeInt(1);
        bundle.writeToParcel(obtainParcel, 0);
        obtainParcel.writeInt(1);
        bundle2.writeToParcel(obtainParcel, 0);
        obtainParcel.writeStrongBinder(assetPackageCallback);
        transact(obtainParcel, 9);
    }

    @Override
    public final void OoooOOO(String str, Bundle bundle, Bundle bundle2, com.google.android.play.core.assetpacks.OooOOO_2 assetPackageCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        int i = Oooo000_2.OooO00o;
        obtainParcel.writeInt(1);
        bundle.writeToParcel(obtainParcel, 0);
        obtainParcel.writeInt(1);
        bundle2.writeToParcel(obtainParcel, 0);
        obtainParcel.writeStrongBinder(assetPackageCallback);
        transact(obtainParcel, 6);
    }

    @Override
    public final void OoooOo0(String str, Bundle bundle, com.google.android.play.core.assetpacks.OooOOOO_2 assetChunkCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        int i = Oooo000_2.OooO00o;
        obtainParcel.writeInt(1);
        bundle.writeToParcel(obtainParcel, 0);
        obtainParcel.writeStrongBinder(assetChunkCallback);
        // Codes 5 and 10 each carry one bundle and a chunk callback, and their layouts are
        // identical.
        transact(obtainParcel, 5);
    }

    @Override
    public final void Ooooo00(String str, Bundle bundle, com.google.android.play.core.assetpacks.OooOOOO_2 assetChunkCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        int i = Oooo000_2.OooO00o;
        obtainParcel.writeInt(1);
        bundle.writeToParcel(obtainParcel, 0);
        obtainParcel.writeStrongBinder(assetChunkCallback);
        transact(obtainParcel, 10);
    }

    @Override
    public final void OooooOO(String str, Bundle bundle, Bundle bundle2, com.google.android.play.core.assetpacks.OooOo00_2 assetSizeCallback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        int i = Oooo000_2.OooO00o;
        obtainParcel.writeInt(1);
        bundle.writeToParcel(obtainParcel, 0);
        obtainParcel.writeInt(1);
        bundle2.writeToParcel(obtainParcel, 0);
        obtainParcel.writeStrongBinder(assetSizeCallback);
        // Code 7 uses the same two-bundle layout as code 11 but passes a size callback.
        transact(obtainParcel, 7);
    }
}
