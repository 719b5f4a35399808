/*
 * Holds ad-related flags, timestamps and the first-launch day as properties whose reads and writes
 * go through mmkv delegates with the shown defaults. The companion's day counter creates its own
 * AdStorage to read that day, then compares it with today's date.
 */
package app.ads.state

import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.fenmero.framework.frame.storage.mmkv.mmkvBoolean
import com.fenmero.framework.frame.storage.mmkv.mmkvLong
import com.fenmero.framework.frame.storage.mmkv.mmkvString
import com.fenmero.framework.frame.utils.TimeUtils as DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar

class AdStorage : MMKVStorable {

    //开屏广告 插屏 原生 是否初始化完毕 一次性的
    var isInitOpenAd by mmkvBoolean(false)
    var isInitInterAd by mmkvBoolean(false)
    var isInitNativeAd by mmkvBoolean(false)
    //是否禁止广告展示
    var disableShowDuration by mmkvLong(0L)

    /**
     * 首次启动日期,默认为空
     */
    var deviceInstallDay by mmkvString("")

    var globalAdLatestTimestamp by mmkvLong(0L)

    var pageInterAdTimestamp by mmkvLong(0L)
    //页面广告时间戳
    var pageOpenAdTimestamp by mmkvLong(0L)

    var newsBannerAdExpandLatestTimestamp by mmkvLong(0L)

    var rewardLatestTimestamp by mmkvLong(0L)

    var videoBannerAdExpandLatestTimestamp by mmkvLong(0L)



    companion object {
        // Plain in-memory field, not delegated, so it starts at 0 in each process.
        var lastAccessTimestamp: Long = 0

        /**
         * 计算当前事件已经安装的长度
         */
        fun getDaysSinceInstall(): Int {
            val currentTimeMillis = System.currentTimeMillis()
            val deviceInstallDay = AdStorage().deviceInstallDay

            val installTimeMills = DateUtils.formatDate((currentTimeMillis))

            // Returns 0 when the install day was never set or today's string is empty. Both
            // strings must match yyyy-MM-dd, because an unparseable one makes parse throw a
            // ParseException that is not caught here.
            if (deviceInstallDay?.isNotEmpty() == true &&  deviceInstallDay!=null && installTimeMills.isNotEmpty()) {
                val startCalendar: Calendar = Calendar.getInstance()
                val endCalendar: Calendar = Calendar.getInstance()

                val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                startCalendar.time = formatter.parse(deviceInstallDay)

                endCalendar.time = formatter.parse(installTimeMills)

                val startYear = startCalendar[Calendar.YEAR]
                val endYear = endCalendar[Calendar.YEAR]

                // Across years, the count is the days left in the start year, plus every full
                // middle year, plus the end day-of-year. For example, start day 360 in a 365-day
                // year and end day 5 of the next year give (365 - 360) + 5 = 10.
                if (endYear > startYear) {
                    val startDay = startCalendar[Calendar.DAY_OF_YEAR]
                    val endDay = endCalendar[Calendar.DAY_OF_YEAR]

                    var days = 0
                    for (year in startYear..endYear) {
                        if (year == startYear) {
                            val isLeap = GregorianCalendar().isLeapYear(startYear)

                            days += (if (isLeap) 366 else 365) - startDay

                        } else if (year == endYear) {
                            days += endDay
                        } else {
                            val isLeap = GregorianCalendar().isLeapYear(year)
                            days += if (isLeap) 366 else 365
                        }
                    }
                    return days
                } else if (endYear == startYear) {
                    // Within one year the count is the plain difference of day-of-year, so day 40
                    // minus day 10 gives 30. An end year before the start year falls through to 0.
                    return endCalendar[Calendar.DAY_OF_YEAR] - startCalendar[Calendar.DAY_OF_YEAR]
                }
            }
            return 0

        }
    }



    override val id: String get() {
        return "livenews.app"
    }

}
