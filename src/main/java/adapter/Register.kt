package adapter

import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter

/**
 * Registers [delegate] for the items of [clazz] when the delegate is written against any item (its
 * bind casts the item itself), which MultiTypeAdapter's typed register does not accept.
 */
@Suppress("UNCHECKED_CAST")
fun MultiTypeAdapter.register(clazz: Class<*>, delegate: ItemViewDelegate<*, *>) =
    register(clazz as Class<Any>, delegate as ItemViewDelegate<Any, *>)
