/*
 * Supplies subclasses one shared static default EncoderConfigBuilder, built with argument 2.
 */
package app.encoding;

import com.google.firebase.encoders.config.EncoderConfig;

import encoders.EncoderConfigBuilder;

public abstract class EncoderConfigBase implements EncoderConfig {
    public static final EncoderConfigBuilder defaultConfig = new EncoderConfigBuilder(2);
}
