package app.client;

/**
 * Stateless, so the shared INSTANCE serves every caller.
 */
public final class NoOpRunnable implements Runnable
{
    /** An instance of this class. */
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public void run()
    {
    }

}
