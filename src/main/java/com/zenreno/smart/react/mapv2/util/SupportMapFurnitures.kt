/*
 * Returns a fresh array of (type, subtype id, image name) rows on each call, with subtype 0 as a
 * type's default row.
 */
package com.zenreno.smart.react.mapv2.util

internal object SupportMapFurnitures : () -> Array<Triple<Int, Int, String>> {


    /**
     * Rows for one type are not required to be adjacent or ordered, so a caller must search the
     * whole array to find a type.
     */
    override fun invoke(): Array<Triple<Int, Int, String>> {
        // Example: type 45 maps subtypes 2 and 0 to bed2, and type 46 maps subtypes 3 and 0 to
        // sofa3, so the default image repeats a subtype's image. Type 48 has only subtypes 1 and
        // 2, so it has no default row.
        return arrayOf(
            /*
            * 注意同一个type下子类型id所使用的图片名称是否都相同
            * 如果不同，则需要将其拆分为不同type
            * 如果type下的所有子类型id，对应的名称都相同，则无需设置id，不设置id则默认为0；如果表格中id也为0，则当前行是该type所默认使用的图片。
            * */
            Triple(43, 0, "tvCabinet"),
            Triple(45, 1, "bed1"),
            Triple(45, 2, "bed2"),
            Triple(45, 0, "bed2"),
            Triple(46, 1, "sofa1"),
            Triple(46, 2, "sofa2"),
            Triple(46, 3, "sofa3"),
            Triple(46, 4, "sofaLR"),
            Triple(46, 5, "sofaLL"),
            Triple(46, 0, "sofa3"),
            Triple(47, 0, "table"),
            Triple(48, 1, "chaji"),
            Triple(48, 2, "chajiRect"),
            Triple(49, 0, "shoesCabinet"),
            Triple(50, 0, "bedCabinet"),
            Triple(51, 0, "clothesCabinet"),
            Triple(52, 0, "open_toilet"),
            Triple(53, 0, "close_toilet"),
            Triple(54, 0, "cat_cage"),
            Triple(55, 0, "cat_bed"),
            Triple(56, 0, "cat_plate"),
            Triple(57, 0, "tall_mirror"),
        )
    }
}
