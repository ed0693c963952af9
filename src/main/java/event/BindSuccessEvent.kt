package event

/** Posted on the app's event bus once a device is bound to the home (status 1: bound). */
class BindSuccessEvent {
    var status = 0
}
