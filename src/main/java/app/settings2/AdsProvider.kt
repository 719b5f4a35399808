/*
 * Exposes an ad manager that the AdmobFactory initializer builds lazily on first read.
 */
package app.settings2

import com.fenmero.ads.admob.AdmobFactory

class AdsProvider {
    val adManager by lazy(AdmobFactory(3))
}
