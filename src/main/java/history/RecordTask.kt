package history

import com.tencent.mmkv.MMKV

/**
 * Records that an item was opened, newest first, in the history of its [type] ("news", ...); kind 2
 * records a read. At most 200 ids are kept per type.
 */
class RecordTask(private val kind: Int, private val type: String, private val id: String) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val store = MMKV.mmkvWithID("read_history")
                val ids = listOf(id) + store.decodeString(type, "").orEmpty().split(',').filter { it.isNotEmpty() && it != id }
                store.encode(type, ids.take(200).joinToString(","))
            }
        }
    }
}
