package config

import prefs.BooleanConfig
import prefs.ConfigOwner

/** The reader's remote settings. */
object ReaderConfig : ConfigOwner {
    /** Whole articles at once; off, an article opens folded behind "continue reading". */
    private val fullArticle by BooleanConfig("reader_full_article", false)

    fun isFullArticleEnabled(): Boolean = fullArticle
}
