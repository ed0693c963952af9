/*
 * Groups several render items under one category and passes each call to them in list order. pick
 * returns the first child that is hit. When that child has no callback and the group has one, the
 * group's callback runs and the group itself is returned. visible gates only pick and render, so
 * setMaterial and dispose still reach every child.
 */
package app.map.model;

import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.OooO0OO_2;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.zenreno.smart.react.mapv2.model.gdxmodel.IModelRender;

import app.lanvira.OrbitCamera;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListModelGroup implements IModelRender {
    public boolean visible;
    public Function0 hitCallback;
    public final List models;
    public final MapItemKind category;

    public ListModelGroup(List models, MapItemKind catagory) {
        // Both getClass calls throw NullPointerException for a null argument before any field is
        // set.
        models.getClass();
        catagory.getClass();
        this.models = models;
        this.category = catagory;
        this.visible = true;
    }

    @Override
    public IModelRender pick(Ray ray) {
        if (this.visible) {
            Iterator iterator = models.iterator();
            while (iterator.hasNext()) {
                // The first child that returns non-null ends the search, so later children are
                // never tested, even if they would be nearer. An empty list returns null.
                IModelRender render = ((IModelRender) iterator.next()).pick(ray);
                if (render != null) {
                    if (render.getCallback() == null && this.hitCallback != null) {
                        Function0 function0 = this.hitCallback;
                        function0.invoke();
                        return this;
                    }
                    return render;
                }
            }
        }
        return null;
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
        for (IModelRender render : (List<IModelRender>) models) {
            render.setMaterial(orbitCamera);
        }
    }

    @Override
    public void render(OooO0OO_2 modelBatch, Environment environment) {
        if (!this.visible) {
            return;
        }
        for (IModelRender render : (List<IModelRender>) models) {
            render.render(modelBatch, environment);
        }
    }

    @Override
    public Function0 getCallback() {
        return this.hitCallback;
    }

    @Override
    public void dispose() {
        this.hitCallback = null;
        for (IModelRender render : (List<IModelRender>) models) {
            render.dispose();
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
