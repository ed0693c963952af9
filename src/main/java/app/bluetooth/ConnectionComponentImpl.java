/*
 * Groups fifteen untyped slots that are filled all at once from Integers or left null. The int
 * constructor routes through initForKind, the Integer constructor through assignAll, and the
 * no-argument constructor relies on Java's null defaults, so every constructor leaves each slot
 * either null or an Integer.
 */
package app.bluetooth;

public final class ConnectionComponentImpl {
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
    public Object connectionProvider;
    public Object fifteenth;

    /**
     * Whatever i is, the result matches the no-argument constructor: all slots null.
     */
    public ConnectionComponentImpl(int i) {
        initForKind(i);
    }

    /**
     * Arguments map to fields in the same order; swapping two would misplace values without error,
     * since all share the type Integer.
     */
    public ConnectionComponentImpl(Integer first, Integer second, Integer third, Integer fourth, Integer fifth, Integer sixth, Integer seventh, Integer eighth, Integer ninth, Integer tenth, Integer eleventh, Integer twelfth, Integer thirteenth, Integer connectionProvider, Integer fifteenth) {
        assignAll(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth, thirteenth, connectionProvider, fifteenth);
    }

    public ConnectionComponentImpl() {
    }

    private void initForKind(int i) {
        // Has only a default branch, so every kind takes the same all-null path.
        switch (i) {
            default:
                assignAll(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                return;
        }
    }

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
