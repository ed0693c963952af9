/*
 * Binder callback interface whose two methods each deliver a Status with a result object of a
 * different type.
 */
package com.google.android.gms.internal.recaptchabase;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import app.model.OooO0OO_2;
import app.model.OooO_2;

public interface zze extends IInterface {
    void o0000o(Status status, OooO0OO_2 resultHolder);

    void o000o0oo(Status status, OooO_2 result);
}
