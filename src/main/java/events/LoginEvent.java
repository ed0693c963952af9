package events;

/** An event of the older login screen's bus subscription (ActualLoginActivity.onEvent). */
public final class LoginEvent {
}
