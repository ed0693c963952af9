/*
 * Handles a click on a splash advertisement, either an image ad or a video ad. It stores the ad's
 * id, type, title and jump data in the activity's homeExtras bundle under "transit_data", calls
 * the ad's own click callback, then records a tracking event carrying the ad type and id.
 */
package com.zenreno.smart.refactor.ui.splash;

import android.os.Bundle;
import android.view.View;

import com.zenreno.smart.refactor.usecase.SplashScreen2;
import com.zenreno.smart.sdk.track.TrackHelper;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SplashClickHandler implements Function1 {
    /**
     * Picks the branch in invoke: 0 casts item to AdItem and any other value casts it to AdVideo,
     * so kind must match the item's real type or the cast throws ClassCastException.
     */
    public final int kind;
    public final SplashEventBase item;
    public final SplashActivity activity;

    public SplashClickHandler(SplashActivity activity, SplashEventBase item, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        SplashEventBase splashEventBase = this.item;
        SplashActivity this$0 = this.activity;
        switch (i) {
            case 0:
                AdItem adItem = (AdItem) splashEventBase;
                View it = (View) obj;
                int defaultFlag = SplashActivity.defaultFlag;
                // Throws NullPointerException if the clicked view is null, before anything is
                // written or tracked.
                it.getClass();
                Bundle bundle = this$0.homeExtras;
                // The extras are filled before the ad's click callback runs, so they are already
                // in homeExtras when that callback executes.
                bundle.putParcelable("transit_data", new SplashScreen2(adItem.id, adItem.type, adItem.title, adItem.jump, null));
                adItem.onAdClicked.invoke();
                String str4 = TrackHelper.sessionId;
                HashMap hashMap = new HashMap();
                hashMap.put("type", adItem.type);
                // The id is stored as text, so an id of 42 is put into the map as "42".
                hashMap.put("id", String.valueOf(adItem.id));
                // Tracking runs after the click callback, with the map holding only the ad type
                // and id.
                TrackHelper.INSTANCE.trackActProps("SplashScreenClicked", "Marketing_Click_SplashScreen", hashMap, true);
                return unit;
            default:
                // Same steps as the image case, reading the AdVideo fields instead.
                AdVideo adVideo = (AdVideo) splashEventBase;
                View it2 = (View) obj;
                int defaultFlag2 = SplashActivity.defaultFlag;
                it2.getClass();
                Bundle bundle2 = this$0.homeExtras;
                bundle2.putParcelable("transit_data", new SplashScreen2(adVideo.id, adVideo.type, adVideo.title, adVideo.jump, null));
                adVideo.onAdClicked.invoke();
                String str8 = TrackHelper.sessionId;
                HashMap hashMap2 = new HashMap();
                hashMap2.put("type", adVideo.type);
                hashMap2.put("id", String.valueOf(adVideo.id));
                TrackHelper.INSTANCE.trackActProps("SplashScreenClicked", "Marketing_Click_SplashScreen", hashMap2, true);
                return unit;
        }
    }
}
