package com.quadevik.livenews.startup.app

/** The start-up step that a tab factory hands out; the app runs its start-up work in its Application class. */
class SyncInitXLifeStartup {
    companion object {
        fun create() = SyncInitXLifeStartup()
    }
}
