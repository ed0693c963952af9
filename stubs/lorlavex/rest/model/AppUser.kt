// Stand-in for the chat SDK's user DTO (serial name ...rest.model.AppUserDto) in the public responses, which is in no file; AppUserDtoSerializer builds and reads it.
package lorlavex.rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import serialization.checkSeen

/** A chat user as the conversation API returns it: profile fields, its clients and custom properties. */
@Serializable
data class AppUser(
    @SerialName("_id") @JvmField val id: String,
    @JvmField val userId: String?,
    @JvmField val givenName: String?,
    @JvmField val surname: String?,
    @JvmField val email: String?,
    @JvmField val locale: String?,
    @JvmField val signedUpAt: String?,
    @JvmField val clients: List<AppClient>,
    @JvmField val pendingClients: List<AppClient>,
    @JvmField val properties: Map<String, JsonElement>
) {
    /** For AppUserDtoSerializer: every one of the ten elements is required, so [seen] must be 1023. */
    constructor(
        seen: Int,
        id: String?,
        userId: String?,
        givenName: String?,
        surname: String?,
        email: String?,
        locale: String?,
        signedUpAt: String?,
        clients: List<AppClient>?,
        pendingClients: List<AppClient>?,
        properties: Map<String, JsonElement>?
    ) : this(
        checkSeen(seen, 1023, serializer().descriptor).let { id!! },
        userId, givenName, surname, email, locale, signedUpAt, clients!!, pendingClients!!, properties!!
    )

    companion object {
        /** Element serializers by index; AppUserDtoSerializer reads slots 7 to 9. */
        @JvmField
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOfNulls<Lazy<KSerializer<*>>>(10).also {
            it[7] = lazy { ListSerializer(AppClient.serializer()) }
            it[8] = lazy { ListSerializer(AppClient.serializer()) }
            it[9] = lazy { MapSerializer(String.serializer(), JsonElement.serializer()) }
        }
    }
}
