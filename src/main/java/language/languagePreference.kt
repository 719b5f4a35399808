package language

import android.content.res.Resources
import java.util.Locale

/** The device's language, read from the system configuration by [load]. */
object languagePreference {

    @Volatile
    private var language: String = ""

    fun load() {
        val locales = Resources.getSystem().configuration.locales
        language = (if (locales.isEmpty) Locale.getDefault() else locales[0]).language
    }

    fun currentLanguage(): String {
        if (language.isEmpty()) load()
        return language
    }
}
