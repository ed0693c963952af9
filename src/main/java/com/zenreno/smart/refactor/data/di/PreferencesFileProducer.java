package com.zenreno.smart.refactor.data.di;

import android.content.Context;

import androidx.datastore.preferences.PreferenceDataStoreFile;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * Gives each preferences DataStore its backing file. The selector picks the store: 0 the
 * important store, 1 the misc store, 2 the plugin store.
 */
public final class PreferencesFileProducer implements Function0<File> {
    public final Context context;
    public final int selector;

    public PreferencesFileProducer(Context context, int selector) {
        this.context = context;
        this.selector = selector;
    }

    @Override
    public File invoke() {
        switch (this.selector) {
            case 0:
                return PreferenceDataStoreFile.preferencesDataStoreFile(this.context, "IMPORTANT");
            case 1:
                return PreferenceDataStoreFile.preferencesDataStoreFile(this.context, "MISC");
            case 2:
                return PreferenceDataStoreFile.preferencesDataStoreFile(this.context, "PLUGIN");
            default:
                throw new IllegalArgumentException("Unknown preferences store " + this.selector);
        }
    }
}
