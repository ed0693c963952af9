package com.badlogic.gdx.utils;

import com.badlogic.gdx.graphics.g3d.Environment;

/** libGDX's Environment (lights and fog of a 3D scene) under the name the map renders take. */
public class o0000_2 extends Environment {
}
