package kotlin;

/** Unit under the shrunk name the map's click handlers return it by. */
public final class oo000o_2 {
    public static final Unit OooO00o = Unit.INSTANCE;

    private oo000o_2() {
    }
}
