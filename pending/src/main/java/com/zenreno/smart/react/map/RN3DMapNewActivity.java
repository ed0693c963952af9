package com.zenreno.smart.react.map;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.OooO00o_2;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.zenreno.smart.R;
import com.zenreno.smart.activity.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.o00O0O;

import app.ui.binding.LinearFrameBinding;

import app.map.render.GameFragment;

public final class RN3DMapNewActivity extends BaseActivity implements AndroidFragmentApplication.Callbacks {
    /**
     * The binding is created on first access in onCreate.
     */
    private final Lazy binding = LazyKt.lazy(new o00O0O(this, 7));
    public static final int $stable = 0;

    @Override // com.zenreno.smart.activity.BaseActivity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout goes in first so the container with R.id.idGameView exists before the
        // fragment is added to it.
        setContentView(((LinearFrameBinding) this.binding.getValue()).root);
      int i = R.id.idGameView;
      // A new fragment is created on every onCreate call.
      GameFragment gameFragment = new GameFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getClass();
        OooO00o_2 transaction = new OooO00o_2(supportFragmentManager);
        transaction.OooO0OO(i, gameFragment, null, 1);
        transaction.OooO0oO(false);
        initToolbarHeading();
        setToolbarTitle("3D地图测试页");
        setNavigationClickListener(null);
    }

    @Override // com.zenreno.smart.activity.BaseActivity
    public final String viewName() {
        // Name returned by viewName(). It is separate from the toolbar title.
        return "3D Map Test New";
    }
}
