package com.zenreno.smart.refactor.data.di

import android.content.Context
import java.io.File
import androidx.datastore.preferences.preferencesDataStoreFile

internal class DataStoreModuleUserPreferencesDataStore(private val context: Context) : () -> File {
    // Resolves the backing file of the data store with this name.
    override fun invoke(): File {
        // The store is named "IMPORTANT", not "USER". Renaming it would point at another file.
        return context.preferencesDataStoreFile("IMPORTANT")
    }

}
