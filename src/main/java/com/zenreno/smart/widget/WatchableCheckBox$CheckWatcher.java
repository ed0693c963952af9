/*
 * Names a checked-change listener type; it adds no methods to
 * CompoundButton.OnCheckedChangeListener.
 */
package com.zenreno.smart.widget;

import android.widget.CompoundButton;

public interface WatchableCheckBox$CheckWatcher extends CompoundButton.OnCheckedChangeListener {
}
