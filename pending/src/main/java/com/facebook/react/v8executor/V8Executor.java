/*
 * Runs JavaScript in V8 through native methods, both as a React Native executor and through
 * standalone isolates bound to the thread that created them. An isolate comes from newVM, must
 * load a script with runScript before any execute call, and ends with releaseVM. Each public
 * wrapper checks the handle, thread and loaded script before passing the raw handle to its private
 * native counterpart.
 */
package com.facebook.react.v8executor;

import androidx.annotation.NonNull;

import com.facebook.jni.HybridData;
import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.JavaScriptExecutor;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.NativeMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.soloader.Oooo0_2;

import java.io.File;
import java.io.IOException;

import v8.V8Isolate;

/**
 * JavaScript executor backed by the native V8 library; also manages standalone V8 isolates
 * that must be used from the thread that created them.
 */
@DoNotStrip
public class V8Executor extends JavaScriptExecutor {
	static {
		// Runs once when the class loads, before any native method below can be called.
		Oooo0_2.OooOOO0("v8executor");
	}

	private static native void initV8();

	private static native long createIsolate();

	private static native void release(long isolate);

	private static native Object runScript(long isolate, String path);

	private static native Object executeFunctionWithMap(long isolate, String name, NativeMap map);

	private static native Object executeFunctionWithArray(long isolate, String name, NativeArray arguments);

	private static native Object executeFunction(long isolate, String name, NativeArray arguments);

	private static native HybridData initHybrid(ReadableNativeMap config);

	public V8Executor(ReadableNativeMap config) {
		super(initHybrid(config));
	}


	public static V8Isolate newVM() {
		// A zero handle is treated as a failed creation; the same zero value later marks an
		// isolate as released.
		long h = createIsolate();
		if (h == 0L) throw new RuntimeException("failed");
		// The current thread is recorded so that every later call from another thread can be
		// refused.
		return new V8Isolate(h, Thread.currentThread());
	}


	public static void releaseVM(@NonNull V8Isolate vm) {
		V8Executor.release(vm.handle);
		// Zeroing the handle makes every later runScript or execute call throw
		// IllegalStateException, since that check comes first.
		vm.handle = 0L;
		vm.loadedScript = null;
	}


	public static Object runScript(@NonNull V8Isolate vm, String path) throws IOException {
		if (vm.handle == 0L) throw new IllegalStateException("vm is released");
		// Checks run in order: released isolate, wrong thread, then an unreadable file, which
		// throws IOException with the path as its message.
		if (vm.thread != Thread.currentThread()) throw new RuntimeException("should call in original thread");
		final File file = new File(path);
		if (!file.canRead()) throw new IOException(path);
		Object ret = V8Executor.runScript(vm.handle, path);
		// Set only after the native call returns, so if it throws, the isolate keeps its previous
		// loaded script, or none if no earlier load succeeded.
		vm.loadedScript = path;
		return ret;
	}


	public static Object executeFunctionWithMap(@NonNull V8Isolate vm, String name, NativeMap map) {
		if (vm.handle == 0L) throw new IllegalStateException("vm is released");
		if (vm.thread != Thread.currentThread()) throw new RuntimeException("should call in original thread");
		// Refuses to call a function until runScript has succeeded at least once on this isolate.
		if (vm.loadedScript == null) throw new IllegalStateException("should load script first");
		return V8Executor.executeFunctionWithMap(vm.handle, name, map);
	}


	public static Object executeFunctionWithArray(@NonNull V8Isolate vm, String name, NativeArray array) {
		if (vm.handle == 0L) throw new IllegalStateException("vm is released");
		if (vm.thread != Thread.currentThread()) throw new RuntimeException("should call in original thread");
		if (vm.loadedScript == null) throw new IllegalStateException("should load script first");
		return V8Executor.executeFunctionWithArray(vm.handle, name, array);
	}


	public static Object executeFunctionAny(@NonNull V8Isolate vm, String name, NativeArray array) {
		if (vm.handle == 0L) throw new IllegalStateException("vm is released");
		if (vm.thread != Thread.currentThread()) throw new RuntimeException("should call in original thread");
		if (vm.loadedScript == null) throw new IllegalStateException("should load script first");
		// Same checks as the two methods above, but passes the array to the generic native
		// executeFunction.
		return V8Executor.executeFunction(vm.handle, name, array);
	}

	@Override
	public String getName() {
		return "V8Executor";
	}


}
