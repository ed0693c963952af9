/*
 * Abstract Parcelable base that adds no members; subclasses supply describeContents and
 * writeToParcel.
 */
package com.zenreno.smart.refactor.usecase;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
}
