/*
 * Creates the Editable objects for text views. When the DynamicLayout change-watcher class was
 * found, it returns an o00000_2 built with that class; otherwise it falls back to the platform
 * default. lock and instance support one shared factory.
 */
package app.text;

import android.text.Editable;

import androidx.emoji2.text.o00000_2;

public final class EmojiEditableFactory extends Editable.Factory {

    public static final Object lock = new Object();
    public static volatile EmojiEditableFactory instance;

    /**
     * Stays null when the class lookup failed, which selects the default editable path.
     */
    public static Class watcherClass;

    @Override
    public final Editable newEditable(CharSequence charSequence) {
        Class cls = watcherClass;
        if (cls != null) {
            return new o00000_2(charSequence, cls);
        }
        return super.newEditable(charSequence);
    }
}
