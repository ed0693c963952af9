/*
 * Sends the user to their profile page. jump gets a LoginResponse by passing a uid request object
 * to o00000_2.OoooO and reads the uid from it. A positive uid opens the "RRProfileDetail" page
 * with the uid as a string argument; any other uid reports a failure instead. A single shared
 * instance is exposed, and equals, hashCode and toString treat every PersonalInfoPage as the same
 * value.
 */
package com.zenreno.smart.refactor.usecase;

import android.os.Bundle;

import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse;

import kotlin.coroutines.EmptyCoroutineContext;

public final class PersonalInfoPage extends AppPage {

    public static final PersonalInfoPage instance = new PersonalInfoPage();

    @Override
    public final void jump(androidx.fragment.app.o000000_2 activity) {
        androidx.camera.core.impl.utils.executor.OooOOO0_2.OooOOo0(activity, "activity");
        AppRouterUseCase$AppPage$PersonalInfo$jump$uid$1 uidRequest = new AppRouterUseCase$AppPage$PersonalInfo$jump$uid$1(null);
        // The result can be null, which the next check handles.
        LoginResponse response = (LoginResponse) kotlinx.coroutines.o00000_2.OoooO(EmptyCoroutineContext.INSTANCE, uidRequest);
        long uid1;
        if (response != null) {
            uid1 = response.getUid();
        } else {
            uid1 = 0L;
        }
        // A null response gives 0, so it takes the failure branch along with zero and negative
        // uids; a uid of 1024 is passed on as the string "1024".
        if (uid1 > 0L) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", String.valueOf(uid1));
            AppPage.openPage(activity, "RRProfileDetail", bundle);
        } else {
            com.th3rdwave.safeareacontext.OooOO0O_2.Oooo0("AppRouterUseCase",
                    "PersonalInfo jump failed, uid is invalid");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any two PersonalInfoPage objects compare equal, whichever instance they are.
        if (!(other instanceof PersonalInfoPage)) {
            return false;
        }
        PersonalInfoPage page = (PersonalInfoPage) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash stays consistent with equals, because all instances are equal.
        return -482114047;
    }

    @Override
    public final String toString() {
        return "PersonalInfo";
    }
}
