/*
 * Hosts Camera2BasicFragment in a single frame container, using a lazily built
 * FrameContainerBinding as its content view. The intent extras "secret_key" and "save_path" are
 * copied into the fragment's arguments. If either extra is missing, the fragment receives it as
 * null.
 */
package com.zenreno.smart.projector.activity;

import android.os.Bundle;
import android.util.SparseIntArray;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenreno.smart.activity.BaseActivity;
import com.zenreno.smart.projector.camera2basic.Camera2BasicFragment;

import app.ui.binding.FrameContainerBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.zenreno.smart.projector.activity.ProjectorCaptureBindingFactory;

public final class ProjectorCaptureActivity extends BaseActivity {
    public final Object binding;

    public ProjectorCaptureActivity() {

        // LazyThreadSafetyMode.NONE adds no locking, so the binding must be read from one thread;
        // here that is the main thread in onCreate.
        this.binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProjectorCaptureBindingFactory(this));
    }

    @Override
    public final String viewName() {
        return "ProjectorCaptureActivity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object lazyBinding = ((ProjectorCaptureActivity) this).binding;
        setContentView(((FrameContainerBinding) ((Lazy) lazyBinding).getValue()).root);
        ((ProjectorCaptureActivity) this).animateTransitions = false;
        // After recreation the FragmentManager restores the existing fragment, so a new one is
        // added only on first creation; adding it again would stack a second camera fragment.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            SparseIntArray orientations = Camera2BasicFragment.ORIENTATIONS;
            String stringExtra = getIntent().getStringExtra("secret_key");
            String stringExtra2 = getIntent().getStringExtra("save_path");
            Fragment camera2BasicFragment = new Camera2BasicFragment();
            Bundle arguments = new Bundle();
            arguments.putString("secret_key", stringExtra);
            arguments.putString("save_path", stringExtra2);
            camera2BasicFragment.setArguments(arguments);
            // replace removes any fragment already in that container before adding this one.
            transaction.replace(2131296531, camera2BasicFragment, null);
            transaction.commit();
        }
    }
}
