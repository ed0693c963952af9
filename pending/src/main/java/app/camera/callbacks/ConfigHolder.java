/*
 * Adapts a CameraX Config to the ReadableConfig interface by returning the exact instance passed
 * to the constructor.
 */
package app.camera.callbacks;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;

public class ConfigHolder implements ReadableConfig {
    public final Config config;

    public ConfigHolder(Config config) {
        this.config = config;
    }

    @Override
    public final Config OooO00o() {
        return this.config;
    }
}
