/*
 * Handles a pick from an adapter-backed list in a form field. The clicked position indexes
 * state.items, and the item found there goes, with the state and the listener pair, to the field
 * view's OooO0oo.
 */
package app.form;

import android.view.View;
import android.widget.AdapterView;

import zendesk.ui.android.conversation.form.FieldView;

public final class FieldItemClickListener implements AdapterView.OnItemClickListener {
    public final ListenerPair listenerPair;
    public final DiscoverMallState state;
    public final FieldView view;

    public FieldItemClickListener(DiscoverMallState discoverMallState, ListenerPair listenerPair, FieldView fieldView) {
        this.state = discoverMallState;
        this.listenerPair = listenerPair;
        this.view = fieldView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int ignored = FieldView.o00o0O;
        DiscoverMallState state = this.state;
        // position must be a valid index into state.items, so that list has to match what the
        // adapter shows or get throws.
        ConversationScreenItem item = (ConversationScreenItem) state.items.get(position);
        this.view.OooO0oo(item, state, this.listenerPair);
    }
}
