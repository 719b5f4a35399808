/*
 * Binds a phone account through the repository, bracketing the call with loading effects. On
 * success it makes the returned phone the state's selected phone and its only listed phone.
 */
package com.quadevik.livenews.payment.payout

import android.util.Log
import app.network.Result2
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.payment.data.PhoneBean
import payoutmodel.BindPhoneRequest

internal suspend fun PayoutViewModel.bindPhoneAction1(id: Long, code: String, number: String) {
    // ShowLoading goes out before the suspend call, and each result branch sends HideLoading.
    effects.send(BaseEffect.ShowLoading);
    val repository = this.repositoryProvider()
    when (val res = repository.bindPhone(BindPhoneRequest(id, code, number))) {
        is Result2.Success -> {
            effects.send(BaseEffect.HideLoading);

            // A success without data only hides loading. Otherwise phones is replaced by a
            // one-item list, not appended to.
            res?.value?.data?.let {
                Log.i("bind_phone", it.toString());

                val phoneList = arrayListOf<PhoneBean>();

                phoneList.add(PhoneBean(it.id, it.code, it.number));

                reduce {
                    copy(
                        phoneId = it.id,
                        bound = true,
                        phones = phoneList
                    )
                }
            }




        }
        is Result2.Failure -> {

            effects.send(BaseEffect.HideLoading);

            // A failure only clears isLoading; bound is left as it was.
            reduce { copy(isLoading = false) }
        }
    }


}
