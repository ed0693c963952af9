/*
 * Numbered factory: the index fixed at construction selects which single value invoke builds and
 * returns. The values include Bluetooth LE scan filters and settings, kotlinx serialization
 * serializers, repositories looked up through an entry point, LiveData flags, a generated key-pair
 * JSON and decoded bytes. Indices 0 to 5 throw IllegalArgumentException, and any index above 28 or
 * below 0 falls to the default branch. Several branches, such as 13, 14, 18 and 20 to 23,
 * construct a new object on every call, so a caller that needs one shared instance must keep the
 * result itself.
 */
package com.zenreno.smart.react.mapv2.view;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.ParcelUuid;
import android.util.Base64;

import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.react.module.AudioRecordModule;
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint;
import com.zenreno.smart.refactor.data.repo.plugins.FeaturePluginData;
import com.zenreno.smart.refactor.data.repo.plugins.PluginVerifier;
import com.zenreno.smart.refactor.data.repo.region.CountryData;
import com.zenreno.smart.refactor.ui.plugins.modules.RROmniCompressionTurboModule;
import com.zenreno.smart.refactor.ui.plugins.modules.SuperCryptoTurboModule;
import com.zenreno.smart.sdk.bean.AgreeStatusV2;
import com.zenreno.smart.sdk.bean.CategoryPlugData;
import com.zenreno.smart.sdk.bean.MallProfile;
import com.zenreno.smart.sdk.bean.ProfileArray;
import com.zenreno.smart.sdk.bean.Region;
import com.zenreno.smart.sdk.bean.Regions;

import app.placeholder.Placeholder;
import entrypoint.EntryPointAccessor;

import java.util.ArrayList;
import java.util.UUID;

import kotlin.jvm.functions.Function0;

public final class ProviderFunction implements Function0 {
    /**
     * Set once by either constructor; it alone decides which branch invoke takes.
     */
    public final int index;

    public ProviderFunction(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            // Cases 0-5 (3D map lights and ambient colour under names libGDX does not have) wait
            // in pending/ (ProviderFunction.library.java).
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                throw new IllegalArgumentException("Unknown index " + this.index);
            case 6:
                return AudioRecordModule.currentSubPath();
            case 7:
                // A mask with every bit set means the advertised service UUID must match the given
                // one exactly; the result is a one-element list.
                ScanFilter build = new ScanFilter.Builder()
                        .setServiceUuid(new ParcelUuid(UUID.fromString("726F626F-C4EB-4040-963B-22076B601071")),
                                ParcelUuid.fromString("FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF")).build();
                return kotlin.collections.CollectionsKt.listOf(build);
            case 8:
                // Mode 2 and callback type 1 are the Android constants for low-latency scanning
                // and for reporting every matching advertisement.
                ScanSettings.Builder scanMode = new ScanSettings.Builder()
                        .setScanMode(2);
                scanMode.setCallbackType(1);
                ScanSettings build2 = scanMode.build();
                return build2;
            case 9:
                // Cases 9 and 10 return list serializers for FeaturePlugin and CountryConfig
                // elements.
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(com.zenreno.smart.refactor.data.repo.plugins.FeaturePlugin.Companion.serializer());
            case 10:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(com.zenreno.smart.refactor.data.repo.region.CountryConfig.Companion.serializer());
            case 11:
                return new PluginVerifier();
            case 12:
                // Returns a new byte array decoded from the embedded Base64 text, with flag 0
                // selecting the default options.
                return Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvQxqqxB+QmLlknnjfdpD\nopiWpugFRgYn182bM0vNs4NZzxfx6W9NoSTIYE6wR084ieyV1s1kDAGPTYIlpmDO\nmBuFyMrEO1qpLp+Kl9/pAYGpDAFxJjfZFWm5IiTZ3+7yf4SPm9xFIN0xWB+A86Lq\nDpe3aDq2yMo7HvduePNzjmdW9druNInP13Br3n6j6sL7AHDrIFVkBI/RUHoASpRK\nL2yns9bJPG80mYZp6lo3MDzAUbV+1uVuptUTbv8J77nl46iKAg80SnmHlBmEA/zk\nl8A0xCCmtq+uSml1uQNXp+Hzdd6LLmyyPxZtiKdSkfDQGGnV6XPtPAb0AOLgatE5\nRwIDAQAB",
                        0);
            case 13:
                return new ArrayList();
            case 14:
                return new com.zenreno.smart.refactor.ui.plugins.modules.CompressionDelegate();
            case 15:
                // Cases 15 to 17 look up SingletonEntryPoint from the current host on every call,
                // so the repository returned depends on which host is current when invoke runs.
                SingletonEntryPoint singletonEntryPoint = (SingletonEntryPoint) EntryPointAccessor.getEntryPoint(ActivityDisplayUtil.getCurrentHost(), SingletonEntryPoint.class);
                return singletonEntryPoint.getUserRepository();
            case 16:
                SingletonEntryPoint singletonEntryPoint2 = (SingletonEntryPoint) EntryPointAccessor.getEntryPoint(ActivityDisplayUtil.getCurrentHost(), SingletonEntryPoint.class);
                return singletonEntryPoint2.getUserRepositoryB();
            case 17:
                SingletonEntryPoint singletonEntryPoint3 = (SingletonEntryPoint) EntryPointAccessor.getEntryPoint(ActivityDisplayUtil.getCurrentHost(), SingletonEntryPoint.class);
                return singletonEntryPoint3.getProductRepository();
            case 18:
                return new Placeholder();
            case 19:
                // Generates a new key pair on each call, so callers that need one stable key must
                // keep the first result.
                return com.zenreno.smart.refactor.ui.plugins.modules.SuperCryptoTurboModule.generateP521KeyPairJson();
            case 20:
                // Cases 20 to 23 each return a new MutableLiveData, starting true for 20 and 21
                // and false for 22 and 23; two calls never share a holder.
                return new androidx.lifecycle.MutableLiveData(Boolean.TRUE);
            case 21:
                return new androidx.lifecycle.MutableLiveData(Boolean.TRUE);
            case 22:
                return new androidx.lifecycle.MutableLiveData(Boolean.FALSE);
            case 23:
                return new androidx.lifecycle.MutableLiveData(Boolean.FALSE);
            case 24:
                // Enum serializer for Status, built from its serial name and its constants in
                // declaration order.
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("com.zenreno.smart.sdk.bean.Status", com.zenreno.smart.sdk.bean.Status.values());
            case 25:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(com.zenreno.smart.sdk.bean.CategoryPlugin.Companion.serializer());
            case 26:
                return MallProfile.stringListSerializer();
            case 27:
                // Serializer for a plain list of strings.
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
            case 28:
                return Region.Companion.serializer();
            default:
                // Reached for 29 and for any other unlisted index, including negative ones.
                return Regions.Companion.serializer();
        }
    }

    /**
     * obj is not stored; only the index affects invoke.
     */
    public ProviderFunction(Object obj, int i) {
        this.index = i;
    }
}
