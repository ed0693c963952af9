/*
 * Drives a list view of conversation items by routing each item to one of nine adapter delegates
 * registered in a keyed array. The constructor configures the delegates with shared handlers from
 * MessageLogDefaults, the DEFAULT MessagingTheme and the Web and Native screen modes, then
 * registers them in a fixed order. getItemViewType asks each delegate in turn whether it handles
 * the item at a position and returns the key it was stored under; onCreateViewHolder uses that key
 * to find the delegate again, and both bind methods hand the item list and position to the
 * delegate manager.
 */
package zendesk.messaging.android.internal.conversationscreen;

import android.view.ViewGroup;

import androidx.collection.o0O0ooO_2;
import androidx.recyclerview.widget.o000_2;
import androidx.recyclerview.widget.o00O0OOO_2;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import zendesk.logger.Logger$LogReceiver;
import zendesk.logger.Logger$Priority;
import zendesk.messaging.android.internal.ConversationScreenMode;

import app.ui.adapter.AdapterDelegate;
import app.ui.adapter.AdapterDelegateManager;
import app.adapters.ItemDiffCallback;
import app.adapters.SimpleViewHolder;
import app.messaging.ui.ContentAdapter;
import app.messaging.ui.ConversationAdapterDelegate;
import app.messaging.ui.FileMessageAdapter;
import app.messaging.ui.MessageAdapter;
import app.messaging.ui.MessageItemDelegate;
import logging.LoggerHolder;
import app.messagelog.MessageLogDefaults;
import app.messaging.items.MessagingTheme;

public final class ConversationScreenAdapter extends o000_2 {
    /**
     * A single static ItemDiffCallback, built with argument 1, is shared by all instances and
     * handed to the superclass constructor.
     */
    public static final ItemDiffCallback diffCallback = new ItemDiffCallback(1);
    public final AdapterDelegateManager delegateManager;
    public final MessageAdapter messageDelegate;
    public final ConversationAdapterDelegate imageDelegate;
    public final ConversationAdapterDelegate fileDelegate;
    public final ContentAdapter stateDelegate;
    public final ConversationAdapterDelegate loadingDelegate;
    public final FileMessageAdapter postbackDelegate;
    public final MessageItemDelegate headerDelegate;
    public final MessageItemDelegate linkDelegate;
    public final ContentAdapter footerDelegate;

    public ConversationScreenAdapter() {
        super(diffCallback);

        ConversationScreenMode webViewMode = ConversationScreenMode.Web;
        ConversationScreenMode uriMode = ConversationScreenMode.Native;

        MessageAdapter messageDelegate = new MessageAdapter();
        // The same uriHandler value serves as the link-click handler for the message, postback and
        // header delegates.
        kotlin.sequences.OooOo_2 secondMapper = MessageLogDefaults.uriHandler;
        messageDelegate.onLinkClick = secondMapper;
        messageDelegate.uriMode = uriMode;
        messageDelegate.webViewMode = webViewMode;
        // Every delegate that is given a style receives this same DEFAULT theme instance.
        MessagingTheme styleConfig = MessagingTheme.DEFAULT;
        messageDelegate.styleConfig = styleConfig;
        messageDelegate.messageHandler = MessageLogDefaults.messageHandler;
        kotlin.coroutines.OooO0o_2 onActionClick = (kotlin.coroutines.OooO0o_2) MessageLogDefaults.actionHandler;
        messageDelegate.onActionClick = onActionClick;

        ConversationAdapterDelegate imageDelegate = new ConversationAdapterDelegate(0);
        imageDelegate.payload = styleConfig;

        ConversationAdapterDelegate fileDelegate = new ConversationAdapterDelegate(2);

        ContentAdapter stateDelegate = new ContentAdapter(1);
        stateDelegate.onActionClick = MessageLogDefaults.stateAction;
        stateDelegate.carouselStyle = styleConfig;

        ConversationAdapterDelegate loadingDelegate = new ConversationAdapterDelegate(1);
        loadingDelegate.payload = styleConfig;

        FileMessageAdapter postbackDelegate = new FileMessageAdapter();
        postbackDelegate.onItemClick = secondMapper;
        postbackDelegate.uriHandler = uriMode;
        postbackDelegate.onFileClick = MessageLogDefaults.fileHandler;
        postbackDelegate.styleConfig = styleConfig;

        MessageItemDelegate headerDelegate = new MessageItemDelegate(1);
        headerDelegate.secondary = uriMode;
        headerDelegate.extra = webViewMode;
        headerDelegate.state = styleConfig;
        headerDelegate.onAction = onActionClick;
        headerDelegate.onLinkClick = secondMapper;

        // The link delegate gets its own empty HashMap as its extra value, while the header
        // delegate gets the Web mode there.
        HashMap map = new HashMap();
        MessageItemDelegate linkDelegate = new MessageItemDelegate(0);
        linkDelegate.onAction = MessageLogDefaults.itemAction;
        linkDelegate.onLinkClick = MessageLogDefaults.linkHandler;
        linkDelegate.secondary = MessageLogDefaults.secondaryHandler;
        linkDelegate.extra = map;
        linkDelegate.state = styleConfig;

        ContentAdapter footerDelegate = new ContentAdapter(0);
        footerDelegate.onActionClick = MessageLogDefaults.footerAction;
        footerDelegate.carouselStyle = styleConfig;

        // Array order fixes registration order, which decides both the key each delegate receives
        // and the order getItemViewType queries them, so reordering changes view type numbers and
        // which delegate wins when two accept the same item.
        AdapterDelegate[] delegates = {
            linkDelegate, postbackDelegate, messageDelegate, imageDelegate, loadingDelegate,
            fileDelegate, stateDelegate, headerDelegate, footerDelegate
        };

        AdapterDelegateManager delegateManager = new AdapterDelegateManager();
        delegateManager.delegates = new o0O0ooO_2(0);
        for (int i = 0; i < 9; i++) {
            AdapterDelegate delegate = delegates[i];
            o0O0ooO_2 delegateArray = delegateManager.delegates;
            // the view type is the first free key, starting at the current size
            int key = delegateArray.ooOO;
            // Starting from an empty array, key i is free when delegate i is added, so
            // linkDelegate gets 0, postbackDelegate 1 and footerDelegate 8; the loop advances only
            // past keys already taken.
            while (delegateArray.OooO0O0(key) != null) {
                key++;
            }
            delegateArray.OooO0OO(key, delegate);
        }
        this.delegateManager = delegateManager;
        this.messageDelegate = messageDelegate;
        this.imageDelegate = imageDelegate;
        this.fileDelegate = fileDelegate;
        this.stateDelegate = stateDelegate;
        this.loadingDelegate = loadingDelegate;
        this.postbackDelegate = postbackDelegate;
        this.headerDelegate = headerDelegate;
        this.linkDelegate = linkDelegate;
        this.footerDelegate = footerDelegate;
    }

    @Override
    public final int getItemViewType(int position) {
        // Items come from the static OooO0o field; calling getClass makes a null list throw a
        // NullPointerException before any delegate is asked.
        List items = OooO0Oo.OooO0o;
        items.getClass();
        o0O0ooO_2 delegateArray = delegateManager.delegates;
        int count = delegateArray.ooOO;
        int i = 0;
        while (true) {
            // When no delegate accepts the item, view type 0 is returned, the key linkDelegate
            // received above, so onCreateViewHolder builds that delegate's view holder for it.
            if (i >= count) {
                if (!(items instanceof List)) {
                    Objects.toString(items);
                } else {
                    String.valueOf(((List) items).get(position));
                }
                Logger$LogReceiver logger = LoggerHolder.receiver;
                Logger$Priority priority = Logger$Priority.VERBOSE;
                return 0;
            }
            AdapterDelegate delegate = (AdapterDelegate) delegateArray.OooO0Oo(i);
            // A null entry in the array is skipped, and the first delegate whose isForViewType
            // returns true ends the search.
            if (delegate != null && delegate.isForViewType(((List) items).get(position), (List) items)) {
                break;
            }
            i++;
        }
        // The Ooooooo entry at the matching index is returned as the view type, and
        // onCreateViewHolder later passes that number to OooO0O0.
        return delegateArray.Ooooooo[i];
    }

    @Override
    public final void onBindViewHolder(o00O0OOO_2 holder, int position) {
        List items = OooO0Oo.OooO0o;
        items.getClass();
        // This overload passes null where the other overload passes the payload list.
        delegateManager.onBindViewHolder(items, position, holder, null);
    }

    @Override
    public final void onBindViewHolder(o00O0OOO_2 holder, int position, List payloads) {
        // Payloads are null-checked before the items, so a null payload list throws first.
        payloads.getClass();
        List items = OooO0Oo.OooO0o;
        items.getClass();
        delegateManager.onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public final o00O0OOO_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegateManager manager = delegateManager;
        manager.getClass();
        o0O0ooO_2 delegateArray = manager.delegates;
        AdapterDelegate delegate = (AdapterDelegate) delegateArray.OooO0O0(viewType);
        // A view type with no registered delegate gets a plain SimpleViewHolder instead of
        // throwing.
        if (delegate != null) {
            return delegate.onCreateViewHolder(parent);
        }
        return new SimpleViewHolder(parent);
    }
}
