package region

import android.content.Context
import android.telephony.TelephonyManager
import com.fenmero.framework.frame.utils.AppUtils
import com.tencent.mmkv.MMKV
import java.util.Locale

/** The device's region: detected from the SIM, the mobile network or the locale; the chosen one is kept. */
object ArrayIterators {

    private const val KEY_COUNTRY = "country_code"
    private val store: MMKV get() = MMKV.mmkvWithID("region")

    /** Upper-case ISO country code: the SIM's country, else the network's, else the locale's; "" if none. */
    fun detectCountryCode(): String {
        val telephony = AppUtils.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val code = listOfNotNull(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
            .firstOrNull { it.isNotBlank() }
        return code?.uppercase(Locale.ROOT) ?: ""
    }

    fun saveCountryCode(code: String) {
        store.encode(KEY_COUNTRY, code)
    }
}
