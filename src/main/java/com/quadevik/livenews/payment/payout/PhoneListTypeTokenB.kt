/*
 * A second Gson type token for a nullable list of nullable PhoneBean entries.
 */
package com.quadevik.livenews.payment.payout

import com.google.gson.reflect.TypeToken
import com.quadevik.livenews.payment.data.PhoneBean

class PhoneListTypeTokenB : TypeToken<List<PhoneBean?>?>()
