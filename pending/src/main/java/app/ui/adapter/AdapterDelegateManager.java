/*
 * Routes a bind call to the delegate stored in delegates under a key taken from the view holder,
 * passing it the item at the given position.
 */
package app.ui.adapter;

import androidx.collection.o0O0ooO_2;
import androidx.recyclerview.widget.o00O0OOO_2;

import java.util.List;

import kotlin.collections.EmptyList;

import app.bootstrap.Bootstrap;

import zendesk.logger.Logger;

public final class AdapterDelegateManager {

    public o0O0ooO_2 delegates;
    public static final EmptyList emptyList = EmptyList.INSTANCE;

    public final void onBindViewHolder(Object items, int position,
            o00O0OOO_2 holder,
            List payloads) {
        // The holder's OooO0o value is the lookup key; when no delegate is stored for it, nothing
        // is bound.
        AdapterDelegate delegateAdapter = (AdapterDelegate) delegates
                .OooO0O0(holder.OooO0o);

        if (delegateAdapter != null) {
            // A null payload list is replaced by the shared empty list, so delegates never receive
            // null.
            if (payloads == null) payloads = emptyList;
            // items must be a List that holds the position, or the cast or get throws.
            List itemList = (List) items;
            delegateAdapter.onBindViewHolder(itemList.get(position), holder, payloads);
        } else {
            Logger.LogReceiver receiver = Bootstrap.logReceiver;
            Logger.Priority priority = Logger.Priority.VERBOSE;
        }
    }
}
