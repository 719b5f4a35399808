/*
 * Lists the four actions that switch the main screen's refresh and loading flags.
 */
package com.quadevik.livenews.main

sealed class MainAction {
    data object StartRefreshNews : MainAction()
    data object StopRefreshNews : MainAction()
    data object StartScrollRefreshNews : MainAction()
    data object StopScrollRefreshNews : MainAction()
}
