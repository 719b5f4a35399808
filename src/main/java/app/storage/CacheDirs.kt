package app.storage

import android.os.Environment
import com.fenmero.framework.frame.utils.AppUtils
import java.io.File

/** Where the app keeps its cached files: under the app's cache dir. */
object CacheDirs {
    fun rootPath(): String? = AppUtils.getContext().cacheDir?.absolutePath

    /** Downloaded images, e.g. those handed to a share; ends with the separator. */
    val imageDir: String
        get() = rootPath() + File.separator + "image" + File.separator

    /** True when [dir] exists or could be made. */
    fun ensureDir(dir: File) = dir.isDirectory || dir.mkdirs()

    fun isExternalStorageMounted() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
}
