/*
 * Function with two modes fixed by the constructor used. Mode 0 takes a GridPoint and tests it
 * against the wall segments of the captured MapData2, returning a Boolean. Mode 1 passes the
 * captured String, the flag and the WritableMap argument to RROmniDeviceTurboModule.fillDeviceMap
 * and returns whatever that call returns. The payload field holds the MapData2 or the String,
 * matching the mode.
 */
package com.zenreno.smart.react.mapv2.view;

import com.facebook.react.bridge.WritableMap;
import com.zenreno.smart.react.mapv2.model.data.GridPoint;
import com.zenreno.smart.react.mapv2.model.data.MapData2;
import com.zenreno.smart.react.mapv2.model.data.MapDataExtsKt;
import com.zenreno.smart.react.mapv2.model.data.Point2;
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.RROmniDeviceTurboModule;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.logging.Logger2;

public final class LineOnSegmentPredicate implements Function1 {

    /**
     * Set to 0 by the MapData2 constructor and to 1 by the String constructor; it is never changed
     * afterwards.
     */
    public final int index;

    public final Object payload;

    /**
     * In mode 0, false skips the wall check so every point is accepted.
     */
    public final boolean enabled;

    public LineOnSegmentPredicate(boolean z, MapData2 mapData) {
        this.index = 0;
        this.payload = mapData;
        this.enabled = z;
    }

    public LineOnSegmentPredicate(String str, boolean z) {
        this.index = 1;
        this.payload = str;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0: {
                GridPoint grid = (GridPoint) obj;
                if (!this.enabled) {
                    return Boolean.TRUE;
                }
                // false when the grid point lies on any wall segment
                MapData2 mapData = (MapData2) this.payload;
                // Moves the grid point into map-local coordinates; the int cast truncates the
                // float minimum toward zero, so a minimum of 2.7 subtracts 2.
                int px = grid.x - (int) MapDataExtsKt.getMinX(mapData);
                int py = grid.y - (int) MapDataExtsKt.getMinY(mapData);
                List segments = mapData.parsedMapData.wallData.segments;
                for (Object item : segments) {
                    List segment = (List) item;
                    // Segments with fewer than two points are ignored, and only the first two
                    // points of longer ones are used.
                    if (segment.size() < 2) {
                        continue;
                    }
                    Point2 start = (Point2) segment.get(0);
                    Point2 end = (Point2) segment.get(1);
                    boolean onSegment = false;
                    // A zero-length segment (start equal to end under Point2.equals) is tested
                    // only when the point sits on its start; there the cross and dot products are
                    // both 0, so it counts as on the segment.
                    if (!start.equals(end) || (px == start.x && py == start.y)) {
                        int dy = py - start.y;
                        int segDx = end.x - start.x;
                        int dx = px - start.x;
                        int segDy = end.y - start.y;
                        // collinear, and the projection falls between the two ends
                        if (!(Math.abs(segDx * dy - segDy * dx) > 1e-06)) {
                            int dot = dy * segDy + dx * segDx;
                            // Example: segment (0,0)-(4,2) and point (2,1) give cross 4*1-2*2=0
                            // and dot 1*2+2*4=10, within 0..20, so the point is on the segment;
                            // point (6,3) gives dot 30, which is above 20, so it is not.
                            if (dot >= 0
                                    && dot <= (float) Math.pow((float) segDx, 2.0) + (float) Math.pow((float) segDy, 2.0)) {
                                onSegment = true;
                            }
                        }
                    }
                    if (onSegment) {
                        Logger2.log("MathUtils",
                                androidx.camera.camera2.internal.OooOO0O_2.OooOo00(px, py, "[", ",", "] is on line ")
                                        .append(segment.get(0)).append(" - ").append(segment.get(1)).toString());
                        // Stops at the first matching segment; TRUE is returned only after every
                        // segment has been checked, which includes an empty list.
                        return Boolean.FALSE;
                    }
                }
                return Boolean.TRUE;
            }
            default:
                // The String constructor sets index 1, which lands here; obj must be a
                // WritableMap.
                return RROmniDeviceTurboModule.fillDeviceMap((String) this.payload, this.enabled, (WritableMap) obj);
        }
    }
}
