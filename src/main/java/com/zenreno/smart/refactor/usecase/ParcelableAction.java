/*
 * An abstract Parcelable base that declares nothing itself, so subclasses must implement
 * Parcelable's methods.
 */
package com.zenreno.smart.refactor.usecase;

import android.os.Parcelable;

public abstract class ParcelableAction implements Parcelable {
}
