/*
 * An empty final class with no fields or methods.
 */
package app.map.render;

public final class MapPlaceholder {
}
