package event

/** A channel of one-off events of type [T] between a view model and its screen. */
class EventChannel<T>
