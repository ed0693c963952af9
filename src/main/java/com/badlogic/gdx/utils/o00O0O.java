/*
 * Abstract base with no members; concrete subclasses must implement Json.Serializer's methods.
 */
package com.badlogic.gdx.utils;

public abstract class o00O0O implements Json.Serializer {
}
