package com.zenreno.smart.refactor.data.di

import android.content.Context
import java.io.File
import androidx.datastore.preferences.preferencesDataStoreFile

internal class DataStoreModuleMiscPreferencesDataStore(private val context: Context) : () -> File {
    // Resolves the backing file of the data store with this name.
    override fun invoke(): File {
        // Changing "MISC" would resolve a different file and leave data stored earlier behind.
        return context.preferencesDataStoreFile("MISC")
    }

}
