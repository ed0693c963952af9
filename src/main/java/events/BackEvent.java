package events;

/** Posted on the app's bus when a screen is left with back; type names the screen (1: the firmware upgrade list). */
public class BackEvent {
    public int type;
}
