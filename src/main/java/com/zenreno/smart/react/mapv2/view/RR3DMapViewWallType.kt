package com.zenreno.smart.react.mapv2.view

/**
 * MapView3D's name in the version its wall setting comes from (that version's view is
 * RR3DMapView.kt in pending/); here it only holds the wall kinds MapView3D names.
 */
class RR3DMapView private constructor() {
    /** How walls are raised: at a fixed height, from the point cloud, by the map, or fixed height first. */
    enum class WallType { FixHeight, PointCloud, Auto, MixedFixHeightFirst }
}
