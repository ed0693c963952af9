/*
 * Applies one queued unit of work for a MapView3D, with the branch picked by kind. The RenderJob
 * form runs the job and then posts a CallbackRunnable to the view's main handler. The IAction form
 * sends the action to the view's MapRenderer. Zone edit actions (delete, move, scale) each replace
 * the ZoneActor stored under the zone id in secondaryRenderById with a new marker, keep the old
 * actor in disposableActors, and then call flushRenderChanges. Camera actions turn a rectangle
 * into an orbit view vector and a center for the overlay's CameraTouchController, and RenderAction
 * values go to MapRenderer.renderAction unchanged.
 */
package com.zenreno.smart.react.mapv2.view;

import android.os.Handler;
import android.util.SparseArray;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

import app.kotlin.Result;

import app.map.model.DeleteCleanZone;
import app.map.model.MoveCleanZone;
import app.map.model.ScaleCleanZone;
import actors.ZoneActor;
import app.lanvira.OrbitCamera;
import lanvira.RenderJob;
import app.map.render.LineSegment;
import app.logging.Logger2;

public final class ActionRunnable implements Runnable {

    /**
     * Picks the branch in run. Only the RenderJob constructor sets 0 and only the IAction
     * constructor sets 1; any value other than 0 takes the IAction branch.
     */
    public final int kind;
    public final MapView3D mapView;
    /**
     * Holds a RenderJob or an IAction to match kind. run casts it without checking, so kind and
     * target must stay paired.
     */
    public final Object target;

    /**
     * Builds the IAction form (kind 1); run applies the action through mapView.mapStateHolder.
     */
    public ActionRunnable(MapView3D mapView, IAction target) {
        this.kind = 1;
        this.mapView = mapView;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // A null job is allowed: nothing is executed, but the completion callback below is
                // still posted.
                RenderJob job = (RenderJob) this.target;
                MapView3D mapView = this.mapView;
                Handler mainHandler = mapView.mainHandler;
                if (job != null) {
                    try {
                        job.execute();
                    } catch (Throwable e) {
                        // The callback is posted before rethrowing, so the view is notified even
                        // when the job fails; the original throwable then leaves run.
                        mainHandler.post(new CallbackRunnable(mapView, 1));
                        throw e;
                    }
                }
                // On the normal path exactly one CallbackRunnable with code 1 is posted per run,
                // whether or not a job was present.
                mainHandler.post(new CallbackRunnable(mapView, 1));
                return;
            }
            default: {
                IAction iAction = (IAction) this.target;
                MapRenderer mapRenderer = this.mapView.mapStateHolder;
                // Calling getClass on the renderer and on the action throws NullPointerException
                // here if either is null, before any state changes.
                mapRenderer.getClass();
                iAction.getClass();
                // Each zone edit subtype removes the current actor for its zone id and installs a
                // new marker actor built from the zone's LineSegment.
                if (iAction instanceof RR2DAction) {
                    RR2DAction action = (RR2DAction) iAction;
                    MapModelRenderer mapModelRenderer = mapRenderer.renderer;
                    ArrayList arrayList = mapModelRenderer.disposableActors;
                    SparseArray<Object> sparseArray = mapModelRenderer.secondaryRenderById;
                    if (action instanceof Action2DWrapper) {
                        DeleteCleanZone deleteCleanZone = ((Action2DWrapper) action).action;
                        int id = deleteCleanZone.id;
                        // The entry may be absent, null after a failed rebuild, or of another
                        // type; only a ZoneActor is torn down.
                        Object existing = sparseArray.get(id);
                        ZoneActor zoneActor = existing instanceof ZoneActor ? (ZoneActor) existing : null;
                        if (zoneActor != null) {
                            com.badlogic.gdx.scenes.scene2d.OooO00o_2 actor = zoneActor.actor;
                            // The id is deleted before the actor is detached, so the entry is
                            // already gone if a later call throws.
                            sparseArray.delete(id);
                            com.badlogic.gdx.scenes.scene2d.OooO0O0_2 parent = actor.OooO0O0;
                            if (parent != null) {
                                parent.OooOoO(actor, true);
                            }
                            // The old actor is kept in disposableActors rather than dropped, so a
                            // reference to it survives after its map entry is removed.
                            arrayList.add(actor);
                            actor.OooO0oo();
                        }
                        // With no model, the zone is only removed and nothing is stored back under
                        // the id.
                        LineSegment lineSegment = deleteCleanZone.getModel();
                        if (lineSegment != null) {
                            Object result;
                            try {
                                // Each rebuild loads a new Texture from the internal asset. Any
                                // exception here, including a missing asset, becomes a failed
                                // Result instead of leaving run.
                                com.badlogic.gdx.scenes.scene2d.ui.OooO0o_2 image = new com.badlogic.gdx.scenes.scene2d.ui.OooO0o_2(new com.badlogic.gdx.graphics.Texture(com.badlogic.gdx.Gdx.files.internal("ic_checkbox_selected.png")));
                                DeleteCleanZone marker = new DeleteCleanZone(lineSegment);
                                Vector2 start = lineSegment.start;
                                // 2D map points map to 3D with height on y and the 2D y negated on
                                // z. The delete marker sits at the segment start at height 10, so
                                // start (4, 7) gives (4, 10, -7).
                                Vector3 position = new Vector3(start.x, 10.0F, -start.y);
                                result = Result.constructor_impl(new ZoneActor(marker, image, position, 0.0F, 30.0F, -1));
                            } catch (Throwable e) {
                                result = kotlin.ResultKt.createFailure(e);
                            }
                            // On success the new ZoneActor is stored under the same id. On failure
                            // null is stored, and the lookup above treats that as no actor next
                            // time.
                            sparseArray.put(id, (ZoneActor) (!Result.isFailure_impl(result) ? result : null));
                        }
                        // Runs once per action, whether or not anything was removed or added.
                        mapModelRenderer.flushRenderChanges();
                    } else if (action instanceof WrappedRR2DAction) {
                        MoveCleanZone moveCleanZone = ((WrappedRR2DAction) action).wrapped;
                        int id = moveCleanZone.id;
                        Object existing = sparseArray.get(id);
                        ZoneActor zoneActor = existing instanceof ZoneActor ? (ZoneActor) existing : null;
                        if (zoneActor != null) {
                            com.badlogic.gdx.scenes.scene2d.OooO00o_2 actor = zoneActor.actor;
                            sparseArray.delete(id);
                            com.badlogic.gdx.scenes.scene2d.OooO0O0_2 parent = actor.OooO0O0;
                            if (parent != null) {
                                parent.OooOoO(actor, true);
                            }
                            arrayList.add(actor);
                            actor.OooO0oo();
                        }
                        LineSegment lineSegment = moveCleanZone.getModel();
                        if (lineSegment != null) {
                            Object result;
                            try {
                                com.badlogic.gdx.scenes.scene2d.ui.OooO0o_2 image = new com.badlogic.gdx.scenes.scene2d.ui.OooO0o_2(new com.badlogic.gdx.graphics.Texture(com.badlogic.gdx.Gdx.files.internal("ic_checkbox_selected.png")));
                                MoveCleanZone marker = new MoveCleanZone(lineSegment);
                                // The move marker mixes the two ends: x comes from the segment
                                // start and z from the negated end y, so start (2, 3) and end (8,
                                // 9) give (2, 10, -9).
                                Vector3 position = new Vector3(lineSegment.start.x, 10.0F, -lineSegment.end.y);
                                result = Result.constructor_impl(new ZoneActor(marker, image, position, 0.0F, 30.0F, -1));
                            } catch (Throwable e) {
                                result = kotlin.ResultKt.createFailure(e);
                            }
                            sparseArray.put(id, (ZoneActor) (!Result.isFailure_impl(result) ? result : null));
                        }
                        mapModelRenderer.flushRenderChanges();
                    } else if (action instanceof RR2DWrapperAction) {
                        ScaleCleanZone scaleCleanZone = ((RR2DWrapperAction) action).wrapped;
                        int id = scaleCleanZone.id;
                        Object existing = sparseArray.get(id);
                        ZoneActor zoneActor = existing instanceof ZoneActor ? (ZoneActor) existing : null;
                        if (zoneActor != null) {
                            com.badlogic.gdx.scenes.scene2d.OooO00o_2 actor = zoneActor.actor;
                            sparseArray.delete(id);
                            com.badlogic.gdx.scenes.scene2d.OooO0O0_2 parent = actor.OooO0O0;
                            if (parent != null) {
                                parent.OooOoO(actor, true);
                            }
                            arrayList.add(actor);
                            actor.OooO0oo();
                        }
                        LineSegment lineSegment = scaleCleanZone.getModel();
                        if (lineSegment != null) {
                            Object result;
                            try {
                                com.badlogic.gdx.scenes.scene2d.ui.OooO0o_2 image = new com.badlogic.gdx.scenes.scene2d.ui.OooO0o_2(new com.badlogic.gdx.graphics.Texture(com.badlogic.gdx.Gdx.files.internal("ic_checkbox_selected.png")));
                                ScaleCleanZone marker = new ScaleCleanZone(lineSegment);
                                Vector2 end = lineSegment.end;
                                // The scale marker sits at the segment end, so end (8, 9) gives
                                // (8, 10, -9).
                                Vector3 position = new Vector3(end.x, 10.0F, -end.y);
                                result = Result.constructor_impl(new ZoneActor(marker, image, position, 0.0F, 30.0F, -1));
                            } catch (Throwable e) {
                                result = kotlin.ResultKt.createFailure(e);
                            }
                            sparseArray.put(id, (ZoneActor) (!Result.isFailure_impl(result) ? result : null));
                        }
                        mapModelRenderer.flushRenderChanges();
                    } else {
                        androidx.recyclerview.widget.WhenBranches.noneMatched();
                    }
                } else if (iAction instanceof OtherAction) {
                    OtherAction action2 = (OtherAction) iAction;
                    // Camera actions are ignored while the renderer has no renderState overlay.
                    if (action2 instanceof MapViewParams) {
                        MapOverlay mapOverlay = mapRenderer.renderState;
                        if (mapOverlay != null) {
                            MapViewParams mapViewParams = (MapViewParams) action2;
                            float width;
                            float height;
                            // The left field is used as the width and top as the height. The
                            // center is half of each, offset by right and bottom, with z negated:
                            // left 100, right 20, top 60, bottom 10 give (70, 0, -40).
                            Vector3 center = new Vector3((width = mapViewParams.left) / 2.0F + mapViewParams.right, 0.0F,
                                    (height = mapViewParams.top) / 2.0F * -1.0F - mapViewParams.bottom);
                            // The view vector holds a distance, a fixed π/4 tilt and a rotation.
                            // The distance is the rectangle diagonal times 1.1, divided by the
                            // screen width in pixels and multiplied by the OrbitCamera focal
                            // length: width 30 and height 40 give 55 / screenWidth * focalLength.
                            // The rotation is scale divided by 180 times π, plus 0.5.
                            Vector3 view = new Vector3((float) Math.sqrt(height * height + width * width) * 1.1F
                                    / com.badlogic.gdx.Gdx.graphics.getWidth()
                                    * ((OrbitCamera) mapOverlay.camera).focalLength, 0.7853982F,
                                    (float) (mapViewParams.scale / 180 * 3.141592653589793 + 0.5F));
                            CameraTouchController cameraTouchController = (CameraTouchController) mapOverlay.touchController;
                            Math.max(width, height);
                            cameraTouchController.getClass();
                            cameraTouchController.updateCamera(view, center);
                        }
                    } else if (action2 instanceof FloatRectAction) {
                        MapOverlay mapOverlay2 = mapRenderer.renderState;
                        if (mapOverlay2 != null) {
                            FloatRectAction floatRectAction = (FloatRectAction) action2;
                            CameraTouchController cameraTouchController2 = (CameraTouchController) mapOverlay2.touchController;
                            // Unlike the MapViewParams branch, this one clears the controller's
                            // locked flag before moving the camera.
                            cameraTouchController2.locked = false;
                            float width;
                            float height;
                            Vector3 center = new Vector3((width = floatRectAction.left) / 2.0F + floatRectAction.right, 0.0F,
                                    (height = floatRectAction.top) / 2.0F * -1.0F - floatRectAction.bottom);
                            float angle;
                            Vector3 view = new Vector3((float) Math.sqrt(height * height + width * width) * 1.1F
                                    / com.badlogic.gdx.Gdx.graphics.getWidth()
                                    * ((OrbitCamera) mapOverlay2.camera).focalLength, 0.7853982F,
                                    (float) ((angle = floatRectAction.depth) / 180 * 3.141592653589793 + 0.5F));
                            // Logs the raw depth value before it is converted, together with the
                            // width and height that were read from left and top.
                            Logger2.log("3DMap", "width:" + width + " height:" + height + " action.angle：" + angle);
                            cameraTouchController2.updateCamera(view, center);
                        }
                    } else {
                        androidx.recyclerview.widget.WhenBranches.noneMatched();
                    }
                } else if (iAction instanceof RenderAction) {
                    // Any RenderAction goes to the renderer without further checks here.
                    mapRenderer.renderAction((RenderAction) iAction);
                } else {
                    androidx.recyclerview.widget.WhenBranches.noneMatched();
                }
                return;
            }
        }
    }

    /**
     * Builds the RenderJob form (kind 0); the job may be null, and run still posts the callback.
     */
    public ActionRunnable(RenderJob job, MapView3D mapView3D) {
        this.kind = 0;
        this.target = job;
        this.mapView = mapView3D;
    }
}
