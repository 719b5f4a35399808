package numbers

/** Numbers read from the text that the app keeps or receives. */
object NumberUtils {
    /** [text] as an Int; 0 when it holds none. */
    @JvmStatic
    fun toInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0
}
