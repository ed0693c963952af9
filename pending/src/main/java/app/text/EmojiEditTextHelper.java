/*
 * Sets up emoji handling for an EditText. It builds a CallbackDispatcher holding the view and an
 * EmojiAttachWatcher, and registers that watcher as a text listener. It then installs one
 * EmojiEditableFactory shared by all instances and creates that factory on first use.
 */
package app.text;

import android.widget.EditText;

import app.ui.misc.CallbackDispatcher;

public final class EmojiEditTextHelper {

    public final CallbackDispatcher attacher;

    public EmojiEditTextHelper(EditText editText) {

        CallbackDispatcher callbackDispatcher = new CallbackDispatcher();
        this.attacher = callbackDispatcher;
        callbackDispatcher.callback = editText;
        EmojiAttachWatcher emojiAttachWatcher = new EmojiAttachWatcher(editText);
        callbackDispatcher.retrofit = emojiAttachWatcher;
        editText.addTextChangedListener(emojiAttachWatcher);
        // Double-checked creation: the outer check skips the lock once the factory exists, and the
        // inner check stops two threads that both saw null from each building one.
        if (EmojiEditableFactory.instance == null) {
            synchronized (EmojiEditableFactory.lock) {
                if (EmojiEditableFactory.instance == null) {
                    EmojiEditableFactory editableFactory = new EmojiEditableFactory();
                    try {
                        // Loaded without initialising the class. watcherClass is written before
                        // the volatile instance, so a thread that reads a non-null instance also
                        // sees this value.
                        EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiEditableFactory.class.getClassLoader());
                    } catch (Throwable unused) {
                        // Watcher class unavailable; the factory falls back to plain editables.
                    }
                    EmojiEditableFactory.instance = editableFactory;
                }
            }
        }
        // Every EditText gets the same shared factory object.
        editText.setEditableFactory(EmojiEditableFactory.instance);
    }

}
