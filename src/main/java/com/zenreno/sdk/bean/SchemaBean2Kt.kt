/*
 * Builds a new SchemaBean by assigning each SchemaBean2 field to it, including a null property.
 */
@file:JvmName("SchemaBean2Kt")

package com.zenreno.sdk.bean

fun SchemaBean2.toSchema(): SchemaBean {
    return SchemaBean().also {
        it.id = this.id
        it.name = this.name
        it.code = this.code
        it.mode = this.mode
        it.type = this.type
        it.property = this.property
    }
}
