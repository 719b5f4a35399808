package app.network

sealed class Result2<out R> {
    data class Success<out T>(val value: T) : Result2<T>()
    /**
     * Failure holds no data, so it fits any Result2 type.
     */
    data class Failure(val error: RequestError) : Result2<Nothing>()

    override fun toString(): String =
        when (this) {
            is Success -> "Success[value=$value]"
            is Failure -> "Failed[error=$error]"
        }
}
