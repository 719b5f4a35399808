package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the share code runs on: its callbacks touch views, so both are the main thread. */
object AppDispatchers {
    val dispatcher: CoroutineDispatcher get() = Dispatchers.Main
    val main: CoroutineDispatcher get() = Dispatchers.Main
}
