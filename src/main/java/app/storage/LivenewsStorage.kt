/*
 * A singleton storable under id "livenews.app". It holds today's income through an object delegate
 * for TodayIncome and two reward counters that start at zero.
 */
package app.storage

import app.mmkv.MMKVObjectDelegate
import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.fenmero.framework.frame.storage.mmkv.storable
import com.quadevik.livenews.task.export.TodayIncome

object LivenewsStorage : MMKVStorable {
    override val id = "livenews.app"

    var todayIncome by MMKVObjectDelegate(TodayIncome::class.java)

    var preShareReward by storable(0)
    var preNotificationReward by storable(0)
}
