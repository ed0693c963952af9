/*
 * Checks how ParsedMapData decodes through mapDataJson in three ways: a payload with every section
 * filled, an empty object, and an encode-then-decode round trip. The same payload string feeds the
 * first and third tests, so editing it changes what both of them check.
 */
package com.zenreno.smart.react.mapv2.model.data

import com.badlogic.gdx.math.Vector3
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The map data the device sends is parsed into the map model. */
class ParsedMapDataTest {
    /**
     * Decodes with mapDataJson rather than a default Json, so the settings under test are that
     * instance's settings.
     */
    private val json = mapDataJson

    /**
     * Several sections hold mixed or irregular shapes on purpose: an odd-length zone line, a
     * string inside a dirty-zone row, a string in a smart-zone range, and a carpet row mixing
     * numbers and text.
     */
    private val payload = """
        {"charger":{"angle":90,"x":1.5,"y":2.5},"dockType":{"data":3},"date":{"data":7},
         "map":{"width":100,"height":50,"image":"aGVsbG8=","colorData":[[1,2,3]],"colorHighlightValues":[1.0,2.0],
                "data":{"blockNum":2,"verify":true}},
         "walls":{"num":1,"walls":[[1,2,2,[10,20,30,40]]]},
         "zoneLines":{"num":2,"data":[[5,2,2,10,20,30,40],[6,1,2,[1,2,3]],[7,2,2,[1,2,3,4]]]},
         "obstacles":{"num":1,"oriObstacles":[[1,2,3,4]]},
         "patrol":{"taskId":3,"num":1,"points":[[1,2,3,4]]},
         "dirtyNew":{"num":1,"oriData":[[1,"a",2.5]]},
         "mopPath":{"data":[[1.0,2.0]]},
         "floorMap":{"data":[[1,2,3,4]],"direction":[1]},
         "carpetMap":{"capCount":1,"capData":[[1,"a"]]},
         "flDirec":{"data":[[5,6]]},
         "smartZones":{"num":1,"smartZones":[{"zid":4,"range":[1,2,"x"]}]}}
    """.trimIndent()

    @Test
    fun devicePayloadFillsTheMapModel() {
        val data = json.decodeFromString(ParsedMapData.serializer(), payload)

        assertEquals(Location2(90f, 1.5f, 2.5f), data.charger)
        // The payload has no robot section, so robot stays at Location2.DEFAULT.
        assertEquals(Location2.DEFAULT, data.robot)
        assertEquals(100.0, data.map.width, 0.0)
        assertArrayEquals("hello".toByteArray(), decodeBase64(data.map.image))
        assertEquals(listOf(listOf(1, 2, 3)), data.map.colorData)
        // The highlight values arrive as 1.0 and 2.0 but are expected back as the integers 1 and
        // 2.
        assertEquals(listOf(1, 2), data.map.colorHighlightValues)
        assertEquals(listOf(ZoneLine(1, 2, 2, listOf(10, 20, 30, 40))), data.walls.walls)
        // Lines with an odd point list are dropped, then every second remaining line is kept.
        assertEquals(listOf(ZoneLine(5, 2, 2, listOf(10, 20, 30, 40))), data.zoneLines.mZoneLines)
        // A flat row [1,2,3,4] becomes points that pair consecutive numbers and set z to 0:
        // (1,2,0) and (3,4,0).
        assertEquals(listOf(listOf(Vector3(1f, 2f, 0f), Vector3(3f, 4f, 0f))), data.obstacles.obstacles)
        assertEquals(listOf(listOf(Vector3(1f, 2f, 0f), Vector3(3f, 4f, 0f))), data.patrol.points)
        // The mop path's doubles [1.0, 2.0] come back as integers, while the floor map's integers
        // come back as doubles.
        assertEquals(listOf(listOf(1, 2)), data.mopPath.paths)
        assertEquals(listOf(listOf(1.0, 2.0, 3.0, 4.0)), data.floorMap.floorDataArray)
        assertEquals(listOf(listOf(1.0, "a")), data.carpetMap.capData)
        assertEquals(listOf(listOf(Vector3(5f, 6f, 0f))), data.flDirec.data)
        // A row holding a string is no point list.
        assertNull(data.dirtyNew.zones.single())
        // The smart-zone range keeps its mixed items, with its integers widened to doubles and the
        // string kept as it is.
        assertEquals(listOf(1.0, 2.0, "x"), data.smartZones.smartZones.single().range)
    }

    @Test
    fun missingSectionsKeepTheirDefaults() {
        val data = json.decodeFromString(ParsedMapData.serializer(), "{}")
        // An empty object must equal a default-constructed model, so every section needs a default
        // value.
        assertEquals(ParsedMapData(), data)
        assertEquals(0, decodeBase64(data.map.image).size)
    }

    @Test
    fun reEncodedModelDecodesToTheSameModel() {
        val data = json.decodeFromString(ParsedMapData.serializer(), payload)
        val again = json.decodeFromString(ParsedMapData.serializer(), json.encodeToString(ParsedMapData.serializer(), data))
        // Encoding and then decoding must give an equal model. Any field that is lost or reshaped
        // on output makes this test fail.
        assertEquals(data, again)
    }
}
