package com.zenreno.smart.react.mapv2.model.data

/**
 * One column of the point cloud: grid cell (x, y) filled from height bottomZ up to topZ (both
 * cells included). Equal columns hash equal, so a column's render is found again by its hash.
 */
data class PointCloudPoint(
    @JvmField val x: Int,
    @JvmField val y: Int,
    @JvmField val bottomZ: Int,
    @JvmField val topZ: Int,
)
