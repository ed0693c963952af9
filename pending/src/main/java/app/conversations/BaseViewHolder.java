/*
 * Base holder for list rows that keeps the row's ViewGroup, the same object passed to the super
 * constructor.
 */
package app.conversations;

import android.view.ViewGroup;

import androidx.recyclerview.widget.o00O0OOO_2;

public abstract class BaseViewHolder extends o00O0OOO_2 {
    public final ViewGroup container;

    public BaseViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
        this.container = viewGroup;
    }
}
