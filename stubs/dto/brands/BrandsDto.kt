// Stand-in for the help-centre brands response DTO (serial name zendesk.guidekit.android.internal.rest.model.BrandsDto), which is in no file; BrandsDtoSerializer builds and reads it.
package dto.brands

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import serialization.checkSeen

/** The brands of a help centre, as GET /embeddable/brands.json answers. */
@Serializable
data class BrandsDto(@JvmField val brands: List<BrandDto>) {
    /** For BrandsDtoSerializer: [seen] has bit 0 set when "brands" was read. */
    constructor(seen: Int, brands: List<BrandDto>?) : this(checkSeen(seen, 1, serializer().descriptor).let { brands!! })

    companion object {
        /** Element serializers by index, resolved on first use. */
        @JvmField
        val lazySerializers: Array<Lazy<KSerializer<*>>> = arrayOf(lazy { ListSerializer(BrandDto.serializer()) })
    }
}
