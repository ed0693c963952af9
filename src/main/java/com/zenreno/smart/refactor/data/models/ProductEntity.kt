/*
 * Holds one product row from the rr_product Room table, which is also serializable with kotlinx,
 * and answers lookup questions about it. Pictures and product tags are indexed into maps on first
 * use. The plugin picture JSON is decoded once when the object is built, while the minimum version
 * is read from the raw jsonString on every call. The network-config support flags are substring
 * checks on ncMode, and a companion DEFAULT instance serves as an empty product.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.zenreno.internal.common.util.ClickListener2 as AppVersionUtils
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.sdk.RRHomeSdk
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

/**
 * Rows are keyed by id together with uid, so one product id can appear once per uid. jsonString
 * has no default and must always be passed.
 */
@Serializable
@Entity(tableName = "rr_product", primaryKeys = ["id", "uid"])
data class ProductEntity(
	val uid: Long,
	val categoryId: Long,
	@ColumnInfo("agreements") val agreements: JsonElement = JsonNull,
	@ColumnInfo("cardpicurl") val cardpicurl : String = "",
	@ColumnInfo("id") val id : Int = 0,
	@ColumnInfo("mediumCardpicurl") val mediumCardpicurl : String = "",
	@ColumnInfo("model") val model : String = "",
	@ColumnInfo("name") val name : String = "",
	@ColumnInfo("ncMode") val ncMode : String = "",
	@ColumnInfo("packagename") val packagename : String = "",
	@ColumnInfo("pictures") val pictures : List<Picture> = emptyList(),
	@ColumnInfo("picurl") val picurl : String = "",
	@ColumnInfo("pluginPicUrl", defaultValue = "{}") val pluginPicUrlStr: String = "{}",
	@ColumnInfo("productTags") val productTags : List<ProductTag> = emptyList(),
	@ColumnInfo("resetwifipicurl") val resetwifipicurl : String = "",
	@ColumnInfo("resetwifitext") val resetwifitext : Resetwifitext = Resetwifitext(),
	@ColumnInfo("rriotid") val productId : String = "",
	@ColumnInfo("scope") val scope : String = "",
	@ColumnInfo("ssid") val ssid : String = "",
	@ColumnInfo("status") val status : Int = 0,
	@ColumnInfo("tuyaid") val tuyaid : String = "",
	val jsonString: String,
) {
	// Color code -> picture, built on first access
	@Ignore
	private var picturesMap: Map<String, Picture> = emptyMap()
		get() {
			// If no picture has colors, the map stays empty and the build is retried on each
			// access. On a repeated color the later picture wins: picture A with colors W and B,
			// then picture C with color B, gives W to A and B to C.
			if (field.isEmpty() && pictures.isNotEmpty()) {
				field = pictures.flatMap {
					if (it.colors.isNotEmpty()) {
						it.colors.map { c ->
							c to it
						}
					} else {
						listOf()
					}
				}.toMap()
			}
			return field
		}

	@Ignore
	private val pluginPicUrl: PluginPicUrl = JsonFormat.decodeFromString<PluginPicUrl>(pluginPicUrlStr)

	// Tag name -> tag, built on first access
	@Ignore
	private var productTagsMap: Map<String, ProductTag> = emptyMap()
		get() {
			if (field.isEmpty() && productTags.isNotEmpty()) {
				// When a tag name repeats, the last tag with that name is kept.
				field = productTags.map { it.name to it }.toMap()
			}
			return field
		}

	/**
	 * Built anew on every call from the top-level picture fields, with an empty color list.
	 */
	private fun defaultPicUrl(): Picture {
		return Picture(cardpicurl, listOf(), wifiPicUrl = resetwifipicurl, picUrl = picurl, pluginPicUrlStr = pluginPicUrlStr)
	}

	fun getPluginPicUrl(): PluginPicUrl {
		return pluginPicUrl
	}

	fun getMinVersionRaw(): String {
		// Any parse failure, including jsonString not being a JSON object, and a missing key both
		// yield an empty string.
		val element = runCatching {
			Json.parseToJsonElement(jsonString).jsonObject["minVersion"]
		}.getOrNull() ?: return ""
		// String values come back unquoted and JSON null comes back empty, while objects and
		// arrays come back as their JSON text.
		return when(element) {
			is JsonPrimitive -> {
				element.contentOrNull ?: ""
			}
			else -> element.toString()
		}
	}

	fun appMatchMinVersion(): Boolean {
		return AppVersionUtils.matchMinVersion(RRHomeSdk.getApplication(), this.getMinVersionRaw())
	}

	fun offlineMapProduct(): ProductTag? {
		return productTagsMap["OfflineMap"]
	}

	fun statusProduct(): ProductTag? {
		return productTagsMap["StatusShow"]
	}

	fun deviceInvisibleProduct(): ProductTag? {
		return productTagsMap["DeviceInvisible"]
	}

	fun sceneProduct(): ProductTag? {
		return productTagsMap["scene_2.0"]
	}


	fun getDevicePicture(color: String?): Picture? {
		if (!color.isNullOrEmpty()) {
			return picturesMap[color]
		}
		return null
	}

	fun getPicture(sn: String?): Picture {
		// The fifth character of sn is the color key, so sn ABCDWxyz looks up W. Empty or short
		// serials and unknown colors get the default picture.
		if (!sn.isNullOrEmpty() && sn.length > 4) {
			val color = sn[4].toString()
			return picturesMap[color] ?: defaultPicUrl()
		}
		return defaultPicUrl()
	}

	fun supportBluetooth(): Boolean {
		// This is a substring test, so ncMode may list several modes in any order and with any
		// separator.
		return this.ncMode.contains("BLUETOOTH")
	}
	fun supportQRCode(): Boolean {
		return this.ncMode.contains("QR_CODE")
	}
	fun supportAp(): Boolean {
		return this.ncMode.contains("AP")
	}
	fun onlyBind(): Boolean {
		return this.ncMode.contains("PROJECTOR_BIND")
	}

	fun useInnerFeedback(): Boolean {
		// Only these two exact values count, so any other scope, including an empty one, gives
		// false.
		return scope == "DEV_TEST" || scope == "INTERNAL_TEST"
	}

	companion object {
        // Child serializers of the fields that take one, in field order.
        @JvmStatic
        fun firstLazyValue(): KSerializer<*> = ListSerializer(Picture.serializer())
        @JvmStatic
        fun secondLazyValue(): KSerializer<*> = ListSerializer(ProductTag.serializer())
        @JvmStatic
        fun thirdLazyValue(): KSerializer<*> = MapSerializer(String.serializer(), Picture.serializer())
        @JvmStatic
        fun fourthLazyValue(): KSerializer<*> = MapSerializer(String.serializer(), ProductTag.serializer())

		const val MODEL_NEW_KEY_WET_DRY_VAC = ".wdv."         //新洗拖一体机
		const val MODEL_OLD_KEY_WET_DRY_VAC = ".wetdryvac."    //旧洗拖一体机
		const val MODEL_KEY_VACUUM_CLEANER = ".vacuum."    // 扫地机
		const val MODEL_KEY_WASHER = ".wm."
		const val MODEL_KEY_CLOTHES_DRYER = ".cd."

		/**
		 * Its uid and categoryId are -1. Its {} jsonString makes getMinVersionRaw return an empty
		 * string.
		 */
		val DEFAULT = ProductEntity(
			uid = -1,
			categoryId = -1,
			jsonString = "{}"
		)
	}
}
