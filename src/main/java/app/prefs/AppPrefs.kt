/*
 * Holds app-level settings as properties whose reads and writes go through MMKV-backed delegates,
 * each declared with a default: version starts at -1, the setup flags at false, and the
 * country-language config at an English, United States entity.
 */
package app.prefs

import app.mmkv.MMKVObjectDelegate
import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.fenmero.framework.frame.storage.mmkv.mmkvBoolean as booleanPref
import com.fenmero.framework.frame.storage.mmkv.mmkvLong as longPref
import com.fenmero.framework.frame.storage.mmkv.mmkvString as stringPref
import com.quadevik.livenews.base.local.data.CountryLangEntity

/**
 * app存储的一些信息,
 */
class AppPrefs : MMKVStorable {

    /**
     * 是否完成数据迁移
     */
    companion object {
        /**
         * A plain companion field rather than a delegate, so it is shared by every instance, is
         * not stored, and is false again on each process start.
         */
        var migrated = false
    }

    /**
     * 当前内容版本
     */
    var version: Long by longPref(-1L)

    /**
     * 是否完成默认国家语言的初始化
     */
    var initDefaultCountryLang: Boolean by booleanPref(false)

    /**
     * 国家和语言配置
     */
    var countryLangConfig: CountryLangEntity by MMKVObjectDelegate(
        CountryLangEntity::class.java, CountryLangEntity(
            "en",
            "us",
            "United States",
            "United States -- English",
            false
        )
    )

    /**
     * 是否选择完城市列表
     */
    var initChooseCity: Boolean by booleanPref(false)

    /**
     * 当前温度信息
     */
    var currentTemp: String by stringPref()

    /**
     * 当前语言区域标签
     */
    var localeTag: String by stringPref()

    override val id: String get() {
        return "livenews.app"
    }
}
