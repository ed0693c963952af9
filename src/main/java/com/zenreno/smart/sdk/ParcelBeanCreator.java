/*
 * Rebuilds a ParcelBean by reading six strings in the order writeToParcel wrote them, and creates
 * typed arrays for the Parcelable framework.
 */
package com.zenreno.smart.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelBeanCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        ParcelBean parcelBean = new ParcelBean();
        parcelBean.value1 = parcel.readString();
        parcelBean.value2 = parcel.readString();
        parcelBean.value3 = parcel.readString();
        parcelBean.value4 = parcel.readString();
        parcelBean.value5 = parcel.readString();
        parcelBean.value6 = parcel.readString();
        return parcelBean;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns a ParcelBean array of the requested size with every slot null.
        return new ParcelBean[i];
    }
}
