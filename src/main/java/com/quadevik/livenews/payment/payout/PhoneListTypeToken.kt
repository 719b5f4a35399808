/*
 * Captures the generic type List<PhoneBean?>? so Gson can deserialize a phone list.
 */
package com.quadevik.livenews.payment.payout

import com.google.gson.reflect.TypeToken
import com.quadevik.livenews.payment.data.PhoneBean

class PhoneListTypeToken : TypeToken<List<PhoneBean?>?>()
