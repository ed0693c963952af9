/*
 * Builds the SDK's shared dependencies once, in the constructor. App and device metadata come from
 * the package manager, Build and the telephony service. The constructor also creates a DeviceCache
 * storage provider keyed by the integration app id, client info, and a REST client factory fed
 * with three header producers, the cache directory and a JSON converter. A lazily created
 * web-socket value completes the set. Every field is final and assigned in the constructor, so
 * later calls only read them. getMetadataRepository builds a fresh metadata store on each call
 * from the storage provider's context, adapter, app id and JSON instance.
 */
package zendesk.conversationkit.android.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import kotlinx.coroutines.CoroutineScope;

import app.conversation.serializers.Config2;

import converter.JsonConverterFactory;

import mqtt.dedup.DeviceCache;

import json.HttpClientBuilder;

import locale2.CurrentLocaleProvider;

import serialization.SerializerHolder;

import serializer.SerializerAdapter;

import storage.StorageFactory;

import okhttp3.MediaType;

import zendesk.analyticskit.android.internal.di.AnalyticsKitModule;

import zendesk.conversationkit.android.LorlaVexConfig;
import zendesk.conversationkit.android.internal.metadata.MetadataRepository;
import zendesk.conversationkit.android.internal.metadata.MetadataStore;
import zendesk.conversationkit.android.internal.rest.RestClientFactory;

import zendesk.storage.android.Storage;

public final class MainEnvironment implements Environment {
    public final CoroutineScope scope;
    public final Config2 appConfig;

    public final String sdkVersion = "1.35.0";
    public final Context context;
    public final File storageDir;
    public final DeviceCache storageProvider;

    public final Lazy lazyWebSocket;

    public final LorlaVexDispatchers dispatchers;
    public final AppMetadata appMetadata;
    public final HttpClientBuilder json;
    public final Checks clientInfo;
    public final androidx.camera.view.impl.OooO0O0_2 networkMonitor;
    public final RestClientFactory restClient;
    public final CurrentLocaleProvider deviceInfo;

    public MainEnvironment(Context context, Config2 appConfig, LorlaVexConfig config, CoroutineScope scope) {
        super();
        
        this.context = context;
        this.appConfig = appConfig;
        this.dispatchers =  new org.greenrobot.eventbus.OooOO0O_2();
        this.scope = scope;

        // This sits in the cache directory, so the system may delete its contents when space runs
        // low; it is handed to the REST client factory further down.
        this.storageDir = new File(context.getCacheDir(), "zendesk.conversationkit");
        this.deviceInfo = new CurrentLocaleProvider(context);

        // --- AppMetadata construction ----------------------------
        String packageName =  context.getPackageName();
            // Each metadata value falls back to an empty string when null, so AppMetadata always
            // receives non-null strings.
            packageName = (null != packageName) ?packageName : "";

        String appVersion = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            appVersion = packageManager.getPackageInfo(packageName, 0).versionName;
                appVersion = (null != appVersion) ?appVersion : "";
        }
        catch(PackageManager.NameNotFoundException e){ }

        // This can return null when the installing package is unknown, for example for an app
        // installed over adb; the next line covers that case.
        String installerPackageName = packageManager.getInstallerPackageName(packageName);
            installerPackageName = (null != installerPackageName) ?installerPackageName : "";

        String appName = packageManager.getApplicationLabel(context.getApplicationInfo()).toString();

        String deviceManufacturer = Build.MANUFACTURER;
            deviceManufacturer = (null != deviceManufacturer) ? deviceManufacturer : "";
        String deviceModel = Build.MODEL;
            deviceModel = (null != deviceModel) ? deviceModel : "";
        String osVersion = Build.VERSION.RELEASE;
            osVersion = (null != osVersion) ? osVersion : "";

        // The instanceof check gives null when the service is missing or of another type, for
        // example on devices without telephony, so operatorName then becomes "".
        Object service = context.getSystemService("phone");
        TelephonyManager tManager = (service instanceof TelephonyManager) ? (TelephonyManager)service : null;
        String operatorName = (null != tManager ) ? tManager.getNetworkOperatorName() : null;
            operatorName = (null != operatorName) ?operatorName : "";

        // The arguments are in a different order from the locals above: installer comes before app
        // name and version. Swapping these strings would still compile but mislabel them.
        this.appMetadata = new AppMetadata( packageName, installerPackageName, appName, appVersion,
                deviceManufacturer, deviceModel, osVersion, operatorName );

        // --- Storage provider construction -----------------------------------------------
        this.json = SerializerHolder.json;

        BigCardAdapter storageSerializer =  new BigCardAdapter(json, 0);
        String appIntegrationId = this.appConfig.integration.appId;
        // The provider is keyed by integration.appId, while getMetadataRepository uses app.appId.
        this.storageProvider = new DeviceCache(context, storageSerializer, appIntegrationId, json);

        // --- Checks construction -----------------------------------------------
        String kAppNameHeader = "x-smooch-appname";
        String smoochUserAgentMetadata = "x-smooch-sdk";
        String httpHeaderUserAgent = "User-Agent";

        // This must follow the appMetadata and deviceInfo assignments, because clientInfo reads
        // both.
        this.clientInfo = new Checks(sdkVersion, appMetadata, deviceInfo);
        this.networkMonitor = new androidx.camera.view.impl.OooO0O0_2(context);

        // --- REST client construction ----------------------------------------
        Pair[] pairs = new Pair[]{
                new Pair( kAppNameHeader, new MainEnvironment$restClientFactory$1(this, null)),
                new Pair(smoochUserAgentMetadata, new MainEnvironment$restClientFactory$2(this, null)),
                new Pair<>(httpHeaderUserAgent, new MainEnvironment$restClientFactory$3(this, null))
        };
        Set headersFactories =
                kotlin.collections.o000oOoO_2.oo000o( pairs );

        MediaType contentType = MediaType.Companion.get("application/json");
        JsonConverterFactory kotlinxSerializer = com.google.firebase.OooO0O0_2.OooO0oo(this.json, contentType);

        // networkMonitor and storageDir must be assigned before this line, because the factory
        // takes both.
        this.restClient = new RestClientFactory(headersFactories, this.networkMonitor, this.storageDir, kotlinxSerializer);
        // The value is only created the first time lazyWebSocket is read, and this environment is
        // passed to its initializer.
        this.lazyWebSocket = LazyKt.lazy( new okhttp3.internal.ws.OooO00o_2(this, 16) );
    }

    /**
     * A new store and repository are built on every call and nothing is cached, so callers that
     * need one shared instance must keep the result.
     */
    public final MetadataRepository getMetadataRepository() {
        Config2 cfg = this.appConfig;
        String appId = cfg.app.appId;

        DeviceCache provider = this.storageProvider;
        Object companion = MetadataStore.Companion;

        String key1 = androidx.camera.camera2.internal.OooOO0O_2.OooOO0o("zendesk.conversationkit.app.", appId, ".metadata");
        // This reuses the provider's context, adapter and app id, so metadata is serialized the
        // same way as the provider's other data.
        Storage deviceStorage = StorageFactory.create(key1, (Context) provider.context,
                new SerializerAdapter((BigCardAdapter) provider.adapter), (String) provider.appId);

        o0OOOOo.OooOOOO_2 json = (o0OOOOo.OooOOOO_2) provider.json;
        MetadataStore repository = new MetadataStore(deviceStorage, json);
        AnalyticsKitModule analyticsKitModule = new AnalyticsKitModule();
        MetadataRepository metadataRepository = new MetadataRepository(repository, analyticsKitModule);
        return metadataRepository;
    }
}
