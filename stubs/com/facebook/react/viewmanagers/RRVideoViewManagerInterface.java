// Stand-in for the interface react-native codegen generates from the RRVideoView native component spec (generated
// at build time by the RN gradle plugin, which this build does not run): the props the manager implements.
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

public interface RRVideoViewManagerInterface<T extends View> {
    void setTitle(T view, @Nullable String value);

    void setIsFullScreenMode(T view, boolean value);
}
