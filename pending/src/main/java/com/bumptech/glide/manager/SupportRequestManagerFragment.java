/*
 * Links every instance of this class to a single root instance per o000Oo0_2 so lifecycle calls
 * can be forwarded through a FragmentLifecycle. The OooooO0 override climbs the o0OOO0o chain to
 * the top, takes that object's o000Oo0_2 and hands it to registerWithFragmentManager. Registration
 * first drops any earlier root link, so an instance sits in at most one child set. It then finds
 * the root, or creates and adds one, and records this instance as its child. The o00oO0o, oo000o
 * and Oooooo overrides forward start, stop and destroy to lifecycle, and Ooooooo and Oooooo both
 * unlink from the root.
 */
package com.bumptech.glide.manager;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.o000Oo0_2;
import androidx.fragment.app.o0Oo0oo_2;

import java.util.HashMap;
import java.util.HashSet;

import lifecycle.FragmentLifecycle;

public class SupportRequestManagerFragment extends o0Oo0oo_2 {
    public final FragmentLifecycle lifecycle;
    public final org.bouncycastle.jcajce.util.OooO00o_2 helper;
    /**
     * Holds the instances that registered with this one as their root; being a HashSet, a repeated
     * add of the same child is ignored.
     */
    public final HashSet<SupportRequestManagerFragment> childRequestManagerFragments;
    public o0Oo0oo_2 parentFragment;
    /**
     * Root this instance is registered with, which may be this instance itself; null before
     * registration and after unregisterFragmentWithRoot.
     */
    public SupportRequestManagerFragment parentRequestManagerFragment;

    public SupportRequestManagerFragment() {
        this.helper = new org.bouncycastle.jcajce.util.OooO00o_2(this, 15);
        this.childRequestManagerFragments = new HashSet<SupportRequestManagerFragment>();
        this.lifecycle = new FragmentLifecycle(1);
    }

    @Override
    public final void OooooO0(Context context) {
        super.OooooO0(context);
        final o0Oo0oo_2 rootFragment = this.getRootFragment();
        final o000Oo0_2 fragmentManager = rootFragment.o0ooOO0;
        // A root with no o000Oo0_2 means the chain is detached, so the method logs at warning
        // level (5) and returns without registering.
        if (fragmentManager == null) {
            if (Log.isLoggable("SupportRMFragment", 5)) {
                Log.w("SupportRMFragment", "Unable to register fragment with root, ancestor detached");
            }
            return;
        }
        // An IllegalStateException from registration is caught and logged so the attach callback
        // still completes normally.
        try {
            this.registerWithFragmentManager(this.getContext(), fragmentManager);
        } catch (IllegalStateException ex) {
            if (Log.isLoggable("SupportRMFragment", 5)) {
                Log.w("SupportRMFragment", "Unable to register fragment with root", ex);
            }
        }
    }

    @Override
    public final void Ooooooo() {
        o00000 = true;
        this.parentFragment = null;
        this.unregisterFragmentWithRoot();
    }

    @Override
    public final void o00oO0o() {
        o00000 = true;
        this.lifecycle.onStart();
    }

    @Override
    public final void oo000o() {
        o00000 = true;
        this.lifecycle.onStop();
    }

    @Override
    public final void Oooooo() {
        o00000 = true;
        this.lifecycle.onDestroy();
        this.unregisterFragmentWithRoot();
    }

    @Override
    public final String toString() {
        // Reports o0OOO0o when it is set and otherwise falls back to the parentFragment field.
        return super.toString() + "{parent=" + ((this.o0OOO0o == null) ? this.parentFragment : this.o0OOO0o) + "}";
    }

    // Walks up the parent chain to the top-most fragment.
    private o0Oo0oo_2 getRootFragment() {
        o0Oo0oo_2 parent;
        for (parent = this; parent.o0OOO0o != null; parent = parent.o0OOO0o) {
        }
        return parent;
    }

    public final void registerWithFragmentManager(final Context context, final o000Oo0_2 childFragmentManager) {
        this.unregisterFragmentWithRoot();
        final OooOOO_2 retriever = com.bumptech.glide.OooO0O0_2.OooO00o(context).Oooooo0;
        final HashMap<o000Oo0_2, SupportRequestManagerFragment> pendingSupportRequestManagerFragments = retriever.OooO0OO;
        // The pending map is checked before the tag lookup so a root whose add transaction is
        // queued but not yet findable by tag is reused.
        SupportRequestManagerFragment rootRequestManagerFragment = pendingSupportRequestManagerFragments.get(childFragmentManager);
        if (rootRequestManagerFragment == null) {
            rootRequestManagerFragment = (SupportRequestManagerFragment)childFragmentManager.OooOooO("com.bumptech.glide.manager");
            if (rootRequestManagerFragment == null) {
                rootRequestManagerFragment = new SupportRequestManagerFragment();
                rootRequestManagerFragment.parentFragment = null;
                // The new root goes into the pending map before the transaction is committed, so a
                // second registration for the same manager in that window gets this root rather
                // than creating another.
                pendingSupportRequestManagerFragments.put(childFragmentManager, rootRequestManagerFragment);
                final androidx.fragment.app.OooO00o_2 transaction = new androidx.fragment.app.OooO00o_2(childFragmentManager);
                transaction.OooO0oO(0, rootRequestManagerFragment, "com.bumptech.glide.manager", 1);
                transaction.OooO0Oo(true);
                retriever.OooO0Oo.obtainMessage(2, childFragmentManager).sendToTarget();
            }
        }
        this.parentRequestManagerFragment = rootRequestManagerFragment;
        // The root does not list itself as its own child.
        if (!this.equals(rootRequestManagerFragment)) {
            this.parentRequestManagerFragment.addChildRequestManagerFragment(this);
        }
    }

    private void addChildRequestManagerFragment(final SupportRequestManagerFragment child) {
        this.childRequestManagerFragments.add(child);
    }

    private void removeChildRequestManagerFragment(final SupportRequestManagerFragment child) {
        this.childRequestManagerFragments.remove(child);
    }

    /**
     * Does nothing when no root is set, so calling it from both Ooooooo and Oooooo, or again after
     * registration, has no further effect.
     */
    private void unregisterFragmentWithRoot() {
        if (this.parentRequestManagerFragment != null) {
            this.parentRequestManagerFragment.removeChildRequestManagerFragment(this);
            this.parentRequestManagerFragment = null;
        }
    }
}
