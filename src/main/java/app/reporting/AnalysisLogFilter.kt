/*
 * Filters file names. Type 0 keeps names of the form analysis_log_ followed by digits and .json,
 * such as analysis_log_7.json, while other types keep names containing buffer.
 */
package app.reporting

import java.io.File
import java.io.FilenameFilter
import kotlin.text.Regex

class AnalysisLogFilter(val filterType: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        when (filterType) {
            0 -> return Regex(
                String.format(
                    "^%s[0-9]+.json\$",
                    "analysis_log_"
                )
            ).matches(name)

            else -> return name.contains("buffer")
        }
    }
}
