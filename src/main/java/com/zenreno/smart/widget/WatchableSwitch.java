/*
 * Switch whose check changes can be vetoed by a single CheckWatcher. The watcher is both the only
 * change listener and the judge asked by setChecked, which CompoundButton's toggle also goes
 * through on a tap. Listeners set in any other way are ignored.
 */
package com.zenreno.smart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.Keep;

@SuppressWarnings("all")
public class WatchableSwitch extends Switch {

    public CheckWatcher checkWatcher;

    public interface CheckWatcher extends OnCheckedChangeListener {

        /**
         * Asked before every real state change. Returning false keeps the current state and no
         * change is reported.
         */
        boolean canChangeCheck();

        @Override
        @Keep
        default void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {}

    }

    public WatchableSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckWatcher(final CheckWatcher checkWatcher) {
        this.checkWatcher = checkWatcher;
        // Registers through super because this class's own setOnCheckedChangeListener discards
        // every listener.
        super.setOnCheckedChangeListener(checkWatcher);
    }

    @Override
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        return;
    }

    @Override
    public void setChecked(final boolean checked) {
        // A call with the current state does nothing and never asks the watcher.
        if (checked == this.isChecked()) {
            return;
        }
        if (checkWatcher != null) {
            isChecked();
            if (!checkWatcher.canChangeCheck()) {
                // Here !checked equals the current state, so the switch stays as it is and no
                // change is reported.
                super.setChecked(!checked);
                return;
            }
        }
        super.setChecked(checked);
    }

}
