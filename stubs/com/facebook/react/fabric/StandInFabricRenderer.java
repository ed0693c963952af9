// Stand-in for the Fabric renderer (FabricUIManager with its native core, libfabricjni), which can't load here. It
// keeps the surfaces that the app starts (root views and their tags) and, as the renderer's core does, starts each
// surface's JavaScript app (AppRegistry.runApplication) with its initial props. With no JavaScript running it mounts
// no components, so the surfaces stay empty.
package com.facebook.react.fabric;

import android.view.View;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.bridge.UIManagerListener;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.appregistry.AppRegistry;
import com.facebook.react.uimanager.ReactRootViewTagGenerator;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInFabricRenderer implements UIManager {
    private final CatalystInstance instance;
    private final Map<Integer, View> surfaces = new ConcurrentHashMap<>();
    private final List<UIManagerListener> listeners = new CopyOnWriteArrayList<>();

    public StandInFabricRenderer(CatalystInstance instance) {
        this.instance = instance;
    }

    @Override
    public <T extends View> int addRootView(T rootView, WritableMap initialProps, String initialUITemplate) {
        int rootTag = ReactRootViewTagGenerator.getNextRootViewTag();
        surfaces.put(rootTag, rootView);
        return rootTag;
    }

    @Override
    public <T extends View> int startSurface(T rootView, String moduleName, WritableMap initialProps, int widthMeasureSpec, int heightMeasureSpec) {
        int rootTag = addRootView(rootView, initialProps, null);
        WritableNativeMap params = new WritableNativeMap();
        params.putInt("rootTag", rootTag);
        params.putMap("initialProps", initialProps);
        params.putBoolean("fabric", true);
        instance.getJSModule(AppRegistry.class).runApplication(moduleName, params);
        return rootTag;
    }

    @Override
    public void stopSurface(int surfaceId) {
        if (surfaces.remove(surfaceId) != null) {
            instance.getJSModule(AppRegistry.class).unmountApplicationComponentAtRootTag(surfaceId);
        }
    }

    /**
     * Ignores the new size and offset, where the real renderer passes them to its native core to
     * lay the surface out again.
     */
    @Override
    public void updateRootLayoutSpecs(int surfaceId, int widthMeasureSpec, int heightMeasureSpec, int offsetX, int offsetY) {
    }

    /**
     * Commands are dropped; the real renderer sends them on to the mounted view.
     */
    @Override
    public void dispatchCommand(int reactTag, int commandId, ReadableArray commandArgs) {
    }

    @Override
    public void dispatchCommand(int reactTag, String commandId, ReadableArray commandArgs) {
    }

    /**
     * Gives null, where FabricUIManager returns its event dispatcher.
     */
    @Override
    public <T> T getEventDispatcher() {
        return null;
    }

    @Override
    public void synchronouslyUpdateViewOnUIThread(int reactTag, ReadableMap props) {
    }

    @Override
    public void sendAccessibilityEvent(int reactTag, int eventType) {
    }

    @Override
    public void addUIManagerEventListener(UIManagerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeUIManagerEventListener(UIManagerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Finds only root views started here; FabricUIManager resolves any mounted view by its tag.
     */
    @Override
    public View resolveView(int reactTag) {
        return surfaces.get(reactTag);
    }

    @Override
    public void receiveEvent(int reactTag, String eventName, WritableMap event) {
    }

    @Override
    public void receiveEvent(int surfaceId, int reactTag, String eventName, WritableMap event) {
    }

    @Override
    public String resolveCustomDirectEventName(String eventName) {
        return eventName;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onCatalystInstanceDestroy() {
        surfaces.clear();
    }

    @Override
    public void profileNextBatch() {
    }

    @Override
    public Map<String, Long> getPerformanceCounters() {
        return Collections.emptyMap();
    }
}
