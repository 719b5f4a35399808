package app.useragent

import android.os.Build
import com.fenmero.framework.frame.utils.AppUtils

/** The app's User-Agent: package and version, then the Android release and device model. */
object UserAgentProvider {

    @JvmStatic
    fun getUserAgent(): String {
        val context = AppUtils.getContext()
        val version = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull().orEmpty()
        return "${context.packageName}/$version (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }
}
