/*
 * Implements ten single-argument callbacks for a MapView3D, picked by kind. Most take an event
 * value and either launch a coroutine on the view's coroutineScope or pass it to a render-action
 * helper. Kind 0 handles a map click. In block-clean edit mode it finds the block id under the
 * point, first from the zone polygons and then from the map pixel grid, and launches onMapClicked
 * for a non-zero id. In zone-clean edit mode it removes nearby clean zones and dispatches the
 * remaining list. The default kind keeps a click position as owner and tests whether a
 * LineSegment's start x and end y lie within 5 units of it; the zone-clean branch uses this as its
 * removal test.
 */
package com.zenreno.smart.react.mapv2.view;

import com.badlogic.gdx.math.Vector2;
import com.zenreno.smart.react.mapv2.model.data.RRDirtyModel;
import com.zenreno.smart.react.mapv2.model.data.GridInfo;
import com.zenreno.smart.react.mapv2.model.data.MapData2;
import com.zenreno.smart.react.mapv2.model.data.MapMode;
import com.zenreno.smart.react.mapv2.model.data.ParsedMapData;
import com.zenreno.smart.react.mapv2.model.data.RRPatrolModel;
import com.zenreno.smart.react.mapv2.model.data.RRPetPatrolModel;
import com.zenreno.smart.react.mapv2.model.data.ZoneLine;
import com.zenreno.smart.react.mapv2.model.data.ZoneLinePoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import app.map.render.LineSegment;
import iteration.IndexCursor;
import app.logging.Logger2;
import app.map.MapState;

public final class MapClickFunction implements Function1 {

    /**
     * Picks the branch in invoke. Values 0 to 8 are explicit cases, and any other value runs the
     * near-segment test, which expects owner to be a Vector2.
     */
    public final int kind;
    /**
     * A MapView3D for kinds 0 to 8 and a Vector2 click position otherwise; invoke casts it without
     * checking.
     */
    public final Object owner;

    public MapClickFunction(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                MapView3D mapView3D = (MapView3D) this.owner;
                Vector2 screenPos = (Vector2) arg;
                // getClass throws NullPointerException for a null position before any lookup.
                screenPos.getClass();
                Logger2.logDebug(mapView3D.logTag, "screen clicked " + screenPos);
                MapState mapState = mapView3D.mapState;
                MapData2 mapData2 = mapView3D.mapData;
                boolean handled;
                // With DEFAULT map data the click is reported unhandled and the mode is never
                // read.
                if (mapData2 != MapData2.DEFAULT) {
                    MapMode mode = mapState.mapMode;
                    switch (mode) {
                        case blockCleanEdit: {
                            ParsedMapData parsedMapData = mapData2.parsedMapData;
                            // Zone polygons take priority; the pixel grid is read only when no
                            // zone contains the point.
                            ArrayList zoneLines = parsedMapData.zoneLines.lines;
                            int blockId;
                            lookup: {
                                if (!zoneLines.isEmpty()) {
                                    Iterator it = zoneLines.iterator();
                                    Object found;
                                    boolean inside;
                                    // Scans zones in list order and stops at the first that
                                    // contains the point; found ends as null when the list runs
                                    // out.
                                    do {
                                        if (!it.hasNext()) {
                                            found = null;
                                            break;
                                        }
                                        found = it.next();
                                        ZoneLine zoneLine = (ZoneLine) found;
                                        inside = false;
                                        // Zones with fewer than three points enclose no area and
                                        // are skipped with inside false.
                                        if (zoneLine.getLinePoints().size() >= 3) {
                                            List points = zoneLine.getLinePoints();
                                            IndexCursor cursor = com.badlogic.gdx.utils.OooOOOO_2.indices((Collection) points)
                                                    .iterator();
                                            // Ray casting; a point on an edge counts as inside
                                            while (cursor.hasNext) {
                                                int nextInt = cursor.nextInt();
                                                ZoneLinePoint zoneLinePoint = (ZoneLinePoint) points.get(nextInt);
                                                // The modulo closes the polygon by pairing the last
                                                // vertex with the first.
                                                ZoneLinePoint zoneLinePoint2 = (ZoneLinePoint) points.get((nextInt + 1)
                                                        % points.size());
                                                float x = screenPos.x;
                                                float startX = zoneLinePoint.x;
                                                float startY = zoneLinePoint.y;
                                                float endY = zoneLinePoint2.y;
                                                float endX = zoneLinePoint2.x;
                                                // The cross product of the edge and the vector to
                                                // the click is near zero only when the click is
                                                // collinear with the edge. The bounding box, widened
                                                // by 0.001, then limits that to the segment itself.
                                                if (!(Math.abs((endY - startY) * (x - startX) - (endX - startX) * (screenPos.y - startY))
                                                        > 0.001F)) {
                                                    float minX = Math.min(startX, endX) - 0.001F;
                                                    float maxX = Math.max(startX, endX) + 0.001F;
                                                    float minY = Math.min(startY, endY) - 0.001F;
                                                    float maxY = Math.max(startY, endY) + 0.001F;
                                                    float clickX = screenPos.x;
                                                    if (minX <= clickX && clickX <= maxX) {
                                                        float clickY = screenPos.y;
                                                        if (minY <= clickY && clickY <= maxY) {
                                                            inside = true;
                                                            // This break leaves the edge loop with inside true,
                                                            // so no later crossing can flip it back.
                                                            break;
                                                        }
                                                    }
                                                }
                                                float y = screenPos.y;
                                                boolean startAbove = startY > y;
                                                float nextY = zoneLinePoint2.y;
                                                // An edge counts only if it straddles the click's
                                                // horizontal line. That also ensures nextY differs
                                                // from startY, so the division below is never by
                                                // zero.
                                                if (startAbove != (nextY > y)) {
                                                    float x0 = zoneLinePoint.x;
                                                    // Toggles when the edge crosses that line at or to
                                                    // the right of the click, so an odd number of
                                                    // crossings means inside. For a square from (0,0) to
                                                    // (10,10) and a click at (5,5), only the right edge
                                                    // crosses at x 10, giving true.
                                                    if (screenPos.x <= (y - startY) * (endX - x0) / (nextY - startY) + x0) {
                                                        inside = !inside;
                                                    }
                                                }
                                            }
                                        }
                                    } while (!inside);
                                    ZoneLine zoneLine2 = (ZoneLine) found;
                                    if (zoneLine2 != null) {
                                        blockId = zoneLine2.id;
                                        break lookup;
                                    }
                                }
                                // Otherwise read the block id from the upper five bits of the map pixel
                                double clickX = screenPos.x;
                                // Grid coordinates are the click minus the grid origin, truncated
                                // toward zero by the int cast. A click less than one unit left of
                                // or above the origin therefore still maps to column or row 0.
                                GridInfo grid = GridInfo.of(parsedMapData);
                                int column = (int) (clickX - grid.left);
                                int row = (int) (screenPos.y - grid.top);
                                // Any column, row or array index out of range gives block id 0,
                                // which the code below treats as no block.
                                if (column >= 0 && row >= 0) {
                                    double columnValue = column;
                                    double gridWidth = GridInfo.of(mapData2.parsedMapData).width;
                                    if (!(columnValue >= gridWidth)) {
                                        double rowValue = row;
                                        if (!(rowValue >= grid.height)) {
                                            // The index is row-major with the grid offset added:
                                            // width 200, offset 0, column 10 and row 3 give 610.
                                            int index = (int) (gridWidth * rowValue + (float) grid.offset + columnValue);
                                            byte[] pixels = mapData2.pixels;
                                            if (index >= 0 && index < pixels.length) {
                                                // The mask keeps the top five bits and the shift
                                                // moves them down, giving ids 0 to 31; a byte 0x2B
                                                // becomes 0x28 and then 5.
                                                blockId = (pixels[index] & 0xf8) >> 3;
                                            } else {
                                                blockId = 0;
                                            }
                                        } else {
                                            blockId = 0;
                                        }
                                    } else {
                                        blockId = 0;
                                    }
                                } else {
                                    blockId = 0;
                                }
                            }
                            // Id 0 means neither a zone nor the grid gave a block, so nothing is
                            // launched and the click stays unhandled.
                            if (blockId == 0) {
                                handled = false;
                                break;
                            }
                            // The block handling runs asynchronously in the view's coroutineScope,
                            // and the click is reported handled as soon as the coroutine is
                            // launched.
                            kotlinx.coroutines.BuildersKt.launch(mapView3D.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                    new RR3DMapView$onMapClicked$1(mapView3D, blockId, null));
                            handled = true;
                            break;
                        }
                        case zoneCleanEdit: {
                            // A kind 9 instance carries the click position as owner, so invoking
                            // it runs the near-segment test in the default branch.
                            MapClickFunction nearZone = new MapClickFunction(screenPos, 9);
                            // Removes every zone that passes the test, not only the nearest one.
                            mapView3D.cleanZones.removeIf(zone -> (Boolean) nearZone.invoke(zone));
                            // The list is dispatched and the click reported handled even when no
                            // zone was removed.
                            mapView3D.dispatchAction(new ListOnlyAction(mapView3D.cleanZones));
                            handled = true;
                            break;
                        }
                        // Main and read-only modes do not react to clicks.
                        case main:
                        case blockCleanRO:
                        case zoneCleanRO:
                        case default_:
                            handled = false;
                            break;
                        default:
                            androidx.recyclerview.widget.WhenBranches.noneMatched();
                            return null;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 1: {
                MapView3D mapView3D2 = (MapView3D) this.owner;
                int intValue2 = (Integer) arg;
                // Kinds 1 to 5 each launch one coroutine with the argument and return Unit at
                // once, without waiting for it.
                kotlinx.coroutines.BuildersKt.launch(mapView3D2.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new RR3DMapView$start$4$1(mapView3D2, intValue2, null));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                MapView3D mapView3D3 = (MapView3D) this.owner;
                int intValue3 = (Integer) arg;
                kotlinx.coroutines.BuildersKt.launch(mapView3D3.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new RR3DMapView$start$5$1(mapView3D3, intValue3, null));
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                MapView3D mapView3D4 = (MapView3D) this.owner;
                RRPatrolModel patrolModel = (RRPatrolModel) arg;
                // getClass throws NullPointerException for a null model before anything is
                // launched.
                patrolModel.getClass();
                kotlinx.coroutines.BuildersKt.launch(mapView3D4.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new RR3DMapView$start$6$1(mapView3D4, patrolModel, null));
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                MapView3D mapView3D5 = (MapView3D) this.owner;
                RRPetPatrolModel petPatrolModel = (RRPetPatrolModel) arg;
                petPatrolModel.getClass();
                kotlinx.coroutines.BuildersKt.launch(mapView3D5.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new RR3DMapView$start$7$1(mapView3D5, petPatrolModel, null));
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                MapView3D mapView3D6 = (MapView3D) this.owner;
                RRDirtyModel dirtyModel = (RRDirtyModel) arg;
                dirtyModel.getClass();
                kotlinx.coroutines.BuildersKt.launch(mapView3D6.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new RR3DMapView$start$8$1(mapView3D6, dirtyModel, null));
                return kotlin.Unit.INSTANCE;
            }
            case 6:
                // Kinds 6 and 7 return whatever the helper returns for the given RenderAction.
                return RR3DMapView$parseMapDataInternal$2.applyRenderAction((MapView3D) this.owner, (RenderAction) arg);
            case 7:
                return RR3DMapView$parseMapDataInternal$2$cost$1$1$1.applyCostRenderAction((MapView3D) this.owner, (RenderAction) arg);
            case 8: {
                MapView3D mapView3D7 = (MapView3D) this.owner;
                ((Vector2) arg).getClass();
                // The position is only checked for null and is otherwise unused; a
                // CallbackRunnable with code 0 goes to the renderer, and the result is always
                // false.
                mapView3D7.postToRenderer(new CallbackRunnable(mapView3D7, 0));
                return Boolean.FALSE;
            }
            default: {
                Vector2 screenPos2 = (Vector2) this.owner;
                LineSegment segment = (LineSegment) arg;
                segment.getClass();
                // Compares only the segment's start x and end y, each within plus or minus 5
                // inclusive. A click at (100, 50) matches start x 97 with end y 54, but not start
                // x 106.
                return Boolean.valueOf(screenPos2.x >= segment.start.x - ((float) 5) && screenPos2.x <= segment.start.x + ((float) 5) && screenPos2.y >= segment.end.y - ((float) 5) && screenPos2.y <= segment.end.y + ((float) 5));
            }
        }
    }
}
