package app.failure;

/**
 * Base type for failures; each subclass supplies the throwable behind it.
 */
public abstract class Failure {

  /** The cause of this {@link Failure}. */
  public abstract Throwable getThrowable();
}
