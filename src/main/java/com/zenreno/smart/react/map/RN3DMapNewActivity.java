/*
 * Activity that hosts a libGDX GameFragment inside a layout inflated lazily through a view
 * binding, under a toolbar with a fixed title. onCreate sets the content view first, so the
 * container exists before the fragment is added, and then configures the toolbar. When the
 * fragment requests exit, the activity finishes.
 */
package com.zenreno.smart.react.map;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.zenreno.smart.R;
import com.zenreno.smart.activity.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;


import app.ui.binding.LinearFrameBinding;

import app.map.render.GameFragment;

public final class RN3DMapNewActivity extends BaseActivity implements AndroidFragmentApplication.Callbacks {
    /**
     * Lazy, so the binding is built on its first getValue call in onCreate, after the activity
     * exists.
     */
    private final Lazy binding = LazyKt.lazy(new RN3DMapBindingLoader(this));
    public static final int $stable = 0;

    @Override // com.zenreno.smart.activity.BaseActivity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(((LinearFrameBinding) this.binding.getValue()).root);
      // Id of the container in the bound layout that receives the fragment.
      int i = R.id.idGameView;
      // A new fragment is created only on a fresh start; after recreation the restored one is kept.
      if (bundle == null) {
      GameFragment gameFragment = new GameFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Throws NullPointerException if no fragment manager is returned.
        supportFragmentManager.getClass();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(i, gameFragment, null);
        transaction.commit();
      }
        initToolbarHeading();
        setToolbarTitle("3D地图测试页");
        setNavigationClickListener(null);
    }

    // Called by the map fragment when the game asks to quit.
    @Override
    public void exit() {
        finish();
    }

    @Override // com.zenreno.smart.activity.BaseActivity
    public final String viewName() {
        // Screen name reported to BaseActivity, separate from the toolbar title set in onCreate.
        return "3D Map Test New";
    }
}
