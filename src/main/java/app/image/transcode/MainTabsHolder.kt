package app.image.transcode

import app.tab.Tab

/** The main screen's tabs for the current region; a new holder is made on each change of region. */
class MainTabsHolder {
    val tabs: ArrayList<Tab> = ArrayList()
}
