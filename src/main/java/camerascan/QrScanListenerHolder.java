package camerascan;

/**
 * The frame analyzer's listener: the analyzer posts each frame's result to its owner's
 * resultLiveData.
 */
public final class QrScanListenerHolder {
    public final CameraScanController owner;

    public QrScanListenerHolder(CameraScanController owner) {
        this.owner = owner;
    }
}
