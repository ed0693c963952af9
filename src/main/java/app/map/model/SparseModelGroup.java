/*
 * Groups render items kept in an Android SparseArray under one category. Children are visited by
 * position 0 to size - 1, which follows ascending key order. pick stops at the first child that
 * reports a hit. It returns that child, or, when the child has no callback and the group has one,
 * runs the group's callback and returns the group. Only pick and render honour visible, while
 * setMaterial and dispose visit every child.
 */
package app.map.model;

import android.util.SparseArray;

import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.OooO0OO_2;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.zenreno.smart.react.mapv2.model.gdxmodel.IModelRender;

import app.lanvira.OrbitCamera;

import kotlin.jvm.functions.Function0;

public final class SparseModelGroup implements IModelRender {
    public boolean visible;
    public Function0 hitCallback;
    public final SparseArray models;
    public final MapItemKind category;

    public SparseModelGroup(SparseArray models, MapItemKind catagory) {
        // Only the category is checked. A null array is accepted here and fails at the first size
        // call in any method.
        catagory.getClass();
        this.models = models;
        this.category = catagory;
        this.visible = true;
    }

    @Override
    public IModelRender pick(Ray ray) {
        IModelRender hitResult = null;
        if (this.visible) {
            int cnt = 0;
            while (true) {
                // The field is read again and its size checked on each pass, so an empty array
                // returns null without calling any child.
                SparseArray array = this.models;
                if (cnt >= array.size()) {
                    break;
                }
                // valueAt works by position, not key, so gaps between keys make no difference, and
                // cnt moves on in the same expression.
                IModelRender render = ((IModelRender) array.valueAt(cnt++)).pick(ray);
                if (render != null) {
                    if (render.getCallback() == null && this.hitCallback != null) {
                        Function0 function0 = this.hitCallback;
                        function0.invoke();
                        hitResult = this;
                    } else {
                        hitResult = render;
                    }
                    break;
                }
            }
        }
        return hitResult;
    }

    @Override
    public void setCallback(Function0 callback) {
        this.hitCallback = callback;
    }

    @Override
    public MapItemKind getModelInstance() {
        return this.category;
    }

    @Override
    public void setMaterial(OrbitCamera orbitCamera) {
        orbitCamera.getClass();
        int cnt = 0;
        while (true) {
            SparseArray array = this.models;
            if (cnt >= array.size()) {
                return;
            } else {
                ((IModelRender) array.valueAt(cnt++)).setMaterial(orbitCamera);
            }
        }
    }

    @Override
    public void render(OooO0OO_2 modelBatch, Environment environment) {
        if (!this.visible) {
            return;
        }
        int cnt = 0;
        while (true) {
            SparseArray array = this.models;
            if (cnt >= array.size()) {
                return;
            } else {
                ((IModelRender) array.valueAt(cnt++)).render(modelBatch, environment);
            }
        }
    }

    @Override
    public Function0 getCallback() {
        return this.hitCallback;
    }

    @Override
    public void dispose() {
        // The group callback is cleared before each child is disposed in position order.
        this.hitCallback = null;
        int cnt = 0;
        while (true) {
            SparseArray array = this.models;
            if (cnt >= array.size()) {
                return;
            } else {
                ((IModelRender) array.valueAt(cnt++)).dispose();
            }
        }
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final String toString() {
        return "RRModels(models=" + this.models + ", catagory=" + this.category + ')';
    }
}
