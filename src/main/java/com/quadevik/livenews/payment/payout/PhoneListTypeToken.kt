package com.quadevik.livenews.payment.payout

import com.google.gson.reflect.TypeToken as a_2
import com.quadevik.livenews.payment.data.PhoneBean

/**
 * Subclassing fixes the full generic type in the class declaration, where it stays readable at
 * runtime.
 */
class PhoneListTypeToken : a_2<List<PhoneBean?>?>()
