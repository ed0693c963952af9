// Stand-in for the Tuya smart SDK's activator (vendor SDK, not served by any registry): one pairing run.
package com.tuya.smart.sdk.api;

public interface ITuyaActivator {
    void start();

    void stop();
}
