/*
 * Holds one decoded map snapshot as an immutable kotlinx-serializable value, with the generated
 * serializer reading each key into the property of the same name. The file-level serializers
 * registered here handle Location2, DockType and Date2 values wherever they appear among the
 * properties. Every property has a default, so a payload missing any key still decodes, and that
 * property falls back to an EMPTY, DEFAULT or freshly constructed value.
 */
@file:UseSerializers(Location2KSerializer::class, DockTypeKSerializer::class, Date2KSerializer::class)


package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.UseSerializers

import kotlinx.serialization.Serializable

/**
 * Eight properties share the FbzsData type and are told apart only by their key names. zoneLines
 * is exposed to Java as a plain field instead of through a getter.
 */
@Serializable
data class ParsedMapData(
    val clfbzs: FbzsData = FbzsData.EMPTY,
    val fbzs: FbzsData = FbzsData.EMPTY,
    val mfbzs: FbzsData = FbzsData.EMPTY,
    val charger: Location2 = Location2.DEFAULT,
    val dockType: DockType = DockType(),
    val floorMap: FloorMap = FloorMap.EMPTY,
    val furnitures: Furnitures = Furnitures(),
    val map: MapData = MapData(),
    val obstacles: Obstacles = Obstacles(),
    val path: MapPath = MapPath(),
    val robot: Location2 = Location2.DEFAULT,
    val walls: Walls = Walls(),
    @JvmField
    val zoneLines: ZoneLines = ZoneLines.EMPTY,
    val carpetMap: CarpetMap = CarpetMap.EMPTY,
    val blocks: Blocks = Blocks.EMPTY,
    val zones: ZonesData = ZonesData.EMPTY,
    val mopPath: MopPath = MopPath.EMPTY,
    val dsfbz: FbzsData = FbzsData.EMPTY,
    val clffbz: FbzsData = FbzsData.EMPTY,
    val customCarpet: FbzsData = FbzsData.EMPTY,
    val cfbzs: FbzsData = FbzsData.EMPTY,
    val date: Date2 = Date2(),
    val flDirec: FlDirec = FlDirec(),
    val ignoredObstacles: IgnoredObstacles = IgnoredObstacles(),
    val smartZones: SmartZones = SmartZones(),
    val smartds: FbzsData = FbzsData.EMPTY,
    val stuckpts: StuckptsData = StuckptsData(),
    val resPath: ResPath = ResPath.EMPTY,
    val patrol: Patrol = Patrol.DEFAULT,
    val petPatrol: PetPatrol = PetPatrol.DEFAULT,
    val dirtyNew: DirtyNew = DirtyNew.EMPTY,
    val disabledAreas: DisabledAreas = DisabledAreas.EMPTY,
)
