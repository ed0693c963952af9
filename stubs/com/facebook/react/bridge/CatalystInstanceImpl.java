// Stand-in for react-android's CatalystInstanceImpl, the bridge between the JavaScript engine and the app's native
// modules. The bridge and its engine (libreactnativejni, Hermes) are native and can't load here, so this bridge keeps
// the JavaScript side in Java: it loads the bundle's source (running none of it), records the calls the app makes into
// JavaScript modules (AppRegistry.runApplication, RCTDeviceEventEmitter.emit, ...), and calls the native modules the
// way a plugin's JavaScript does: by module and method name, with arguments, and with JavaScript functions for
// callbacks and a promise's resolve and reject (callNativeModule).
package com.facebook.react.bridge;

import com.facebook.react.fabric.StandInFabricRenderer;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.bridge.queue.ReactQueueConfigurationImpl;
import com.facebook.react.bridge.queue.ReactQueueConfigurationSpec;
import com.facebook.react.turbomodule.core.interfaces.CallInvokerHolder;
import com.facebook.react.turbomodule.core.interfaces.NativeMethodCallInvokerHolder;

import android.content.res.AssetManager;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * newFunction registers a JSFunction under a fresh id, and callNativeModule passes that id to the
 * module's method as an int. When native code calls back, invokeCallback removes the function and
 * releases its one-shot latch, so await returns the arguments and later calls with the same id are
 * ignored. Calls into JavaScript modules are recorded in order rather than run.
 */
public class CatalystInstanceImpl implements CatalystInstance {
    /** One call that the app made into a JavaScript module. */
    public static final class JSCall {
        public final String module;
        public final String method;
        public final ReadableNativeArray arguments;

        JSCall(String module, String method, ReadableNativeArray arguments) {
            this.module = module;
            this.method = method;
            this.arguments = arguments;
        }

        @Override
        public String toString() {
            return module + "." + method + arguments;
        }
    }

    /** A JavaScript function handed to a native method: a callback, or a promise's resolve or reject. */
    public static final class JSFunction {
        final int id;
        private final CountDownLatch called = new CountDownLatch(1);
        private volatile ReadableNativeArray arguments;

        JSFunction(int id) {
            this.id = id;
        }

        void call(ReadableNativeArray arguments) {
            this.arguments = arguments;
            called.countDown();
        }

        /** The arguments the native side called this function with, or null if it was not called in time. */
        public ReadableNativeArray await(long millis) throws InterruptedException {
            called.await(millis, TimeUnit.MILLISECONDS);
            return arguments;
        }

        public boolean wasCalled() {
            return called.getCount() == 0;
        }
    }

    public static class Builder {
        private ReactQueueConfigurationSpec spec;
        private JSBundleLoader bundleLoader;
        private NativeModuleRegistry registry;
        private JSExceptionHandler exceptionHandler;

        public Builder setReactQueueConfigurationSpec(ReactQueueConfigurationSpec spec) {
            this.spec = spec;
            return this;
        }

        public Builder setRegistry(NativeModuleRegistry registry) {
            this.registry = registry;
            return this;
        }

        public Builder setJSBundleLoader(JSBundleLoader bundleLoader) {
            this.bundleLoader = bundleLoader;
            return this;
        }

        /**
         * The executor is dropped; react-android's bridge runs the bundle on it, but nothing runs
         * JavaScript here.
         */
        public Builder setJSExecutor(JavaScriptExecutor executor) {
            return this;
        }

        public Builder setJSExceptionHandler(JSExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public CatalystInstanceImpl build() {
            return new CatalystInstanceImpl(spec, registry, bundleLoader, exceptionHandler);
        }
    }

    private final ReactQueueConfigurationImpl queues;
    private final NativeModuleRegistry registry;
    private final JSBundleLoader bundleLoader;
    private final JavaScriptModuleRegistry jsModules = new JavaScriptModuleRegistry();
    private final JSIModuleRegistry jsiModules = new JSIModuleRegistry();
    private final Map<String, JavaModuleWrapper> javaModules = new ConcurrentHashMap<>();
    private final List<JSCall> jsCalls = new CopyOnWriteArrayList<>();
    private final Map<Integer, JSFunction> functions = new ConcurrentHashMap<>();
    private final AtomicInteger nextFunctionId = new AtomicInteger();
    private final List<NotThreadSafeBridgeIdleDebugListener> idleListeners = new CopyOnWriteArrayList<>();
    private final JavaScriptContextHolder contextHolder = new JavaScriptContextHolder(0);
    private final StandInFabricRenderer renderer = new StandInFabricRenderer(this);
    private volatile boolean destroyed;
    private boolean initialized;
    private boolean bundleLoaded;
    private String sourceURL;

    private CatalystInstanceImpl(ReactQueueConfigurationSpec spec, NativeModuleRegistry registry,
                                 JSBundleLoader bundleLoader, final JSExceptionHandler exceptionHandler) {
        this.queues = ReactQueueConfigurationImpl.create(spec, exceptionHandler::handleException);
        this.registry = registry;
        this.bundleLoader = bundleLoader;
        addJavaModules(registry);
    }

    private void addJavaModules(NativeModuleRegistry modules) {
        for (JavaModuleWrapper wrapper : modules.getJavaModules(this)) javaModules.put(wrapper.getName(), wrapper);
    }

    /** The calls that the app made into JavaScript modules so far, oldest first. */
    public List<JSCall> getJSCalls() {
        return jsCalls;
    }

    /** A new JavaScript function, to hand to callNativeModule as a callback or as a promise's resolve or reject. */
    public JSFunction newFunction() {
        JSFunction function = new JSFunction(nextFunctionId.getAndIncrement());
        functions.put(function.id, function);
        return function;
    }

    /**
     * Calls a native module's method as JavaScript does, on the native modules thread: arguments are null, booleans,
     * numbers, strings, maps, lists, ReadableMaps/Arrays, and JSFunctions for callbacks and a promise's two functions.
     */
    public void callNativeModule(String module, String method, Object... args) {
        final JavaModuleWrapper wrapper = javaModules.get(module);
        if (wrapper == null) throw new IllegalArgumentException("No native module named " + module);
        List<JavaModuleWrapper.MethodDescriptor> methods = wrapper.getMethodDescriptors();
        int methodId = -1;
        for (int i = 0; i < methods.size(); i++) if (methods.get(i).name.equals(method)) methodId = i;
        if (methodId < 0) throw new IllegalArgumentException("Native module " + module + " has no method " + method);
        // Arguments are packed as the JS side would send them: every number as a double and each
        // JSFunction as its integer id.
        final WritableNativeArray jsArgs = new WritableNativeArray();
        for (Object arg : args) {
            if (arg == null) jsArgs.pushNull();
            else if (arg instanceof JSFunction) jsArgs.pushInt(((JSFunction) arg).id);
            else if (arg instanceof Boolean) jsArgs.pushBoolean((Boolean) arg);
            else if (arg instanceof Number) jsArgs.pushDouble(((Number) arg).doubleValue());
            else if (arg instanceof String) jsArgs.pushString((String) arg);
            else if (arg instanceof ReadableNativeMap) jsArgs.pushMap((ReadableNativeMap) arg);
            else if (arg instanceof ReadableNativeArray) jsArgs.pushArray((ReadableNativeArray) arg);
            else if (arg instanceof ReadableMap) jsArgs.pushMap(Arguments.makeNativeMap(((ReadableMap) arg).toHashMap()));
            else if (arg instanceof Map) jsArgs.pushMap(Arguments.makeNativeMap((Map<String, Object>) arg));
            else if (arg instanceof List) jsArgs.pushArray(Arguments.makeNativeArray((List) arg));
            else throw new IllegalArgumentException("JavaScript has no value like " + arg);
        }
        final int id = methodId;
        queues.getNativeModulesQueueThread().runOnQueue(() -> {
            for (NotThreadSafeBridgeIdleDebugListener listener : idleListeners) listener.onTransitionToBridgeBusy();
            wrapper.invoke(id, jsArgs);
            registry.onBatchComplete();
            for (NotThreadSafeBridgeIdleDebugListener listener : idleListeners) listener.onTransitionToBridgeIdle();
        });
    }

    @Override
    public void extendNativeModules(NativeModuleRegistry modules) {
        registry.registerModules(modules);
        addJavaModules(modules);
    }

    @Override
    public void setSourceURLs(String deviceURL, String remoteURL) {
        sourceURL = deviceURL;
    }

    @Override
    public void registerSegment(int segmentId, String path) {
    }

    @Override
    public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
        // Only the URL is kept; react-android's bridge reads and evaluates the asset's script
        // here.
        sourceURL = assetURL;
    }

    @Override
    public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
        // Beyond checking that the file exists, nothing is read or run; the real bridge evaluates
        // the file.
        if (!new File(fileName).isFile()) throw new RuntimeException("Could not open file " + fileName);
        this.sourceURL = sourceURL;
    }

    @Override
    public void loadSplitBundleFromFile(String fileName, String sourceURL) {
        loadScriptFromFile(fileName, sourceURL, false);
    }

    @Override
    public void runJSBundle() {
        if (bundleLoaded) throw new AssertionError("JS bundle was already loaded!");
        bundleLoader.loadScript(this);
        bundleLoaded = true;
    }

    @Override
    public boolean hasRunJSBundle() {
        return bundleLoaded;
    }

    @Override
    public String getSourceURL() {
        return sourceURL;
    }

    @Override
    public void callFunction(String module, String method, NativeArray arguments) {
        if (destroyed) return;
        // The call goes into the jsCalls record instead of to JavaScript, and is dropped once the
        // bridge is destroyed.
        jsCalls.add(new JSCall(module, method, (ReadableNativeArray) arguments));
    }

    @Override
    public void invokeCallback(int callbackId, NativeArrayInterface arguments) {
        JSFunction function = functions.remove(callbackId);
        // Rather than calling into JavaScript, this completes the waiting JSFunction; its id is
        // removed, so a second call with that id does nothing.
        if (function != null) function.call((ReadableNativeArray) arguments);
    }

    @Override
    public void destroy() {
        UiThreadUtil.assertOnUiThread();
        if (destroyed) return;
        destroyed = true;
        queues.getNativeModulesQueueThread().runOnQueue(() -> {
            registry.notifyJSInstanceDestroy();
            jsiModules.notifyJSInstanceDestroy();
            renderer.onCatalystInstanceDestroy();
            for (NotThreadSafeBridgeIdleDebugListener listener : idleListeners) listener.onBridgeDestroyed();
            UiThreadUtil.runOnUiThread(() -> {
                contextHolder.clear();
                queues.destroy();
            });
        });
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void initialize() {
        if (initialized) throw new AssertionError("This catalyst instance has already been initialized");
        initialized = true;
        queues.getNativeModulesQueueThread().runOnQueue(registry::notifyJSInstanceInitialized);
    }

    @Override
    public ReactQueueConfiguration getReactQueueConfiguration() {
        return queues;
    }

    @Override
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return jsModules.getJavaScriptModule(this, jsInterface);
    }

    @Override
    public <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface) {
        return registry.hasModule(nativeModuleInterface);
    }

    @Override
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        return registry.hasModule(nativeModuleInterface) ? registry.getModule(nativeModuleInterface) : null;
    }

    @Override
    public NativeModule getNativeModule(String moduleName) {
        return registry.hasModule(moduleName) ? registry.getModule(moduleName) : null;
    }

    @Override
    public Collection<NativeModule> getNativeModules() {
        return registry.getAllModules();
    }

    @Override
    public void handleMemoryPressure(int level) {
    }

    @Override
    public void addBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {
        idleListeners.add(listener);
    }

    @Override
    public void removeBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {
        idleListeners.remove(listener);
    }

    @Override
    public void setGlobalVariable(String propName, String jsonValue) {
    }

    @Override
    public JavaScriptContextHolder getJavaScriptContextHolder() {
        return contextHolder;
    }

    @Override
    public RuntimeExecutor getRuntimeExecutor() {
        // Null here; react-android's bridge gets this executor from its native runtime.
        return null;
    }

    @Override
    public RuntimeScheduler getRuntimeScheduler() {
        return null;
    }

    @Override
    public void addJSIModules(List<JSIModuleSpec> modules) {
        // The Fabric renderer's native core can't load here: the renderer stand-in takes its place.
        List<JSIModuleSpec> others = new java.util.ArrayList<>();
        for (JSIModuleSpec module : modules) if (module.getJSIModuleType() != JSIModuleType.UIManager) others.add(module);
        jsiModules.registerModules(others);
    }

    @Override
    public JSIModule getJSIModule(JSIModuleType moduleType) {
        return moduleType == JSIModuleType.UIManager ? renderer : jsiModules.getModule(moduleType);
    }

    @Override
    public CallInvokerHolder getJSCallInvokerHolder() {
        return null;
    }

    @Override
    public NativeMethodCallInvokerHolder getNativeMethodCallInvokerHolder() {
        return null;
    }

    @Override
    public void setTurboModuleManager(JSIModule module) {
    }
}
