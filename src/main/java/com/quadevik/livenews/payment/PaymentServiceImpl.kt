/*
 * A payment service at the /payment/service route that fetches two sets of payment data off the
 * main thread and caches them as JSON in app preferences. loadFirstFrameData starts two
 * independent IO coroutines, so the product data and the bound phones are stored in no fixed
 * order, and either can fail without affecting the other. Nothing is cached when a call is not a
 * success or carries no data.
 */
package com.quadevik.livenews.payment

import android.content.Context
import api.PaymentApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenmero.framework.frame.utils.JsonUtils
import com.quadevik.livenews.payment.data.ProductItemBean
import com.quadevik.livenews.payment.data.WithdrawPaymentType
import com.quadevik.livenews.payment.export.PaymentService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.Result2
import app.settings2.AppPreferences
import http.HttpServiceDelegate as WebViewMessageBridge

@Route(path = "/payment/service")
class PaymentServiceImpl : PaymentService {


    /**
     * Obtained through the delegate; each use calls paymentApi() to reach the PaymentApi calls.
     */
    private val paymentApi by WebViewMessageBridge(PaymentApi::class.java)

    override fun init(context: Context?) {

    }

    override fun loadFirstFrameData() {
        // Each launch gets a new scope with no parent, so no caller's lifecycle cancels this work.
        CoroutineScope(Dispatchers.IO).launch {
            val firstFrameDataResult = paymentApi().getFirstFrame()
            if (firstFrameDataResult is Result2.Success) {
                firstFrameDataResult.value.data?.let {
                    AppPreferences().apply {
                        // The whole product JSON is stored whether or not it holds an airtime
                        // entry.
                        localProducts = JsonUtils.getInstance().toJson(it.json)
                        val items =
                            it.json.get(WithdrawPaymentType.WITHDRAW_TYPE_AIRTIME.type)?.asJsonArray
                        if (items != null) {
                            val ownItems = arrayListOf<ProductItemBean>()
                            items.forEach { item ->
                                ownItems.add(JsonUtils.getInstance().fromJson(item, ProductItemBean::class.java))
                            }
                        }
                    }
                }

            }
        }


        CoroutineScope(Dispatchers.IO).launch {
            val bindPhonesResult = paymentApi().getBindPhones()
            if (bindPhonesResult is Result2.Success) {
                bindPhonesResult.value.data?.let {
                    // Bound phones are stored only when the response includes a phones list.
                    it.phones?.let {p->
                        AppPreferences().apply {
                            localBindPhones = JsonUtils.getInstance().toJson(p)
                        }
                    }
                }

            }
        }
    }

}
