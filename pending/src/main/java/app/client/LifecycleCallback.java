/*
 * Base for callbacks tied to an activity's lifecycle through a headless fragment.
 * getFragmentForActivity finds or creates that fragment, using the support variant when the
 * activity is of the support fragment-activity type and the platform one otherwise. It caches the
 * fragment per activity so repeated calls reuse one instance. Subclasses receive events as each
 * fragment forwards them; only onStop must be implemented, while the other hooks default to doing
 * nothing.
 */
package app.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.o00_2;

import com.badlogic.gdx.utils.OooO00o_2;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import app.belvedor.Preconditions;

public abstract class LifecycleCallback {

    /**
     * Declared as Object although the constructor takes a LifecycleFragment; getActivity casts it
     * back.
     */
    public final Object lifecycleFragment;

    public LifecycleCallback(LifecycleFragment lifecycleFragment) {
        this.lifecycleFragment = lifecycleFragment;
    }

    // Finds or attaches the headless lifecycle fragment for the given activity, caching it per activity.
    public static LifecycleFragment getFragmentForActivity(Activity activity) {
        // A null activity fails here, before either branch runs.
        Preconditions.requireNonNull(activity, "Activity must not be null");
        if (activity instanceof androidx.fragment.app.o0000O00_2) {
            androidx.fragment.app.o0000O00_2 fragmentActivity = (androidx.fragment.app.o0000O00_2) activity;
            WeakHashMap weakHashMap = SupportLifecycleFragmentImpl.fragmentRefs;
            o00_2 supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            // The map holds activities as weak keys and the fragment through a WeakReference, so
            // both the entry and its referent may be gone; either case falls through to the tag
            // lookup.
            WeakReference weakReference = (WeakReference) weakHashMap.get(fragmentActivity);
            if (weakReference != null) {
                SupportLifecycleFragmentImpl cachedFragment = (SupportLifecycleFragmentImpl) weakReference.get();
                if (cachedFragment != null) {
                    return cachedFragment;
                }
            }
            SupportLifecycleFragmentImpl supportLifecycleFragmentImpl;
            try {
                // The tag lookup reuses a fragment that is already attached but no longer cached;
                // a fragment with that tag but of another type is reported and null is returned,
                // so callers must handle null.
                supportLifecycleFragmentImpl = (SupportLifecycleFragmentImpl) supportFragmentManager.OooOoo0("SLifecycleFragmentImpl");
            } catch (ClassCastException e) {
                OooO00o_2.OooOOO("Fragment with tag SLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e);
                return null;
            }
            // A fragment that is being removed is treated as absent and replaced with a new one.
            if (supportLifecycleFragmentImpl == null || supportLifecycleFragmentImpl.isRemoving()) {
                supportLifecycleFragmentImpl = new SupportLifecycleFragmentImpl();
                androidx.fragment.app.OooO00o_2 transaction = new androidx.fragment.app.OooO00o_2(supportFragmentManager);
                transaction.OooO0OO(0, supportLifecycleFragmentImpl, "SLifecycleFragmentImpl", 1);
                transaction.OooO0oO(true);
            }
            // The cache is updated whether the fragment was found or created.
            weakHashMap.put(fragmentActivity, new WeakReference<>(supportLifecycleFragmentImpl));
            return supportLifecycleFragmentImpl;
        }
        // Platform path, mirroring the support path with the platform fragment manager.
        WeakHashMap weakHashMap = LifecycleFragmentImpl.fragmentRefs;
        WeakReference weakReference = (WeakReference) weakHashMap.get(activity);
        if (weakReference != null) {
            LifecycleFragmentImpl cachedFragment = (LifecycleFragmentImpl) weakReference.get();
            if (cachedFragment != null) {
                return cachedFragment;
            }
        }
        LifecycleFragmentImpl lifecycleFragmentImpl;
        try {
            lifecycleFragmentImpl = (LifecycleFragmentImpl) activity.getFragmentManager().findFragmentByTag("LifecycleFragmentImpl");
        } catch (ClassCastException e) {
            OooO00o_2.OooOOO("Fragment with tag LifecycleFragmentImpl is not a LifecycleFragmentImpl", e);
            return null;
        }
        if (lifecycleFragmentImpl == null || lifecycleFragmentImpl.isRemoving()) {
            lifecycleFragmentImpl = new LifecycleFragmentImpl();
            // commitAllowingStateLoss does not throw if the activity has already saved state, and
            // the add runs later; until then a tag lookup would miss the new fragment, and the
            // cache entry below keeps a second call from creating another one.
            activity.getFragmentManager().beginTransaction().add(lifecycleFragmentImpl, "LifecycleFragmentImpl").commitAllowingStateLoss();
        }
        weakHashMap.put(activity, new WeakReference<>(lifecycleFragmentImpl));
        return lifecycleFragmentImpl;
    }

    /**
     * @return the activity hosting the lifecycle fragment.
     */
    public final Activity getActivity() {
        // A null host, such as the platform fragment's getActivity before attach or after detach,
        // fails the check instead of being returned.
        Activity activity = ((LifecycleFragment) lifecycleFragment).OooOOo0();
        Preconditions.checkNotNull(activity);
        return activity;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle bundle) {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public abstract void onStop();

}
