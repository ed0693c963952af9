/*
 * Turns touches on the 3D map into edits. Each screen point is projected onto the ground plane y =
 * 0, and world x with negated z serves as the map coordinate. touchDown records the press and sets
 * host.hasPendingState, which blocks drag editing. In zoneCleanEdit, touchDragged grabs a rect in
 * host.pendingCleanRects by its corner or its body, then resizes or moves it by the finger's
 * map-space delta; touchUp drops the grab. A short tap in blockCleanEdit toggles the block id
 * under the finger and reports the selection to JS, while in zoneCleanEdit it marks a rect
 * selected.
 */
package app.map.render;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.OooOO0_2;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.firebase.OooO0O0_2;

import input.InputAdapter;

/**
 * Hit-testing and gesture handling for the 3D map surface:
 * block selection in blockCleanEdit; drag-move and resize of clean rects in zoneCleanEdit.
 * Writes directly into the MapRenderView fields; emits JS events to RN.
 */
public final class MapTouchListener extends InputAdapter {
    public final MapRenderView host;
    /**
     * Screen position of the previous touch event; touchDragged measures each drag step from it
     * and then overwrites it.
     */
    public final Vector2 lastTouch = new Vector2();
    /** Screen position of the first-finger press. */
    private final Vector2 pressTouch = new Vector2();

    public MapTouchListener(MapRenderView host) {
        this.host = host;
    }

    /**
     * Pointer 0 starts a gesture with the pending flag cleared, unless OooO0O0_2.OooO0o0.OooO0OO()
     * returns true. A second finger (pointer 1) always sets the flag, so a two-finger gesture
     * never edits rects. Returns false in every case.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        lastTouch.set(screenX, screenY);
        switch (pointer) {
            case 0: {
                pressTouch.set(screenX, screenY);
                host.hasPendingState = false;
                if (OooO0O0_2.OooO0o0.OooO0OO()) {
                    host.hasPendingState = true;
                }
                break;
            }
            case 1: {
                host.hasPendingState = true;
                break;
            }
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // Only a first-finger drag in zoneCleanEdit with no pending state edits rects; anything
        // else is left unhandled.
        if (!host.mode.equals("zoneCleanEdit")) return false;
        if (host.hasPendingState || pointer != 0) return false;
            // Project the previous and current touch onto the ground plane (y = 0)
            Ray rayInfo1 = host.perspectiveCamera.OooO00o(lastTouch.x, lastTouch.y);
            // Ray-plane intersection: t = -origin.y / direction.y is where the ray meets y = 0.
            // Example: origin (0, 10, 0) and direction (0.5, -1, 0.2) give x = 5 and z = 2, which
            // is map point (5, -2).
            float negY1 = -rayInfo1.origin.y;
            float worldX1 = rayInfo1.direction.x * negY1 / rayInfo1.direction.y + rayInfo1.origin.x;
            float worldZ1 = negY1 * rayInfo1.direction.z / rayInfo1.direction.y + rayInfo1.origin.z;
            Vector2 p1 = new Vector2(worldX1, -worldZ1);

            Ray rayInfo2 = host.perspectiveCamera.OooO00o(screenX, screenY);
            float negY2 = -rayInfo2.origin.y;
            float worldX2 = rayInfo2.direction.x * negY2 / rayInfo2.direction.y + rayInfo2.origin.x;
            float worldZ2 = negY2 * rayInfo2.direction.z / rayInfo2.direction.y + rayInfo2.origin.z;
            Vector2 p2 = new Vector2(worldX2, -worldZ2);

            // Updated before the rect edits so that the next event measures only its own step,
            // giving incremental deltas.
            lastTouch.set(screenX, screenY);

            float dx = p2.x - p1.x;
            float dy = p2.y - p1.y;

            // A rect grabbed earlier in the gesture stays in host.zoneCleanRect or
            // host.zoneCleanRectAlt until touchUp. Later steps therefore skip hit-testing and keep
            // following the finger even if it leaves the rect.
            LineSegment selectedRect = (host.zoneCleanRect != null) ? host.zoneCleanRect : null;
            LineSegment resizingRect = (host.zoneCleanRectAlt != null) ? host.zoneCleanRectAlt : null;

            if (selectedRect == null && resizingRect == null) {
                // Unselected rects are tested in list order, corner first. A finger within 5 units
                // of the corner (end.x, start.y) grabs the rect for resizing; a finger inside
                // start..end grabs it for moving. The first hit of either kind ends the scan.
                for (Object item : host.pendingCleanRects) {
                    LineSegment rect = (LineSegment) item;
                    if (rect.selected) continue;

                    float tolerance = 5;
                    float ex = rect.end.x;
                    float ey = rect.start.y;

                    boolean isResizeHit = (p2.x >= ex - tolerance && p2.x <= ex + tolerance)
                            && (p2.y >= ey - tolerance && p2.y <= ey + tolerance);

                    if (isResizeHit) {
                        host.zoneCleanRectAlt = rect;
                        resizingRect = rect;
                        break;
                    } else {
                        float sx = rect.start.x;
                        float sy = rect.start.y;
                        if (p2.x >= sx && p2.x <= ex && p2.y >= sy && p2.y <= rect.end.y) {
                            host.zoneCleanRect = rect;
                            selectedRect = rect;
                            break;
                        }
                    }
                }
            }

            // Resizing shifts start.y and end.x, so the grabbed corner (end.x, start.y) follows
            // the finger while the opposite corner (start.x, end.y) stays fixed. Example: start
            // (10, 20), end (40, 50), dx 3 and dy -2 give start (10, 18) and end (43, 50).
            if (resizingRect != null) {
                Vector2 newStart = new Vector2().set(resizingRect.start);
                Vector2 newEnd = new Vector2().set(resizingRect.end);
                newStart.y += dy;
                newEnd.x += dx;
                resizingRect.start = newStart;
                resizingRect.end = newEnd;
                return true;
            }

            // Moving shifts both corners by the same delta, so the rect keeps its size.
            if (selectedRect != null) {
                Vector2 newStart = new Vector2().set(selectedRect.start);
                Vector2 newEnd = new Vector2().set(selectedRect.end);
                newStart.x += dx;
                newStart.y += dy;
                newEnd.x += dx;
                newEnd.y += dy;
                selectedRect.start = newStart;
                selectedRect.end = newEnd;
                return true;
            }

        return false;
    }

    /**
     * Synchronized on this listener. The grab is released first, so even a drag, which returns
     * early below, ends with no rect held.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        synchronized (this) {
            host.zoneCleanRectAlt = null;
            host.zoneCleanRect = null;
            // A release more than 3 pixels from the press point on either axis is treated as the
            // end of a drag, not a tap.
            if (Math.abs(screenX - pressTouch.x) > 3 || Math.abs(screenY - pressTouch.y) > 3) {
                return false;
            }

            Ray rayInfo = host.perspectiveCamera.OooO00o(screenX, screenY);
            float negY = -rayInfo.origin.y;
            float finalX = rayInfo.direction.x * negY / rayInfo.direction.y + rayInfo.origin.x;
            float finalZ = negY * rayInfo.direction.z / rayInfo.direction.y + rayInfo.origin.z;
            Vector2 resolvedPoint = new Vector2(finalX, -finalZ);

            // The cell is the map point minus the data origin, floored. Example: point (12.7, 5.2)
            // with dataLeft 10 and dataTop 3 gives cell (2, 2). Cells outside dataWidth by
            // dataHeight are ignored.
            if (host.mode.equals("blockCleanEdit")) {
                // Map-relative cell coordinates, rounded down.
                int x = (int) Math.floor(resolvedPoint.x - host.mapInfo.dataLeft),
                        y = (int) Math.floor(resolvedPoint.y - host.mapInfo.dataTop);
                if (x < 0 || y < 0 || x >= host.mapInfo.dataWidth || y >= host.mapInfo.dataHeight) {
                    return false;
                }

                // The byte array from OooOO0_2.OooO00o is read row-major, with row width
                // dataWidth, starting at offset.
                byte b = (OooOO0_2.OooO00o(host.mapInfo.originBase64MapData))[(y * host.mapInfo.dataWidth) + host.mapInfo.offset + x];
                // The top five bits give the block id, from 0 to 31; masking with the int
                // 0b11111000 also drops sign extension. Example: byte 0b00101011 gives 5. Id 0 is
                // not selectable.
                int destMapId = (b & 0b11111000) >> 3;
                if (destMapId == 0) {
                    return false;
                }
                // A tap toggles the id in host.blockIds, so tapping the same block twice leaves
                // the selection as it was.
                if (host.blockIds.contains(destMapId)) {
                    host.blockIds.remove(Integer.valueOf(destMapId));
                } else {
                    host.blockIds.add(Integer.valueOf(destMapId));
                }

                DeviceEventManagerModule.RCTDeviceEventEmitter emitter =
                        (DeviceEventManagerModule.RCTDeviceEventEmitter) host.reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);

                // Every tap sends the whole current selection under selectBlocks, not just the
                // change, and then sets host.mapDirty.
                WritableMap eventData = Arguments.createMap();
                eventData.putArray("selectBlocks", Arguments.makeNativeArray(host.blockIds));
                emitter.emit("mapContentChangedEvent", eventData);
                host.mapDirty = true;
            }

            // A tap within 5 units of a rect's corner (start.x, end.y) marks the first such rect
            // selected, and the drag hit test then skips it. Nothing in this listener clears the
            // flag.
            if (host.mode.equals("zoneCleanEdit")) {
                for (Object item : host.pendingCleanRects) {
                    LineSegment rect = (LineSegment) item;
                    float tolerance = 5;
                    float hitMinX = rect.start.x - tolerance, hitMaxX = rect.start.x + tolerance;
                    float hitMinY = rect.end.y - tolerance, hitMaxY = rect.end.y + tolerance;

                    if (resolvedPoint.x >= hitMinX && resolvedPoint.x <= hitMaxX &&
                            resolvedPoint.y >= hitMinY && resolvedPoint.y <= hitMaxY) {
                        rect.selected = true;
                        break;
                    }
                }
            }

            return false;
        }
    }
}
