/*
 * Bundles unrelated jobs into one class, and the int `kind` picks the job. The three untyped slots
 * `first`, `second` and `third` hold different objects per kind, and most methods switch on `kind`
 * or cast the slots straight away. The jobs are: Dilithium polynomial coefficients for eta packing
 * and rejection sampling (kinds 10 and 11); native library loading with a fallback that extracts
 * the library from an archive (kind 12); chat message receipt labels (kind 16); React card events
 * (kind 7); Retrofit request body conversion (kinds 1 and 13); dependency providers (kind 2 and
 * default); and a storage-backed property delegate. Calling a method on an instance built for
 * another kind fails with a ClassCastException when the slots are cast.
 */
package app.crypto2;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.o00O0000_2;
import androidx.camera.core.OooO_2;
import androidx.camera.core.impl.utils.OooO0o_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.o000O00_2;
import androidx.viewbinding.ViewBinding;

import bleshadow.dagger.internal.Factory;
import bleshadow.javax.inject.Provider;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.polidea.rxandroidble2.internal.scan.ScanSetupBuilder;
import com.zenreno.RRException;
import com.zenreno.homesec.StatsTimerTask;
import com.zenreno.internal.common.mqtt.IBlobTransferListener;
import com.zenreno.internal.common.socket.SocketPingSender;
import com.zenreno.internal.common.socket.internal.ClientStateMachine;
import com.zenreno.internal.common.util.ConcurrentList;
import com.zenreno.internal.common.util.JsonFormat;
import com.zenreno.smart.react.MultiRoleCallbackHandler;
import com.zenreno.smart.react.ReactCardDelegate;
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2;
import com.zenreno.smart.refactor.data.repo.RNCardRepository;
import com.zenreno.smart.refactor.ui.devices.DeviceItemUIState;
import com.zenreno.smart.refactor.ui.devices.DeviceItem;
import com.zenreno.smart.widget.circledialog.inter.ClickListener;
import com.zenreno.smart.widget.qrcodescan.core.MultiModeDispatcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Timer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.StringFormat;

import extension.ExtensionData;

import app.bluetooth.AppHelper;
import app.bluetooth.BluetoothStateObservable;
import app.bluetooth.EncryptedMmkvStorage;
import app.bluetooth.MultiRoleHandler;

import app.ble.scan.ConversationsListConfig;
import app.ble.scan.RR3DMapRenderer;

import app.dialog2.ConfigHolder;
import app.dialog2.DismissibleDialogState;
import app.dialog2.PermissionDialog;

import app.style.ButtonStyle;
import app.style.ParcelableBorder;
import app.style.TextStyle;
import app.style.TipStyle;

import digest.StreamDigest;

import country.CountryService;

import agreement.AgreementInfo;

import overlay.MapOverlay;

import app.core.dispatch.JsonFormatHolder;

import app.conversation.serializers.Downloading;
import app.conversation.serializers.DownloadFailedStatus;
import app.conversation.serializers.Message2;
import app.conversation.serializers.MessageStatus;
import app.conversation.serializers.MessageStatusFailed;
import app.conversation.serializers.PendingStatus;
import app.conversation.serializers.SentStatus;

import datetime.DateTimeUtils;

import dto.brands.CacheConfig;

import locale2.CurrentLocaleProvider;

import app.messaging.items.MessageReceipt;

import app.velrira.VelriRaState;

import app.bridge3.MultiTypeHolder;

import app.bridge2.WireFrame;

import app.logging.Logger2;

import mqtt.dedup.DeviceCache;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.OooO00o_2;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.extra.relinker.b;
import org.webrtc.OooO0OO_2;

import retrofit2.Converter;

import zendesk.lorlavex.android.model.MessageStatus.Failure;
import zendesk.lorlavex.android.model.MessageType;
import zendesk.core.ui.android.internal.model.MessageDirection;
import zendesk.messaging.android.internal.conversationscreen.o00O0O0O_2;
import zendesk.messaging.android.internal.model.MessageStatusIcon;
import zendesk.storage.android.Storage;

/**
 * Each constructor fixes `kind` and fills `first`, `second` and `third` with the objects that kind
 * needs, so a method is only usable on instances whose slots hold the types it casts to.
 */
public final class DilithiumPolyCodec implements Converter, Factory, ConcurrentList.QueryListCallback, ViewBinding, SocketPingSender {
            /**
             * Kind 12 setup for the native loader: `first` is the set of library names already
             * loaded, `second` maps a short library name to a file name, and `third` is the helper
             * that finds the library inside the installed archive.
             */
            case 12: {
                EncryptedMmkvStorage libraryNames = new EncryptedMmkvStorage(17, (byte) 0);
                AppHelper appHelper = new AppHelper(16);
                this.first = new HashSet<>();
                this.second = libraryNames;
                this.third = appHelper;
                return;
            }
            case 15:
                this.first = new CacheConfig(6);
                this.second = new CacheConfig(7);
                this.third = new VelriRaState(null, "", Boolean.FALSE, null, null, null, null, null, false);
                return;
            case 17:
                this.first = new o00O0O0O_2(3);
                this.second = new o00O0O0O_2(4);
                this.third = new zendesk.ui.android.conversation.bottomsheet.OooO0O0_2("", "", false, null, null, null);
                return;
    /**
     * Kind 10 polynomial holds 256 coefficients in `first`, and `second` supplies eta for packing
     * and sampling. `third` is cast from params.symmetric, so params.symmetric must already be a
     * MultiRoleCallbackHandler.
     */
    public DilithiumPolyCodec(CountryService params) {
        this.kind = 10;
        this.first = new int[256];
        this.second = params;
        this.third = (MultiRoleCallbackHandler) params.symmetric;
    }

    /**
     * Kind 11 polynomial; `marker` is unused and only separates this overload from the kind 10
     * one. `third` must be the OooO0o_2 type that expandMask reads its digest from.
     */
    public DilithiumPolyCodec(CountryService params, byte marker) {
        this.kind = 11;
        this.first = new int[256];
        this.second = params;
        this.third = (io.reactivex.internal.operators.single.OooO0o_2) params.symmetric;
    }

    /**
     * Kind 13 converter: convert takes its default branch and encodes through the StringFormat
     * held in the handler's delegate.
     */
    public DilithiumPolyCodec(MediaType mediaType, SerializationStrategy serializer, MultiRoleHandler handler) {
        this.kind = 13;
        this.first = mediaType;
        this.second = serializer;
        this.third = handler;
    }

    /**
     * Kind 7 React card: the root view is created with Fabric enabled before the delegate is built
     * around it, and `third` holds the delegate that the event and pause methods below cast to.
     */
    public DilithiumPolyCodec(Context context, RNCardRepository repository, DeviceItemUIState uiState, String source) {
        this.kind = 7;
        this.first = context;
        ReactRootView rootView = new ReactRootView(context);
        rootView.setIsFabric(true);
        this.second = rootView;
        this.third = new ReactCardDelegate(context, rootView, repository, uiState, source);
    }


    /**
     * Kind 16 receipt builder: `third` is invoked as a Function0 that returns the Date that
     * message ages are measured against.
     */
    public DilithiumPolyCodec(BluetoothStateObservable contextHolder, o00O0000_2 timeSettings) {
        this.kind = 16;
        o00O0O0O_2 clock = new o00O0O0O_2(0);
        this.first = contextHolder;
        this.second = timeSettings;
        this.third = clock;
    }

    /**
     * Tells the card's JavaScript side that group info changed, with payload {"groupMainDid":
     * duid}. Nothing is sent when the card has no device or the device has no duid.
     */
    public void emitGroupInfoChanged() {
        ReactCardDelegate reactCardDelegate = (ReactCardDelegate) this.third;
        DeviceItem deviceItem = reactCardDelegate.deviceItem;
        if (deviceItem != null) {
            String duid = deviceItem.device.getDuid();
            if (duid != null) {
                ReactContext jSCurrentContext = reactCardDelegate.getCardState().getReactInstanceManager().getCurrentReactContext();
                // With no current React context the emitter stays null, so the map is built but
                // never sent and the event is dropped without error.
                DeviceEventManagerModule.RCTDeviceEventEmitter rCTDeviceEventEmitter = jSCurrentContext != null ? (DeviceEventManagerModule.RCTDeviceEventEmitter) jSCurrentContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class) : null;
                WritableMap writableMapCreateMap = Arguments.createMap();
                writableMapCreateMap.putString("groupMainDid", duid);
                if (rCTDeviceEventEmitter != null) {
                    rCTDeviceEventEmitter.emit("RRMultiDeviceBaseInfoChangedEvent", writableMapCreateMap);
                }
            }
        }
    }

    /**
     * Sends the raw DPS string under the device's own duid as key. For example, duid "abc" gives
     * payload {"abc": dpsString} on the multi-device DPS event.
     */
    public void notifyDpsUpdate(String dpsString) {
        ReactCardDelegate reactCardDelegate = (ReactCardDelegate) this.third;
        DeviceItem deviceItem = reactCardDelegate.deviceItem;
        if (deviceItem != null) {
            String duid = deviceItem.device.getDuid();
            if (duid != null) {
                Logger2.debug("ReactCardDelegate", "notifyDps did:" + duid);
                ReactContext jSCurrentContext = reactCardDelegate.getCardState().getReactInstanceManager().getCurrentReactContext();
                DeviceEventManagerModule.RCTDeviceEventEmitter rCTDeviceEventEmitter = jSCurrentContext != null ? (DeviceEventManagerModule.RCTDeviceEventEmitter) jSCurrentContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class) : null;
                WritableMap writableMapCreateMap = Arguments.createMap();
                writableMapCreateMap.putString(duid, dpsString);
                if (rCTDeviceEventEmitter != null) {
                    rCTDeviceEventEmitter.emit("RRMultiDeviceDpsUpdateEvent", writableMapCreateMap);
                }
            }
        }
    }

    /**
     * Does nothing unless the card state already has a React instance. Otherwise it pauses the
     * host, reports loss of focus for the device, logs the device and then calls OooO0oO(null) on
     * any pending connect-event job.
     */
    public void onPauseReact() {
        ReactCardDelegate reactCardDelegate = (ReactCardDelegate) this.third;
        if (reactCardDelegate.getCardState().hasInstance()) {
            reactCardDelegate.getCardState().getReactInstanceManager().onHostPause(reactCardDelegate.activity);
            DeviceItem deviceItem = reactCardDelegate.deviceItem;
            if (deviceItem != null) {
                // Focus is reported as false only when a device is attached; the log line that
                // follows still runs and prints null for a missing device.
                reactCardDelegate.notifyDeviceFocusEvent(deviceItem.device.getDuid(), false);
            }
            DeviceItem deviceItem2 = reactCardDelegate.deviceItem;
            String duid = deviceItem2 != null ? deviceItem2.device.getDuid() : null;
            DeviceItem deviceItem3 = reactCardDelegate.deviceItem;
            Logger2.info("ReactCardDelegate", "onPause did " + duid + " name: " + (deviceItem3 != null ? deviceItem3.device.getName() : null));
            kotlinx.coroutines.o00O000o_2 connectEventJob = reactCardDelegate.connectEventJob;
            if (connectEventJob != null) {
                connectEventJob.OooO0oO(null);
            }
        }
    }

    /**
     * Decodes one packed eta polynomial starting at `paramOffset` into the 256 coefficients in
     * `first`. For eta 2 each coefficient takes 3 bits, 8 per 3 bytes, 96 bytes in all; for eta 4
     * each takes 4 bits, 2 per byte, 128 bytes. Any other eta returns without writing anything.
     */
    public void unpackEta(int paramOffset, byte[] packedCoeffs) {
        switch (this.kind) {
            case 10: {
                int[] coeffs = (int[]) this.first;
                int eta = ((CountryService) this.second).eta;
                if (eta == 2) {
                    // 32 groups of 3 input bytes each yield 8 coefficients, covering all 256.
                    for (int i = 0; i < 32; i++) {
                        int i2 = (i * 3) + paramOffset;
                        int i3 = i * 8;
                        coeffs[i3 + 0] = packedCoeffs[i2] & 7;
                        coeffs[i3 + 1] = ((packedCoeffs[i2] & 0xff) >> 3) & 7;
                        // Coefficient 2 spans a byte boundary: the top 2 bits of the first byte
                        // give its low bits, and bit 0 of the next byte, shifted to position 2 and
                        // masked, gives its high bit.
                        coeffs[i3 + 2] = ((packedCoeffs[i2] & 0xff) >> 6) | (((packedCoeffs[i2 + 1] & 0xff) << 2) & 7);
                        coeffs[i3 + 3] = ((packedCoeffs[i2 + 1] & 0xff) >> 1) & 7;
                        coeffs[i3 + 4] = ((packedCoeffs[i2 + 1] & 0xff) >> 4) & 7;
                        coeffs[i3 + 5] = ((packedCoeffs[i2 + 1] & 0xff) >> 7) | (((packedCoeffs[i2 + 2] & 0xff) << 1) & 7);
                        coeffs[i3 + 6] = ((packedCoeffs[i2 + 2] & 0xff) >> 2) & 7;
                        coeffs[i3 + 7] = ((packedCoeffs[i2 + 2] & 0xff) >> 5) & 7;
                        // Stored values are 2 - c, so subtracting from 2 again recovers c. For
                        // example stored 3 gives -1 and stored 0 gives 2.
                        coeffs[i3 + 0] = 2 - coeffs[i3 + 0];
                        coeffs[i3 + 1] = 2 - coeffs[i3 + 1];
                        coeffs[i3 + 2] = 2 - coeffs[i3 + 2];
                        coeffs[i3 + 3] = 2 - coeffs[i3 + 3];
                        coeffs[i3 + 4] = 2 - coeffs[i3 + 4];
                        coeffs[i3 + 5] = 2 - coeffs[i3 + 5];
                        coeffs[i3 + 6] = 2 - coeffs[i3 + 6];
                        coeffs[i3 + 7] = 2 - coeffs[i3 + 7];
                    }
                    return;
                }
                if (eta == 4) {
                    for (int ct = 0; ct < 128; ct++) {
                        int i4 = ct * 2;
                        int i5 = ct + paramOffset;
                        // Low nibble first, then high nibble. For example byte 0x73 gives 4 - 3 =
                        // 1 and 4 - 7 = -3.
                        coeffs[i4] = packedCoeffs[i5] & 15;
                        coeffs[i4 + 1] = (packedCoeffs[i5] & 0xff) >> 4;
                        coeffs[i4] = 4 - coeffs[i4];
                        coeffs[i4 + 1] = 4 - coeffs[i4 + 1];
                    }
                    return;
                }
                return;
            }
            // Same decoding as the kind 10 branch, but `first` is re-read and cast on each access
            // rather than cached.
            default: {
                int eta2 = ((CountryService) this.second).eta;
                if (eta2 == 2) {
                    for (int i6 = 0; i6 < 32; i6++) {
                        int i7 = (i6 * 3) + paramOffset;
                        int i8 = i6 * 8;
                        int[] iArr = (int[]) this.first;
                        iArr[i8 + 0] = packedCoeffs[i7] & 7;
                        iArr[i8 + 1] = ((packedCoeffs[i7] & 0xff) >> 3) & 7;
                        iArr[i8 + 2] = ((packedCoeffs[i7] & 0xff) >> 6) | (((packedCoeffs[i7 + 1] & 0xff) << 2) & 7);
                        iArr[i8 + 3] = ((packedCoeffs[i7 + 1] & 0xff) >> 1) & 7;
                        iArr[i8 + 4] = ((packedCoeffs[i7 + 1] & 0xff) >> 4) & 7;
                        iArr[i8 + 5] = ((packedCoeffs[i7 + 1] & 0xff) >> 7) | (((packedCoeffs[i7 + 2] & 0xff) << 1) & 7);
                        iArr[i8 + 6] = ((packedCoeffs[i7 + 2] & 0xff) >> 2) & 7;
                        iArr[i8 + 7] = ((packedCoeffs[i7 + 2] & 0xff) >> 5) & 7;
                        iArr[i8 + 0] = 2 - ((int[]) this.first)[i8 + 0];
                        iArr[i8 + 1] = 2 - ((int[]) this.first)[i8 + 1];
                        iArr[i8 + 2] = 2 - ((int[]) this.first)[i8 + 2];
                        iArr[i8 + 3] = 2 - ((int[]) this.first)[i8 + 3];
                        iArr[i8 + 4] = 2 - ((int[]) this.first)[i8 + 4];
                        iArr[i8 + 5] = 2 - ((int[]) this.first)[i8 + 5];
                        iArr[i8 + 6] = 2 - ((int[]) this.first)[i8 + 6];
                        iArr[i8 + 7] = 2 - ((int[]) this.first)[i8 + 7];
                    }
                    return;
                }
                if (eta2 == 4) {
                    for (int j = 0; j < 128; j++) {
                        int i9 = j * 2;
                        int i10 = j + paramOffset;
                        int[] iArr2 = (int[]) this.first;
                        iArr2[i9] = packedCoeffs[i10] & 15;
                        iArr2[i9 + 1] = (packedCoeffs[i10] & 0xff) >> 4;
                        iArr2[i9] = 4 - ((int[]) this.first)[i9];
                        iArr2[i9 + 1] = 4 - ((int[]) this.first)[i9 + 1];
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * Inverse of unpackEta: writes the coefficients in `first` into `eta` starting at
     * `paramOffset` as 96 bytes for eta 2 or 128 bytes for eta 4. Each coefficient is assumed to
     * lie in [-eta, eta], so that eta - c fits in 3 or 4 bits.
     */
    public void packEta(int paramOffset, byte[] eta) {
        switch (this.kind) {
            case 10: {
                int[] coeffs = (int[]) this.first;
                int eta2 = ((CountryService) this.second).eta;
                // Scratch space for the 8 shifted coefficients of one 3-byte group; for eta 4 only
                // t[0] and t[1] are used.
                byte[] t = new byte[8];
                if (eta2 == 2) {
                    for (int i = 0; i < 32; i++) {
                        t[0] = (byte) (2 - coeffs[(i * 8) + 0]);
                        t[1] = (byte) (2 - coeffs[(i * 8) + 1]);
                        t[2] = (byte) (2 - coeffs[(i * 8) + 2]);
                        t[3] = (byte) (2 - coeffs[(i * 8) + 3]);
                        t[4] = (byte) (2 - coeffs[(i * 8) + 4]);
                        t[5] = (byte) (2 - coeffs[(i * 8) + 5]);
                        t[6] = (byte) (2 - coeffs[(i * 8) + 6]);
                        t[7] = (byte) (2 - coeffs[(i * 8) + 7]);
                        // 24 bits per group: byte 0 holds t0, t1 and the low 2 bits of t2; byte 1
                        // holds the top bit of t2, t3, t4 and the low bit of t5; byte 2 holds the
                        // rest of t5, t6 and t7. Higher bits are cut off by the byte casts.
                        eta[(i * 3) + 0 + paramOffset] = (byte) (t[0] | (t[1] << 3) | (t[2] << 6));
                        eta[(i * 3) + 1 + paramOffset] = (byte) ((t[2] >> 2) | (t[3] << 1) | (t[4] << 4) | (t[5] << 7));
                        eta[(i * 3) + 2 + paramOffset] = (byte) ((t[5] >> 1) | (t[6] << 2) | (t[7] << 5));
                    }
                    return;
                }
                if (eta2 == 4) {
                    for (int i2 = 0; i2 < 128; i2++) {
                        t[0] = (byte) (4 - coeffs[(i2 * 2) + 0]);
                        t[1] = (byte) (4 - coeffs[(i2 * 2) + 1]);
                        // For example coefficients 1 and -3 become 3 and 7 and pack to 0x73, which
                        // unpackEta turns back into 1 and -3.
                        eta[i2 + paramOffset] = (byte) (t[0] | (t[1] << 4));
                    }
                    return;
                }
                // Any eta other than 2 or 4 passes this message to OooO0OO_2.OooO0o0 and writes
                // nothing.
                OooO0OO_2.OooO0o0("Eta needs to be 2 or 4!");
                return;
            }
            default: {
                // Same packing as the kind 10 branch, re-reading `first` on each group instead of
                // caching it.
                byte[] t2 = new byte[8];
                int eta3 = ((CountryService) this.second).eta;
                if (eta3 == 2) {
                    for (int i3 = 0; i3 < 32; i3++) {
                        int[] iArr = (int[]) this.first;
                        t2[0] = (byte) (2 - iArr[(i3 * 8) + 0]);
                        t2[1] = (byte) (2 - iArr[(i3 * 8) + 1]);
                        t2[2] = (byte) (2 - iArr[(i3 * 8) + 2]);
                        t2[3] = (byte) (2 - iArr[(i3 * 8) + 3]);
                        t2[4] = (byte) (2 - iArr[(i3 * 8) + 4]);
                        t2[5] = (byte) (2 - iArr[(i3 * 8) + 5]);
                        t2[6] = (byte) (2 - iArr[(i3 * 8) + 6]);
                        t2[7] = (byte) (2 - iArr[(i3 * 8) + 7]);
                        eta[(i3 * 3) + 0 + paramOffset] = (byte) (t2[0] | (t2[1] << 3) | (t2[2] << 6));
                        eta[(i3 * 3) + 1 + paramOffset] = (byte) ((t2[2] >> 2) | (t2[3] << 1) | (t2[4] << 4) | (t2[5] << 7));
                        eta[(i3 * 3) + 2 + paramOffset] = (byte) ((t2[5] >> 1) | (t2[6] << 2) | (t2[7] << 5));
                    }
                    return;
                }
                if (eta3 == 4) {
                    for (int i4 = 0; i4 < 128; i4++) {
                        int[] iArr2 = (int[]) this.first;
                        t2[0] = (byte) (4 - iArr2[(i4 * 2) + 0]);
                        t2[1] = (byte) (4 - iArr2[(i4 * 2) + 1]);
                        eta[i4 + paramOffset] = (byte) (t2[0] | (t2[1] << 4));
                    }
                    return;
                }
                OooO0OO_2.OooO0o0("Eta needs to be 2 or 4!");
                return;
            }
        }
    }

    /**
     * The file name comes from mapping `libName` through the name mapper in `second`, inside the
     * app's private "lib" directory (mode 0).
     */
    public File libraryFile(Context context, String libName) {
        return new File(context.getDir("lib", 0), ((EncryptedMmkvStorage) this.second).mapLibName(libName));
    }

    /**
     * Loads a native library at most once per instance, tracked in the set in `first`. It tries
     * the system loader first. If that fails with UnsatisfiedLinkError, it uses a copy in the
     * app's "lib" directory, extracting it from the installed archive when no copy exists yet, and
     * then loads that copy by absolute path.
     */
    public void loadNativeLibrary(Context context, String libName) {
        EncryptedMmkvStorage encryptedMmkvStorage = (EncryptedMmkvStorage) this.second;
        HashSet hashSet = (HashSet) this.first;
        // The name only enters the set after a successful load, so a failed attempt can be retried
        // by a later call.
        if (hashSet.contains(libName)) {
            logFormat("%s already loaded previously!", libName);
            return;
        }
        try {
            System.loadLibrary(libName);
            hashSet.add(libName);
            logFormat("%s (%s) was loaded normally!", libName, null);
        } catch (UnsatisfiedLinkError e) {
            logFormat("Loading the library normally failed: %s", Log.getStackTraceString(e));
            logFormat("%s (%s) was not loaded normally, re-linking...", libName, null);
            File fileLibraryFile = libraryFile(context, libName);
            // An existing extracted file is loaded as is; extraction only happens when the target
            // file is missing.
            if (!fileLibraryFile.exists()) {
                File dir = context.getDir("lib", 0);
                File fileLibraryFile2 = libraryFile(context, libName);
                String libName2 = encryptedMmkvStorage.mapLibName(libName);
                // Files accepted by the MapOverlay filter for the mapped name are deleted, except
                // the exact target path, so stale copies do not pile up. A SecurityException on
                // one file is printed and the loop goes on.
                File[] fileArrListFiles = dir.listFiles(new MapOverlay(libName2, 1));
                if (fileArrListFiles != null) {
                    for (File file : fileArrListFiles) {
                        if (!file.getAbsolutePath().equals(fileLibraryFile2.getAbsolutePath())) {
                            try {
                                file.delete();
                            } catch (SecurityException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
                AppHelper appHelper = (AppHelper) this.third;
                String[] strArr = Build.SUPPORTED_ABIS;
                // Older devices may report no SUPPORTED_ABIS, so the list falls back to CPU_ABI,
                // plus CPU_ABI2 when it is non-empty.
                if (strArr.length <= 0) {
                    String str = Build.CPU_ABI2;
                    if (str == null || str.length() == 0) {
                        strArr = new String[]{Build.CPU_ABI};
                    } else {
                        strArr = new String[]{Build.CPU_ABI, str};
                    }
                }
                String libName3 = encryptedMmkvStorage.mapLibName(libName);
                MultiModeDispatcher libraryEntry = null;
                try {
                    libraryEntry = AppHelper.findLibraryEntry(context, strArr, libName3);
                    // No matching archive entry for any listed ABI ends the attempt with exception
                    // `b`, which the Throwable handler below rethrows after closing nothing (the
                    // entry is null).
                    if (libraryEntry == null) {
                        throw new b(libName3);
                    }
                    ZipFile zipFile = (ZipFile) libraryEntry.zipFile;
                    // Up to five extraction attempts; I/O failures only cause a retry.
                    for (int i = 0; i < 5; i++) {
                        logFormat("Found %s! Extracting...", libName3);
                        try {
                            // A file that cannot be created, or whose creation throws, skips the
                            // rest of this attempt.
                            if (!fileLibraryFile.exists() && !fileLibraryFile.createNewFile()) {
                                continue;
                            }
                        } catch (IOException unused) {
                            continue;
                        }
                        boolean extracted = false;
                        InputStream inputStream = null;
                        FileOutputStream fileOutputStream = null;
                        try {
                            inputStream = zipFile.getInputStream((ZipEntry) libraryEntry.zipEntry);
                            fileOutputStream = new FileOutputStream(fileLibraryFile);
                            byte[] bArr = new byte[4096];
                            long size = 0L;
                            while (true) {
                                int read = inputStream.read(bArr);
                                if (read == -1) {
                                    break;
                                }
                                fileOutputStream.write(bArr, 0, read);
                                size += read;
                            }
                            fileOutputStream.flush();
                            // The data is flushed and synced to disk before the size check, so the
                            // file length reflects everything written.
                            fileOutputStream.getFD().sync();
                            long length = fileLibraryFile.length();
                            // Success means the bytes copied equal the file's length on disk. For
                            // example three full 4096-byte reads plus 100 bytes give 12388, and
                            // the file must also measure 12388.
                            extracted = size == length;
                        } catch (IOException unused2) {
                            extracted = false;
                        } finally {
                            AppHelper.closeQuietly(inputStream);
                            AppHelper.closeQuietly(fileOutputStream);
                        }
                        if (extracted) {
                            // Read and execute permission are granted to everyone (ownerOnly
                            // false) so the loader can map the file; write stays owner-only.
                            fileLibraryFile.setReadable(true, false);
                            fileLibraryFile.setExecutable(true, false);
                            fileLibraryFile.setWritable(true);
                            break;
                        }
                    }
                    try {
                        zipFile.close();
                    } catch (IOException unused3) {
                    }
                } catch (Throwable th) {
                    // Any failure while locating or extracting closes the archive, if one was
                    // found, and propagates unchanged through sneakyThrow, so checked exceptions
                    // escape a method that declares none.
                    if (libraryEntry != null) {
                        try {
                            ((ZipFile) libraryEntry.zipFile).close();
                        } catch (IOException unused4) {
                        }
                    }
                    throw sneakyThrow(th);
                }
            }
            System.load(fileLibraryFile.getAbsolutePath());
            hashSet.add(libName);
            logFormat("%s (%s) was re-linked!", libName, null);
        }
    }

    /**
     * Builds the status line and icon for one message. Outbound and inbound messages take
     * different label precedence chains, while the icon depends only on the status.
     */
    public MessageReceipt createMessageReceipt(Message2 message, MessageDirection direction) {
        o00O0000_2 timeSettings = (o00O0000_2) this.second;
        boolean timeFormatFlag = timeSettings.o0OoOo0;
        CurrentLocaleProvider localeProvider = (CurrentLocaleProvider) timeSettings.ooOO;
        // `second` carries the 12/24-hour style flag and the locale provider used for formatted
        // times, and `first` supplies the Context for string resources.
        Context context = ((BluetoothStateObservable) this.first).context;
        Date received = message.getUpdatedAt();
        MessageStatus status = message.getContent();
        // Messages younger than a minute get the "just now" label.
        boolean justNow = DateTimeUtils.toEpochMillis((Date) ((Function0) this.third).invoke()) - DateTimeUtils.toEpochMillis(received) <= 60000L;
        String label;
        // Outbound precedence: pending, failed (with a separate string for content that is too
        // large), downloading, download failed, just now, and otherwise the formatted time
        // inserted into a resource string.
        if (direction == MessageDirection.OUTBOUND) {
            if (status instanceof PendingStatus) {
                label = context.getString(2131821412);
            } else if (status instanceof MessageStatusFailed) {
                if (((MessageStatusFailed) status).failure == Failure.CONTENT_TOO_LARGE) {
                    // The too-large failure string is formatted with the number 50.
                    label = context.getString(2131821422, Integer.valueOf(50));
                } else {
                    label = context.getString(2131821415);
                }
            } else if (status instanceof Downloading) {
                label = context.getString(2131821409);
            } else if (status instanceof DownloadFailedStatus) {
                label = context.getString(2131821408);
            } else if (justNow) {
                label = context.getString(2131821414);
            } else {
                label = context.getString(2131821413, DateTimeUtils.formatTime(received, localeProvider.getLocale(), timeFormatFlag));
            }
        } else {
            // Inbound messages get the failure label only when a failed message is a form or form
            // response; other failed inbound messages fall through to the download, just-now or
            // time labels.
            boolean failedForm = false;
            if (status instanceof MessageStatusFailed) {
                MessageType type = message.content.type;
                failedForm = type == MessageType.FORM || type == MessageType.FORM_RESPONSE;
            }
            if (failedForm) {
                label = context.getString(2131821358);
            } else if (status instanceof Downloading) {
                label = context.getString(2131821409);
            } else if (status instanceof DownloadFailedStatus) {
                label = context.getString(2131821408);
            } else if (justNow) {
                label = context.getString(2131821410);
            } else {
                // Unlike outbound, the inbound fallback is the bare formatted time with no
                // surrounding resource string.
                label = DateTimeUtils.formatTime(received, localeProvider.getLocale(), timeFormatFlag);
            }
        }
        MessageStatusIcon icon;
        if (status instanceof Downloading) {
            icon = MessageStatusIcon.NO_ICON;
        } else if (status instanceof PendingStatus) {
            icon = MessageStatusIcon.TAIL_SENDING;
        } else if (status instanceof SentStatus) {
            icon = MessageStatusIcon.TAIL_SENT;
        } else {
            // A status that is none of Downloading, Pending, Sent, Failed or DownloadFailed calls
            // o000O00_2.OooO0Oo() and returns null with no receipt.
            if (!(status instanceof MessageStatusFailed) && !(status instanceof DownloadFailedStatus)) {
                o000O00_2.OooO0Oo();
                return null;
            }
            icon = MessageStatusIcon.FAILED;
        }
        return new MessageReceipt(label, icon);
    }

    /**
     * Describes a single device as a one-member group. "dids" holds one bundle of device fields,
     * and "group" holds one group named "single" whose main did and only member are the device's
     * duid.
     */
    public static Bundle buildDeviceBundle(DeviceItem deviceItem) {
        RRDeviceBeanV2 device = deviceItem.device;
        Bundle bundle = new Bundle();
        BaseBundle deviceInfo = new Bundle();
        deviceInfo.putString("duid", device.getDuid());
        deviceInfo.putString("productModel", device.getModel());
        deviceInfo.putString("deviceSN", device.getSn());
        deviceInfo.putBoolean("isSupportScene", deviceItem.isSupportScene());
        deviceInfo.putLong("activeTime", device.getActiveTime());
        deviceInfo.putString("pv", device.getPv());
        // Raw lists are used so the Bundle values can go through putParcelableArrayList; Bundle is
        // Parcelable.
        ArrayList deviceList = new ArrayList<>();
        deviceList.add(deviceInfo);
        bundle.putParcelableArrayList("dids", deviceList);
        Bundle group = new Bundle();
        group.putString("groupName", "single");
        group.putString("groupMainDid", device.getDuid());
        ArrayList<String> groupDids = new ArrayList<>();
        groupDids.add(device.getDuid());
        group.putStringArrayList("dids", groupDids);
        ArrayList groupList = new ArrayList<>();
        groupList.add(group);
        bundle.putParcelableArrayList("group", groupList);
        return bundle;
    }

    /**
     * Encodes `value` to a string with the serializer in `second` and wraps it in a RequestBody of
     * the media type in `first`.
     */
    @Override // retrofit2.Converter
    public Object convert(Object value) {
        switch (this.kind) {
            // Kind 1 reaches its string format through JsonFormatHolder.value and its delegate;
            // every other kind uses the StringFormat in MultiRoleHandler.delegate.
            case 1: {
                JsonFormatHolder formatHolder = (JsonFormatHolder) this.third;
                MediaType mediaType = (MediaType) this.first;
                SerializationStrategy serializer = (SerializationStrategy) this.second;
                RequestBody requestBodyCreate = RequestBody.create(mediaType, ((JsonFormat) formatHolder.value).delegate.encodeToString(serializer, value));
                return requestBodyCreate;
            }
            default: {
                MultiRoleHandler multiRoleHandler = (MultiRoleHandler) this.third;
                MediaType mediaType2 = (MediaType) this.first;
                SerializationStrategy serializer2 = (SerializationStrategy) this.second;
                RequestBody requestBodyCreate2 = RequestBody.create(mediaType2, ((StringFormat) multiRoleHandler.delegate).encodeToString(serializer2, value));
                return requestBodyCreate2;
            }
        }
    }

    /**
     * Kind 2 picks a ScanSetupBuilder source by API level: below 21 from the nested instance in
     * `first`, from 21 to 22 from `second`, and from 23 on from `third`. Every other kind builds a
     * new ConversationsListConfig from the three providers on each call.
     */
    @Override // bleshadow.javax.inject.Provider
    public Object get() {
        switch (this.kind) {
            case 2:
                return Build.VERSION.SDK_INT < 21 ? (ScanSetupBuilder) ((DilithiumPolyCodec) this.first).get() : Build.VERSION.SDK_INT < 23 ? (ScanSetupBuilder) ((com.google.firebase.messaging.o00Ooo_2) this.second).get() : (ScanSetupBuilder) ((DeviceCache) this.third).get();
            default:
                return new ConversationsListConfig((AgreementInfo) ((Provider) this.first).get(), (RR3DMapRenderer) ((Provider) this.second).get(), (MultiTypeHolder) ((AppHelper) this.third).get());
        }
    }

    /**
     * Kinds 10 and 11 print their coefficient array as a list, for example {1, -2} as "[1, -2]";
     * every other kind uses Object.toString.
     */
    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 10:
                int[] ts = (int[]) this.first;
                StringBuilder sb = new StringBuilder("[");
                for (int i = 0; i < ts.length; i++) {
                    sb.append(ts[i]);
                    if (i != ts.length - 1) {
                        sb.append(", ");
                    }
                }
                sb.append("]");
                return sb.toString();
            case 11:
                StringBuilder sb2 = new StringBuilder("[");
                for (int i2 = 0; i2 < ((int[]) this.first).length; i2++) {
                    sb2.append(((int[]) this.first)[i2]);
                    if (i2 != ((int[]) this.first).length - 1) {
                        sb2.append(", ");
                    }
                }
                sb2.append("]");
                return sb2.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Property delegate read: goes through Storage.OooO0O0 with the class in `third` and the key
     * in `second`, ignoring thisRef and property.
     */
    public Object getValue(Object thisRef, KProperty<?> property) {
        return ((Storage) this.first).OooO0O0((Class) this.third, (String) this.second);
    }

    /**
     * Property delegate write: passes the value, the class in `third` and the key in `second` to
     * Storage.OooO00o.
     */
    public void setValue(Object thisRef, KProperty<?> property, Object value) {
        ((Storage) this.first).OooO00o(value, (Class) this.third, (String) this.second);
    }

    /**
     * Fills all 256 coefficients in `first` with values in [-eta, eta] drawn from a digest stream
     * seeded by `seed` and the nonce. Only kind 11 instances hold the digest holder in `third`
     * that this method reads.
     */
    public void expandMask(byte[] seed, short nonce) {
        io.reactivex.internal.operators.single.OooO0o_2 symmetric = (io.reactivex.internal.operators.single.OooO0o_2) this.third;
        int eta = ((CountryService) this.second).eta;
        int blocks;
        // Eta 2 starts with one 136-byte block and eta 4 with two. Eta 2 keeps 15 of 16 nibble
        // values and eta 4 keeps 9 of 16, so 136 bytes give about 255 expected coefficients and
        // 272 bytes about 306.
        if (eta == 2) {
            blocks = 1;
        } else {
            if (eta != 4) {
                OooO0OO_2.OooO0o0("Wrong Dilithium Eta!");
                return;
            }
            blocks = 2;
        }
        StreamDigest digest = (StreamDigest) symmetric.ooOO;
        int bufLen = blocks * 136;
        byte[] bArr = new byte[bufLen];
        // The digest is reset first, so leftover state from an earlier call cannot leak into this
        // output.
        digest.reset();
        // The nonce is absorbed little-endian after the seed. For example 0x0102 becomes bytes
        // {0x02, 0x01}.
        byte[] nonceBytes = {(byte) nonce, (byte) (nonce >> 8)};
        digest.update(seed, 0, seed.length);
        digest.update(nonceBytes, 0, 2);
        digest.output(0, bufLen, bArr);
        // The first pass fills from index 0. While fewer than 256 are accepted, another 136 bytes
        // are drawn into the same buffer and sampling resumes at ctr for the remaining 256 - ctr.
        for (int ctr = unpackEtaCoefficients(this, 0, 256, bArr, bufLen, eta); ctr < 256; ctr += unpackEtaCoefficients(this, ctr, 256 - ctr, bArr, 136, eta)) {
            digest.output(0, 136, bArr);
        }
    }

    /**
     * Rejection-samples up to `amount` coefficients from the first `bufLen` bytes into `first`
     * starting at `coeffOffset`, and returns how many were written. Each byte gives two 4-bit
     * candidates, low nibble first. A second nibble is dropped once `amount` is reached, and any
     * eta other than 2 or 4 consumes bytes without writing.
     */
    public static int unpackEtaCoefficients(DilithiumPolyCodec poly, int coeffOffset, int amount, byte[] buf, int bufLen, int eta) {
        int ctr = 0;
        int pos = 0;
        while (ctr < amount && pos < bufLen) {
            int t = buf[pos] & 15;
            int t2 = (buf[pos] & 255) >> 4;
            pos++;
            if (eta == 2) {
                // For eta 2 only nibble 15 is rejected. (t * 205) >> 10 equals t / 5 for t up to
                // 14, so the value is 2 - (t mod 5). For example t = 7 gives 1435 >> 10 = 1, then
                // 7 - 5 = 2, and 2 - 2 = 0; t = 14 gives 2 - 4 = -2.
                if (t < 15) {
                    ((int[]) poly.first)[coeffOffset + ctr] = 2 - (t - ((t * 205) >> 10) * 5);
                    ctr++;
                }
                if (t2 < 15 && ctr < amount) {
                    ((int[]) poly.first)[coeffOffset + ctr] = 2 - (t2 - ((t2 * 205) >> 10) * 5);
                    ctr++;
                }
            } else if (eta == 4) {
                // For eta 4, nibbles 0 to 8 are kept and map to 4 down to -4; 9 to 15 are
                // rejected.
                if (t < 9) {
                    ((int[]) poly.first)[coeffOffset + ctr] = 4 - t;
                    ctr++;
                }
                if (t2 < 9 && ctr < amount) {
                    ((int[]) poly.first)[coeffOffset + ctr] = 4 - t2;
                    ctr++;
                }
            }
        }
        return ctr;
    }

    /**
     * Same sampling and result as unpackEtaCoefficients, with the coefficient array read once into
     * a local instead of cast on every write.
     */
    public static int unpackEtaCoefficientsFast(DilithiumPolyCodec poly, int coeffOffset, int amount, byte[] buf, int bufLen, int eta) {
        int[] coeffs = (int[]) poly.first;
        int ctr = 0;
        int pos = 0;
        while (ctr < amount && pos < bufLen) {
            int t = buf[pos] & 15;
            int t2 = (buf[pos] & 255) >> 4;
            pos++;
            if (eta == 2) {
                if (t < 15) {
                    coeffs[coeffOffset + ctr] = 2 - (t - ((t * 205) >> 10) * 5);
                    ctr++;
                }
                if (t2 < 15 && ctr < amount) {
                    coeffs[coeffOffset + ctr] = 2 - (t2 - ((t2 * 205) >> 10) * 5);
                    ctr++;
                }
            } else if (eta == 4) {
                if (t < 9) {
                    coeffs[coeffOffset + ctr] = 4 - t;
                    ctr++;
                }
                if (t2 < 9 && ctr < amount) {
                    coeffs[coeffOffset + ctr] = 4 - t2;
                    ctr++;
                }
            }
        }
        return ctr;
    }

    /**
     * Reads 3-byte little-endian candidates from `buf`, keeps their low 23 bits and accepts those
     * below the modulus. It returns how many were written into `first` from `coeffOffset`. A
     * trailing group shorter than 3 bytes is ignored.
     */
    public static int unpackUniformSamplesToField(DilithiumPolyCodec poly, int coeffOffset, int amount, byte[] buf, int bufLen) {
        int[] coeffs = (int[]) poly.first;
        int ctr = 0;
        int pos = 0;
        while (ctr < amount) {
            int next = pos + 3;
            if (next > bufLen) {
                break;
            }
            // For example bytes 0x01, 0x00, 0x80 give 0x800001, which masks to 1 and is accepted.
            // Bytes 0xFF, 0xFF, 0x7F give 8388607, which is rejected.
            int t = (buf[pos] & 255) | ((buf[pos + 1] & 255) << 8) | ((buf[pos + 2] & 255) << 16);
            int t3 = t & 0x7fffff;
            // Keep only samples below the modulus q = 8380417.
            if (t3 < 8380417) {
                coeffs[coeffOffset + ctr] = t3;
                ctr++;
            }
            pos = next;
        }
        return ctr;
    }

    /**
     * Same uniform sampling as unpackUniformSamplesToField, but it casts `first` on each accepted
     * write instead of caching it.
     */
    public static int unpackUniformSamples(DilithiumPolyCodec poly, int coeffOffset, int amount, byte[] buf, int bufLen) {
        int ctr = 0;
        int pos = 0;
        while (ctr < amount) {
            int next = pos + 3;
            if (next > bufLen) {
                break;
            }
            int t = (buf[pos] & 255) | ((buf[pos + 1] & 255) << 8) | ((buf[pos + 2] & 255) << 16);
            int t3 = t & 0x7fffff;
            if (t3 < 8380417) {
                ((int[]) poly.first)[coeffOffset + ctr] = t3;
                ctr++;
            }
            pos = next;
        }
        return ctr;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked, so the throwable is rethrown as is. The
        // RuntimeException return type lets callers write `throw sneakyThrow(th)` so the compiler
        // treats the call site as ending the path.
        throw (T) thrown;
    }
}
