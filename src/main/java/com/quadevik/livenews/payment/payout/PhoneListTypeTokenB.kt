package com.quadevik.livenews.payment.payout

import com.google.gson.reflect.TypeToken as a_2
import com.quadevik.livenews.payment.data.PhoneBean

/**
 * Declares the same generic type, List<PhoneBean?>?, as PhoneListTypeToken.
 */
class PhoneListTypeTokenB : a_2<List<PhoneBean?>?>()
