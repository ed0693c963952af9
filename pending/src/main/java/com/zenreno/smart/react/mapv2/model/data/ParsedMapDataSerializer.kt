/*
 * Converts ParsedMapData to and from any kotlinx.serialization format as one structure of 31
 * optional named elements. The descriptor built in the init block gives each element its index,
 * and the same index is used by childSerializers, by the when branches in deserialize and by the
 * encode calls in serialize, so these four lists have to stay in the same order. Decoding accepts
 * keys in any order, fills one local per element and records which indices it saw in a bit mask.
 * That mask goes to the ParsedMapData constructor. Encoding writes an element only when the format
 * asks for defaults or the value differs from its default.
 */
package com.zenreno.smart.react.mapv2.model.data

import com.horcrux.svg.o000OOo_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The opt-in is required because GeneratedSerializer and PluginGeneratedSerialDescriptor are
 * marked InternalSerializationApi in kotlinx.serialization.
 */
@OptIn(InternalSerializationApi::class)
public object ParsedMapDataSerializer : GeneratedSerializer<ParsedMapData> {
    /**
     * Declared without an initializer and assigned exactly once at the end of init. Because this
     * is an object, the descriptor is built once and shared by every encode and decode.
     */
    override val descriptor: SerialDescriptor

    init {
        // The last argument is the element count. It must equal the number of addElement calls
        // below, which is 31. Passing this serializer lets the descriptor get the element
        // descriptors from childSerializers instead of listing them here.
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.zenreno.smart.react.mapv2.model.data.ParsedMapData", ParsedMapDataSerializer, 31)
        // Each addElement takes the next index, starting at 0. Passing true marks the element
        // optional, so input without that key is not an error. Here "clfbzs" is index 0 and
        // "dirtyNew", added last, is index 30.
        serialDescriptor.addElement("clfbzs", true)
        serialDescriptor.addElement("fbzs", true)
        serialDescriptor.addElement("mfbzs", true)
        serialDescriptor.addElement("charger", true)
        serialDescriptor.addElement("dockType", true)
        serialDescriptor.addElement("floorMap", true)
        serialDescriptor.addElement("furnitures", true)
        serialDescriptor.addElement("map", true)
        serialDescriptor.addElement("obstacles", true)
        serialDescriptor.addElement("path", true)
        // "robot" is index 10 and, like "charger" at index 3, is decoded with LocationSerializer
        // into a Location2.
        serialDescriptor.addElement("robot", true)
        serialDescriptor.addElement("walls", true)
        serialDescriptor.addElement("zoneLines", true)
        serialDescriptor.addElement("carpetMap", true)
        serialDescriptor.addElement("blocks", true)
        serialDescriptor.addElement("zones", true)
        serialDescriptor.addElement("mopPath", true)
        // Indices 17 to 20 ("dsfbz", "clffbz", "customCarpet", "cfbzs") all use FbzsSerializer, as
        // do indices 0 to 2 and "smartds" at 25.
        serialDescriptor.addElement("dsfbz", true)
        serialDescriptor.addElement("clffbz", true)
        serialDescriptor.addElement("customCarpet", true)
        serialDescriptor.addElement("cfbzs", true)
        // The serial key is "date", but deserialize stores it in a Date2 through DateSerializer.
        serialDescriptor.addElement("date", true)
        serialDescriptor.addElement("flDirec", true)
        serialDescriptor.addElement("ignoredObstacles", true)
        serialDescriptor.addElement("smartZones", true)
        serialDescriptor.addElement("smartds", true)
        serialDescriptor.addElement("stuckpts", true)
        serialDescriptor.addElement("resPath", true)
        serialDescriptor.addElement("patrol", true)
        serialDescriptor.addElement("petPatrol", true)
        serialDescriptor.addElement("dirtyNew", true)
        // The descriptor is published only after all 31 elements are added, so no reader sees a
        // partly built element list.
        descriptor = serialDescriptor
    }

    /**
     * Position n in this array is the serializer for element n of the descriptor. FbzsSerializer
     * appears eight times, at indices 0, 1, 2, 17, 18, 19, 20 and 25. LocationSerializer appears
     * twice, at 3 and 10. Reordering entries here without changing addElement, deserialize and
     * serialize would pair keys with the wrong serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(FbzsSerializer, FbzsSerializer, FbzsSerializer, LocationSerializer, DockTypeSerializer, FloorMapSerializer, FurnituresSerializer, MapSerializer, ObstaclesSerializer, MapPathSerializer, LocationSerializer, WallsSerializer, ZoneLinesSerializer, CarpetMapSerializer, BlocksSerializer, ZonesSerializer, MopPathSerializer, FbzsSerializer, FbzsSerializer, FbzsSerializer, FbzsSerializer, DateSerializer, FlDirecSerializer, IgnoredObstaclesSerializer, SmartZonesSerializer, FbzsSerializer, StuckptsSerializer, ResPathSerializer, PatrolSerializer, PetPatrolSerializer, DirtyNewSerializer)
    }

    /**
     * Builds a ParsedMapData from whatever subset of the 31 keys the input holds, in any order.
     * Absent keys leave their local null and their bit clear.
     */
    override fun deserialize(decoder: Decoder): ParsedMapData {
        val serialDescriptor = this.descriptor
        // beginStructure is paired with the endStructure call in the -1 branch. A normal return
        // happens only after the structure is closed.
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        // Every slot starts null. A slot stays null when its key never appears, and its bit in
        // seen then stays 0.
        var fbzsData = null as FbzsData?
        var fbzsData2 = null as FbzsData?
        var fbzsData3 = null as FbzsData?
        var location2 = null as Location2?
        var dockType = null as DockType?
        var floorMap = null as FloorMap?
        var furnitures = null as Furnitures?
        var mapData = null as MapData?
        var obstacles = null as Obstacles?
        var mapPath = null as MapPath?
        var location22 = null as Location2?
        var walls = null as Walls?
        var zoneLines = null as ZoneLines?
        var carpetMap = null as CarpetMap?
        var blocks = null as Blocks?
        var zonesData = null as ZonesData?
        var mopPath = null as MopPath?
        var fbzsData4 = null as FbzsData?
        var fbzsData5 = null as FbzsData?
        var fbzsData6 = null as FbzsData?
        var fbzsData7 = null as FbzsData?
        var date2 = null as Date2?
        var flDirec = null as FlDirec?
        var ignoredObstacles = null as IgnoredObstacles?
        var smartZones = null as SmartZones?
        var fbzsData8 = null as FbzsData?
        var stuckptsData = null as StuckptsData?
        var resPath = null as ResPath?
        var patrol = null as Patrol?
        var petPatrol = null as PetPatrol?
        var dirtyNew = null as DirtyNew?
        // One bit per element index that was present in the input
        var seen = 0
        // The loop runs once per element the decoder reports and leaves only through a return.
        while (true) {
            // The decoder returns the descriptor index of the next key. A value of -1 is
            // CompositeDecoder.DECODE_DONE. Other negative values, such as UNKNOWN_NAME (-3), and
            // anything above 30 go to the else branch.
            val decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (decodeElementIndex) {
                -1 -> {
                    // endStructure must run before the result is built, so the decoder can check
                    // and consume the end of the object.
                    compositeDecoder.endStructure(serialDescriptor)
                    // The mask goes first, then the 31 values in descriptor index order. For
                    // example, input holding only "charger" and "robot" gives seen = 0x8 or 0x400
                    // = 0x408. In that case location2 and location22 are set and the other 29
                    // arguments are null.
                    return ParsedMapData(seen, fbzsData, fbzsData2, fbzsData3, location2, dockType, floorMap, furnitures, mapData, obstacles, mapPath, location22, walls, zoneLines, carpetMap, blocks, zonesData, mopPath, fbzsData4, fbzsData5, fbzsData6, fbzsData7, date2, flDirec, ignoredObstacles, smartZones, fbzsData8, stuckptsData, resPath, patrol, petPatrol, dirtyNew)
                }
                0 -> {
                    // The current slot is passed as previousValue. If the same key appears twice,
                    // the second read gets the first result and the bit is simply set again.
                    fbzsData = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, FbzsSerializer, fbzsData)
                    // Each bit is 1 shl index, so index 0 sets 0x1 and index 4 sets 0x10.
                    seen = seen or 0x1
                }
                1 -> {
                    fbzsData2 = compositeDecoder.decodeSerializableElement(serialDescriptor, 1, FbzsSerializer, fbzsData2)
                    seen = seen or 0x2
                }
                2 -> {
                    fbzsData3 = compositeDecoder.decodeSerializableElement(serialDescriptor, 2, FbzsSerializer, fbzsData3)
                    seen = seen or 0x4
                }
                3 -> {
                    // Index 3, "charger", sets bit 3, which is 0x8.
                    location2 = compositeDecoder.decodeSerializableElement(serialDescriptor, 3, LocationSerializer, location2)
                    seen = seen or 0x8
                }
                4 -> {
                    dockType = compositeDecoder.decodeSerializableElement(serialDescriptor, 4, DockTypeSerializer, dockType)
                    seen = seen or 0x10
                }
                5 -> {
                    floorMap = compositeDecoder.decodeSerializableElement(serialDescriptor, 5, FloorMapSerializer, floorMap)
                    seen = seen or 0x20
                }
                6 -> {
                    furnitures = compositeDecoder.decodeSerializableElement(serialDescriptor, 6, FurnituresSerializer, furnitures)
                    seen = seen or 0x40
                }
                7 -> {
                    mapData = compositeDecoder.decodeSerializableElement(serialDescriptor, 7, MapSerializer, mapData)
                    seen = seen or 0x80
                }
                8 -> {
                    obstacles = compositeDecoder.decodeSerializableElement(serialDescriptor, 8, ObstaclesSerializer, obstacles)
                    seen = seen or 0x100
                }
                9 -> {
                    mapPath = compositeDecoder.decodeSerializableElement(serialDescriptor, 9, MapPathSerializer, mapPath)
                    seen = seen or 0x200
                }
                10 -> {
                    // Index 10, "robot", uses the same serializer as "charger" but fills a
                    // separate slot and sets bit 10, which is 0x400.
                    location22 = compositeDecoder.decodeSerializableElement(serialDescriptor, 10, LocationSerializer, location22)
                    seen = seen or 0x400
                }
                11 -> {
                    walls = compositeDecoder.decodeSerializableElement(serialDescriptor, 11, WallsSerializer, walls)
                    seen = seen or 0x800
                }
                12 -> {
                    zoneLines = compositeDecoder.decodeSerializableElement(serialDescriptor, 12, ZoneLinesSerializer, zoneLines)
                    seen = seen or 0x1000
                }
                13 -> {
                    carpetMap = compositeDecoder.decodeSerializableElement(serialDescriptor, 13, CarpetMapSerializer, carpetMap)
                    seen = seen or 0x2000
                }
                14 -> {
                    blocks = compositeDecoder.decodeSerializableElement(serialDescriptor, 14, BlocksSerializer, blocks)
                    seen = seen or 0x4000
                }
                15 -> {
                    // Index 15 is the descriptor key "zones" and is decoded with ZonesSerializer
                    // into ZonesData.
                    zonesData = compositeDecoder.decodeSerializableElement(serialDescriptor, 15, ZonesSerializer, zonesData)
                    seen = seen or 0x8000
                }
                16 -> {
                    mopPath = compositeDecoder.decodeSerializableElement(serialDescriptor, 16, MopPathSerializer, mopPath)
                    seen = seen or 0x10000
                }
                17 -> {
                    fbzsData4 = compositeDecoder.decodeSerializableElement(serialDescriptor, 17, FbzsSerializer, fbzsData4)
                    seen = seen or 0x20000
                }
                18 -> {
                    fbzsData5 = compositeDecoder.decodeSerializableElement(serialDescriptor, 18, FbzsSerializer, fbzsData5)
                    seen = seen or 0x40000
                }
                19 -> {
                    fbzsData6 = compositeDecoder.decodeSerializableElement(serialDescriptor, 19, FbzsSerializer, fbzsData6)
                    seen = seen or 0x80000
                }
                20 -> {
                    fbzsData7 = compositeDecoder.decodeSerializableElement(serialDescriptor, 20, FbzsSerializer, fbzsData7)
                    seen = seen or 0x100000
                }
                21 -> {
                    // Index 21 is the key "date" and sets bit 21, which is 0x200000.
                    date2 = compositeDecoder.decodeSerializableElement(serialDescriptor, 21, DateSerializer, date2)
                    seen = seen or 0x200000
                }
                22 -> {
                    flDirec = compositeDecoder.decodeSerializableElement(serialDescriptor, 22, FlDirecSerializer, flDirec)
                    seen = seen or 0x400000
                }
                23 -> {
                    ignoredObstacles = compositeDecoder.decodeSerializableElement(serialDescriptor, 23, IgnoredObstaclesSerializer, ignoredObstacles)
                    seen = seen or 0x800000
                }
                24 -> {
                    smartZones = compositeDecoder.decodeSerializableElement(serialDescriptor, 24, SmartZonesSerializer, smartZones)
                    seen = seen or 0x1000000
                }
                25 -> {
                    // Index 25 is the key "smartds". Although it is the eighth FbzsData slot, it
                    // sets bit 25, which is 0x2000000.
                    fbzsData8 = compositeDecoder.decodeSerializableElement(serialDescriptor, 25, FbzsSerializer, fbzsData8)
                    seen = seen or 0x2000000
                }
                26 -> {
                    stuckptsData = compositeDecoder.decodeSerializableElement(serialDescriptor, 26, StuckptsSerializer, stuckptsData)
                    seen = seen or 0x4000000
                }
                27 -> {
                    resPath = compositeDecoder.decodeSerializableElement(serialDescriptor, 27, ResPathSerializer, resPath)
                    seen = seen or 0x8000000
                }
                28 -> {
                    patrol = compositeDecoder.decodeSerializableElement(serialDescriptor, 28, PatrolSerializer, patrol)
                    seen = seen or 0x10000000
                }
                29 -> {
                    petPatrol = compositeDecoder.decodeSerializableElement(serialDescriptor, 29, PetPatrolSerializer, petPatrol)
                    seen = seen or 0x20000000
                }
                30 -> {
                    dirtyNew = compositeDecoder.decodeSerializableElement(serialDescriptor, 30, DirtyNewSerializer, dirtyNew)
                    // Index 30 sets 0x40000000, the highest bit below the Int sign bit. With all
                    // 31 keys present, seen is 0x7FFFFFFF.
                    seen = seen or 0x40000000
                }
                else -> {
                    // Unknown element index
                    o000OOo_2.OooO0O0(decodeElementIndex)
                    return null as ParsedMapData
                }
            }
        }
    }

    /**
     * Writes the 31 properties of value in descriptor index order. Each element is skipped when it
     * equals its default and the format does not ask for defaults.
     */
    override fun serialize(encoder: Encoder, value: ParsedMapData) {
        // All properties are read into locals before the structure is opened. The encode calls
        // below then use these locals and never touch value again.
        val clfbzs = value.clfbzs
        val fbzs = value.fbzs
        val mfbzs = value.mfbzs
        val charger = value.charger
        val dockType = value.dockType
        val floorMap = value.floorMap
        val furnitures = value.furnitures
        val map = value.map
        val obstacles = value.obstacles
        val path = value.path
        val robot = value.robot
        val walls = value.walls
        val zoneLines = value.zoneLines
        val carpetMap = value.carpetMap
        val blocks = value.blocks
        val zones = value.zones
        val mopPath = value.mopPath
        val dsfbz = value.dsfbz
        val clffbz = value.clffbz
        val customCarpet = value.customCarpet
        val cfbzs = value.cfbzs
        val date = value.date
        val flDirec = value.flDirec
        val ignoredObstacles = value.ignoredObstacles
        val smartZones = value.smartZones
        val smartds = value.smartds
        val stuckpts = value.stuckpts
        val resPath = value.resPath
        val patrol = value.patrol
        val petPatrol = value.petPatrol
        val dirtyNew = value.dirtyNew
        val serialDescriptor = this.descriptor
        // Opens the structure that endStructure at the end of this method closes. Every element
        // write happens between the two calls.
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        // An element is written if the format wants defaults (for example Json with encodeDefaults
        // = true) or if the value is not equal to its default. With defaults off and clfbzs equal
        // to FbzsData.EMPTY, no "clfbzs" key is written.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || clfbzs != FbzsData.EMPTY) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 0, FbzsSerializer, clfbzs)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || fbzs != FbzsData.EMPTY) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 1, FbzsSerializer, fbzs)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || mfbzs != FbzsData.EMPTY) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 2, FbzsSerializer, mfbzs)
        }
        // "charger" and "robot" (index 10) are both compared with Location2.DEFAULT.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || charger != Location2.DEFAULT) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 3, LocationSerializer, charger)
        }
        // The comparison is made against a newly built DockType(), so skipping this element
        // depends on DockType's equals treating two default instances as equal.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || dockType != DockType()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 4, DockTypeSerializer, dockType)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || floorMap != FloorMap.EMPTY) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 5, FloorMapSerializer, floorMap)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || furnitures != Furnitures()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 6, FurnituresSerializer, furnitures)
        }
        // The "map" key is compared with a fresh MapData(), so whether it is skipped also depends
        // on MapData's equals.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || map != MapData()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 7, MapSerializer, map)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || obstacles != Obstacles()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 8, ObstaclesSerializer, obstacles)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || path != MapPath()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 9, MapPathSerializer, path)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 10) || robot != Location2.DEFAULT) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 10, LocationSerializer, robot)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 11) || walls != Walls()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 11, WallsSerializer, walls)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 12) || zoneLines != ZoneLines.EMPTY) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 12, ZoneLinesSerializer, zoneLines)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 13) || carpetMap != CarpetMap.EMPTY) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 13, CarpetMapSerializer, carpetMap)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 14) || blocks != Blocks.EMPTY) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 14, BlocksSerializer, blocks)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 15) || zones != ZonesData.EMPTY) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 15, ZonesSerializer, zones)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 16) || mopPath != MopPath.EMPTY) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 16, MopPathSerializer, mopPath)
        }
        // Indices 17 to 20 are each compared with FbzsData.EMPTY, the same default used for
        // indices 0 to 2 and 25.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 17) || dsfbz != FbzsData.EMPTY) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 17, FbzsSerializer, dsfbz)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 18) || clffbz != FbzsData.EMPTY) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 18, FbzsSerializer, clffbz)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 19) || customCarpet != FbzsData.EMPTY) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 19, FbzsSerializer, customCarpet)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 20) || cfbzs != FbzsData.EMPTY) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 20, FbzsSerializer, cfbzs)
        }
        // "date" is compared with a fresh Date2(), so it is omitted only when Date2's equals
        // treats the value as equal to a default instance.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 21) || date != Date2()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 21, DateSerializer, date)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 22) || flDirec != FlDirec()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 22, FlDirecSerializer, flDirec)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 23) || ignoredObstacles != IgnoredObstacles()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 23, IgnoredObstaclesSerializer, ignoredObstacles)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 24) || smartZones != SmartZones()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 24, SmartZonesSerializer, smartZones)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 25) || smartds != FbzsData.EMPTY) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 25, FbzsSerializer, smartds)
        }
        // "stuckpts" is compared with a newly built StuckptsData() rather than with a shared
        // constant.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 26) || stuckpts != StuckptsData()) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 26, StuckptsSerializer, stuckpts)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 27) || resPath != ResPath.EMPTY) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 27, ResPathSerializer, resPath)
        }
        // Index 28 "patrol" and index 29 "petPatrol" are compared with their DEFAULT constants,
        // not with new instances.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 28) || patrol != Patrol.DEFAULT) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 28, PatrolSerializer, patrol)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 29) || petPatrol != PetPatrol.DEFAULT) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 29, PetPatrolSerializer, petPatrol)
        }
        // Index 30 is the last element. Its check against DirtyNew.EMPTY is the final element
        // write before the structure is closed.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 30) || dirtyNew != DirtyNew.EMPTY) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 30, DirtyNewSerializer, dirtyNew)
        }
        // Closes the structure. Keys left out here are absent in the output, so decoding that
        // output leaves those slots null with their bits clear in seen.
        compositeEncoder.endStructure(serialDescriptor)
    }

    /**
     * Returns the interface default, which behaves the same as not overriding the method.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
