package buffers;

/**
 * The camera options of a scan, kept for the scan's lifetime; the preview and analysis builders are
 * used as CameraX configures them by default.
 */
public final class LogBuffer {
    public final int options;

    public LogBuffer(int options) {
        this.options = options;
    }
}
