package com.zenreno.smart.react.mapv2.model.data

// Function forms of the map extent, for callers that ask for it by getter name.
fun MapData2.getMapWidth(): Float = mapWidth

fun MapData2.getMapHeight(): Float = mapHeight
