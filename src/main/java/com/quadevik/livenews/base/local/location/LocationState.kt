/*
 * Sealed location states: Failed carries an enabled flag, Selected an integer code, and Idle is a
 * singleton.
 */
package com.quadevik.livenews.base.local.location

sealed class LocationState {
    class Loading : LocationState()
    class Failed(val enabled: Boolean = false): LocationState()
    class Success : LocationState()
    object Idle: LocationState()
    class Empty : LocationState()
    class Selected(val code: Int): LocationState()
}
