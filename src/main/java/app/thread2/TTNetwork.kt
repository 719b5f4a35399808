package app.thread2

/** Held by MainThread as a lazy singleton; no member of it is used. */
class TTNetwork
