/*
 * Reads the url extra from the launching intent and passes it as an argument to a new WebFragment,
 * which is placed in the layout's container.
 */
package com.zenreno.smart.container.web;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.zenreno.smart.activity.BaseActivity;

/** Activity that hosts a {@link WebFragment}. */
public final class WebContainerActivity extends BaseActivity {
    @Override
    public final String viewName() {
        return "webContainer";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The base class is told once that the height is zero; later calls to
        // onStatusBarHeightChanged reach the empty override below and do nothing.
        super.onStatusBarHeightChanged(0);
        setContentView(2131492915);
        // On a restore, the fragment manager re-creates the earlier fragment, so a new one is
        // added only on a fresh start, avoiding a second copy.
        if (bundle == null) {
            String stringExtra = getIntent().getStringExtra("url");
            // A missing url extra becomes an empty string, so the fragment always receives a
            // non-null url.
            if (stringExtra == null) {
                stringExtra = "";
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.getClass();
            androidx.fragment.app.FragmentTransaction transaction =
                    supportFragmentManager.beginTransaction();
            WebFragment webFragment = new WebFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("url", stringExtra);
            webFragment.setArguments(bundle2);
            // The fragment is added with no tag into the container view with this id.
            transaction.add(2131296531, webFragment, null);
            transaction.commit();
        }
    }

    @Override
    public final void onStatusBarHeightChanged(int i) {}
}
