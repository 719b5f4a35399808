package result

/** The outcome of one load: its [data] once it succeeded. */
class LoadResult<T> {
    var data: T? = null
    val isSuccess: Boolean get() = data != null
}
