// The first commit's app/bluetooth/ConnectionComponentImpl.java, kept whole: its RxAndroidBle ConnectionComponent role
// (OooO00o) and kind 2 (the chat SDK's message-log defaults, read from MessageLogDefaults fields that exist in no
// version) left the build; nothing in the program builds kind 2 or asks this class for a connection.
package app.bluetooth;

import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.internal.connection.ConnectionComponent;
import com.zenreno.smart.sdk.bean.DependencyFactory;

import java.util.LinkedHashMap;

import kotlin.collections.EmptyList;

import app.messagelog.MessageLogDefaults;
import app.messagelog.MessageLogState;

import app.messaging.items.MessagingTheme;

import fenrabex.CaseDispatchFunction1;

import zendesk.messaging.android.internal.OooOo00_2;

/**
 * Holds fifteen untyped slots whose contents depend on which constructor ran, and exposes one of
 * them as the source of a connection. The int constructor fills every slot for kind 2 with
 * message-log defaults, fresh state objects and small factories, and sets every slot to null for
 * any other kind. The Integer constructor copies fifteen boxed values into the slots in order, and
 * the no-argument constructor leaves all slots null. OooO00o reads only connectionProvider: it
 * casts that slot to a provider and casts what get returns to RxBleConnection, so the slot must
 * hold a provider before it is called.
 */
public final class ConnectionComponentImpl implements ConnectionComponent {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
    public Object eighth;
    public Object ninth;
    public Object tenth;
    public Object eleventh;
    public Object twelfth;
    public Object thirteenth;
    /**
     * connectionProvider is the only slot this class reads back; the other fourteen are only
     * written here.
     */
    public Object connectionProvider;
    public Object fifteenth;

    public ConnectionComponentImpl(int i) {
        initForKind(i);
    }

    @Override // com.polidea.rxandroidble2.internal.connection.ConnectionComponent
    public final RxBleConnection OooO00o() {
        // A null slot fails here with a NullPointerException, and a slot holding something other
        // than a provider, such as an Integer from the boxed constructor, fails with a
        // ClassCastException.
        return (RxBleConnection) ((bleshadow.dagger.internal.OooO00o_2) this.connectionProvider).get();
    }

    public ConnectionComponentImpl(Integer first, Integer second, Integer third, Integer fourth, Integer fifth, Integer sixth, Integer seventh, Integer eighth, Integer ninth, Integer tenth, Integer eleventh, Integer twelfth, Integer thirteenth, Integer connectionProvider, Integer fifteenth) {
        assignAll(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth, thirteenth, connectionProvider, fifteenth);
    }

    public ConnectionComponentImpl() {
    }

    private void initForKind(int i) {
        switch (i) {
            case 2:
                this.first = MessageLogDefaults.first;
                this.second = MessageLogDefaults.second;
                this.third = OooOo00_2.OooO00o;
                this.fourth = OooOo00_2.OooO0O0;
                this.fifth = MessageLogDefaults.fifth;
                this.sixth = MessageLogDefaults.sixth;
                this.seventh = MessageLogDefaults.seventh;
                // eighth starts as a fresh state per instance, with an empty list, a new empty map
                // and every flag false, so instances never share it.
                this.eighth = new MessageLogState(EmptyList.INSTANCE, false, new LinkedHashMap<>(), false, false, false, "", MessagingTheme.DEFAULT, null);
                this.ninth = MessageLogDefaults.ninth;
                this.tenth = new DependencyFactory(10);
                this.eleventh = new DependencyFactory(10);
                this.twelfth = new CaseDispatchFunction1(20);
                this.thirteenth = MessageLogDefaults.thirteenth;
                this.connectionProvider = MessageLogDefaults.fourteenth;
                this.fifteenth = MessageLogDefaults.fifteenth;
                return;
            default:
                // Every kind other than 2, including 0 and negative values, takes this path and
                // resets all fifteen slots to null.
                assignAll(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                return;
        }
    }

    /**
     * Parameters map to fields one-to-one in declaration order; because every field is Object,
     * swapped arguments still compile and land in the wrong slots.
     */
    private void assignAll(Integer first, Integer second, Integer third, Integer fourth, Integer fifth, Integer sixth, Integer seventh, Integer eighth, Integer ninth, Integer tenth, Integer eleventh, Integer twelfth, Integer thirteenth, Integer connectionProvider, Integer fifteenth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.twelfth = twelfth;
        this.thirteenth = thirteenth;
        this.connectionProvider = connectionProvider;
        this.fifteenth = fifteenth;
    }
}
