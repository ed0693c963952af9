package com.zenreno.smart.react.mapv2.model.gdxmodel;

import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.OooO0OO_2;
import com.badlogic.gdx.graphics.g3d.Environment;

import app.lanvira.OrbitCamera;
import app.map.model.MapItemKind;
import kotlin.jvm.functions.Function0;

/**
 * One render on the 3D map: a single model or a group of them, filed under the map item kind it
 * draws. pick returns the render hit by the ray (or null) and fires its tap callback.
 */
public interface IModelRender {
    IModelRender pick(Ray ray);

    void setCallback(Function0 callback);

    Function0 getCallback();

    /** The map item kind the render belongs to. */
    MapItemKind getModelInstance();

    /** Turns the render to face the camera (billboards); groups pass it to every child. */
    void setMaterial(OrbitCamera orbitCamera);

    void render(OooO0OO_2 modelBatch, Environment environment);

    void setVisible(boolean visible);

    void dispose();
}
