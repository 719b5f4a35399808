/*
 * Does the same fetch, cache and state update as getBindPhoneList2, then tells the caller through
 * the callback which path was taken.
 */
package com.quadevik.livenews.payment.payout

import app.network.Result2
import app.settings2.AppPreferences
import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.payment.data.ProductItemBean

/**
 * A null callback still lets the cache and state update.
 */
internal suspend fun PayoutViewModel.getBindPhoneListWithItem2(
    callback: PayoutCallback?,
    product: ProductItemBean
) {
    val repository = this.repositoryProvider()

    when (val res = repository.getBindPhoneList()) {
        is Result2.Success -> {
            res.value.data?.let {
                // Load Success
                val localPhoneList = it.list;

                localPhoneList?.let {
                    // Set Preferences
                    val prefs = AppPreferences();

                    prefs.localBindPhones = JsonUtils.getInstance().toJson(it);

                    // Sync State.
                    reduce {
                        copy(
                            phones = it
                        )
                    }

                    callback?.onSelectProduct(product, localPhoneList);
                    // The early return means only one callback fires. A non-null list reaches
                    // onSelectProduct with the product, while failure, null data or a null list
                    // fall through to onRetry.
                    return;
                }
            }
        }
        is Result2.Failure -> {

        }

    }

    callback?.onRetry();
}
