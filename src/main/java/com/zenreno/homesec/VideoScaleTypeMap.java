/*
 * Abstract class with no members, so it cannot be instantiated directly.
 */
package com.zenreno.homesec;

public abstract class VideoScaleTypeMap {
}
