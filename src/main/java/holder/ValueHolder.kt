package holder

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A value that screens observe (observe/removeObservers) and that any thread may set: on the main
 * thread at once, from another thread on the main thread's next turn.
 */
class ValueHolder<T> : MutableLiveData<T>() {

    fun save(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    fun update(value: T) = save(value)
}
