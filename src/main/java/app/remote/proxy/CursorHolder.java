/*
 * Mutable holder that lets callers pass one Cursor around by reference.
 */
package app.remote.proxy;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
