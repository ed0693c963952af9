package com.zenreno.smart.react.mapv2.view;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;

import app.lanvira.OrbitCamera;

/**
 * What the 3D map shows its scene through: the orbiting camera, the touch controller that moves
 * it, and the theme the scene is lit for.
 */
public final class MapOverlay {
    public final Camera camera;
    public final InputProcessor touchController;
    public boolean darkMode;

    public MapOverlay(OrbitCamera camera, boolean darkMode) {
        this.camera = camera;
        this.touchController = new CameraTouchController(camera);
        this.darkMode = darkMode;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }
}
