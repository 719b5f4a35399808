package app.network

sealed class Result2<out R> {
    data class Success<out T>(val data: T) : Result2<T>()
    /**
     * Failed holds no data, so it fits any Result2 type.
     */
    data class Failed(val error: RequestError) : Result2<Nothing>()

    override fun toString(): String =
        when (this) {
            is Success -> "Success[data=$data]"
            is Failed -> "Failed[error=$error]"
        }
}
