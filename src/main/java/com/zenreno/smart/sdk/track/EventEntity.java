/*
 * Builds one tracking-event row. Both constructors give it a new random UUID, the ANDROID
 * platform, the network type, the app version, the device model, an OS string and the current
 * user's region. The message constructor also sets type from the message's class, stores the
 * message's serialized bytes as content, and sets uid and sid.
 */
package com.zenreno.smart.sdk.track;

import android.os.Build;

import com.google.protobuf.GeneratedMessage;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.bean.RRUser;
import com.zenreno.smart.sdk.bean.Statistic;
import com.zenreno.smart.sdk.network.ApiRequest;

import app.network.UserSession;
import app.container.AppContainer;
import app.region.NetworkHolder;

import java.util.UUID;

public final class EventEntity {

    /**
     * Holds the protobuf serialization of the message; it stays empty for the no-argument
     * constructor.
     */
    public byte[] content;
    public Statistic.NetType netType;
    public Statistic.Platform platform;
    public String type;
    public String id;
    public String region;
    public String uid;
    public String deviceOsVersion;
    public String deviceInfo;
    public String sid;
    public String appVersion;

    public EventEntity(GeneratedMessage message, String str, String str2) {
        // A null message throws here, before any field is set.
        message.getClass();

        // Each instance gets a new UUID, so two entities built from the same message have
        // different ids.
        this.id = UUID.randomUUID().toString();
        this.sid = "";
        this.uid = "";
        this.platform = Statistic.Platform.ANDROID;

        // Only networkType 1 counts as WIFI; 0 or any other value is recorded as MOBILE.
        this.netType = NetworkHolder.networkType == 1 ? Statistic.NetType.WIFI : Statistic.NetType.MOBILE;
        this.appVersion = ApiRequest.appVersion;
        this.deviceInfo = Build.MODEL;
        // For example, a RELEASE of 13 gives "Android 13".
        this.deviceOsVersion = "Android " + Build.VERSION.RELEASE;
        this.type = "";
        this.content = new byte[0];

        org.greenrobot.eventbus.EventBus eventBus = SdkUtils.eventBus;
        RRUser user = ((UserSession) AppContainer.getInstance().userSession).getUser();
        String str3;
        // A missing user or a null region both give an empty string.
        this.region = (user == null || (str3 = user.getRegion()) == null) ? "" : str3;

        // Tests ActStat, ViewStat, CrashStat, StatusStat and SessionStat in that order, mapping
        // them to act, view, crash, status and session; any other message type stays an empty
        // string.
        this.type = (!(message instanceof Statistic.ActStat) ? !(message instanceof Statistic.ViewStat) ? !(message instanceof Statistic.CrashStat) ? !(message instanceof Statistic.StatusStat) ? !(message instanceof Statistic.SessionStat) ? "" : "session" : "status" : "crash" : "view" : "act");
        byte[] bytedata = message.toByteArray();
        bytedata.getClass();
        this.content = bytedata;

        // The second argument becomes uid and the third becomes sid, replacing the empty defaults.
        this.sid = str2;
        this.uid = str;
    }

    /**
     * Leaves type empty and content as an empty array, with uid and sid as empty strings.
     */
    public EventEntity() {

        this.id = UUID.randomUUID().toString();
        this.sid = "";
        this.uid = "";
        this.platform = Statistic.Platform.ANDROID;

        this.netType = NetworkHolder.networkType == 1 ? Statistic.NetType.WIFI : Statistic.NetType.MOBILE;
        this.appVersion = ApiRequest.appVersion;
        this.deviceInfo = Build.MODEL;
        this.deviceOsVersion = "Android " + Build.VERSION.RELEASE;
        this.type = "";
        this.content = new byte[0];


        org.greenrobot.eventbus.EventBus eventBus = SdkUtils.eventBus;
        RRUser user = ((UserSession) AppContainer.getInstance().userSession).getUser();
        String str;
        this.region = (user == null || (str = user.getRegion()) == null) ? "" : str;
    }
}
