/*
 * An AndroidViewModel base that only passes the Application up, giving subclasses getApplication.
 */
package com.zenreno.smart.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import org.jetbrains.annotations.NotNull;

public class BaseViewModel extends AndroidViewModel {
    public BaseViewModel(@NotNull Application application) {
        super(application);
    }
}
