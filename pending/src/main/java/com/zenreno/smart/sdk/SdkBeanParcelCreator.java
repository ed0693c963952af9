/*
 * Rebuilds SdkBean objects from a Parcel by reading six strings, in a fixed order, into its six
 * fields, and creates SdkBean arrays of the requested size.
 */
package com.zenreno.smart.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class SdkBeanParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        androidx.camera.core.impl.utils.executor.OooOOO0_2.OooOOo0(source, "source");
        SdkBean bean = new SdkBean();
        // Parcel values come back in the order they were written, so reordering these reads would
        // shift values between fields.
        bean.firstValue = source.readString();
        bean.secondValue = source.readString();
        bean.thirdValue = source.readString();
        bean.fourthValue = source.readString();
        bean.fifthValue = source.readString();
        bean.sixthValue = source.readString();
        return bean;
    }

    @Override
    public final Object[] newArray(int size) {
        return new SdkBean[size];
    }
}
