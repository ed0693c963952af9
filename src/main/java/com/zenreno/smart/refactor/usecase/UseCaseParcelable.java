/*
 * Abstract base that adds no members, so subclasses supply every Parcelable method.
 */
package com.zenreno.smart.refactor.usecase;

import android.os.Parcelable;

public abstract class UseCaseParcelable implements Parcelable {
}
