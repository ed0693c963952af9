/*
 * Builds a React Native event that carries a WritableMap and uses kind to choose its name, how it
 * is dispatched and whether it may coalesce. Kinds 13 to 22 are sent straight to the emitter under
 * their "top" names, never coalesce and report a coalescing key of 0. Kinds 0 to 12 use the base
 * Event dispatch and coalescing, and getEventData returns the carried map only for them. The kind
 * is fixed at construction and is read again by each override.
 */
package com.zenreno.smart.react.mapv2.view;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public final class MapEvent extends Event<MapEvent> {
    public final int kind;
    public final WritableMap eventData;

    /**
     * Passes both ints to the two-argument Event constructor (surface id and view tag) and stores
     * the map and kind without changing the map.
     */
    public MapEvent(int i, int i2, WritableMap writableMap, int i3) {
        super(i, i2);
        this.kind = i3;
        this.eventData = writableMap;
    }

    /**
     * Uses the single-int Event constructor and stores the map and kind without changing the map.
     */
    public MapEvent(int i, WritableMap writableMap, int i2, boolean z) {
        super(i);
        this.kind = i2;
        this.eventData = writableMap;
    }

    public MapEvent(int i, WritableMap writableMap, int i2) {
        super(i);
        this.kind = i2;
        this.eventData = writableMap;
        // Only kind 22 adds fields here, and they are written into the caller's map itself, so the
        // caller sees navigationType "other" and isTopFrame true afterwards.
        switch (this.kind) {
            case 22:
                writableMap.putString("navigationType", "other");
                writableMap.putBoolean("isTopFrame", true);
                return;
        }
    }

    @Override
    public final boolean canCoalesce() {
        // Kinds 13 to 22 never coalesce, so each one reaches JavaScript; every other kind follows
        // the base Event rule.
        switch (this.kind) {
            case 13:
                return false;
            case 14:
                return false;
            case 15:
                return false;
            case 16:
                return false;
            case 17:
                return false;
            case 18:
                return false;
            case 19:
                return false;
            case 20:
                return false;
            case 21:
                return false;
            case 22:
                return false;
            default:
                return super.canCoalesce();
        }
    }

    @Override
    public final void dispatch(RCTEventEmitter rctEventEmitter) {
        // Kinds 13 to 22 pass eventData to the emitter directly rather than through getEventData,
        // which returns the base value for these kinds. Other kinds go through Event.dispatch,
        // which reads getEventName and getEventData.
        switch (this.kind) {
            case 13:
                rctEventEmitter.receiveEvent(getViewTag(), "topCustomMenuSelection", this.eventData);
                return;
            case 14:
                rctEventEmitter.receiveEvent(getViewTag(), "topHttpError", this.eventData);
                return;
            case 15:
                rctEventEmitter.receiveEvent(getViewTag(), "topLoadingError", this.eventData);
                return;
            case 16:
                rctEventEmitter.receiveEvent(getViewTag(), "topLoadingFinish", this.eventData);
                return;
            case 17:
                rctEventEmitter.receiveEvent(getViewTag(), "topLoadingProgress", this.eventData);
                return;
            case 18:
                rctEventEmitter.receiveEvent(getViewTag(), "topLoadingStart", this.eventData);
                return;
            case 19:
                rctEventEmitter.receiveEvent(getViewTag(), "topMessage", this.eventData);
                return;
            case 20:
                rctEventEmitter.receiveEvent(getViewTag(), "topOpenWindow", this.eventData);
                return;
            case 21:
                rctEventEmitter.receiveEvent(getViewTag(), "topRenderProcessGone", this.eventData);
                return;
            case 22:
                rctEventEmitter.receiveEvent(getViewTag(), "topShouldStartLoadWithRequest", this.eventData);
                return;
            default:
                super.dispatch(rctEventEmitter);
                return;
        }
    }

    @Override
    public final short getCoalescingKey() {
        switch (this.kind) {
            case 13:
                return (short) 0;
            case 14:
                return (short) 0;
            case 15:
                return (short) 0;
            case 16:
                return (short) 0;
            case 17:
                return (short) 0;
            case 18:
                return (short) 0;
            case 19:
                return (short) 0;
            case 20:
                return (short) 0;
            case 21:
                return (short) 0;
            case 22:
                return (short) 0;
            default:
                return super.getCoalescingKey();
        }
    }

    @Override
    public final String getEventName() {
        // Kinds 1 and 2 share the name "animationFinish", and every kind not listed, including 22
        // and anything above it, falls through to "topShouldStartLoadWithRequest".
        switch (this.kind) {
            case 0:
                return "mapContentChanged";
            case 1:
                return "animationFinish";
            case 2:
                return "animationFinish";
            case 3:
                return "topEndOfSpeech";
            case 4:
                return "topVolumeChanged";
            case 5:
                return "callingError";
            case 6:
                return "callingTimeout";
            case 7:
                return "firstFrameRendered";
            case 8:
                return "frameStuck";
            case 9:
                return "receivedCandidate";
            case 10:
                return "receivedSdp";
            case 11:
                return "receivedState";
            case 12:
                return "volumeChanged";
            case 13:
                return "topCustomMenuSelection";
            case 14:
                return "topHttpError";
            case 15:
                return "topLoadingError";
            case 16:
                return "topLoadingFinish";
            case 17:
                return "topLoadingProgress";
            case 18:
                return "topLoadingStart";
            case 19:
                return "topMessage";
            case 20:
                return "topOpenWindow";
            case 21:
                return "topRenderProcessGone";
            default:
                return "topShouldStartLoadWithRequest";
        }
    }

    @Override
    public final WritableMap getEventData() {
        // Only kinds 0 to 12 expose the carried map here; kinds 13 to 22 deliver it through their
        // own branch of dispatch instead.
        switch (this.kind) {
            case 0:
                return this.eventData;
            case 1:
                return this.eventData;
            case 2:
                return this.eventData;
            case 3:
                return this.eventData;
            case 4:
                return this.eventData;
            case 5:
                return this.eventData;
            case 6:
                return this.eventData;
            case 7:
                return this.eventData;
            case 8:
                return this.eventData;
            case 9:
                return this.eventData;
            case 10:
                return this.eventData;
            case 11:
                return this.eventData;
            case 12:
                return this.eventData;
            default:
                return super.getEventData();
        }
    }
}
