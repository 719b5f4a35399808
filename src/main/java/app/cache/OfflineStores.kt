package app.cache

import app.offline.AbstractOfflineStore

/** The MMKV files behind the cache objects of this package. */
class NewsStore : AbstractOfflineStore("cache_news")

class VideoStore : AbstractOfflineStore("cache_video")

class ArticleStore : AbstractOfflineStore("cache_article")

class ConfigStore : AbstractOfflineStore("cache_config")

class AdStore : AbstractOfflineStore("cache_ad")
