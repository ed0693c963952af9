package extension;

/**
 * Small holder chosen by kind. Kind 7 (app.crypto2.DilithiumPolyCodec's dialog builder): keeps the
 * one dialog fragment the builder shows again on each show.
 */
public final class ExtensionData {
    public final int kind;
    public Object dialog;

    public ExtensionData(int kind, byte unused) {
        this.kind = kind;
    }
}
