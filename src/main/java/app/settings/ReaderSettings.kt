/*
 * Persists reader display preferences through MMKV delegates, each falling back to its default
 * until written. All of them share the storage id returned by id.
 */
package app.settings

import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.fenmero.framework.frame.storage.mmkv.mmkvBoolean
import com.fenmero.framework.frame.storage.mmkv.mmkvFloat
import com.fenmero.framework.frame.storage.mmkv.mmkvInt
import com.quadevik.livenews.story.reader.main.ReadTheme

class ReaderSettings : MMKVStorable {

    var autoBrightness by mmkvBoolean(false)

    var textSize by mmkvFloat(20f)

    var brightness by mmkvInt(40)

    var theme by mmkvInt(0)

    /**
     * Both colour defaults come from the default reading theme, so an untouched install starts on
     * that theme's colours.
     */
    var pageBackgroundColor by mmkvInt(ReadTheme.DEFAULT.pageBackground)

    var textColor by mmkvInt(ReadTheme.DEFAULT.textColor)

    override val id: String
        get() = "livenews.app"

}
