package fenrabex;

/** The banner state while the conversation is in no queue: nothing is shown. */
public final class NotQueued extends TimeState {

    public static final NotQueued INSTANCE = new NotQueued();

    private NotQueued() {
    }

    @Override
    public String toString() {
        return "NotQueued";
    }
}
