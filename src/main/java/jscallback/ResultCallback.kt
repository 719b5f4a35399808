package jscallback

/** Takes a call's result. */
interface ResultCallback<T> {
    fun resolve(data: T)
}
