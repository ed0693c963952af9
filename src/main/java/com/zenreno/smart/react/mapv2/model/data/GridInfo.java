package com.zenreno.smart.react.mapv2.model.data;

/**
 * The map image's pixel grid: where it starts on the map (left, top), its size in cells, and the
 * index of its first cell in the map's pixel bytes.
 */
public final class GridInfo {
    public final double left;
    public final double top;
    public final double width;
    public final double height;
    public final int offset;

    public GridInfo(double left, double top, double width, double height, int offset) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.offset = offset;
    }

    /** The grid of the parsed map; its pixel bytes begin with the grid's first cell. */
    public static GridInfo of(ParsedMapData data) {
        MapData map = data.getMap();
        return new GridInfo(map.getLeft(), map.getTop(), map.getWidth(), map.getHeight(), 0);
    }
}
