/*
 * Loads the product catalogue, caches the whole JSON object in preferences, and puts only the
 * airtime products into state. Elements under the airtime key are parsed one by one into
 * ProductItemBean. The resulting list replaces productItems, with paymentType set to airtime.
 */
package com.quadevik.livenews.payment.payout

import app.network.Result2
import app.settings2.AppPreferences
import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.payment.data.ProductItemBean
import com.quadevik.livenews.payment.data.WithdrawPaymentType

internal suspend fun PayoutViewModel.getProductList2() {
    val repository = this.repositoryProvider()

    when (val res = repository.getProductList()) {
        is Result2.Success -> {
            res.value.data?.let {
                // get products
                val jsonObject = it.json;

                val prefs = AppPreferences();

                // The full object is cached, not just the airtime slice, before the key is
                // checked.
                prefs.localProducts = JsonUtils.getInstance().toJson(it.json);

                val key = WithdrawPaymentType.WITHDRAW_TYPE_AIRTIME;

                // If the response has no entry for that key, state is not touched, so the earlier
                // products and paymentType stay.
                jsonObject.get(key.type)?.let {
                    var newList = java.util.ArrayList<ProductItemBean?>();

                    it.asJsonArray.forEach {
                        var item: ProductItemBean? = null;

                        // items that fail to parse are skipped
                        try {
                            item = JsonUtils.getInstance()
                                .fromJson(it, ProductItemBean::class.java);
                        } catch (e: Throwable) {

                        }

                        item?.let {
                            newList.add(it)
                        }
                    }

                    reduce {
                        copy(
                            paymentType = key,
                            productItems = newList
                        )
                    }
                }
            }
        }
        is Result2.Failure -> {

        }

    }
}
