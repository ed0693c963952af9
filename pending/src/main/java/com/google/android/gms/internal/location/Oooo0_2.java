package com.google.android.gms.internal.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

import app.util3.DataUtils;

import belvedor.CarouselViewHolderBinder;
import app.gms.model.FeatureInfo2;

public final class Oooo0_2 implements Parcelable.Creator {
    public final int OooO00o;

    public Oooo0_2(int type) {
        this.OooO00o = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end;
        switch (OooO00o) {
            case 0: {
                end = DataUtils.readObjectHeader(parcel);
                int i = 0;
                IBinder binder1 = null;
                IBinder binder2 = null;
                PendingIntent pendingIntent = null;
                String s1 = null;
                String s2 = null;
                while (parcel.dataPosition() < end) {
                    int id = parcel.readInt();
                    switch (65535 & id) {
                        case 1:
                            i = DataUtils.readInt(parcel, id);
                            break;
                        case 2:
                            binder1 = DataUtils.readBinder(parcel, id);
                            break;
                        case 3:
                            binder2 = DataUtils.readBinder(parcel, id);
                            break;
                        case 4:
                            pendingIntent = (PendingIntent) DataUtils.readParcelable(parcel, id, PendingIntent.CREATOR);
                            break;
                        case 5:
                            s1 = DataUtils.readString(parcel, id);
                            break;
                        case 6:
                            s2 = DataUtils.readString(parcel, id);
                            break;
                        default:
                            DataUtils.skipField(parcel, id);
                    }
                }
                DataUtils.checkParcelEnd(parcel, end);
                return new Oooo000_2(i, binder1, binder2, pendingIntent, s1, s2);
            }
            case 1: {
                end = DataUtils.readObjectHeader(parcel);
                LocationRequest locationRequest = null;
                ArrayList list = null;
                String s = null;
                String s2 = null;
                boolean z = false;
                boolean z2 = false;
                boolean z3 = false;
                boolean z4 = false;
                long j = 0x7FFFFFFFFFFFFFFFL;
                while (parcel.dataPosition() < end) {
                    int id = parcel.readInt();
                    switch ((char) id) {
                        case '\u0001':
                            locationRequest = (LocationRequest) DataUtils.readParcelable(parcel, id, LocationRequest.CREATOR);
                            break;
                        case '\u0005':
                            list = DataUtils.readTypedList(parcel, id, CarouselViewHolderBinder.CREATOR);
                            break;
                        case '\b':
                            z = DataUtils.readBoolean(parcel, id);
                            break;
                        case '\t':
                            z2 = DataUtils.readBoolean(parcel, id);
                            break;
                        case '\n':
                            s = DataUtils.readString(parcel, id);
                            break;
                        case '\u000b':
                            z3 = DataUtils.readBoolean(parcel, id);
                            break;
                        case '\f':
                            z4 = DataUtils.readBoolean(parcel, id);
                            break;
                        case '\r':
                            s2 = DataUtils.readString(parcel, id);
                            break;
                        case '\u000e':
                            j = DataUtils.readLong(parcel, id);
                            break;
                        default:
                            DataUtils.skipField(parcel, id);
                    }
                }
                DataUtils.checkParcelEnd(parcel, end);
                return new o000oOoO_2(locationRequest, list, z, z2, s, z3, z4, s2, j);
            }
            case 2: {
                end = DataUtils.readObjectHeader(parcel);
                int i2 = 1;
                o000oOoO_2 request = null;
                IBinder binder3 = null;
                IBinder binder4 = null;
                PendingIntent pendingIntent2 = null;
                IBinder binder5 = null;
                String s3 = null;
                while (parcel.dataPosition() < end) {
                    int id2 = parcel.readInt();
                    switch (65535 & id2) {
                        case 1:
                            i2 = DataUtils.readInt(parcel, id2);
                            break;
                        case 2:
                            request = (o000oOoO_2) DataUtils.readParcelable(parcel, id2, o000oOoO_2.CREATOR);
                            break;
                        case 3:
                            binder3 = DataUtils.readBinder(parcel, id2);
                            break;
                        case 4:
                            pendingIntent2 = (PendingIntent) DataUtils.readParcelable(parcel, id2, PendingIntent.CREATOR);
                            break;
                        case 5:
                            binder4 = DataUtils.readBinder(parcel, id2);
                            break;
                        case 6:
                            binder5 = DataUtils.readBinder(parcel, id2);
                            break;
                        case 8:
                            s3 = DataUtils.readString(parcel, id2);
                            break;
                        default:
                            DataUtils.skipField(parcel, id2);
                    }
                }
                DataUtils.checkParcelEnd(parcel, end);
                return new o0OoOo0_2(i2, request, binder3, binder4, pendingIntent2, binder5, s3);
            }
            case 3: {
                end = DataUtils.readObjectHeader(parcel);
                List k = zzds.zzk();
                int i2 = 0;
                int id3 = 0;
                int id4 = 0;
                String str1 = null;
                String str2 = null;
                String str3 = null;
                OooOo00_2 requestParcelable = null;
                while (parcel.dataPosition() < end) {
                    int id5 = parcel.readInt();
                    switch (65535 & id5) {
                        case 1:
                            i2 = DataUtils.readInt(parcel, id5);
                            break;
                        case 2:
                            id3 = DataUtils.readInt(parcel, id5);
                            break;
                        case 3:
                            str1 = DataUtils.readString(parcel, id5);
                            break;
                        case 4:
                            str2 = DataUtils.readString(parcel, id5);
                            break;
                        case 5:
                            id4 = DataUtils.readInt(parcel, id5);
                            break;
                        case 6:
                            str3 = DataUtils.readString(parcel, id5);
                            break;
                        case 7:
                            requestParcelable = (OooOo00_2) DataUtils.readParcelable(parcel, id5, OooOo00_2.CREATOR);
                            break;
                        case 8:
                            k = DataUtils.readTypedList(parcel, id5, FeatureInfo2.CREATOR);
                            break;
                        default:
                            DataUtils.skipField(parcel, id5);
                    }
                }
                DataUtils.checkParcelEnd(parcel, end);
                return new OooOo00_2(i2, id3, str1, str2, str3, id4, k, requestParcelable);
            }
            default: {
                end = DataUtils.readObjectHeader(parcel);
                Status status = null;
                while (parcel.dataPosition() < end) {
                    int id6 = parcel.readInt();
                    if ((65535 & id6) != 1) {
                        DataUtils.skipField(parcel, id6);
                    } else {
                        status = (Status) DataUtils.readParcelable(parcel, id6, Status.CREATOR);
                    }
                }
                DataUtils.checkParcelEnd(parcel, end);
                return new o00oO0o_2(status);
            }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (OooO00o) {
            case 0:
                return new Oooo000_2[i];
            case 1:
                return new o000oOoO_2[i];
            case 2:
                return new o0OoOo0_2[i];
            case 3:
                return new OooOo00_2[i];
            default:
                return new o00oO0o_2[i];
        }
    }
}
