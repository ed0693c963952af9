/*
 * Gives the forced phone binding dialog its dependency injection. The fragment's component is
 * built lazily by a FragmentComponentManager and built only once. The dialog injects itself
 * through that component on its first attach. Both getContext and the layout inflater hand out a
 * context wrapped by the component, so views inflated here see the same component.
 */
package com.zenreno.smart.theme.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import app.ui.common.CenteredDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The Hilt base of the forced phone binding dialog (what Hilt's code generation makes for an @AndroidEntryPoint
 * fragment): as it attaches, the fragment component injects it (ApolloDialogForceBindPhone_GeneratedInjector), and
 * its views get the component's context.
 */
public abstract class Hilt_ApolloDialogForceBindPhone extends CenteredDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Wrapper around the host context, built on the first getContext call that finds a host and
     * reused after that.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so that the double-checked locking in componentManager lets other threads see only
     * a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Keeps injection to once per instance, even though onAttach runs again after a detach and
     * reattach.
     */
    private boolean injected = false;

    protected Hilt_ApolloDialogForceBindPhone(int layoutRes) {
        super(layoutRes, 0.85f);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The first check skips the lock once the manager exists; the second check, inside the
        // lock, stops two threads from both building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // Before attach or after detach there is no host context, so this returns null instead of
        // wrapping nothing.
        if (super.getContext() == null) {
            return null;
        }
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        return componentContext;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!injected) {
            // The flag is set before injecting, so a nested attach cannot inject twice.
            injected = true;
            ((ApolloDialogForceBindPhone_GeneratedInjector) generatedComponent()).injectForceBindPhone((ApolloDialogForceBindPhone) this);
        }
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext keeps the parent inflater's settings and swaps in the component-wrapped
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
