/*
 * Filters file names. Type 0 keeps anr_log_ plus digits plus .json, and other types keep names
 * without buffer, the reverse of the analysis filter.
 */
package app.reporting

import java.io.File
import java.io.FilenameFilter
import kotlin.text.Regex

class AnrLogFilter(val filterType: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        when (filterType) {
            0 -> return Regex(
                String.format(
                    "^%s[0-9]+.json\$",
                    "anr_log_"
                )
            ).matches(name)

            else -> return !name.contains("buffer")
        }
    }
}
