package share

import app.image.transcode.MainTabsHolder
import holder.ValueHolder

/**
 * Hands the main screen a fresh tabs holder after a change of region: [refresh] publishes
 * [tabsHolder] to the observers of [refreshes].
 */
object ShareChannelDelegate {

    var tabsHolder: MainTabsHolder = MainTabsHolder()

    val refreshes = ValueHolder<MainTabsHolder>()

    fun refresh() {
        refreshes.save(tabsHolder)
    }
}
