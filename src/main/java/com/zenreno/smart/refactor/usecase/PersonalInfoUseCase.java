/*
 * Singleton page that opens the profile detail React page for the signed-in user. navigate blocks
 * the calling thread until the user repository returns the current login, then passes that login's
 * uid as a string. With no user or a non-positive uid it only logs a warning. Equality is by type,
 * with a fixed hash.
 */
package com.zenreno.smart.refactor.usecase;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zenreno.smart.refactor.data.di.DataSources;
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import app.logging.Logger2;

public final class PersonalInfoUseCase extends AppPage {
    public static final PersonalInfoUseCase INSTANCE;

    static {
        PersonalInfoUseCase personalInfoUseCase = new PersonalInfoUseCase();
        INSTANCE = personalInfoUseCase;
    }

    @Override
    public final void navigate(FragmentActivity activity) {
        activity.getClass();
        LoginResponse loginResponse;
        try {
            // runBlocking holds the calling thread until the suspend lookup finishes, so a slow
            // repository delays this whole call.
            loginResponse = (LoginResponse) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> DataSources.getEntryPoint().getUserRepository().getCurrentUserOrNull(continuation));
        } catch (InterruptedException e) {
            // runBlocking declares InterruptedException for Java callers
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        // Zero stands for a missing user, so the one check below covers both no login and a
        // non-positive uid.
        long uid = 0;
        if (loginResponse != null) {
            uid = loginResponse.getUid();
        }
        if (uid > 0) {
            Bundle data = new Bundle();
            // The uid is sent as decimal text under the key uid; for example, 1024 becomes "1024".
            data.putString("uid", String.valueOf(uid));
            openReactPage(activity, "RRProfileDetail", data);
            return;
        }
        Logger2.warn("AppRouterUseCase", "PersonalInfo jump failed, uid is invalid");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof PersonalInfoUseCase) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -482114047;
    }

    @Override
    public final String toString() {
        return "PersonalInfo";
    }
}
