package download

/**
 * An article saved for offline reading (table `OfflineReadingEntity`). [news] and [newsContent]
 * hold the article as text, [imagePaths] the local image files; [readed] is 1 once it was opened.
 */
data class DownloadItem(
    val newsId: String,
    val news: String,
    val newsContent: String,
    val category: String?,
    val cover: String,
    val imagePaths: String,
) {
    var contentPath: String? = null
    var readed: Int = 0
    var timestamp: Long? = null

    // The offline list's delegates read these fields under other names.
    val newsJson get() = news
    val imageUrl get() = cover
    val readStatus get() = readed
    val label get() = category
}
