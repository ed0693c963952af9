package app.events;

/**
 * Posted on the event bus when a device-share push arrives in the foreground; open screens then
 * look for devices shared with the user.
 */
public final class ShareDeviceEvent {
}
