package com.zenreno.smart.refactor.usecase

import android.os.Parcelable

/**
 * Marker for parcelable jump data.
 */
interface JumpData : Parcelable
