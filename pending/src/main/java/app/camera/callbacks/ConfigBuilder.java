/*
 * Collects options into a store created with each builder and turns them into an ImplConfig;
 * from() starts a fresh builder and hands the source config a callback holding both.
 */
package app.camera.callbacks;

import androidx.camera.core.ExtendableBuilder;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.o000O000_2;
import androidx.camera.core.impl.o000O00_2;

public final class ConfigBuilder implements ExtendableBuilder {
    public final o000O000_2 options = o000O000_2.o000oOoO();

    @Override
    public final MutableConfig OooO00o() {
        throw null;
    }

    public final ImplConfig build() {
        // Passes the options through a static conversion before wrapping them.
        return new ImplConfig(o000O00_2.OoooOO0(this.options));
    }

    public static ConfigBuilder from(Config config) {
        ConfigBuilder configBuilder = new ConfigBuilder();
        config.OooO0oO(new DispatchCallback(0, configBuilder, config));
        return configBuilder;
    }
}
