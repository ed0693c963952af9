/*
 * Registers a single-permission request launcher in the given ActivityResultRegistry when its
 * lifecycle owner is created, and keeps that launcher in a field for later use. Permission results
 * are delivered to a DelegatingTask built around this observer.
 */
package app.messaging.lifecycle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.bridge.DelegatingTask;

import androidx.activity.result.contract.ActivityResultContracts;

import app.messaging.ui.CallbackAdapter;

import java.util.Objects;

import zendesk.messaging.android.internal.dalsatix.MessagingActivity;

public final class PermissionLauncherObserver implements DefaultLifecycleObserver {
    public CallbackAdapter permissionHelper;
    /**
     * Stays null until onCreate runs, so a launch attempted before the owner is created would find
     * no launcher.
     */
    public ActivityResultLauncher permissionLauncher;
    public final MessagingActivity activity;
    public final ActivityResultRegistry registry;

    public PermissionLauncherObserver(ActivityResultRegistry registry, MessagingActivity activity) {
        Objects.requireNonNull(registry);
        this.registry = registry;
        this.activity = activity;
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        Objects.requireNonNull(lifecycleOwner);
        ActivityResultContracts.RequestPermission permissionContract = new ActivityResultContracts.RequestPermission();
        DelegatingTask delegatingTask = new DelegatingTask(this, 11);
        // Registration waits for onCreate because the registry binds the launcher to
        // lifecycleOwner. The fixed key names this one request inside the registry.
        this.permissionLauncher = this.registry.register("SINGLE_PERMISSION_KEY", lifecycleOwner, permissionContract, delegatingTask);
    }
}
