/*
 * Fetches the bound phone list, caches it as JSON in app preferences, then pushes the same list
 * into state. On failure, or when data or list is null, nothing changes.
 */
package com.quadevik.livenews.payment.payout

import app.network.Result2
import app.settings2.AppPreferences
import com.fenmero.framework.frame.utils.JsonUtils

internal suspend fun PayoutViewModel.getBindPhoneList2() {
    val repository = this.repositoryProvider()

    when (val res = repository.getBindPhoneList()) {
        is Result2.Success -> {
            res.value.data?.let {
                // Load Success
                val localPhoneList = it.list;

                localPhoneList?.let {
                    // Set Preferences
                    val prefs = AppPreferences();

                    // The list is serialized with the shared JsonUtils instance, and a fresh
                    // AppPreferences object is created on each call.
                    prefs.localBindPhones = JsonUtils.getInstance().toJson(it);

                    // Sync State.
                    reduce {
                        copy(
                            phones = it
                        )
                    }
                }
            }
        }
        is Result2.Failure -> {

        }

    }
}
