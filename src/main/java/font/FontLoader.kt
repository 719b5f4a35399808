package font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads font resources once and keeps them; null when the resource cannot be read as a font. */
object FontLoader {
    private val fonts = HashMap<Int, Typeface>()

    fun load(context: Context, fontRes: Int): Typeface? = synchronized(fonts) {
        fonts[fontRes] ?: runCatching { ResourcesCompat.getFont(context, fontRes) }.getOrNull()
            ?.also { fonts[fontRes] = it }
    }
}
