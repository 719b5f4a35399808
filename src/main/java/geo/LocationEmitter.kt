package geo

/** Receives the outcome of a location request (DiscoverNavigationAction kind 4 reports it unavailable). */
interface LocationEmitter {
    fun onError(error: Throwable)
}
