/*
 * Empty interface that types the record view manager accepted by RRRecordViewManagerDelegate.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

public interface RRRecordViewManagerInterface<T extends View> {
}
