/*
 * Holds a serializable product with its schema entries and converts it into a ProductBean, copying
 * each field and mapping every schema entry through toSchema.
 */
package com.zenreno.sdk.bean.refactor

import com.alibaba.fastjson.annotation.JSONField
import com.zenreno.sdk.bean.ProductBean
import com.zenreno.sdk.bean.SchemaBean2
import com.zenreno.sdk.bean.toSchema
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ProductBean2(
    val id: String,
    val name: String? = null,
    val model: String,
    val category: String? = null,
    /**
     * 产品具备的功能
     */
    val schema: List<SchemaBean2>,
) {
    /**
     * Skipped by both fastjson and kotlinx serialization; declared in the body, so equals,
     * hashCode and copy leave it out.
     */
    @JSONField(serialize = false)
    @Transient
    var schemaMap: Map<String, SchemaBean2> = HashMap(16)

    /**
     * Exposes id as the key; the getter annotation hides it from fastjson output.
     */
    @get:JSONField(serialize = false)
    val key: Any
        get() = id
}

fun ProductBean2.toProductBean(): ProductBean = ProductBean().also {
    it.id = this.id
    it.name = this.name
    it.model = this.model
    it.category = this.category
    it.schema = this.schema.map { it.toSchema() }
}
