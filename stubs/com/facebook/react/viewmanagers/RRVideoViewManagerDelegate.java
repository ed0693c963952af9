// Stand-in for the delegate react-native codegen generates from the RRVideoView native component spec (generated at
// build time by the RN gradle plugin, which this build does not run): routes the spec's props to the manager.
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class RRVideoViewManagerDelegate<T extends View, U extends BaseViewManagerInterface<T> & RRVideoViewManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
    public RRVideoViewManagerDelegate(U viewManager) {
        super(viewManager);
    }

    @Override
    public void setProperty(T view, String propName, @Nullable Object value) {
        switch (propName) {
            case "title":
                mViewManager.setTitle(view, value == null ? null : (String) value);
                break;
            case "isFullScreenMode":
                mViewManager.setIsFullScreenMode(view, value != null && (Boolean) value);
                break;
            default:
                super.setProperty(view, propName, value);
        }
    }
}
