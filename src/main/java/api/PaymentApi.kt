package api

import app.network.Response2
import app.network.Result2
import com.quadevik.livenews.payment.data.BindPhonesResult
import com.quadevik.livenews.payment.data.FirstFrameResult
import com.quadevik.livenews.payment.data.PayoutOrderBean
import com.quadevik.livenews.payment.data.PhoneBean
import com.quadevik.livenews.payment.data.WithdrawOrdersResult
import payoutmodel.BindPhoneRequest
import payoutmodel.WithdrawListRequest
import payoutmodel.WithdrawRequest
import retrofit2.http.Body
import retrofit2.http.POST

/** The payout endpoints. */
interface PaymentApi {

    /** The payout products by payment type. */
    @POST("v1/payment/products")
    suspend fun getFirstFrame(): Result2<Response2<FirstFrameResult>>

    /** The phones bound for payouts. */
    @POST("v1/payment/phones")
    suspend fun getBindPhones(): Result2<Response2<BindPhonesResult>>

    /** The payout products, as the payout page asks for them. */
    @POST("v1/payment/products")
    suspend fun getProductList(): Result2<Response2<FirstFrameResult>>

    @POST("v1/payment/phones")
    suspend fun getBindPhoneList(): Result2<Response2<BindPhonesResult>>

    /** Binds a phone for airtime payouts; the answer is the bound phone. */
    @POST("v1/payment/bindphone")
    suspend fun bindPhone(@Body request: BindPhoneRequest): Result2<Response2<PhoneBean>>

    /** Asks for a payout; the answer is the order recorded. */
    @POST("v1/payment/withdraw")
    suspend fun withdraw(@Body request: WithdrawRequest): Result2<Response2<PayoutOrderBean>>

    /** The withdraw history, newest first. */
    @POST("v1/payment/withdrawlist")
    suspend fun getWithdrawList(@Body request: WithdrawListRequest): Result2<Response2<WithdrawOrdersResult>>
}
