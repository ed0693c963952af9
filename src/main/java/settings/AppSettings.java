package settings;

import com.zenreno.smart.AppContext;
import com.zenreno.smart.refactor.ui.plugins.host.RockModuleEntryPoints;
import com.zenreno.smart.refactor.ui.plugins.modules.PluginFileModule;

import dagger.hilt.android.EntryPointAccessors;

/**
 * Settings the React packages read when they build their modules; the file module's configuration
 * comes from the singleton component each time it is asked for.
 */
public final class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public PluginFileModule getFileModuleConfig() {
        return EntryPointAccessors.fromApplication(AppContext.getApplication(), RockModuleEntryPoints.class)
                .getPluginModule();
    }
}
