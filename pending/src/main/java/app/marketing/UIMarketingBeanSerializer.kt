/*
 * Converts UIMarketingBean to and from a kotlinx.serialization structure of 17 elements, each
 * addressed by a fixed index from 0 to 16. The descriptor, childSerializers, deserialize and
 * serialize all share these indices, so reordering one of them without the others would pair
 * values with the wrong fields. deserialize accepts elements in any order the decoder gives them
 * and builds a bit mask of which ones it read. It then passes that mask to the UIMarketingBean
 * constructor along with the values. serialize always writes elements 0 to 15, but writes jumpInfo
 * only when it cannot be rebuilt from the other fields.
 */
package app.marketing

import com.zenreno.smart.refactor.usecase.AppJumpInfo
import com.zenreno.smart.refactor.usecase.H5JumpInfo
import com.zenreno.smart.refactor.usecase.JumpInfo
import com.zenreno.smart.refactor.usecase.MallJumpInfo
import com.zenreno.smart.refactor.usecase.PluginInfo

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * The opt-in is required because PluginGeneratedSerialDescriptor and GeneratedSerializer come from
 * the kotlinx.serialization internal package.
 */
@OptIn(InternalSerializationApi::class)
object UIMarketingBeanSerializer : GeneratedSerializer<UIMarketingBean>
{
	/**
	 * The capacity of 17 must equal the number of addElement calls. Only jumpInfo is marked
	 * optional, so it is the only element that formats may treat as omittable.
	 */
	override val descriptor: SerialDescriptor =
		kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.zenreno.smart.refactor.ui.marketing.UIMarketingBean", this, 17).apply {
			addElement("id", false)
			addElement("name", false)
			addElement("type", false)
			addElement("startTime", false)
			addElement("endTime", false)
			addElement("displayOrder", false)
			addElement("entry", false)
			addElement("pages", false)
			addElement("interval", false)
			addElement("total", false)
			addElement("imgUrl", false)
			addElement("popupImagePath", false)
			addElement("content", false)
			addElement("jumpType", false)
			addElement("jumpTarget", false)
			addElement("jumpParam", false)
			addElement("jumpInfo", true)
		}

	/**
	 * The array order follows the descriptor indices. Elements 12, 15 and 16 are wrapped as
	 * nullable, and pages and jumpInfo come from the lazy array at slots 7 and 16.
	 */
	override fun childSerializers(): Array<KSerializer<*>>
	{
		val lazySerializers = UIMarketingBean.`$childSerializers`
		return arrayOf(
		Long.serializer(), 
		String.serializer(), 
		String.serializer(), 
		String.serializer(), 
		String.serializer(), 
		Int.serializer(), 
		String.serializer(), 
		lazySerializers[7].value, 
		Int.serializer(), 
		Int.serializer(), 
		String.serializer(), 
		String.serializer(), 
		String.serializer().nullable, 
		String.serializer(), 
		String.serializer(), 
		UIJumpParam.serializer().nullable, 
		(lazySerializers[16].value as KSerializer<JumpInfo>).nullable)
	}

	override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): UIMarketingBean
	{
		val descriptor = UIMarketingBeanSerializer.descriptor
		val composite: kotlinx.serialization.encoding.CompositeDecoder = decoder.beginStructure(descriptor)
		val lazySerializers = UIMarketingBean.`$childSerializers`
		var jumpParam: UIJumpParam? = null
		// Every local starts at null or 0, so an absent element leaves this placeholder in place;
		// seenMask is what tells a missing value apart from a read one.
		var id = 0L
		var content: String? = null
		var name: String? = null
		var type: String? = null
		var startTime: String? = null
		var endTime: String? = null
		var entry: String? = null
		var displayOrder = 0
		var interval = 0
		var total = 0
		var imgUrl: String? = null
		var popupImagePath: String? = null
		var jumpType: String? = null
		var jumpTarget: String? = null
		var shouldReadStream = true
		var streamIndex = 0
		// bit i is set once element i has been read
		var seenMask = 0
		var pages: List<String>? = null
		var jumpInfo: JumpInfo? = null
		while (shouldReadStream)
		{
			// The decoder returns -1 once no elements remain, which ends the loop; streamIndex
			// keeps the index for the else branch.
			when (composite.decodeElementIndex(descriptor).also{streamIndex = it}) {
				-1 -> {
					shouldReadStream = false
				}
				0 -> {
					id = composite.decodeLongElement(descriptor, 0)
					// Each mask bit equals 1 shl index. For example, reading only id, name and
					// jumpInfo gives 0x1 or 0x2 or 0x10000, which is 0x10003.
					seenMask = seenMask or 0x1
				}
				1 -> {
					name = composite.decodeStringElement(descriptor, 1)
					seenMask = seenMask or 0x2
				}
				2 -> {
					type = composite.decodeStringElement(descriptor, 2)
					seenMask = seenMask or 0x4
				}
				3 -> {
					startTime = composite.decodeStringElement(descriptor, 3)
					seenMask = seenMask or 0x8
				}
				4 -> {
					endTime = composite.decodeStringElement(descriptor, 4)
					seenMask = seenMask or 0x10
				}
				5 -> {
					displayOrder = composite.decodeIntElement(descriptor, 5)
					seenMask = seenMask or 0x20
				}
				6 -> {
					entry = composite.decodeStringElement(descriptor, 6)
					seenMask = seenMask or 0x40
				}
				7 -> {
					// The current pages value is passed as the previous value, so a format that
					// sees the element twice can merge into it.
					pages = composite.decodeSerializableElement(descriptor, 7, lazySerializers[7].value as DeserializationStrategy<List<String>>, pages)
					seenMask = seenMask or 0x80
				}
				8 -> {
					interval = composite.decodeIntElement(descriptor, 8)
					seenMask = seenMask or 0x100
				}
				9 -> {
					total = composite.decodeIntElement(descriptor, 9)
					seenMask = seenMask or 0x200
				}
				10 -> {
					imgUrl = composite.decodeStringElement(descriptor, 10)
					seenMask = seenMask or 0x400
				}
				11 -> {
					popupImagePath = composite.decodeStringElement(descriptor, 11)
					seenMask = seenMask or 0x800
				}
				12 -> {
					// content may be null, so it is read through the nullable decoding path with a
					// plain String serializer.
					content = composite.decodeNullableSerializableElement(descriptor, 12, String.serializer(), content)
					seenMask = seenMask or 0x1000
				}
				13 -> {
					jumpType = composite.decodeStringElement(descriptor, 13)
					seenMask = seenMask or 0x2000
				}
				14 -> {
					jumpTarget = composite.decodeStringElement(descriptor, 14)
					seenMask = seenMask or 0x4000
				}
				15 -> {
					jumpParam = composite.decodeNullableSerializableElement(descriptor, 15, UIJumpParam.serializer(), jumpParam)
					seenMask = seenMask or 0x8000
				}
				16 -> {
					jumpInfo = composite.decodeNullableSerializableElement(descriptor, 16, lazySerializers[16].value as DeserializationStrategy<JumpInfo>, jumpInfo)
					seenMask = seenMask or 0x10000
				}
				else -> {
					com.horcrux.svg.o000OOo_2.OooO0O0(streamIndex)
				}
			}
		}
		// endStructure must run after the loop and before the object is built, so that the decoder
		// closes the structure it opened.
		composite.endStructure(descriptor)
		// seenMask comes first, and the remaining arguments follow index order 0 to 16.
		return UIMarketingBean(seenMask, id, name, type, startTime, endTime, displayOrder, entry, pages, interval, total, imgUrl, popupImagePath, content, jumpType, jumpTarget, jumpParam, jumpInfo)
	}

	/**
	 * Elements are written in index order, and each write starts from value's properties.
	 */
	override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: UIMarketingBean)
	{
		val descriptor = UIMarketingBeanSerializer.descriptor
		val composite: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(descriptor)
		val lazySerializers = UIMarketingBean.`$childSerializers`
		// jumpInfo is read once here, and the same value is used both in the comparison and in the
		// write.
		val jumpInfo = value.jumpInfo
		composite.encodeLongElement(descriptor, 0, value.id)
		composite.encodeStringElement(descriptor, 1, value.name)
		composite.encodeStringElement(descriptor, 2, value.type)
		composite.encodeStringElement(descriptor, 3, value.startTime)
		composite.encodeStringElement(descriptor, 4, value.endTime)
		composite.encodeIntElement(descriptor, 5, value.displayOrder)
		composite.encodeStringElement(descriptor, 6, value.entry)
		composite.encodeSerializableElement(descriptor, 7, lazySerializers[7].value as SerializationStrategy<List<String>>, value.pages)
		composite.encodeIntElement(descriptor, 8, value.interval)
		composite.encodeIntElement(descriptor, 9, value.total)
		composite.encodeStringElement(descriptor, 10, value.imgUrl)
		composite.encodeStringElement(descriptor, 11, value.popupImagePath)
		composite.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.content)
		composite.encodeStringElement(descriptor, 13, value.jumpType)
		composite.encodeStringElement(descriptor, 14, value.jumpTarget)
		composite.encodeNullableSerializableElement(descriptor, 15, UIJumpParam.serializer(), value.jumpParam)
		// jumpInfo is written only when it differs from the value derived from jumpType
		if (composite.shouldEncodeElementDefault(descriptor, 16) || jumpInfo != when (value.jumpType) {
				"PLUGIN" -> {
					// For a PLUGIN jump, the expected value is built from jumpTarget and
					// jumpParam.
					PluginInfo(value.jumpTarget, value.jumpParam)
				}
				"OVERSEAS_MALL", "CN_MALL" -> {
					// For both mall types, the expected value wraps the result of combining
					// jumpTarget, type and id, with the flag set to false.
					MallJumpInfo(com.google.firebase.OooO0O0_2.OooO0o(value.jumpTarget, value.type, value.id.toString()), false)
				}
				"OVERSEAS_MALL_WITH_NAVIGATION" -> {
					MallJumpInfo(com.google.firebase.OooO0O0_2.OooO0o(value.jumpTarget, value.type, value.id.toString()), true)
				}
				"APP" -> {
					// For an APP jump, the expected value carries only jumpTarget, with its other
					// two arguments null.
					AppJumpInfo(value.jumpTarget, null, null)
				}
				"OTHER" -> {
					H5JumpInfo(value.jumpTarget)
				}
				else -> {
					// An unknown jumpType gives null, so a null jumpInfo is skipped. For example,
					// with jumpType "OTHER", jumpTarget "x" and jumpInfo equal to H5JumpInfo("x"),
					// the comparison finds them equal and nothing is written unless defaults are
					// requested.
					null
				}
			})
		{
			composite.encodeNullableSerializableElement(descriptor, 16, lazySerializers[16].value as SerializationStrategy<JumpInfo>, jumpInfo)
		}
		// endStructure closes the structure opened by beginStructure, whether or not jumpInfo was
		// written.
		composite.endStructure(descriptor)
	}

	/**
	 * UIMarketingBean has no type parameters, so this array is empty.
	 */
	override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
