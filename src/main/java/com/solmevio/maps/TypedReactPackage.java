/*
 * Implements the React Native ReactPackage contract: the host calls createNativeModules and
 * createViewManagers, and both switch on the same packageIndex, so one instance always answers for
 * one fixed group. Index 0 is the map group, pairing MapModule with the map view managers; indexes
 * 2, 3, 4 and 13 return overlapping module sets that all include HttpModule, FileModule,
 * RRDarkModeModule and ReactNativeLocalization; the remaining indexes each bring a module, some
 * view managers, or both. Every call constructs new instances, so calling a method twice yields
 * separate objects.
 */
package com.solmevio.maps;

import com.airbnb.android.react.lottie.LottieAnimationViewManager;
import com.ammarahmed.mmkv.RNMMKVModule;
import com.bellerio.BelleRioModule;
import com.brentvatne.react.ReactVideoViewManager;
import com.entria.views.RNViewOverflowManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.modules.dialog.DialogModuleProxy;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ViewManager;
import com.projectseptember.RNGL.GLCanvasManager;
import com.projectseptember.RNGL.RNGLContext;
import com.reactnativecommunity.art.ARTRenderableViewManager;
import com.reactnativecommunity.art.ARTSurfaceViewManager;
import com.reactnativecommunity.netinfo.NetInfoModule;
import com.rnlineargradient.LinearGradientManager;
import com.zenreno.smart.react.PluginSDKModule;
import com.zenreno.smart.react.RRCameraModule;
import com.zenreno.smart.react.RRDarkModeModule;
import com.zenreno.smart.react.RRDeviceFirmwareModule;
import com.zenreno.smart.react.RRDeviceModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RROmniPermissionTurboModule.RROmniPermissionTurboModule;
import com.zenreno.smart.react.map.RR3DMapModule;
import com.zenreno.smart.react.module.AudioRecordModule;
import com.zenreno.smart.react.module.RRPAGImageViewModule;
import com.zenreno.smart.react.module.RRVideoModule;
import com.zenreno.smart.react.module.ReactNativeLocalization;
import com.zenreno.smart.react.view.RR3DMapViewNativeManager;
import com.zenreno.smart.react.view.RRCustomImageViewNativeManager;
import com.zenreno.smart.react.view.RRPAGAnimationNativeManager;
import com.zenreno.smart.react.view.RRPAGSimpleNativeManager;
import com.zenreno.smart.react.view.RRPathViewManager;
import com.zenreno.smart.react.view.RRRecordViewNativeManager;
import com.zenreno.smart.react.view.RRScanCodeNativeManager;
import com.zenreno.smart.react.view.RRScanQRViewManager;
import com.zenreno.smart.react.view.RRVideoViewNativeManager;
import com.zenreno.smart.react.webview.RREnhancedWebViewManager;
import com.zenreno.smart.refactor.data.repo.netconfig.RRConfigNetworkModule;
import com.zenreno.smart.refactor.ui.plugins.modules.FileModule;
import com.zenreno.smart.refactor.ui.plugins.modules.HttpModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RRAppSysModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RRDevicesModule;
import com.zenreno.smart.refactor.ui.plugins.modules.RRFeaturePluginEventModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;

import org.reactnative.maskedview.RNCMaskedViewManager;
import org.wonday.orientation.OrientationModule;

import settings.AppSettings;

// One package class serving several packages; the index selects which modules and view managers are created.
public final class TypedReactPackage implements ReactPackage {
    /**
     * Any value outside 0 to 15, negative ones included, selects both default branches.
     */
    public final int packageIndex;

    public TypedReactPackage(int i) {
        this.packageIndex = i;
    }

    /**
     * Each branch builds fresh modules from reactContext. The list types differ: only indexes 0, 7
     * and 10 return a growable ArrayList, while Arrays.asList, Kotlin listOf, the empty lists and
     * the unmodifiable wrapper all reject additions, so a caller must copy before adding.
     */
    @Override // com.facebook.react.ReactPackage
    public final List createNativeModules(ReactApplicationContext reactContext) {
        switch (this.packageIndex) {
            case 0:
                ArrayList arrayList = new ArrayList();
                // MapModule is the map group's only module; its views come from case 0 of
                // createViewManagers.
                arrayList.add(new MapModule(reactContext));
                return arrayList;
            case 1:
                // A single-element Kotlin list; this index also supplies scanner and PAG view
                // managers.
                return kotlin.collections.CollectionsKt.listOf(new RRConfigNetworkModule(reactContext));
            case 2:
                // FileModule takes its config from the AppSettings singleton when the modules are
                // created, not when the package is constructed; the same call recurs in cases 3, 4
                // and 13.
                return kotlin.collections.CollectionsKt.listOf(new NativeModule[]{new RRAppSysModule(reactContext), new ReactNativeLocalization(reactContext), new RRDarkModeModule(reactContext), new HttpModule(reactContext), new FileModule(reactContext, AppSettings.getInstance().getFileModuleConfig()), new RRDevicesModule(reactContext)});
            case 3:
                // Case 2's six modules plus RROmniPermissionTurboModule, RRPAGImageViewModule and
                // RRFeaturePluginEventModule, nine in all, in a different order.
                return kotlin.collections.CollectionsKt.listOf(new NativeModule[]{new RROmniPermissionTurboModule(reactContext), new RRAppSysModule(reactContext), new RRPAGImageViewModule(reactContext), new ReactNativeLocalization(reactContext), new RRDarkModeModule(reactContext), new RRFeaturePluginEventModule(reactContext), new HttpModule(reactContext), new FileModule(reactContext, AppSettings.getInstance().getFileModuleConfig()), new RRDevicesModule(reactContext)});
            case 4:
                // The widest module set, sixteen entries; it holds every module of case 13 but not
                // RRFeaturePluginEventModule from case 3. The ReactContextBaseJavaModule[] array
                // type requires each entry to extend that class.
                return kotlin.collections.CollectionsKt.listOf(new ReactContextBaseJavaModule[]{new PluginSDKModule(reactContext), new RRDeviceModule(reactContext), new RRCameraModule(reactContext), new RRDeviceFirmwareModule(reactContext), new ReactNativeLocalization(reactContext), new DialogModuleProxy(reactContext), new RRVideoModule(reactContext), new AudioRecordModule(reactContext), new RRDarkModeModule(reactContext), new RR3DMapModule(reactContext), new RRPAGImageViewModule(reactContext), new HttpModule(reactContext), new RRAppSysModule(reactContext), new RRDevicesModule(reactContext), new RROmniPermissionTurboModule(reactContext), new FileModule(reactContext, AppSettings.getInstance().getFileModuleConfig())});
            case 5:
                // No native modules here; index 5 contributes only the Lottie view manager.
                return EmptyList.INSTANCE;
            case 6:
                // The MMKV module goes into a one-element list wrapped as unmodifiable; index 6
                // has no view managers.
                Object[] mmkvModules = {new RNMMKVModule(reactContext)};
                ArrayList mmkvList = new ArrayList(1);
                Object mmkvModule = mmkvModules[0];
                Objects.requireNonNull(mmkvModule);
                mmkvList.add(mmkvModule);
                return Collections.unmodifiableList(mmkvList);
            case 7:
                ArrayList arrayList2 = new ArrayList();
                // Module only; index 7 also returns no view managers.
                arrayList2.add(new BelleRioModule(reactContext));
                return arrayList2;
            case 8:
                // Indexes 8, 9, 12, 14 and 15 have no modules and provide view managers only.
                return Collections.emptyList();
            case 9:
                return Collections.emptyList();
            case 10:
                ArrayList arrayList3 = new ArrayList();
                // This context module pairs with GLCanvasManager from the same index of
                // createViewManagers.
                arrayList3.add(new RNGLContext(reactContext));
                return arrayList3;
            case 11:
                // Arrays.asList gives a fixed-size list; index 11 has no view managers.
                return Arrays.asList(new NativeModule[]{new NetInfoModule(reactContext)});
            case 12:
                return Collections.emptyList();
            case 13:
                // A subset of case 4 that drops PluginSDKModule, RRDeviceModule,
                // RRDeviceFirmwareModule, RRAppSysModule, RRDevicesModule and
                // RROmniPermissionTurboModule, leaving ten modules.
                return kotlin.collections.CollectionsKt.listOf(new ReactContextBaseJavaModule[]{new RRCameraModule(reactContext), new ReactNativeLocalization(reactContext), new DialogModuleProxy(reactContext), new RRVideoModule(reactContext), new AudioRecordModule(reactContext), new RRDarkModeModule(reactContext), new RR3DMapModule(reactContext), new RRPAGImageViewModule(reactContext), new HttpModule(reactContext), new FileModule(reactContext, AppSettings.getInstance().getFileModuleConfig())});
            case 14:
                return Collections.emptyList();
            case 15:
                return Collections.emptyList();
            default:
                // Reached for any unlisted index; the matching default in createViewManagers
                // returns no views, so such a package yields only OrientationModule.
                return Arrays.asList(new NativeModule[]{new OrientationModule(reactContext)});
        }
    }

    /**
     * Uses the same packageIndex as createNativeModules; as there, each call makes new managers,
     * and only case 0 returns a growable ArrayList.
     */
    @Override // com.facebook.react.ReactPackage
    public final List createViewManagers(ReactApplicationContext reactContext) {
        switch (this.packageIndex) {
            case 0:
                MapManager mapManager = new MapManager(reactContext);
                MapMarkerManager mapMarkerManager = new MapMarkerManager();
                // The marker manager handed to MapManager is the same instance added to the list
                // below, so MapManager holds the very object React registers.
                mapManager.setMarkerManager(mapMarkerManager);
                // Twelve map managers in all, with MapManager and MapMarkerManager first.
                ArrayList arrayList = new ArrayList();
                arrayList.add(mapManager);
                arrayList.add(mapMarkerManager);
                arrayList.add(new MapCalloutManager());
                arrayList.add(new MapPolylineManager(reactContext));
                arrayList.add(new MapGradientPolylineManager(reactContext));
                arrayList.add(new MapPolygonManager(reactContext));
                arrayList.add(new MapCircleManager(reactContext));
                arrayList.add(new MapUrlTileManager(reactContext));
                arrayList.add(new MapWMSTileManager(reactContext));
                arrayList.add(new MapLocalTileManager(reactContext));
                arrayList.add(new MapOverlayManager(reactContext));
                arrayList.add(new MapHeatmapManager());
                return arrayList;
            case 1:
                // Four managers: the two scanner views and the two PAG views.
                return kotlin.collections.CollectionsKt.listOf(new ViewManager[]{new RRScanQRViewManager(), new RRScanCodeNativeManager(), new RRPAGAnimationNativeManager(), new RRPAGSimpleNativeManager()});
            case 2:
                return kotlin.collections.CollectionsKt.listOf(new ViewManager[]{new RRPAGAnimationNativeManager(), new RRPAGSimpleNativeManager()});
            case 3:
                return kotlin.collections.CollectionsKt.listOf(new ViewManager[]{new RRScanQRViewManager(), new RRScanCodeNativeManager(), new RRPAGAnimationNativeManager(), new RRPAGSimpleNativeManager()});
            case 4:
                // Index 4 has the widest set. Indexes 1 and 3 are identical, and 2 is only
                // the two PAG managers.
                return kotlin.collections.CollectionsKt.listOf(new BaseViewManager[]{new RRPAGAnimationNativeManager(), new RRPAGSimpleNativeManager(), new RRCustomImageViewNativeManager(), new RRVideoViewNativeManager(), new RRRecordViewNativeManager(), new RRPathViewManager(), new RR3DMapViewNativeManager(), new RRScanQRViewManager(), new RRScanCodeNativeManager(), new RREnhancedWebViewManager()});
            case 5:
                // Kotlin listOf with one element returns an immutable single-item list; index 5
                // has no native modules.
                return kotlin.collections.CollectionsKt.listOf(new LottieAnimationViewManager());
            case 6:
                // Indexes 6 and 7 contribute modules only.
                return Collections.emptyList();
            case 7:
                return Collections.emptyList();
            case 8:
                // Indexes 8 and 9 each register one view manager and no modules.
                return Arrays.asList(new ViewManager[]{new ReactVideoViewManager()});
            case 9:
                return Arrays.asList(new ViewManager[]{new RNViewOverflowManager()});
            case 10:
                return Arrays.asList(new ViewManager[]{new GLCanvasManager()});
            case 11:
                return Collections.emptyList();
            case 12:
                // singletonList is immutable; the gradient manager is the only thing index 12
                // provides.
                return Collections.singletonList(new LinearGradientManager());
            case 13:
                // The older video and map views beside their modules (RRVideoModule, RR3DMapModule) of this index.
                return kotlin.collections.CollectionsKt.listOf(new ViewManager[]{new RRPAGAnimationNativeManager(), new RRPAGSimpleNativeManager(), new com.zenreno.smart.react.view.RRVideoViewManager(), new com.zenreno.smart.react.mapv2.rn.MapViewManager(reactContext)});
            case 14:
                return Arrays.asList(new ViewManager[]{new RNCMaskedViewManager()});
            case 15:
                // The three ART renderable managers come from static factory methods rather than
                // constructors, followed by the surface manager; no modules accompany them.
                return Arrays.asList(new ViewManager[]{ARTRenderableViewManager.createARTGroupViewManager(), ARTRenderableViewManager.createARTShapeViewManager(), ARTRenderableViewManager.createARTTextViewManager(), new ARTSurfaceViewManager()});
            default:
                // A zero-length array through Arrays.asList yields an empty fixed-size list, so
                // unknown indexes add no views.
                return Arrays.asList(new ViewManager[0]);
        }
    }
}
