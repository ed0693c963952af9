package app.camera.callbacks;

import androidx.camera.camera2.internal.o00000OO_2;

/**
 * A mutable box holding one result value, null until a caller assigns it.
 */
public final class ResultHolder {
  public o00000OO_2 result;
}
