/*
 * Stores one IoT product per home as a Room row, also serializable with kotlinx.serialization. The
 * extension function builds a row from an SDK ProductBean for a given home, copying its fields and
 * keeping the caller's raw product JSON beside the parsed schema list.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import com.zenreno.sdk.bean.ProductBean
import kotlinx.serialization.Serializable

/**
 * The key is the pair of home id and product id, so one product id can have one row per home, and
 * each rrHomeId must match a row in RRHome.
 */
@Serializable
@Entity(
    tableName = "rr_iot_product",
    primaryKeys = ["rrHomeId", "id"],
    foreignKeys = [
        ForeignKey(
            entity = RRHome::class,
            parentColumns = ["rrHomeId"],
            childColumns = ["rrHomeId"]
        ),
    ]
)
data class IotProductEntity(
    val rrHomeId: Long,
    @ColumnInfo(name = "capability")
    val capability: Int = 0,

    @ColumnInfo(name = "category")
    val category: String = "",

    @ColumnInfo(name = "id")
    val productId: String = "",

    @ColumnInfo(name = "model")
    val model: String = "",

    @ColumnInfo(name = "name")
    val name: String = "",

    @ColumnInfo(name = "schema")
    val schema: List<Schema> = emptyList(),

    val jsonString: String = "{}",
) {

    companion object {
        // Child serializers of the fields that take one, in field order.
        @JvmStatic
        fun firstLazyValue(): KSerializer<*> = ListSerializer(Schema.serializer())

        /**
         * DEFAULT has home id 0, empty strings, zero capability, no schema and "{}" as its JSON.
         */
        val DEFAULT = IotProductEntity(
            rrHomeId = 0L,
        )
    }
}

fun ProductBean.toIotProduct(rrHomeId: Long, iotProductJson: String) = IotProductEntity(
    rrHomeId = rrHomeId,
    capability = capability,
    category = category,
    productId = id,
    model = model,
    name = name,
    schema = schema.map {
        // Any null schema attribute becomes an empty string, so every stored Schema has non-null
        // text fields.
        Schema(
            code = it.code ?: "",
            id = it.id ?: "",
            mode = it.mode ?: "",
            name = it.name ?: "",
            property = it.property ?: "",
            type = it.type ?: ""
        )
    },
    jsonString = iotProductJson
)
