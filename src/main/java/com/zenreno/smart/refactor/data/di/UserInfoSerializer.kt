/*
 * Stores the user profile for DataStore as UTF-8 JSON through JsonFormat, and builds the
 * file-backed store that uses this serializer. Reads decode the whole file; writes replace it with
 * the encoded profile.
 */
package com.zenreno.smart.refactor.data.di

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.smart.refactor.data.models.UserInfoV2
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerializationException

/** The signed-in user's profile (UserInfoV2) as JSON in its own file; an empty profile until one is stored. */
object UserInfoSerializer : Serializer<UserInfoV2> {
    /**
     * DataStore returns this empty profile while the file does not exist yet.
     */
    override val defaultValue: UserInfoV2 = UserInfoV2()

    override suspend fun readFrom(input: InputStream): UserInfoV2 = try {
        JsonFormat.decodeFromString(UserInfoV2.serializer(), input.readBytes().decodeToString())
    } catch (e: SerializationException) {
        // Only a JSON decoding failure becomes CorruptionException, which DataStore rethrows from
        // reads unless the store has a corruption handler; stream errors pass through unchanged.
        throw CorruptionException("Cannot read the stored user info", e)
    }

    override suspend fun writeTo(t: UserInfoV2, output: OutputStream) {
        output.write(JsonFormat.encodeToString(UserInfoV2.serializer(), t).encodeToByteArray())
    }

    /** The user info store UserInfoRepository reads and writes. */
    @JvmStatic
    fun createStore(context: Context, scope: CoroutineScope): DataStore<UserInfoV2> =
        DataStoreFactory.create(UserInfoSerializer, scope = scope) { context.dataStoreFile("user_info.json") }
}
