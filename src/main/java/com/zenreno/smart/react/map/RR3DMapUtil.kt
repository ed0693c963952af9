/*
 * Translates numeric dock and map-object type codes into name strings, and holds a furniture table
 * that is searched by a pair of numbers. Each table is built lazily on first use. Every lookup is
 * a linear scan that returns the first match.
 */
package com.zenreno.smart.react.map

import app.map.render.FurnitureModel as Furniture

object RR3DMapUtil {

    /**
     * There is no entry for code 4, so getDockName(4) falls back to "o0".
     */
    val supportDocks = lazy {
        hashMapOf<Number, String>(
            0 to "o0", 1 to "o1", 2 to "o2", 3 to "o3",
            5 to "oc"
        )
    }

    /**
     * Several codes share a name: 3 and 4, 10 and 32, 18 and 42, and 26 and 27.
     */
    val supportMapObjects = lazy {
        hashMapOf<Number, String>(
            0 to "xian", 1 to "baba", 2 to "shoes", 3 to "dizuo", 4 to "dizuo",
            5 to "chapai", 9 to "weight", 10 to "zhiwu", 18 to "general", 25 to "poqi",
            26 to "u", 27 to "u", 32 to "zhiwu", 42 to "general"
        )
    }

    /**
     * Some names appear in two entries, for example "bed2" and "sofa3". findFurniture returns the
     * first entry in array order that matches.
     */
    val supportMapFurnitures = lazy {
        arrayOf(
            Furniture(43, 0, "tvCabinet", "tvCabinet"), Furniture(45, 1, "bed1", "bed1"),
            Furniture(45, 2, "bed2", "bed2"), Furniture(45, 0, "bed2", "bed2"),
            Furniture(46, 1, "sofa1", "sofa1"), Furniture(46, 2, "sofa2", "sofa2"),
            Furniture(46, 3, "sofa3", "sofa3"), Furniture(46, 4, "sofaLR", "sofaLR"),
            Furniture(46, 5, "sofaLL", "sofaLL"), Furniture(46, 0, "sofa3", "sofa3"),
            Furniture(47, 0, "table", "table"), Furniture(48, 1, "chaji", "chaji"),
            Furniture(48, 2, "chajiRect", "chajiRect"),
            Furniture(49, 0, "shoesCabinet", "shoesCabinet"),
            Furniture(50, 0, "bedCabinet", "bedCabinet"),
            Furniture(51, 0, "clothesCabinet", "clothesCabinet")
        )
    }

    /**
     * An unknown code returns "o0", the same result as code 0.
     */
    fun getDockName(type: Int): String {
        for (entry in supportDocks.value) {
            val dockType = entry.key.toInt()
            val dockName = entry.value
            if (dockType == type) {
                return dockName
            }
        }
        return "o0"
    }

    /**
     * Unlike getDockName, this returns null for an unlisted code, for example 6.
     */
    fun getMapObjectName(type: Int): String? {
        for (entry in supportMapObjects.value) {
            val objectType = entry.key.toInt()
            val objectName = entry.value
            if (objectType == type) {
                return objectName
            }
        }
        return null
    }

    fun getFurnitures(): Array<Furniture> {
        return supportMapFurnitures.value
    }

    /**
     * Both type and index must match. If no entry matches, the method returns null.
     */
    fun findFurniture(type: Int, furnitureType: Int): Furniture? {
        for (i in getFurnitures().indices) {
            if (getFurnitures()[i].type == type && getFurnitures()[i].index == furnitureType) {
                return getFurnitures()[i]
            }
        }
        return null
    }
}
