package com.zenreno.smart.react.mapv2.model.gdxmodel;

import app.map.model.MapObjectType;

/** An overlay actor of the 3D map: the map object it stands for, and where its taps are reported. */
public interface IActor {
    MapObjectType getType();

    void attachTo(Object listener);
}
