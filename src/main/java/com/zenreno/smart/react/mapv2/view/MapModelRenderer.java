/*
 * Turns map data into 3D model instances for the map view and keeps them in SparseArrays held by
 * this renderer. Zones, walls, docks, outlines, tags, bubbles, patrol markers, obstacles and
 * point-cloud columns all become flat quads, boxes or line sets. A map point (x, y) becomes the
 * world point (x, height, -y). Each render method edits the group for one MapItemKind, queues any
 * renders it replaces or drops in disposableRenders, and ends by calling flushRenderChanges. That
 * call hands sorted render lists to the callback and only then disposes what was queued. Each
 * per-item build runs inside a catch-all block, so a failed item is logged and skipped and does
 * not abort the batch.
 */
package com.zenreno.smart.react.mapv2.view;

import android.opengl.GLES20;
import android.util.SparseArray;

import app.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.zenreno.internal.common.network.retrofit.IoTApiException;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.react.mapv2.model.data.MapDataExtsKt;
import com.zenreno.smart.react.mapv2.model.data.RRPetPatrolModel;
import com.zenreno.smart.react.mapv2.model.data.PointCloudPoint;
import com.zenreno.smart.react.mapv2.model.data.RR3DMapObject;
import com.zenreno.smart.react.mapv2.model.data.RR3DMapWallModel;
import com.zenreno.smart.react.mapv2.model.data.RRDirtyModel;
import com.zenreno.smart.react.mapv2.model.data.RRPatrolModel;
import com.zenreno.smart.react.mapv2.model.data.RoomModel;
import com.zenreno.smart.react.mapv2.model.data.RR3DMapSelectRoomBubble;
import com.zenreno.smart.react.mapv2.model.gdxmodel.IModelRender;
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException;
import com.zenreno.smart.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;

import gdxattribute.AlphaTestAttribute;
import gdxattribute.BlendAttribute;
import gdxattribute.DiffuseTextureAttributeFactory;
import gdxattribute.TextureAttributeFactory;
import gdxbuilder.MeshPartBuilder;
import gdxbuilder.ModelFactory;
import gdxdata.ModelGroup;
import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.Material;
import app.gdx.model.ModelBase;
import app.gdx.model.ModelInstance;
import app.bridge3.MultiTypeHolder;

import kotlin.Lazy;
import app.kotlin.Result;
import kotlin.collections.EmptyList;

import app.logging.Logger2;

import app.map.model.BoundingBoxModel;
import app.map.model.DirtyZoneType;
import app.map.model.ForbiddenZoneType;
import app.map.model.GlassZoneType;
import app.map.model.ListModelGroup;
import app.map.model.MapItemKind;
import app.map.model.PatrolType;
import app.map.model.PetPatrolType;
import app.map.model.RoomTagKind;
import app.map.model.SelectedRoomTagType;
import app.map.model.SparseModelGroup;
import app.map.model.SupportObstacleType;
import mapmodel.ZoneKind;

import app.map.render.LineSegment;

public final class MapModelRenderer extends ModelFactory {
    public MapClickFunction firstClickFunction;
    public MapClickFunction secondClickFunction;
    public MapClickFunction thirdClickFunction;
    public MapClickFunction fourthClickFunction;
    public MapClickFunction fifthClickFunction;
    /**
     * Receives the two sorted render lists on every flushRenderChanges, before the queued renders
     * are disposed.
     */
    public final MapFunction callback;
    /**
     * Log tag for this renderer's messages; several methods also pass the same literal "3DMap"
     * directly.
     */
    public final String logTag = "3DMap";

    /**
     * Keyed by MapItemKind.id: getRenderGroup stores a SparseModelGroup per kind here, while
     * addRender stores an IModelRender under its model-instance id. addRender and removeRender
     * lock on this array while they change it.
     */
    public final SparseArray renderById = new SparseArray<>();
    /**
     * Renders waiting to be disposed; each is disposed and the list emptied at the end of the next
     * flushRenderChanges.
     */
    public final ArrayList disposableRenders = new ArrayList<>();
    /**
     * Second source of renders for the callback; flushRenderChanges reads and sorts it but no
     * method here writes to it.
     */
    public final SparseArray secondaryRenderById = new SparseArray<>();
    /**
     * Actors handled in the same way as disposableRenders: flushRenderChanges calls the shown
     * method on each one and then clears the list.
     */
    public final ArrayList disposableActors = new ArrayList<>();
    /**
     * Shared white material at 50% alpha with blending on, used for dock boxes and point-cloud
     * columns.
     */
    public final Material fillMaterial;
    /**
     * Same as fillMaterial but at 70% alpha; used for the lid that sits on top of a dock box.
     */
    public final Material fillMaterialTranslucent;
    public final Vector3 upAxis;

    /**
     * Built on the first getValue() by UnitBoxModelProvider; renderPointCloud reuses the one
     * instance as the cap on every column.
     */
    public final Lazy unitBoxModel;

    public MapModelRenderer(MapFunction callback) {
        this.callback = callback;
        // The diffuse alpha of 0.5 only shows because the blend attribute set on the next line
        // turns blending on.
        this.fillMaterial = new Material(new Attribute[]{TextureAttributeFactory.createDiffuse(new Color(1f, 1f, 1f, 0.5f))});
        this.fillMaterial.set(new BlendAttribute(true, 770, 771, 1f));
        this.fillMaterialTranslucent = new Material(new Attribute[]{TextureAttributeFactory.createDiffuse(new Color(1f, 1f, 1f, 0.7f))});
        this.fillMaterialTranslucent.set(new BlendAttribute(true, 770, 771, 1f));
        this.upAxis = new Vector3(0f, 1f, 0f);
        // Lazy, so the shared cap model is created only when point clouds are first rendered, not
        // when the renderer is constructed.
        this.unitBoxModel = kotlin.LazyKt.lazy(new UnitBoxModelProvider(this));
    }

    /**
     * corners must hold at least eight numbers, read as four (x, y) map points p0..p3 in order.
     * The method builds a closed prism 10 units high: a floor quad at height 0.1 and one vertical
     * wall per edge p0→p1, p1→p2, p2→p3, p3→p0. Every face is emitted twice with its vertex order
     * reversed. It returns ten models in a ListModelGroup and stores nothing in this renderer.
     */
    public static ListModelGroup buildForbiddenZone(MapModelRenderer mapModelRenderer, List corners, Color color, ZoneKind kind) {
        Logger2.debug(mapModelRenderer.logTag, "draw Forbidden zone " + kind + " " + corners);
        // The first two points come straight from the list and the last two from subList(4, 8), so
        // a list shorter than eight entries throws here or at the subList call.
        float float_0 = ((Number) corners.get(0)).floatValue();
        float float_1 = ((Number) corners.get(1)).floatValue();
        float float_2 = ((Number) corners.get(2)).floatValue();
        float float_3 = ((Number) corners.get(3)).floatValue();
        // subList is a view over the corners list, not a copy, so the caller must not change the
        // list during this call.
        List subList = corners.subList(4, 8);
        float float_4 = ((Number) subList.get(0)).floatValue();
        float float_5 = ((Number) subList.get(1)).floatValue();
        float float_6 = ((Number) subList.get(2)).floatValue();
        float float_7 = ((Number) subList.get(3)).floatValue();
        // One material is shared by all ten faces, so the whole zone draws in the caller's colour
        // with blending on.
        Attribute[] attributes = new Attribute[]{TextureAttributeFactory.createDiffuse(color)};
        Material material = new Material(attributes);
        material.set(new BlendAttribute(true, 770, 771, 1f));
        long attribute = 9L;
        // Floor quad in the order p0, p3, p2, p1 at height 0.1, which lifts it slightly off the
        // ground plane. modelTwo below is the same quad in the order p0, p1, p2, p3.
        ModelInstance modelOne = mapModelRenderer.createRect(
                float_0, 0.1f, -float_1,
                float_6, 0.1f, -float_7,
                float_4, 0.1f, -float_5,
                float_2, 0.1f, -float_3,
                0f, 1f, 0f,
                material,
                attribute
        );
        ModelInstance modelTwo = mapModelRenderer.createRect(
                float_0, 0.1f, -float_1,
                float_2, 0.1f, -float_3,
                float_4, 0.1f, -float_5,
                float_6, 0.1f, -float_7,
                0f, 1f, 0f,
                material,
                attribute
        );

        // Walls run from y = 0 to y = 10. Each edge gets two quads with reversed corner order:
        // modelThree/Four for p0–p1, Five/Six for p1–p2, Seven/Eight for p2–p3 and Nine/Ten for
        // p3–p0.
        ModelInstance modelThree = mapModelRenderer.createRect(
                float_0, 0.0f, -float_1,
                float_0, 10f, -float_1,
                float_2, 10f, -float_3,
                float_2, 0.0f, -float_3,
                float_2 - float_0, 0f, float_1 - float_3,
                material,
                attribute
        );
        ModelInstance modelFour = mapModelRenderer.createRect(
                float_2, 0.0f, -float_3,
                float_2, 10f, -float_3,
                float_0, 10f, -float_1,
                float_0, 0.0f, -float_1,
                float_2 - float_0, 0f, -float_3 - (-float_1),
                material,
                attribute
        );

        ModelInstance modelFive = mapModelRenderer.createRect(
                float_2, 0.0f, -float_3,
                float_2, 10f, -float_3,
                float_4, 10f, -float_5,
                float_4, 0.0f, -float_5,
                float_4 - float_2, 0.0f, float_5 - float_3,
                material,
                attribute
        );
        ModelInstance modelSix = mapModelRenderer.createRect(
                float_4, 0.0f, -float_5,
                float_4, 10f, -float_5,
                float_2, 10f, -float_3,
                float_2, 0.0f, -float_3,
                float_4 - float_2, 0.0f, float_5 - float_3,
                material,
                attribute
        );

        ModelInstance modelSeven = mapModelRenderer.createRect(
                float_4, 0.0f, -float_5,
                float_4, 10f, -float_5,
                float_6, 10f, -float_7,
                float_6, 0.0f, -float_7,
                float_6 - float_4, 0.0f, float_7 - float_5,
                material,
                attribute
        );
        ModelInstance modelEight = mapModelRenderer.createRect(
                float_6, 0.0f, -float_7,
                float_6, 10f, -float_7,
                float_4, 10f, -float_5,
                float_4, 0.0f, -float_5,
                float_6 - float_4, 0.0f, float_7 - float_5,
                material,
                attribute
        );

        ModelInstance modelNine = mapModelRenderer.createRect(
                float_6, 0.0f, -float_7,
                float_6, 10f, -float_7,
                float_0, 10f, -float_1,
                float_0, 0.0f, -float_1,
                float_0 - float_6, 0.0f, float_1 - float_7,
                material,
                attribute
        );
        ModelInstance modelTen = mapModelRenderer.createRect(
                float_0, 0.0f, -float_1,
                float_0, 10f, -float_1,
                float_6, 10f, -float_7,
                float_6, 0.0f, -float_7,
                -float_0 + float_6, 0.0f, float_7 - float_1,
                material,
                attribute
        );

        // All ten faces share the caller's kind, so a hit on any face of the prism reports the
        // same zone kind.
        List boxList = kotlin.collections.CollectionsKt.listOf(new BoundingBoxModel[]{
                new BoundingBoxModel(modelOne, kind),
                new BoundingBoxModel(modelTwo, kind),
                new BoundingBoxModel(modelThree, kind),
                new BoundingBoxModel(modelFour, kind),
                new BoundingBoxModel(modelFive, kind),
                new BoundingBoxModel(modelSix, kind),
                new BoundingBoxModel(modelSeven, kind),
                new BoundingBoxModel(modelEight, kind),
                new BoundingBoxModel(modelNine, kind),
                new BoundingBoxModel(modelTen, kind)
        });
        return new ListModelGroup(boxList, kind);
    }

    /**
     * coordinates holds a segment [x0, y0, x1, y1] in map units. The method returns one box
     * centred on the segment's midpoint and turned to lie along it. The box length is the segment
     * length plus 1, float_4 is its height, and the argument named alpha is passed as the box's
     * third size, i.e. its thickness. The box is not stored in this renderer.
     */
    public final BoundingBoxModel buildWallSegment(List coordinates, float alpha, Color interpolant, MapItemKind itemKind, float float_4) {
        float float_start_x = ((Number) coordinates.get(0)).floatValue();
        float v = ((Number) coordinates.get(1)).floatValue();
        float float_end_x = ((Number) coordinates.get(2)).floatValue();
        float float_end_y = ((Number) coordinates.get(3)).floatValue();

        // Half the span plus the smaller end gives the midpoint. For x0 = 1 and x1 = 5 this is 2 +
        // 1 = 3.
        float abs = (float) Math.abs(float_start_x - float_end_x) / 2f;
        float centerX = abs + Math.min(float_start_x, float_end_x);

        float abs2 = (float) Math.abs(v - float_end_y) / 2f;
        float centerY = abs2 + Math.min(v, float_end_y);

        // Adding 1 makes the box 0.5 longer at each end, so walls that meet at a corner overlap.
        // For example, (0,0)–(3,4) gives a length of 5 + 1 = 6.
        float v1 = (float) Math.sqrt(
                (v - float_end_y) * (v - float_end_y) +
                        (float_start_x - float_end_x) * (float_start_x - float_end_x)
        ) + 1f;

        // The angle is measured in map axes. For (0,0)–(3,4) it is atan2(4, 3), about 0.927 rad or
        // 53.13°.
        float atan2 = (float) Math.atan2(float_end_y - v, float_end_x - float_start_x);

        Color color = interpolant;
        Attribute[] attributes = new Attribute[]{
                TextureAttributeFactory.createDiffuse(color)
        };
        Material material = new Material(attributes);
        material.set(new BlendAttribute(true, 770, 771, 1f));

        // The colour's own alpha sets transparency through the blended material; the parameter
        // named alpha only sets the box thickness.
        ModelInstance modelOne = createBox(v1, float_4, alpha, material);
        BoundingBoxModel boxModelOne = new BoundingBoxModel(modelOne, itemKind);
        Matrix4 transform = boxModelOne.transform;
        float halfHeight = float_4 / 2f;
        // Raising the box by half its height puts its base on y = 0. Map y is negated to get world
        // z, as in every placement in this class.
        transform.setToTranslation(centerX, halfHeight, -centerY);
        // Turning about +Y by the map angle lines the box up with the segment. Because world z is
        // -map y, a positive map angle turns the box toward -z, which matches the negated
        // coordinate.
        transform.rotate(0f, 1f, 0f, (float) (atan2 * 180 / Math.PI));

        return boxModelOne;
    }

    /**
     * Builds two models for one dock outline: a full-height box and a flat lid above it. The wall
     * model gives the footprint size and centre. The Vector3 named color goes into the slot that
     * other createRect calls use for the normal. The list is returned to the caller and not
     * stored.
     */
    public final ArrayList buildDockModels(RR3DMapWallModel wallModel, Vector3 color, MapItemKind type) {
        ArrayList list = new ArrayList<>();
        float width = wallModel.width;
        float height = wallModel.height;
        float centerX = wallModel.centerX;
        float centerY = wallModel.centerY;

        // A box 10 units high raised to 5.1 spans y = 0.1 to 10.1, just off the floor like the
        // zone floors.
        ModelInstance modelOne = this.createBox(width, 10.0f, height, this.fillMaterial);
        BoundingBoxModel box1 = new BoundingBoxModel(modelOne, type);
        box1.transform.setToTranslation(centerX, 5.1f, -centerY);
        list.add(box1);

        float halfHeight = height / 2f;
        float halfWidth = width / 2f;
        float xVector = color.x;
        float yVector = color.y;
        float zVector = color.z;
        Material fillMaterial = this.fillMaterialTranslucent;
        // Flat rectangle centred on the origin with the same footprint as the box; its placement
        // comes from the translation below.
        ModelInstance modelTwo = this.createRect(
                -width / 2f, 0f, halfHeight,
                halfWidth, 0f, halfHeight,
                halfWidth, 0f, -height / 2f,
                -width / 2f, 0f, -height / 2f,
                xVector,
                yVector,
                zVector,
                fillMaterial,
                9L
        );
        BoundingBoxModel boxTwo = new BoundingBoxModel(modelTwo, type);
        // At 10.15 the lid sits 0.05 above the box top at 10.1, so the two surfaces do not fight
        // in the depth buffer.
        boxTwo.transform.setToTranslation(centerX, 10.15f, -centerY);
        list.add(boxTwo);

        return list;
    }

    // Returns the sparse group for the kind, creating it on first use
    public final SparseArray getRenderGroup(MapItemKind kind) {
        // Precondition: the slot for kind.id must be empty or hold a SparseModelGroup. If
        // addRender has put an IModelRender under that id, the cast below throws
        // ClassCastException.
        int id = kind.id;
        SparseArray sparseArray = this.renderById;
        Object obj = sparseArray.get(id);
        if (obj == null) {
            obj = new SparseModelGroup(new SparseArray<>(), kind);
            sparseArray.put(kind.id, obj);
        }
        // The caller gets the group's live SparseArray, so its appends and removes take effect
        // directly in renderById.
        return ((SparseModelGroup) obj).models;
    }

    /**
     * Reports the current state to the callback and then frees what was replaced. Both maps are
     * walked as value sequences, filtered by one predicate object and sorted by two different key
     * selectors, then copied into immutable-style lists. Disposal must come after the callback:
     * the renders being disposed were already taken out of the maps, so they are not in the lists
     * passed on.
     */
    public final void flushRenderChanges() {
        SparseArray keys = this.renderById;
        int size = keys.size();
        SparseArray sparseArray = this.secondaryRenderById;
        int sizeTwo = sparseArray.size();

        // Sorted keys of the primary renders
        androidx.room.o000O00O_2 roomQueryDispatcher = new androidx.room.o000O00O_2(4);
        // This iterates values, not keys: for renderById that means SparseModelGroup entries and
        // IModelRender entries alike, before the predicate filters them.
        Iterator keyIteratorOne = androidx.core.util.SparseArrayKt.valueIterator(keys);
        kotlin.sequences.Sequence streamOne = kotlin.sequences.SequencesKt.asSequence(keyIteratorOne);
        androidx.room.o000O00O_2 roomQueryDispatcher2 = new androidx.room.o000O00O_2(6);
        kotlin.sequences.Sequence filterOne = kotlin.sequences.SequencesKt.filter(streamOne, (kotlin.jvm.functions.Function1) roomQueryDispatcher2);

        Comparator comparatorOne = kotlin.comparisons.ComparisonsKt.compareBy((kotlin.jvm.functions.Function1) roomQueryDispatcher);

        List keyListOne = kotlin.sequences.SequencesKt.toMutableList(filterOne);
        // sortWith uses a stable sort, so renders whose sort keys are equal keep their SparseArray
        // (key-ordered) relative order.
        kotlin.collections.CollectionsKt.sortWith(keyListOne, comparatorOne);

        // Unrolled toList
        List finalKeyList1;
        // Turns the sorted list into a fresh list. Zero items give the shared EmptyList, one item
        // gives a single-element list, and more items give a new ArrayList, so the callback never
        // receives keyListOne itself.
        Iterator iterator1 = keyListOne.iterator();
        if (!iterator1.hasNext()) {
            finalKeyList1 = EmptyList.INSTANCE;
        } else {
            Object singleElem = iterator1.next();
            if (!iterator1.hasNext()) {
                finalKeyList1 = kotlin.collections.CollectionsKt.listOf(singleElem);
            } else {
                ArrayList newList = new ArrayList<>();
                newList.add(singleElem);
                while (iterator1.hasNext()) {
                    newList.add(iterator1.next());
                }
                finalKeyList1 = newList;
            }
        }

        // Sorted keys of the secondary renders
        androidx.room.o000O00O_2 roomQueryDispatcher3 = new androidx.room.o000O00O_2(5);
        Iterator keyIteratorTwo = androidx.core.util.SparseArrayKt.valueIterator(sparseArray);
        kotlin.sequences.Sequence streamTwo = kotlin.sequences.SequencesKt.asSequence(keyIteratorTwo);
        androidx.room.o000O00O_2 roomQueryDispatcher4 = new androidx.room.o000O00O_2(6);
        kotlin.sequences.Sequence filterTwo = kotlin.sequences.SequencesKt.filter(streamTwo, (kotlin.jvm.functions.Function1) roomQueryDispatcher4);

        Comparator comparatorTwo = kotlin.comparisons.ComparisonsKt.compareBy((kotlin.jvm.functions.Function1) roomQueryDispatcher3);

        List keyListTwo = kotlin.sequences.SequencesKt.toMutableList(filterTwo);
        kotlin.collections.CollectionsKt.sortWith(keyListTwo, comparatorTwo);

        // Unrolled toList
        List finalKeyList2;
        // Same conversion as for the primary list, applied to the sorted secondary renders.
        Iterator iterator2 = keyListTwo.iterator();
        if (!iterator2.hasNext()) {
            finalKeyList2 = EmptyList.INSTANCE;
        } else {
            Object singleElemTwo = iterator2.next();
            if (!iterator2.hasNext()) {
                finalKeyList2 = kotlin.collections.CollectionsKt.listOf(singleElemTwo);
            } else {
                ArrayList newListTwo = new ArrayList<>();
                newListTwo.add(singleElemTwo);
                while (iterator2.hasNext()) {
                    newListTwo.add(iterator2.next());
                }
                finalKeyList2 = newListTwo;
            }
        }

        List keyList = finalKeyList1;
        List secondaryKeyList = finalKeyList2;
        MapFunction mapFunction = this.callback;
        // Both lists are snapshots taken now; later changes to the SparseArrays do not change what
        // the callback holds.
        mapFunction.invoke(keyList, secondaryKeyList);

        // Disposes every render queued since the last flush, including groups dropped by
        // addRender, removeRender and the render methods.
        ArrayList arrayList = this.disposableRenders;
        Iterator<IModelRender> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            iterator.next().dispose();
        }
        arrayList.clear();

        // Actors in disposableActors get the same one-time handling, and the list is emptied so
        // none is handled twice.
        ArrayList actors = this.disposableActors;
        Iterator<com.badlogic.gdx.scenes.scene2d.OooO00o_2> actorItr = actors.iterator();
        while (actorItr.hasNext()) {
            com.badlogic.gdx.scenes.scene2d.OooO00o_2 actor = actorItr.next();
            actor.OooO0oo();
        }
        actors.clear();
    }

    /**
     * Puts a standalone render into renderById under its model-instance id, replacing and queueing
     * any render already stored there. removeRender looks things up by kind.id, so it finds a
     * render added here only when that render's model-instance id equals the kind's id.
     */
    public final void addRender(IModelRender render) {
        // The lock covers only the swap. flushRenderChanges runs after the lock is released.
        synchronized (this.renderById) {
            IModelRender irenderRemove = (IModelRender) this.renderById.get(render.getModelInstance().id);
            if (irenderRemove != null) {
                this.disposableRenders.add(irenderRemove);
            }
            // The remove before put is redundant for a SparseArray but harmless; put alone would
            // also overwrite the slot.
            this.renderById.remove(render.getModelInstance().id);
            this.renderById.put(render.getModelInstance().id, render);
        }

        this.flushRenderChanges();
    }

    /**
     * Applies a diff of dirty-spot markers to the group for the action's kind. Adds come first,
     * then removes, so an item listed in both ends up removed. Each marker is keyed by
     * RRDirtyModel.getHash().
     */
    public final void renderDirtyModels(RenderDirtyAction action) {
        DirtyZoneType dirtyZoneType = action.getType();
        List<RRDirtyModel> remove = action.getRemove();
        SparseArray renderGroup = this.getRenderGroup(dirtyZoneType);
        List<RRDirtyModel> add = action.getAdd();
        Logger2.debug("3DMap", "renderDirty add:" + (add != null ? kotlin.collections.CollectionsKt.joinToString((Iterable) add, ", ", "", "", -1, "...", null) : null) + "  remove:" + (remove != null ? kotlin.collections.CollectionsKt.joinToString((Iterable) remove, ", ", "", "", -1, "...", null) : null));
        // A null add or remove list means there is nothing of that sort to do; the log line above
        // prints "null" in that case.
        if (add != null) {
            for (RRDirtyModel item : add) {
                DirtyZoneType dirtyZoneTypeOne = action.getType();
                Vector3 position = item.getPosition();
                IModelRender renderModel;
                buildModel:
                {
                    Object callbackInvoker;

                    try {
                        // Without a content texture, the marker is skipped with an error log and
                        // never reaches the try/catch result handling.
                        if (item.getContentTexture() == null) {
                            Logger2.error("3DMap", "RRDirtyModel.toModelInstance contentImageBitmap == null");
                            renderModel = null;
                            break buildModel;
                        }
                        ModelFactory factory = new ModelFactory();
                        Texture contentTexture = new Texture(item.getContentTexture());
                        // Marker geometry: the background quad is 8 × 8 (half-size 4) and the
                        // content quad is 4 × 4 (half-size 2, i.e. planeSize / 4).
                        float planeSize = 8;
                        float contentHalfSize = planeSize / 4.0f;
                        Material contentMaterial = new Material(new Attribute[]{DiffuseTextureAttributeFactory.createDiffuse(contentTexture)});
                        contentMaterial.set(new BlendAttribute(true, 770, 771, 1f));
                        float negContentHalfSize = -contentHalfSize;
                        // The content quad sits 0.03 in front of the background along local z, so
                        // it draws over the background instead of fighting it in the depth buffer.
                        ModelInstance contentModel = factory.createRect(
                                negContentHalfSize, negContentHalfSize, 0.03f,
                                contentHalfSize, negContentHalfSize, 0.03f,
                                contentHalfSize, contentHalfSize, 0.03f,
                                negContentHalfSize, contentHalfSize, 0.03f,
                                0f, 0f, 1f,
                                contentMaterial,
                                17L
                        );
                        // The texture is given to the model instance as a managed disposable; the
                        // next two textures in this method are handled the same way.
                        contentModel.manageDisposable(contentTexture);
                        BoundingBoxModel contentBox = new BoundingBoxModel(contentModel, dirtyZoneTypeOne);

                        Texture backgroundTexture = new Texture(item.getBackgroundTexture());
                        Material backgroundMaterial = new Material(new Attribute[]{DiffuseTextureAttributeFactory.createDiffuse(backgroundTexture)});
                        backgroundMaterial.set(new BlendAttribute(true, 770, 771, 1f));
                        float backgroundHalfSize = planeSize / 2.0f;
                        float negBackgroundHalfSize = -backgroundHalfSize;
                        ModelInstance backgroundModel = factory.createRect(
                                negBackgroundHalfSize, negBackgroundHalfSize, 0f,
                                backgroundHalfSize, negBackgroundHalfSize, 0f,
                                backgroundHalfSize, backgroundHalfSize, 0f,
                                negBackgroundHalfSize, backgroundHalfSize, 0f,
                                0f, 0f, 1f,
                                backgroundMaterial,
                                17L
                        );
                        backgroundModel.manageDisposable(backgroundTexture);
                        BoundingBoxModel backgroundBox = new BoundingBoxModel(backgroundModel, dirtyZoneTypeOne);

                        // Both quads are lifted by contentHalfSize (2), not by the background
                        // half-size (4), so they share the same centre above the item position.
                        contentBox.transform.translate(position.x, position.y + contentHalfSize, position.z);
                        backgroundBox.transform.translate(position.x, position.y + contentHalfSize, position.z);
                        List boxes = kotlin.collections.CollectionsKt.listOf(new BoundingBoxModel[]{contentBox, backgroundBox});

                        // On success the wrapped value is the ListModelGroup itself, which is why
                        // the result can later be cast straight to IModelRender.
                        callbackInvoker = Result.constructor_impl(new ListModelGroup(boxes, dirtyZoneTypeOne));
                    } catch (Throwable th) {
                        // Unexpected failures are reported before being wrapped as a failed result
                        if (!(th instanceof ApiException) && !(th instanceof IoTApiException)
                                && !(th instanceof CancellationException) && th instanceof Exception) {
                            LogUtils.logException("rrRunCatching", th);
                        }
                        callbackInvoker = GeneralUtils.logAndFail(th, "rrRunCatching", th);
                    }

                    // A failure is logged a second time here under the map tag and then turned
                    // into null, so that marker is skipped and the loop goes on.
                    Throwable failure = Result.exceptionOrNull_impl(callbackInvoker);
                    if (failure != null) {
                        Logger2.error("3DMap", "RRDirtyModel.toModelInstance error :" + failure);
                    }
                    if (Result.isFailure_impl(callbackInvoker)) {
                        callbackInvoker = null;
                    }
                    renderModel = (IModelRender) callbackInvoker;
                }

                if (renderModel != null) {
                    // The tag 4 passed to CallbackInvoker goes with dirty markers. Other render
                    // methods here pass 0, 1, 2, 3 and 5.
                    CallbackInvoker invoker = new CallbackInvoker(this, item, 4);
                    renderModel.setCallback(invoker);
                }
                if (renderModel != null) {
                    // append is fast for keys that increase. For a key not above the largest key
                    // already present it falls back to put, so a repeated hash replaces the stored
                    // render.
                    renderGroup.append(item.getHash(), renderModel);
                }
            }
        }
        // A hash with no stored render is ignored; remove on a missing SparseArray key does
        // nothing.
        if (remove != null) {
            Iterator<RRDirtyModel> iterator = remove.iterator();
            while (iterator.hasNext()) {
                int hash = iterator.next().getHash();
                IModelRender cast = (IModelRender) renderGroup.get(hash);
                if (cast != null) {
                    this.disposableRenders.add(cast);
                }
                renderGroup.remove(hash);
            }
        }
        // Runs even when both lists are null, so the callback is always told about the current
        // state.
        this.flushRenderChanges();
    }

    /**
     * Drops the standalone render stored under kind.id, as addRender does, and queues it for
     * disposal. If nothing is stored there, only the flush happens.
     */
    public final void removeRender(MapItemKind kind) {
        synchronized (this.renderById) {
            IModelRender renderRemove = (IModelRender) this.renderById.get(kind.id);
            if (renderRemove != null) {
                this.disposableRenders.add(renderRemove);
            }
            this.renderById.remove(kind.id);
        }
        this.flushRenderChanges();
    }

    /**
     * Replaces the whole room-outline render with one built from action.replace. Each LineSegment
     * is read as opposite corners of an axis-aligned footprint. The result is a 10-unit-high box
     * with 12 edge lines and 8 wall quads, two per side in reversed order. addRender queues the
     * previous outline render for disposal.
     */
    public final void renderRoomOutlines(RenderRoomOutlinesAction action) {
        List segments = action.replace;
        GlassZoneType glassZoneType = action.getType();
        Iterable segmentIterable = (Iterable) segments;
        // Sized from the segment count, with 10 used when the iterable is not a Collection.
        int capacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(segmentIterable, 10);
        ArrayList groups = new ArrayList<>(capacity);
        for (LineSegment segment : (Iterable<LineSegment>) segmentIterable) {
            ArrayList cubeList = new ArrayList<>();
            // The wall colour is a fixed packed int shared by all eight wall quads of this
            // segment.
            Color wallColor = new Color(878945174);

            // Edges of the box spanned by the segment
            this.begin();
            // begin, part and end use the model-building state this renderer gets from
            // ModelFactory. They must run in this order and must not overlap another build on the
            // same renderer.
            MeshPartBuilder lineModelBuilder = this.part("line", 1, 3L, new Material());
            // Sets the GL line width in global GL state, not on the model, so it affects all later
            // line drawing too.
            GLES20.glLineWidth(3.0f);
            Color lineColor = Color.OooO0o0;
            lineColor.OooO0Oo();
            lineModelBuilder.setColor(lineColor);

            Vector2 start = segment.start;
            Vector2 end = segment.end;
            // The first four lines draw the footprint at y = 0.1, the next four draw the top at y
            // = 10, and the last four are the vertical edges joining the corners.
            lineModelBuilder.line(start.x, 0.1f, -start.y, start.x, 0.1f, -end.y);
            lineModelBuilder.line(start.x, 0.1f, -start.y, end.x, 0.1f, -start.y);
            lineModelBuilder.line(start.x, 0.1f, -end.y, end.x, 0.1f, -end.y);
            lineModelBuilder.line(end.x, 0.1f, -start.y, end.x, 0.1f, -end.y);

            lineModelBuilder.line(start.x, 10.0f, -start.y, start.x, 10.0f, -end.y);
            lineModelBuilder.line(start.x, 10.0f, -start.y, end.x, 10.0f, -start.y);
            lineModelBuilder.line(start.x, 10.0f, -end.y, end.x, 10.0f, -end.y);
            lineModelBuilder.line(end.x, 10.0f, -start.y, end.x, 10.0f, -end.y);

            lineModelBuilder.line(start.x, 0.1f, -start.y, start.x, 10.0f, -start.y);
            lineModelBuilder.line(end.x, 0.1f, -end.y, end.x, 10.0f, -end.y);
            lineModelBuilder.line(start.x, 0.1f, -end.y, start.x, 10.0f, -end.y);
            lineModelBuilder.line(end.x, 0.1f, -start.y, end.x, 10.0f, -start.y);

            ModelInstance lineModel = this.end();
            ((Material) lineModel.materials.get(0)).set(new BlendAttribute(true, 770, 771, 1f));
            cubeList.add(new BoundingBoxModel(lineModel, glassZoneType));

            // Wall faces, two per side
            float startX = segment.start.x;
            float startY = segment.start.y;
            float endY = segment.end.y;
            float endX = segment.end.x;
            Material wallMaterial = new Material(new Attribute[]{TextureAttributeFactory.createDiffuse(wallColor)});
            wallMaterial.set(new BlendAttribute(true, 770, 771, 1f));
            float negStartY = -startY;
            float negEndY = -endY;
            // startX - startX and endX - endX are always 0, and likewise endY - endY and startY -
            // startY. So the x = startX and x = endX walls get the vector (0, 0, startY - endY),
            // and the z walls get (±(endX - startX), 0, 0).
            float startNormalX = startX - startX;
            float sideNormalZ = startY - endY;
            // wall0 and wall1 are the side at x = startX in both vertex orders. wall2/3 are the
            // side at z = -endY, wall4/5 the side at x = endX, and wall6/7 the side at z =
            // -startY.
            ModelInstance wall0 = this.createRect(startX, 0f, negStartY, startX, 10f, negStartY, startX, 10f, negEndY, startX, 0f, negEndY, startNormalX, 0f, sideNormalZ, wallMaterial, 9L);
            ModelInstance wall1 = this.createRect(startX, 0f, negEndY, startX, 10f, negEndY, startX, 10f, negStartY, startX, 0f, negStartY, startNormalX, 0f, sideNormalZ, wallMaterial, 9L);
            float endNormalXFromStart = endX - startX;
            float endNormalZ = endY - endY;
            ModelInstance wall2 = this.createRect(startX, 0f, negEndY, startX, 10f, negEndY, endX, 10f, negEndY, endX, 0f, negEndY, endNormalXFromStart, 0f, endNormalZ, wallMaterial, 9L);
            ModelInstance wall3 = this.createRect(endX, 0f, negEndY, endX, 10f, negEndY, startX, 10f, negEndY, startX, 0f, negEndY, endNormalXFromStart, 0f, endNormalZ, wallMaterial, 9L);
            float endNormalX = endX - endX;
            ModelInstance wall4 = this.createRect(endX, 0f, negEndY, endX, 10f, negEndY, endX, 10f, negStartY, endX, 0f, negStartY, endNormalX, 0f, sideNormalZ, wallMaterial, 9L);
            ModelInstance wall5 = this.createRect(endX, 0f, negStartY, endX, 10f, negStartY, endX, 10f, negEndY, endX, 0f, negEndY, endNormalX, 0f, sideNormalZ, wallMaterial, 9L);
            float startNormalZ = startY - startY;
            ModelInstance wall6 = this.createRect(endX, 0f, negStartY, endX, 10f, negStartY, startX, 10f, negStartY, startX, 0f, negStartY, startX - endX, 0f, startNormalZ, wallMaterial, 9L);
            ModelInstance wall7 = this.createRect(startX, 0f, negStartY, startX, 10f, negStartY, endX, 10f, negStartY, endX, 0f, negStartY, -startX + endX, 0f, startNormalZ, wallMaterial, 9L);

            cubeList.add(new BoundingBoxModel(wall0, glassZoneType));
            cubeList.add(new BoundingBoxModel(wall1, glassZoneType));
            cubeList.add(new BoundingBoxModel(wall2, glassZoneType));
            cubeList.add(new BoundingBoxModel(wall3, glassZoneType));
            cubeList.add(new BoundingBoxModel(wall4, glassZoneType));
            cubeList.add(new BoundingBoxModel(wall5, glassZoneType));
            cubeList.add(new BoundingBoxModel(wall6, glassZoneType));
            cubeList.add(new BoundingBoxModel(wall7, glassZoneType));

            // Each segment becomes its own ListModelGroup of nine models: the line set plus eight
            // walls.
            groups.add(new ListModelGroup(cubeList, glassZoneType));
        }

        // The groups are nested inside one ListModelGroup; addRender stores that group under its
        // model-instance id.
        this.addRender(new ListModelGroup(groups, glassZoneType));
    }

    /**
     * Switches room bubbles between normal and highlighted for one block id at a time. Remove is
     * handled first, then add, then replace. When replace is present it rebuilds the whole normal
     * group, so visibility set by the remove and add steps on old normal renders does not carry
     * over.
     */
    public final void renderHighLightBubble(RenderHighLightBubbleAction action) {
        SelectedRoomTagType selectedRoomTagType = action.getType();
        RR3DMapSelectRoomBubble selectRoomBubbleAdd = action.getAdd();
        List selectRoomBubbleReplace = action.getReplace();

        // Normal tags live under the action's kind and highlighted ones under
        // RoomTagKind.HIGHLIGHTED; both groups are keyed by block id.
        SparseArray normalRenders = this.getRenderGroup(selectedRoomTagType);
        SparseArray highlightRenders = this.getRenderGroup(RoomTagKind.HIGHLIGHTED);

        RR3DMapSelectRoomBubble selectRoomBubbleRemove = action.getRemove();

        // Deselect: the normal tag is shown again, or built and stored with callback tag 1 if it
        // is missing. The highlighted tag for the same block is hidden.
        if (selectRoomBubbleRemove != null) {
            int blockId = selectRoomBubbleRemove.getBlockId();
            IModelRender normalModel = (IModelRender) normalRenders.get(blockId);
            if (normalModel != null) {
                normalModel.setVisible(true);
            } else {
                // When createRoomTagModel returns null, no normal tag is stored, but the
                // highlighted tag is still hidden below.
                IModelRender finalModel = MapDataExtsKt.createRoomTagModel(selectRoomBubbleRemove, selectedRoomTagType);
                if (finalModel != null) {
                    CallbackInvoker newCallback = new CallbackInvoker(this, action, 1);
                    finalModel.setCallback(newCallback);
                    normalRenders.append(blockId, finalModel);
                }
            }

            IModelRender highlightModel = (IModelRender) highlightRenders.get(blockId);
            if (highlightModel != null) {
                highlightModel.setVisible(false);
            }
        }

        // Select: it acts only if a normal tag exists. In that case it hides the normal tag and
        // shows the highlighted one. A missing normal tag leaves both groups as they are.
        if (selectRoomBubbleAdd != null) {
            int blockId = selectRoomBubbleAdd.getBlockId();
            IModelRender normalModel = (IModelRender) normalRenders.get(blockId);
            if (normalModel != null) {
                normalModel.setVisible(false);

                IModelRender highlightModel = (IModelRender) highlightRenders.get(blockId);
                if (highlightModel != null) {
                    highlightModel.setVisible(true);
                }
            }
        }

        // Replace: every highlighted tag whose block id is listed in the replacement bubbles is
        // hidden, and every other one is shown. The normal group is then rebuilt from the bubbles.
        if (selectRoomBubbleReplace != null) {
            int index = 0;
            SparseArray mapRender = highlightRenders;

            for (int size = mapRender.size(); index < size; ++index) {
                int key = mapRender.keyAt(index);
                IModelRender value = (IModelRender) mapRender.valueAt(index);

                // First bubble in the replacement list with this block id, if any
                Iterator bubbleIterator = ((Iterable) selectRoomBubbleReplace).iterator();
                // Linear search per highlighted entry. For highlighted keys {3, 7} and bubbles
                // with ids [7], key 3 finds no match and stays visible, while key 7 matches and is
                // hidden.
                Object matchingBubble;
                do {
                    if (!bubbleIterator.hasNext()) {
                        matchingBubble = null;
                        break;
                    }
                    matchingBubble = bubbleIterator.next();
                } while (((RR3DMapSelectRoomBubble) matchingBubble).getBlockId() != key);

                value.setVisible(matchingBubble == null);
            }

            // All existing normal tags are queued for disposal before the group is cleared, so
            // none of them is lost without being disposed.
            SparseArray models = normalRenders;
            for (int i = 0, size = models.size(); i < size; i++) {
                int key = models.keyAt(i);
                IModelRender model = (IModelRender) models.valueAt(i);
                this.disposableRenders.add(model);
            }

            normalRenders.clear();

            // New tags use callback tag 2 and carry the bubble, not the action. A bubble whose
            // model cannot be built is left out.
            Iterator selectedTagBubble = selectRoomBubbleReplace.iterator();
            while (selectedTagBubble.hasNext()) {
                RR3DMapSelectRoomBubble bubble = (RR3DMapSelectRoomBubble) selectedTagBubble.next();
                int blockId = bubble.getBlockId();

                IModelRender modelRender = MapDataExtsKt.createRoomTagModel(bubble, selectedRoomTagType);

                if (modelRender != null) {
                    CallbackInvoker newInvoker = new CallbackInvoker(this, bubble, 2);
                    modelRender.setCallback(newInvoker);
                    normalRenders.append(blockId, modelRender);
                }
            }
        }
        // Runs on every call, including one where remove, add and replace are all null.
        this.flushRenderChanges();
    }

    /**
     * Rebuilds the patrol-point group from scratch: every current render is queued for disposal
     * and the group is cleared, then one marker is built per RRPatrolModel in action.replace.
     * Markers are keyed by getIndex(), so two models with the same index leave only the later one.
     */
    public final void renderPatrolPoints(RenderPatrolAction action) {
        SparseArray startRender = this.getRenderGroup(action.getType());
        SparseArray models = startRender;
        // key is read but not used; only the values are queued.
        int i = 0;
        int size = models.size();
        while (i < size) {
            int key = models.keyAt(i);
            IModelRender model = (IModelRender) models.valueAt(i);
            this.disposableRenders.add(model);
            i++;
        }
        startRender.clear();

        Iterator rrPatrolModel = ((List) action.getReplace()).iterator();
        while (rrPatrolModel.hasNext()) {
            RRPatrolModel next = (RRPatrolModel) rrPatrolModel.next();
            PatrolType type = action.getType();
            int index = next.getIndex();
            IModelRender model;
            buildModel:
            {
                Object rrRunCatching;
                try {
                    // Both the background and label pixmaps are required. If either is missing the
                    // model stays null and the item is reported by the skip warning below.
                    Pixmap requiredParameter = next.getBgTexture();
                    if (requiredParameter == null) {
                        model = null;
                        break buildModel;
                    }
                    Pixmap overridePixmap = next.getLabelTexture();
                    if (overridePixmap == null) {
                        model = null;
                        break buildModel;
                    }
                    ModelFactory factory = new ModelFactory();
                    // The label is drawn onto the background at getLabelScale() to form one
                    // pixmap, so each marker needs a single texture.
                    Pixmap mergedPixmap = MapDataExtsKt.overlayPixmap(requiredParameter, overridePixmap, next.getLabelScale());
                    Texture texture = new Texture(mergedPixmap);
                    // The merged pixmap is freed as soon as the texture has been made from it; the
                    // source background and label pixmaps are not freed here.
                    mergedPixmap.dispose();
                    // Marker quads are 8 × 8 units, centred on their local origin.
                    float halfSize = 8 / 2f;
                    Attribute[] attributeOne = new Attribute[]{DiffuseTextureAttributeFactory.createDiffuse(texture)};
                    Material material = new Material(attributeOne);
                    material.set(new BlendAttribute(true, 770, 771, 1f));
                    // An alpha-test threshold of 0.1 is added to the blending, so almost fully
                    // transparent texels are not drawn.
                    material.set(new AlphaTestAttribute(0.1f, AlphaTestAttribute.TYPE));

                    long attribute = 17L;
                    float negHalfPlaneSize = -halfSize;

                    ModelInstance modelInstance1 = factory.createRect(
                            negHalfPlaneSize,
                            negHalfPlaneSize,
                            0f,
                            halfSize,
                            negHalfPlaneSize,
                            0f,
                            halfSize,
                            halfSize,
                            0f,
                            negHalfPlaneSize,
                            halfSize,
                            0f,
                            0f,
                            0f,
                            1f,
                            material,
                            attribute
                    );

                    modelInstance1.manageDisposable(texture);

                    BoundingBoxModel boundingBox = new BoundingBoxModel(modelInstance1, type);
                    Matrix4 translationMatrix = boundingBox.transform;
                    Vector3 pos = next.getPosition();
                    // Lifting by half the quad size puts the marker's bottom edge at the patrol
                    // point's height.
                    translationMatrix.translate(pos.x, pos.y + halfSize, pos.z);

                    rrRunCatching = Result.constructor_impl(boundingBox);
                } catch (Throwable logAndFail) {
                    if (!(logAndFail instanceof ApiException) && !(logAndFail instanceof IoTApiException)
                            && !(logAndFail instanceof CancellationException) && logAndFail instanceof Exception) {
                        LogUtils.logException("rrRunCatching", logAndFail);
                    }
                    rrRunCatching = GeneralUtils.logAndFail(logAndFail, "rrRunCatching", logAndFail);
                }

                Throwable exceptionOrNull = Result.exceptionOrNull_impl(rrRunCatching);
                if (exceptionOrNull != null) {
                    Logger2.error("3DMap", "generate patrol failed:" + exceptionOrNull);
                }

                // On failure the result is treated as null; on success it is the BoundingBoxModel
                // itself.
                model = (IModelRender) (Result.isFailure_impl(rrRunCatching) ? null : rrRunCatching);
            }

            // The warning names whichever background applies, reachable or unreachable, to explain
            // the skip; no placeholder is stored.
            if (model == null) {
                boolean reachable = next.getReachable();
                String logString = "skip render patrol index=" + index + ", reachable=" + reachable + ", bg=" + (reachable ? next.getReachableBg() : next.getUnReachableBg());
                Logger2.warn(this.logTag, logString);
                continue;
            }
            // Patrol markers use callback tag 0 with the patrol model as payload.
            CallbackInvoker callback = new CallbackInvoker(this, next, 0);
            model.setCallback(callback);

            startRender.append(index, model);
        }

        this.flushRenderChanges();
    }

    /**
     * Applies an add/remove diff of obstacles to the group for the action's kind. When enabled is
     * true, each obstacle is drawn as an 8 × 8 textured quad from its pixmap. When it is false,
     * its prebuilt ModelGroup is placed on the floor. Adds come before removes in both branches.
     * If both sets are empty the method returns without flushing.
     */
    public final void renderObstacles(RenderObstaclesAction action) {
        boolean enabled = action.enabled;
        Set<RR3DMapObject> removeSet = action.secondSet;
        SupportObstacleType obstacleType = action.renderType;
        Set<RR3DMapObject> addSet = action.firstSet;
        ArrayList disposables = this.disposableRenders;
        if (enabled) {
            // The emptiness check comes before getRenderGroup, so an empty diff never creates a
            // group for this kind.
            if (!addSet.isEmpty() || !removeSet.isEmpty()) {
                SparseArray startRender = this.getRenderGroup(obstacleType);
                if (!((Collection) addSet).isEmpty()) {
                    for (RR3DMapObject mapObj : addSet) {
                        Pixmap pixmap = mapObj.pixmap;
                        int key = mapObj.hash;
                        String tag = this.logTag;
                        // Without a pixmap nothing is built and a warning is logged; an older
                        // render under the same hash stays in place.
                        if (pixmap != null) {
                            int type = mapObj.type;
                            Object modelResult;
                            try {
                                Texture texture = new Texture(pixmap);
                                Attribute[] attributes = new Attribute[]{DiffuseTextureAttributeFactory.createDiffuse(texture)};
                                Material material = new Material(attributes);
                                material.set(new BlendAttribute(true, 770, 771, 1f));
                                // The quad is lifted by its half-size of 4, so its bottom edge
                                // sits on the floor at the obstacle's map position.
                                float halfNumber = 8 / 2f;
                                ModelFactory factory = new ModelFactory();

                                float halfNumberNegative = -halfNumber;
                                long attribute = 17L;

                                ModelInstance modelInstanceOne = factory.createRect(
                                        halfNumberNegative,
                                        halfNumberNegative,
                                        0f,
                                        halfNumber,
                                        halfNumberNegative,
                                        0f,
                                        halfNumber,
                                        halfNumber,
                                        0f,
                                        halfNumberNegative,
                                        halfNumber,
                                        0f,
                                        0f,
                                        0f,
                                        1f,
                                        material,
                                        attribute
                                );

                                modelInstanceOne.manageDisposable(texture);
                                BoundingBoxModel group = new BoundingBoxModel(modelInstanceOne, obstacleType);
                                Matrix4 transform = group.transform;
                                transform.translate(mapObj.x, halfNumber, -mapObj.y);

                                modelResult = Result.constructor_impl(group);
                            } catch (Throwable th) {
                                if (!(th instanceof ApiException) && !(th instanceof IoTApiException)
                                        && !(th instanceof CancellationException) && th instanceof Exception) {
                                    LogUtils.logException("rrRunCatching", th);
                                }
                                modelResult = GeneralUtils.logAndFail(th, "rrRunCatching", th);
                            }

                            Throwable logExceptionOrNull = Result.exceptionOrNull_impl(modelResult);
                            if (logExceptionOrNull != null) {
                                Logger2.error("3DMap", "Obstacle.toModelInstance failed: key=" + key + ", type=" + type + ", error=" + logExceptionOrNull);
                            }

                            if (Result.isFailure_impl(modelResult)) {
                                modelResult = null;
                            }
                            IModelRender renderModel = (IModelRender) modelResult;
                            if (renderModel != null) {
                                // IntCallbackAction tag 1 carries the obstacle hash for the
                                // textured form; the model form uses tag 0.
                                IntCallbackAction initializer = new IntCallbackAction(this, key, 1);
                                renderModel.setCallback(initializer);
                            }

                            if (renderModel != null) {
                                // Re-adding a hash replaces the stored render and queues the old
                                // one, so it is disposed at the flush.
                                IModelRender previous = (IModelRender) startRender.get(key);
                                if (previous != null) {
                                    disposables.add(previous);
                                }
                                startRender.put(key, renderModel);
                            } else {
                                Logger2.warn(tag, "render2DObstacles: fail to create model instance for " + mapObj);
                            }
                        } else {
                            Logger2.warn(tag, "render2DObstacles: compositePixmap is null for " + mapObj);
                        }
                    }
                }

                // Removals run after additions, so an obstacle in both sets ends up removed and
                // disposed.
                Set<RR3DMapObject> removals = removeSet;
                if (!((Collection) removals).isEmpty()) {
                    for (RR3DMapObject mapObj : removals) {
                        int key = mapObj.hash;
                        IModelRender render = (IModelRender) startRender.get(key);
                        if (render != null) {
                            disposables.add(render);
                        }

                        startRender.remove(key);
                    }
                }

                this.flushRenderChanges();
                return;
            }
        } else if (!addSet.isEmpty() || !removeSet.isEmpty()) {
            SparseArray startRender = this.getRenderGroup(obstacleType);
            if (!((Collection) addSet).isEmpty()) {
                // Only obstacles that already carry model data
                ArrayList notNullList = new ArrayList<>();
                for (Object elementObj : addSet) {
                    if (((RR3DMapObject) elementObj).model != null) {
                        notNullList.add(elementObj);
                    }
                }

                for (RR3DMapObject mapObj : (ArrayList<RR3DMapObject>) notNullList) {
                    ModelGroup modelData = mapObj.model;

                    // Each obstacle gets its own ModelInstance built over the shared ModelGroup
                    // data.
                    MultiTypeHolder multiTypeHolder = new MultiTypeHolder(8);
                    ModelInstance instance = new ModelInstance(modelData, multiTypeHolder);

                    BoundingBoxModel box = new BoundingBoxModel(instance, obstacleType);
                    float translationX = mapObj.x;
                    float translationNegative = -mapObj.y;

                    // Placed at floor height 0 with map y negated to world z.
                    box.transform.setToTranslation(translationX, 0f, translationNegative);

                    int key = mapObj.hash;
                    // This form sets the callback through the hitCallback field instead of
                    // setCallback.
                    box.hitCallback = new IntCallbackAction(this, key, 0);

                    startRender.put(key, box);
                }
            }

            if (!((Collection) removeSet).isEmpty()) {
                for (RR3DMapObject mapObj : removeSet) {
                    int key = mapObj.hash;
                    IModelRender cast = (IModelRender) startRender.get(key);
                    if (cast != null) {
                        disposables.add(cast);
                    }

                    startRender.remove(key);
                }
            }

            this.flushRenderChanges();
            return;
        }
    }

    /**
     * Rebuilds the pet-patrol group from scratch, as renderPatrolPoints does. Each
     * RRPetPatrolModel in action.replace becomes a background quad and a content quad of the same
     * size. They share one position and are grouped in a ListModelGroup keyed by getIndex().
     */
    public final void renderPetPatrol(RenderPetPatrolAction action) {
        SparseArray startRender = this.getRenderGroup(action.getType());
        SparseArray set = startRender;
        for (int i0 = 0, size = set.size(); i0 < size; ++i0) {
            int key = set.keyAt(i0);
            IModelRender render = (IModelRender) set.valueAt(i0);
            this.disposableRenders.add(render);
        }

        // Clearing comes after queueing, so every old render is still disposed at the flush.
        startRender.clear();

        Iterator patrolIterator = ((List) action.getReplace()).iterator();
        while (patrolIterator.hasNext()) {
            RRPetPatrolModel petPatrol = (RRPetPatrolModel) patrolIterator.next();
            PetPatrolType type = action.getType();
            int index = petPatrol.getIndex();
            Vector3 pos = petPatrol.getWorldPosition();
            Object it;
            try {
                ModelFactory factory = new ModelFactory();
                // A texture failure on either bitmap is caught below, so only that pet patrol is
                // skipped.
                Texture bgTexture = new Texture(petPatrol.getBackgroundBitmap());
                float halfNumber = 8 / 2f;

                Attribute[] attributes1 = new Attribute[]{DiffuseTextureAttributeFactory.createDiffuse(bgTexture)};
                Material bgMaterial = new Material(attributes1);
                bgMaterial.set(new BlendAttribute(true, 770, 771, 1f));
                bgMaterial.set(new AlphaTestAttribute(0.1F, AlphaTestAttribute.TYPE));

                long attribute = 17L;
                ModelInstance bgModelInstance = factory.createRect(
                        -halfNumber, -halfNumber, 0f,
                        halfNumber, -halfNumber, 0f,
                        halfNumber, halfNumber, 0f,
                        -halfNumber, halfNumber, 0f,
                        0f, 0f, 1f,
                        bgMaterial,
                        attribute
                );
                bgModelInstance.manageDisposable(bgTexture);

                BoundingBoxModel bgGroup = new BoundingBoxModel(bgModelInstance, type);

                Texture contentTexture = new Texture(petPatrol.getContentBitmap());
                Attribute[] attributes2 = new Attribute[]{DiffuseTextureAttributeFactory.createDiffuse(contentTexture)};
                Material contentMaterial = new Material(attributes2);
                contentMaterial.set(new BlendAttribute(true, 770, 771, 1f));
                contentMaterial.set(new AlphaTestAttribute(0.1F, AlphaTestAttribute.TYPE));

                // The content quad has the same size and the same local z (0) as the background;
                // which one shows on top relies on their order in the group and on blending and
                // alpha test.
                ModelInstance contentModelInstance = factory.createRect(
                        -halfNumber, -halfNumber, 0f,
                        halfNumber, -halfNumber, 0f,
                        halfNumber, halfNumber, 0f,
                        -halfNumber, halfNumber, 0f,
                        0f, 0f, 1f,
                        contentMaterial,
                        attribute
                );
                contentModelInstance.manageDisposable(contentTexture);

                BoundingBoxModel contentGroup = new BoundingBoxModel(contentModelInstance, type);
                // Both quads get the same lift by half-size 4, so their bottom edges sit at the
                // world position's height.
                contentGroup.transform.translate(pos.x, pos.y + halfNumber, pos.z);

                bgGroup.transform.translate(pos.x, pos.y + halfNumber, pos.z);

                // Background first, then content, in the group's list order.
                BoundingBoxModel[] boxes = new BoundingBoxModel[]{bgGroup, contentGroup};
                List modelList = kotlin.collections.CollectionsKt.listOf(boxes);

                it = Result.constructor_impl(new ListModelGroup(modelList, type));
            } catch (Throwable th) {
                if (!(th instanceof ApiException) && !(th instanceof IoTApiException)
                        && !(th instanceof CancellationException) && th instanceof Exception) {
                    LogUtils.logException("rrRunCatching", th);
                }
                it = GeneralUtils.logAndFail(th, "rrRunCatching", th);
            }

            Throwable logExceptionOrNull = Result.exceptionOrNull_impl(it);
            if (logExceptionOrNull != null) {
                Logger2.error("3DMap", "generate pet patrol failed:" + logExceptionOrNull);
            }

            if (Result.isFailure_impl(it)) {
                it = null;
            }
            IModelRender modelResult = (IModelRender) it;

            // A failed marker is logged with both image URLs and left out of the group; the index
            // is not filled.
            if (modelResult == null) {
                String logMsg = "skip render pet patrol index=" + index + ", content=" + petPatrol.getContentImageUrl() + ", background=" + petPatrol.getBackgroundImageUrl();
                Logger2.warn(this.logTag, logMsg);
            } else {
                // Pet-patrol markers use callback tag 5 with the pet patrol model as payload.
                CallbackInvoker initializer = new CallbackInvoker(this, petPatrol, 5);
                modelResult.setCallback(initializer);

                startRender.append(index, modelResult);
            }
        }

        this.flushRenderChanges();
    }

    /**
     * Applies a diff of room tags to the group for the action's kind. Tags are keyed by
     * RoomModel.hashCode(), so removal needs a RoomModel whose hashCode equals the one used when
     * it was added. Removes run before adds, so a tag in both lists is replaced.
     */
    public final void renderRoomTags(RoomTagsAction action) {
        Iterable add = action.add;
        RoomTagKind roomTagKind = action.renderType;
        Iterable remove = action.remove;
        // The isEmpty shortcut works for Collections; for other Iterables the check falls back to
        // asking a fresh iterator for a first element.
        if (add instanceof Collection ? ((Collection) add).isEmpty() : !add.iterator().hasNext()) {
            if (remove instanceof Collection ? ((Collection) remove).isEmpty() : !remove.iterator().hasNext()) {
                return;
            }
        }
        // Reached only when at least one of add or remove has elements, so an empty diff creates
        // no group and triggers no flush.
        SparseArray startRender = this.getRenderGroup(roomTagKind);
        Iterator removeIterator = remove.iterator();
        while (removeIterator.hasNext()) {
            RoomModel roomModel = (RoomModel) removeIterator.next();
            int ifExist = roomModel.hashCode();
            IModelRender render = (IModelRender) startRender.get(ifExist);
            if (render != null) {
                this.disposableRenders.add(render);
            }

            startRender.remove(ifExist);
        }

        Iterator iterator = action.add.iterator();
        while (iterator.hasNext()) {
            RoomModel model = (RoomModel) iterator.next();
            Object result;

            try {
                Pixmap texture = model.getTexture();
                ModelBase modelBase;
                // A missing texture is not a failure: a success result holding null is made, and
                // the tag is skipped without the error log.
                if (texture == null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("RoomTag.toModelInstance: compositePixmap is null, roomId=").append(model.getRoomId());
                    Logger2.warn("3DMap", sb.toString());
                    modelBase = null;
                } else {
                    Texture texture2 = new Texture(texture);
                    Attribute[] attributeOne = new Attribute[]{DiffuseTextureAttributeFactory.createDiffuse(texture2)};
                    Material material = new Material(attributeOne);
                    material.set(new BlendAttribute(true, 770, 771, 1f));
                    material.set(new AlphaTestAttribute(0.1f, AlphaTestAttribute.TYPE));

                    float f = 8f;
                    float f2 = f / 2f;
                    Float fProgress = model.getProgress();
                    // getProgress() scales the tag width: a null progress counts as 0. For
                    // progress 0.5, progress = 8 × 0.5 = 4.
                    float progress = f * (fProgress != null ? fProgress.floatValue() : 0.0f);
                    ModelFactory factory = new ModelFactory();
                    float negHalf = -f2;
                    // Only the right edge grows, so the tag runs from x = -4 to 4 + progress. With
                    // progress 0.5 that is -4 to 8, a width of 12, and the texture stretches
                    // across it.
                    float right = f2 + progress;
                    ModelInstance modelInstance = factory.createRect(negHalf, negHalf, 0.0f, right, negHalf, 0.0f, right, f2, 0.0f, negHalf, f2, 0.0f, 0.0f, 0.0f, 1.0f, material, 17L);
                    modelInstance.manageDisposable(texture2);
                    BoundingBoxModel boundingBox = new BoundingBoxModel(modelInstance, roomTagKind);
                    Vector3 position = model.getPosition();
                    // Lifted by half the base height, so the tag's bottom edge sits at the
                    // position's y.
                    boundingBox.transform.translate(position.x, position.y + f2, position.z);
                    modelBase = boundingBox;
                }

                result = Result.constructor_impl(modelBase);
            } catch (Throwable th) {
                if (!(th instanceof ApiException) && !(th instanceof IoTApiException)
                        && !(th instanceof CancellationException) && th instanceof Exception) {
                    LogUtils.logException("rrRunCatching", th);
                }
                result = GeneralUtils.logAndFail(th, "rrRunCatching", th);
            }

            Throwable logExceptionOrNull = Result.exceptionOrNull_impl(result);
            if (logExceptionOrNull != null) {
                Logger2.error("3DMap", "generate room tag failed:" + logExceptionOrNull);
            }

            // The cast below yields null both for a failure and for the null success from a
            // missing texture.
            Object cast = Result.isFailure_impl(result) ? null : result;

            IModelRender mapSyncHandlerTask = (IModelRender) cast;

            if (mapSyncHandlerTask != null) {
                CallbackInvoker invoker = new CallbackInvoker(this, model, 3);
                mapSyncHandlerTask.setCallback(invoker);
                // Room tags use callback tag 3 with the room model as payload.
                startRender.append(model.hashCode(), mapSyncHandlerTask);
            }
        }
        // Runs after any non-empty diff, even if every added tag was skipped.
        this.flushRenderChanges();
    }

    /**
     * Adds or replaces one column per PointCloudPoint in action.items, then removes the columns
     * for action.emptyItems. Each column is a 1 × h × 1 box from bottomZ up to topZ + 1 plus a
     * shared cap from unitBoxModel. Columns are keyed by the point's hashCode().
     */
    public final void renderPointCloud(PointCloudAction action) {
        Set<PointCloudPoint> points = action.items;
        Set<PointCloudPoint> emptyItems = action.emptyItems;
        ForbiddenZoneType forbiddenZoneType = action.renderType;
        // An empty diff returns before any group is created and without a flush.
        if (points.isEmpty() && emptyItems.isEmpty()) {
            return;
        }

        SparseArray startRender = this.getRenderGroup(forbiddenZoneType);
        if (!((Collection) points).isEmpty()) {
            ModelInstance lastModelInstance = null;
            // Heights are absolute values and so never negative; starting at -1 makes the first
            // point always build a box.
            float lastHeight = -1.0F;

            for (PointCloudPoint point : points) {
                int ifExist = point.hashCode();

                int yOther = point.y;
                int xOther = point.x;
                int zMinOther = point.bottomZ;
                int zMaxOther = point.topZ;

                // Height counts both end cells. bottomZ = 2 and topZ = 5 give |5 - 2 + 1| = 4.
                float currentHeight = Math.abs(zMaxOther - zMinOther + 1);

                // Columns of equal height share one box model
                if (lastHeight != currentHeight) {
                    // A new box is built only when the height differs from the previous point's.
                    // Points next to each other in the set's iteration order with equal heights
                    // share one ModelInstance in several groups.
                    lastModelInstance = this.createBox(1.0F, currentHeight, 1.0F, this.fillMaterial);
                    Logger2.debug(this.logTag, "create point cloud box height=" + currentHeight);
                    lastHeight = currentHeight;
                }

                // Reached only if createBox returned null; the point is then skipped and keeps any
                // column stored under its hash.
                if (lastModelInstance == null) {
                    continue;
                }

                BoundingBoxModel[] columnBoxes = new BoundingBoxModel[1];
                BoundingBoxModel modelGroup = new BoundingBoxModel(lastModelInstance, forbiddenZoneType);
                float xFloat = xOther;
                // Centre = height / 2 + lower z. For bottomZ 2 and topZ 5 it is 4 / 2 + 2 = 4, so
                // the box spans 2 to 6, i.e. up to topZ + 1.
                float yPos = currentHeight / 2.0F + Math.min(zMinOther, zMaxOther);
                float yOffset = -yOther;
                Matrix4 columnTransform = modelGroup.transform;
                columnBoxes[0] = modelGroup;
                columnTransform.setToTranslation(xFloat, yPos, yOffset);
                ArrayList boxList = kotlin.collections.CollectionsKt.arrayListOf(columnBoxes);

                // The lazy cap is built on first access and the same instance is reused for every
                // column's top.
                BoundingBoxModel topModel = new BoundingBoxModel(Objects.requireNonNull((ModelInstance) this.unitBoxModel.getValue()), forbiddenZoneType);
                // At topZ + 1.01 the cap sits 0.01 above the column's top face at topZ + 1 (when
                // bottomZ ≤ topZ), so the two faces do not fight in the depth buffer.
                topModel.transform.setToTranslation(xFloat, zMaxOther + 1.01F, yOffset);
                boxList.add(topModel);
                // put overwrites whatever column is stored under this point's hash.
                startRender.put(ifExist, new ListModelGroup(boxList, forbiddenZoneType));
            }
        }

        // Removals come after additions, so a point in both sets ends with no column, and the
        // removed group is queued for disposal.
        if (!((Collection) emptyItems).isEmpty()) {
            for (PointCloudPoint point : emptyItems) {
                int i = point.hashCode();
                IModelRender render = (IModelRender) startRender.get(i);
                if (render != null) {
                    this.disposableRenders.add(render);
                }

                startRender.remove(i);
            }
        }

        // Runs once after the whole diff, so the callback sees all point-cloud changes of this
        // action together.
        this.flushRenderChanges();
    }
}
