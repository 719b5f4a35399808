package api

import app.network.Response2
import app.network.Result2
import com.quadevik.livenews.payment.data.BindPhonesResult
import com.quadevik.livenews.payment.data.FirstFrameResult
import retrofit2.http.POST

/** The payout endpoints. */
interface PaymentApi {

    /** The payout products by payment type. */
    @POST("v1/payment/products")
    suspend fun getFirstFrame(): Result2<Response2<FirstFrameResult>>

    /** The phones bound for payouts. */
    @POST("v1/payment/phones")
    suspend fun getBindPhones(): Result2<Response2<BindPhonesResult>>
}
