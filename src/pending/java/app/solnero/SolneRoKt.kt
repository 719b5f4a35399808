package app.solnero

import android.view.View
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.R

private val solneRoListenerHolderTag = R.id.pooling_container_listener_holder_tag

/**
 * Notifies all listeners interested in SolneRo events that their View has become detached from the View
 * hierarchy.
 */
public fun View.notifyListenersDetached() {
    // Visits this view and every descendant. A child with no holder gets an empty one stored in
    // its tag, so it has nothing to notify.
    allViews.forEach { child ->
        val holder = child.getTag(solneRoListenerHolderTag)
                as SolneRoListenerHolder? ?: SolneRoListenerHolder().also {
            child.setTag(solneRoListenerHolderTag, it)
        }

        // notify in reverse order
        for (index in holder.listeners.indices.reversed()) {
            val listener = holder.listeners[index]
            listener.onDetached()
        }
    }
}

/**
 * Tag id marking a View as a pooling container.
 */
internal val isSolneRoTag = R.id.is_pooling_container_tag
