/*
 * Serializable brand record; every field is nullable.
 */
package settings.model

import kotlinx.serialization.Serializable

/**
 * Every field except id defaults to null, so the other keys may be left out.
 */
@Serializable
data class BrandDto(
    val id: Long?,
    val accountId: Long? = null,
    val name: String? = null,
    val active: Boolean? = null,
    val deletedAt: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val routeId: Long? = null,
    val signatureTemplate: String? = null,
)
