/*
 * Checks under Robolectric that decoding CountryData and its CountryConfig entries from JSON fills
 * absent fields with their defaults instead of failing.
 */
package com.zenreno.smart.refactor.data.repo.region

import android.app.Application
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountryDataTest {
    @Test
    fun missingFieldsDecodeToDefaults() {
        // An empty object must decode to a default-built CountryData, so none of its fields can be
        // required.
        assertEquals(CountryData(), Json.decodeFromString(CountryData.serializer(), "{}"))
        val data = Json.decodeFromString(CountryData.serializer(), """{"countries":[{"abbr":"US"},{"code":"86"}]}""")
        // Each entry keeps its one given field and gets an empty string for the other, so
        // {"abbr":"US"} decodes to CountryConfig("US", "").
        assertEquals(listOf(CountryConfig("US", ""), CountryConfig("", "86")), data.countries)
    }
}
