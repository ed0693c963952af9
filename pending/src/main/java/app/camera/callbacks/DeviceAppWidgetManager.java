/*
 * Packs many unrelated callback implementations into one class: every instance carries an integer
 * classId and two untyped slots, device and stateMachine, which each callback casts to the types
 * it needs. Five callbacks switch on classId to choose between variants, falling to their default
 * branch for any unlisted id, while the rest ignore it and assume fixed slot types. Whoever builds
 * an instance must pair the id and the slot contents with the interface it is registered under. A
 * mismatch surfaces only when the callback fires, as a ClassCastException. All three fields are
 * final, so an instance's wiring never changes after construction.
 */
package app.camera.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Trace;
import android.util.Pair;
import android.view.Surface;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.OooOo_2;
import androidx.camera.core.SurfaceRequest$TransformationInfoListener;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.o000OO0O_2;
import androidx.camera.core.o00O000_2;
import androidx.camera.core.o00O000o_2;
import androidx.camera.core.processing.util.GLUtils$InputFormat;
import androidx.camera.view.oo000o_2;
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy;
import androidx.concurrent.futures.CallbackToFutureAdapter$Resolver;
import androidx.core.os.CancellationSignal$OnCancelListener;
import androidx.transition.Transition;

import com.bellerio.adapter.BleModule;
import com.bellerio.adapter.OnErrorCallback;
import com.bellerio.adapter.OnEventCallback;
import com.bellerio.adapter.o000oOoO_2;
import com.facebook.GraphRequest$GraphJSONObjectCallback;
import com.facebook.appevents.codeless.ViewIndexingTrigger$OnShakeListener;
import com.facebook.appevents.internal.FileDownloadTask$Callback;
import com.facebook.cache.common.WriterCallback;
import com.facebook.internal.CallbackManagerImpl$Callback;
import com.facebook.internal.CallbackManagerImpl$RequestCodeOffset;
import com.facebook.internal.PlatformServiceClient$CompletedListener;
import com.facebook.internal.o0OOO0o_2;
import com.facebook.o00000O0_2;
import com.facebook.o0000oo_2;
import com.facebook.o00Ooo_2;
import com.facebook.o0ooOOo_2;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.platforminfo.LibraryVersionComponent$VersionExtractor;
import com.zenreno.homesec.RtcClient;
import com.zenreno.homesec.RtcClient$StartCallEvents;
import com.zenreno.smart.react.module.RRVideoModule;
import com.zenreno.smart.refactor.ui.plugins.modules.ReactContextHolder;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.o00000O;

import app.util2.AccountRemoteSource;

import app.gms.util.PluginContextRegistry;
import app.gms.util.PacketEncoder;

import logging.Logger2;

import app.core.BluetoothConfigParams;

import app.compat.ComponentContainerBinding;

import crash.CrashGuard;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioLevelCallback;

import zendesk.android.SuccessCallback;

public final class DeviceAppWidgetManager
   implements Config.OptionMatcher,
   ImageReaderProxy.OnImageAvailableListener,
   CallbackToFutureAdapter$Resolver,
   SurfaceRequest$TransformationInfoListener,
   TextRangeScopeMeasurePolicy,
   CancellationSignal$OnCancelListener,
   Consumer,
   WriterCallback,
   PlatformServiceClient$CompletedListener,
   ActivityResultCallback,
   Deferred.DeferredHandler,
   OnCompleteListener,
   Continuation,
   AudioLevelCallback,
   GraphRequest$GraphJSONObjectCallback,
   SuccessCallback,
   ViewIndexingTrigger$OnShakeListener,
   FileDownloadTask$Callback,
   SynchronizationGuard.CriticalSection,
   ComponentFactory
{
   /**
    * Read only by the switching callbacks; an id that matches no case, such as 18, takes the
    * default branch rather than throwing.
    */
   public final int classId;
   /**
    * First captured value; its real type is fixed by whichever callback uses this instance and is
    * recovered by a cast at call time.
    */
   public final Object device;
   /**
    * Second captured value, cast per callback just like device; in several callbacks it holds the
    * listener or handler that work is forwarded to.
    */
   public final Object stateMachine;

   /**
    * Stores the values unchanged; nothing here checks that classId agrees with the slot types.
    */
   public DeviceAppWidgetManager(int classId, Object device, Object stateMachine) {
      this.classId = classId;
      this.device = device;
      this.stateMachine = stateMachine;
   }

   /**
    * The id 18 matches no switch case, and contextHolder is accepted but not stored, so the Graph
    * callback can read only the promise and the token.
    */
   public DeviceAppWidgetManager(Promise promise, ReactContextHolder contextHolder, com.facebook.OooO0OO_2 facebookHolder) {
      this.classId = 18;
      this.device = promise;
      this.stateMachine = facebookHolder;
   }

   @Override
   public void OooO00o(File file) {
      PacketEncoder packetEncoder = (PacketEncoder) this.device;
      PluginContextRegistry pluginContextRegistry = (PluginContextRegistry) this.stateMachine;
      // Dereferences the file up front, so a null file throws before the encoder's fields are
      // changed.
      file.getClass();
      packetEncoder.registry = pluginContextRegistry;
      packetEncoder.file = file;
      // Both fields are assigned before the hook runs, so onReady always sees the new registry and
      // file together.
      Runnable runnable = packetEncoder.onReady;
      if (runnable != null) {
         runnable.run();
      }
   }

   @Override // com.facebook.GraphRequest$GraphJSONObjectCallback
   public void OooO0O0(JSONObject graphObject, o00000O0_2 response) {
      Promise promise = (Promise) this.device;
      com.facebook.OooO0OO_2 accessToken = (com.facebook.OooO0OO_2) this.stateMachine;
      String userId = accessToken.oo000o;
      o00Ooo_2 error = response.OooO0OO;
      // An error object or a missing body both reject; without an error object the code is "-1"
      // and the message is empty, e.g. a null graphObject with no error gives reject("-1", "").
      if (error != null || graphObject == null) {
         String message = error != null ? error.OooO00o() : null;
         promise.reject(error != null ? String.valueOf(error.o0OoOo0) : "-1", message != null ? message : "");
         return;
      }
      String email = graphObject.optString("email");
      // optString yields an empty string for a missing key, and this call throws only if the email
      // is null.
      email.getClass();
      String name = graphObject.optString("name");
      if (name == null) {
         o00000O.OooOO0O("Required value was null.");
         return;
      }
      JSONObject pictureData;
      // A missing picture or data object turns the JSONException into an unchecked
      // RuntimeException that leaves the callback, so the promise is not rejected on this path.
      try {
         pictureData = graphObject.getJSONObject("picture").getJSONObject("data");
      } catch (JSONException e) {
         throw new RuntimeException(e);
      }
      pictureData.getClass();
      // isSilhouette defaults to true when absent and is only logged, never returned.
      Logger2.debug("FacebookApiProvider", "isSilhouette: " + pictureData.optBoolean("isSilhouette", true));
      String avatarUrl = pictureData.optString("url");
      // The uid and token come from the access token held in stateMachine, not from the Graph
      // response; only email, name and avatar come from the JSON.
      WritableMap result = Arguments.createMap();
      result.putString("uid", userId);
      result.putString("token", accessToken.o00Oo0);
      result.putString("email", email);
      result.putString("displayName", name);
      result.putString("avatar", avatarUrl);
      Logger2.info("FacebookApiProvider", "facebook info avatar:" + avatarUrl + "  displayName:" + name + " email:" + email + " uid:" + userId);
      promise.resolve(result);
   }

   @Override // androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener
   public void OooO0OO(ImageReaderProxy imageReaderProxy) {
      switch (this.classId) {
         case 1:
            o000OO0O_2 image = (o000OO0O_2) this.device;
            ImageReaderProxy.OnImageAvailableListener onImageAvailableListener = (ImageReaderProxy.OnImageAvailableListener) this.stateMachine;
            onImageAvailableListener.OooO0OO(image);
            return;
         default:
            androidx.camera.core.imagecapture.OooOO0_2 imageProxy = (androidx.camera.core.imagecapture.OooOO0_2) this.device;
            ImageReaderProxy.OnImageAvailableListener onImageAvailableListener2 = (ImageReaderProxy.OnImageAvailableListener) this.stateMachine;
            onImageAvailableListener2.OooO0OO(imageProxy);
            return;
      }
   }

   @Override // com.google.firebase.inject.Deferred.DeferredHandler
   public void OooO0Oo(Provider provider) {
      Deferred.DeferredHandler first = (Deferred.DeferredHandler) this.device;
      Deferred.DeferredHandler second = (Deferred.DeferredHandler) this.stateMachine;
      first.OooO0Oo(provider);
      second.OooO0Oo(provider);
   }

   @Override // androidx.camera.core.SurfaceRequest$TransformationInfoListener
   public void OooO0o(o00O000_2 transformationInfo) {
      androidx.camera.core.processing.OooO0OO_2 processor = (androidx.camera.core.processing.OooO0OO_2) this.device;
      o00O000o_2 surfaceRequest = (o00O000o_2) this.stateMachine;
      GLUtils$InputFormat inputFormat = GLUtils$InputFormat.DEFAULT;
      // YUV is chosen only when the request's flag and the transformation info's flag both hold;
      // any other combination keeps DEFAULT.
      if (surfaceRequest.OooO0OO.OooO00o() && ((OooOo_2) transformationInfo).OooO0Oo) {
         inputFormat = GLUtils$InputFormat.YUV;
      }
      androidx.camera.core.processing.OooO0o_2 renderer = processor.Ooooooo;
      // Both checks run before anything on the renderer is read or changed, against its stored
      // flag and its stored thread.
      gl.GlChecks.checkInitialized((AtomicBoolean) renderer.ooOO, true);
      gl.GlChecks.checkThread((Thread) renderer.o00Oo0);
      // Reconfigures only when the format differs, so a repeated event with the same format leaves
      // the renderer untouched.
      if (((GLUtils$InputFormat) renderer.o0ooOOo) != inputFormat) {
         renderer.o0ooOOo = inputFormat;
         renderer.OooOo00(renderer.Ooooooo);
      }
   }

   @Override // com.google.firebase.components.ComponentFactory
   public Object OooO0o0(ComponentContainerBinding componentContainerBinding) {
      switch (this.classId) {
         // Wraps the delegated factory call in a trace section named by the string in device; the
         // finally block closes the section even when the factory throws.
         case 24:
            String name = (String) this.device;
            com.google.firebase.components.OooO0O0_2 component = (com.google.firebase.components.OooO0O0_2) this.stateMachine;
            try {
               Trace.beginSection(name);
               return component.OooO0o.OooO0o0(componentContainerBinding);
            } finally {
               Trace.endSection();
            }
         default:
            // The default branch builds a parameter object from the name in device and the version
            // that the extractor reads from the container's Context.
            String libraryName = (String) this.device;
            return new BluetoothConfigParams(libraryName, ((LibraryVersionComponent$VersionExtractor) this.stateMachine).OooO00o((Context) componentContainerBinding.get(Context.class)));
      }
   }

   @Override // com.google.android.gms.tasks.Continuation
   public Object OooO0oO(com.google.android.gms.tasks.OooO00o_2 task) {
      com.google.firebase.messaging.OooOOO0_2 requestTracker = (com.google.firebase.messaging.OooOOO0_2) this.device;
      String key = (String) this.stateMachine;
      synchronized (requestTracker) {
         ((androidx.collection.OooOO0_2) requestTracker.OooO0O0).remove(key);
      }
      return task;
   }

   public void OooO0oo() {
      o0OOO0o_2 appSettings = (o0OOO0o_2) this.device;
      String appId = (String) this.stateMachine;
      // Any entry for the AccountRemoteSource class in this set makes the whole method a no-op.
      Set set = CrashGuard.crashingObjects;
      if (set.contains(AccountRemoteSource.class)) {
         return;
      }
      try {
         boolean setupEnabled = false;
         // A null settings object counts as disabled rather than failing.
         boolean eventsEnabled = appSettings != null && appSettings.OooO0oO;
         o0ooOOo_2 sdk = o0ooOOo_2.OooO00o;
         o0000oo_2 userSettings = o0000oo_2.OooO00o;
         // setupEnabled stays false if this class is already in the crash set or if either call
         // throws; the throwable is reported and not rethrown.
         if (!set.contains(o0000oo_2.class)) {
            try {
               o0000oo_2.OooO00o.OooO0o0();
               setupEnabled = o0000oo_2.OooO0oO.OooO00o();
            } catch (Throwable th) {
               CrashGuard.handleThrowable(o0000oo_2.class, th);
            }
         }
         // Both flags must hold; for example, with events enabled but a failing setup check,
         // nothing is started.
         if (eventsEnabled && setupEnabled) {
            AccountRemoteSource accountRemoteSource = AccountRemoteSource.INSTANCE;
            if (!CrashGuard.crashingObjects.contains(accountRemoteSource)) {
               try {
                  // The flag is set before the task is submitted, so the task starts at most once
                  // per process, and a submit that throws is not retried.
                  if (!AccountRemoteSource.checkStarted) {
                     AccountRemoteSource.checkStarted = true;
                     o0ooOOo_2.OooO0OO().execute(new com.zenreno.smart.service.ServiceRunnable(appId, 2));
                  }
               } catch (Throwable th) {
                  // Failures here are recorded against the singleton instance, while the outer
                  // catch records them against the class, so the two use different keys in the
                  // crash set.
                  CrashGuard.handleThrowable(accountRemoteSource, th);
               }
            }
         }
      } catch (Throwable th) {
         CrashGuard.handleThrowable(AccountRemoteSource.class, th);
      }
   }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter$Resolver
    public Object OooOOOO(androidx.concurrent.futures.OooOOO0_2 completer) {
        switch (this.classId) {
            case 2:
                o00O000o_2 surfaceRequest = (o00O000o_2) this.device;
                ((AtomicReference) this.stateMachine).set(completer);
                return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")";
            default:
                oo000o_2 textureView = (oo000o_2) this.device;
                Surface surface = (Surface) this.stateMachine;
                androidx.camera.core.o0000OO0_2.OooO00o("TextureViewImpl", "Surface set on Preview.");
                textureView.OooO0oo.OooO00o(surface, androidx.camera.core.OooO_2.OooOO0O(), new androidx.camera.view.o0OoOo0_2(completer, 1));
                return "provideSurface[request=" + textureView.OooO0oo + " surface=" + surface + "]";
        }
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // Routes by id: 8 treats the item as a byte array, 9 as a BLE event, and any other id as a
        // Throwable passed to the error callback.
        switch (this.classId) {
            case 8:
                BleModule.Oooo0oO((o000oOoO_2) this.device, (OnEventCallback) this.stateMachine, (byte[]) obj);
                return;
            case 9:
                BleModule.OooOoO0((BleModule) this.device, (OnEventCallback) this.stateMachine, (ble.BleEvent) obj);
                return;
            default:
                BleModule.Oooo00o((BleModule) this.device, (OnErrorCallback) this.stateMachine, (Throwable) obj);
                return;
        }
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // Runs inside the guard's critical section and returns null in both branches. Id 22
        // records the events in the iterable; the default branch records one dropped-event count
        // per map entry, e.g. {"a": 3} records 3 drops for "a" with the invalid-payload reason.
        switch (this.classId) {
            case 22:
                upload.EventDispatcher2 eventDispatcher2 = (upload.EventDispatcher2) this.device;
                Iterable iterable = (Iterable) this.stateMachine;
                eventDispatcher2.eventStore.recordEvents(iterable);
                return null;
            default:
                upload.EventDispatcher2 eventDispatcher = (upload.EventDispatcher2) this.device;
                Iterator it = ((HashMap) this.stateMachine).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    eventDispatcher.metricsStore.recordDroppedEvents(((Integer) entry.getValue()).intValue(), LogEventDropped$Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        auth.AppContainer appContainer = (auth.AppContainer) this.device;
        org.greenrobot.eventbus.OooOOO0_2 launcherHolder = (org.greenrobot.eventbus.OooOOO0_2) this.stateMachine;
        // The result arrives as a pair of result code and Intent; a null code throws at the
        // getClass call below.
        Pair pair = (Pair) obj;
        com.facebook.internal.OooOOO0_2 callbackManager = (com.facebook.internal.OooOOO0_2) appContainer.callbackManager;
        int requestCode = CallbackManagerImpl$RequestCodeOffset.Login.toRequestCode();
        Object first = pair.first;
        first.getClass();
        int resultCode = ((Number) first).intValue();
        Intent intent = (Intent) pair.second;
        // The instance's callback for the login request code wins; the static registry is
        // consulted, under its lock, only when the instance has none.
        CallbackManagerImpl$Callback callback = (CallbackManagerImpl$Callback) callbackManager.OooO00o.get(requestCode);
        if (callback != null) {
            callback.OooO00o(intent, resultCode);
        } else {
            CallbackManagerImpl$Callback staticCallback;
            synchronized (com.facebook.internal.OooOOO0_2.OooO0O0) {
                staticCallback = (CallbackManagerImpl$Callback) com.facebook.internal.OooOOO0_2.OooO0OO.get(requestCode);
            }
            if (staticCallback != null) {
                staticCallback.OooO00o(intent, resultCode);
            }
        }
        // Whatever callback handled the result, the launcher stored in the holder, if any, gets
        // its call, and the field is then cleared.
        androidx.activity.result.OooOO0_2 launcher = (androidx.activity.result.OooOO0_2) launcherHolder.o0OoOo0;
        if (launcher != null) {
            launcher.OooO0O0();
        }
        launcherHolder.o0OoOo0 = null;
    }

    @Override // androidx.core.os.CancellationSignal$OnCancelListener
    public void onCancel() {
        Transition transition = (Transition) this.device;
        androidx.fragment.app.OooO_2 onCancelAction = (androidx.fragment.app.OooO_2) this.stateMachine;
        // The transition is cancelled before the stored action runs, so the action sees it already
        // cancelled.
        transition.cancel();
        onCancelAction.run();
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(com.google.android.gms.tasks.OooO00o_2 task) {
        EnhancedIntentService enhancedIntentService = (EnhancedIntentService) this.device;
        Intent intent = (Intent) this.stateMachine;
        int ignored = EnhancedIntentService.o00Ooo;
        enhancedIntentService.OooO00o(intent);
    }

    @Override // org.webrtc.AudioLevelCallback
    public void onLocalAudioLevel(Integer num) {
        RtcClient rtcClient = (RtcClient) this.device;
        RtcClient$StartCallEvents startCallEvents = (RRVideoModule) this.stateMachine;
        // Levels are passed on only while the client's recording flag is set; others are dropped.
        if (rtcClient.audioRecording) {
            startCallEvents.onLocalAudioLevel(num);
        }
    }

    @Override // zendesk.android.SuccessCallback
    public void onSuccess(Object obj) {
        Activity activity = (Activity) this.device;
        Promise promise = (Promise) this.stateMachine;
        zendesk.android.OooO0O0_2 zendesk = (zendesk.android.OooO0O0_2) obj;
        // Throws on a null result before the activity is passed on; a null promise is allowed and
        // simply not resolved.
        zendesk.getClass();
        zendesk.OooO0o0.OooO00o(activity);
        if (promise != null) {
            promise.resolve(Boolean.TRUE);
        }
    }
}
