/*
 * Builds the feed tab list and turns article HTML into display markup plus lists of image URLs.
 * The five categories are made once with negative ids and resource titles, and getTabCategories
 * orders them. The fetch methods get HTML either from a URL through Jsoup or for a news id through
 * NetworkManager, then parse it with Jsoup and collect img src values. The id-based fetches and
 * parseHtmlContent also turn figcaption tags into <br />. Download and parsing run inside
 * runCatching, and failure shows up as "" or "-1".
 */
package app.news.api

import android.webkit.WebSettings
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.global.stat.HttpReportStatEvent
import com.quadevik.livenews.base.HostProvider
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.feed.export.data.NewsFeedCategory
import app.stats.events.SampledApiReportEvent
import app.network.ApiHosts
import org.jsoup.Jsoup
import app.network3.NetworkManager
import app.remoteconfig.RemoteConfig

object NewsHelper {

    /**
     * Built on first access to NewsHelper, so AppUtils.getContext() must already work by then; the
     * is*Category checks and the tab order rely only on these cateId values.
     */
    val forYouCategory = NewsFeedCategory(-2, AppUtils.getContext().getString(R.string.news_for_you))
    val headlinesCategory = NewsFeedCategory(-5, AppUtils.getContext().getString(R.string.news_headlines))
    private val followingCategory = NewsFeedCategory(-1, AppUtils.getContext().getString(R.string.news_following))
    val storyCategory = NewsFeedCategory(-4, AppUtils.getContext().getString(R.string.news_story))
    private val localCategory = NewsFeedCategory(-3, AppUtils.getContext().getString(R.string.news_local))

    /**
     * Compares cateId only, so any category with id -2 counts as for-you, whatever its title.
     */
    fun isForYouCategory(category: NewsFeedCategory): Boolean {
        return category.cateId == forYouCategory.cateId
    }

    fun isHeadlinesCategory(category: NewsFeedCategory): Boolean {
        return category.cateId == headlinesCategory.cateId
    }

    /**
     * 获取 FeedTab 的 categories
     */
    fun getTabCategories(): List<NewsFeedCategory> {
        // The story tab needs a non-empty current country that is a key of supportStoryRegion; for
        // example, an empty country gives following, for you, local, headlines.
        val supportStoryRegion = RemoteConfig.supportStoryRegion
        val storyCategoryAvailable = AppLocalConfigManager.currentCountryLang.country.isNotEmpty() &&
            supportStoryRegion.containsKey(AppLocalConfigManager.currentCountryLang.country)

        // A fresh list is built on each call, in tab order: following, for you, story when
        // available, local, headlines.
        val tabList = mutableListOf<NewsFeedCategory>()
        tabList.add(followingCategory)
        tabList.add(forYouCategory)
        if (storyCategoryAvailable) {
            tabList.add(storyCategory)
        }
        tabList.add(localCategory)
        tabList.add(headlinesCategory)

        return tabList
    }

    /**
     * Downloads url with Jsoup (10 s timeout, redirects followed, any content type) and returns
     * the page HTML with its img src values; on any exception it returns "-1" with the images
     * gathered so far.
     */
    fun fetchArticleImages(url: String): Pair<String, List<String>> {
        val totalImages = mutableListOf<String>()
        return runCatching {
            val startTime = System.currentTimeMillis()
            val userAgent = WebSettings.getDefaultUserAgent(AppUtils.getContext()).run {
                if (isEmpty()) "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/53.0.2785.143 Safari/537.36"
                else this
            }
            val document = Jsoup.connect(url).header("User-Agent", userAgent).timeout(10 * 1000).followRedirects(true)
                .ignoreContentType(true).get()
            val elapsedTime = System.currentTimeMillis() - startTime


            // Extract image URLs
            val imgElements = document.select("img")
            for (element in imgElements) {
                val imgSrc = element.attr("src")
                // The svg test is a substring check, so a src such as a.svg?v=1 is also skipped.
                if (!imgSrc.isNullOrEmpty() && !imgSrc.contains(".svg")) {
                    totalImages.add(element.attr("src"))
                }
                // srcset is removed from every img, svg ones included, before outerHtml is taken,
                // so the returned HTML keeps only src.
                val attrs = element.attributes()
                attrs.remove("srcset")
            }

            Pair(document.outerHtml(), totalImages)
        }.getOrElse {
            it.toString()
            Pair("-1", totalImages)
        }
    }

    /**
     * Returns the content HTML for newsId with a <br /> on each side of each img and figcaption
     * tags turned into <br />, or "" when the content is empty or an exception occurs.
     */
    fun fetchNewsContent(newsId: String): String {
        var htmlContent = ""
        val host = HostProvider.getFailedServerHost(newsId)
        // A non-empty host from HostProvider selects the two-argument contentUrl; the same host,
        // even when empty, is also passed to fetchContent.
        val hosts = if (host.isNotEmpty()) ApiHosts.contentUrl(host, newsId) else ApiHosts.contentUrl(newsId)
        runCatching {
            val startTime = System.currentTimeMillis()
            val newsHtmlContent = NetworkManager.fetchContent(host, hosts)
            if (newsHtmlContent.isNotEmpty()) {

                val jDoc = Jsoup.parse(newsHtmlContent)
                // Surround each image with line breaks
                val imgElements = jDoc.select("img")
                for (element in imgElements) {
                    element.before("<br />").after("<br />")
                }

                // Replacement runs on the serialized text, so only a bare <figcaption> matches;
                // <figcaption class="c"> keeps its opening tag while its closing tag still becomes
                // <br />.
                htmlContent = jDoc.html()
                    .replace("<figcaption>", "<br />")
                    .replace("</figcaption>", "<br />")

                // Timing starts before fetchContent, so it covers both download and parsing;
                // success is reported under a fixed path, not the built URL.
                val elapsedTime = System.currentTimeMillis() - startTime
                SampledApiReportEvent(HttpReportStatEvent.Action.CONNECT_SUCCESS).apply {
                    uriKey.set("/v1/news/detail_content")
                    elapsedTimeKey.set(elapsedTime)
                }.report()

            } else {
                HttpReportStatEvent(HttpReportStatEvent.Action.CONNECT_ERROR).apply {
                    uriKey.set(hosts)
                    errorKey.set("empty content")
                }.report()
            }
        }.onFailure {
            // If the success report itself throws, htmlContent is already set, so the built HTML
            // is returned alongside an error report.
            it.toString()
            HttpReportStatEvent(HttpReportStatEvent.Action.CONNECT_ERROR).apply {
                uriKey.set(hosts)
                errorKey.set(it.message)
            }.report()
        }
        return htmlContent
    }

    /**
     * Works like fetchNewsContent, but adds no breaks around images and also returns every
     * non-empty img src; since htmlContent starts as "-1", empty content or an exception returns
     * "-1" with any images gathered.
     */
    fun fetchNewsContentWithImages(newsId: String): Pair<String, List<String>> {
        var htmlContent = "-1"
        val host = HostProvider.getFailedServerHost(newsId)
        val totalImages = mutableListOf<String>()
        val hosts = if (host.isNotEmpty()) ApiHosts.contentUrl(host, newsId) else ApiHosts.contentUrl(newsId)
        return runCatching {
            val startTime = System.currentTimeMillis()
            val newsHtmlContent = NetworkManager.fetchContent(host, hosts)
            if (newsHtmlContent.isNotEmpty()) {
                val document = Jsoup.parse(newsHtmlContent)

                // Extract image URLs
                val imgElements = document.select("img")
                for (element in imgElements) {
                    val imgSrc = element.attr("src")
                    if (imgSrc.isNotEmpty()) {
                        totalImages.add(imgSrc)
                    }
                }

                val parsedHtmlContent = document.html().replace("<figcaption>", "<br />")
                    .replace("</figcaption>", "<br />")

                val elapsedTime = System.currentTimeMillis() - startTime
                SampledApiReportEvent(HttpReportStatEvent.Action.CONNECT_SUCCESS).apply {
                    uriKey.set("/v1/news/detail_content")
                    elapsedTimeKey.set(elapsedTime)
                }.report()
                // Set only after the success report, so a report that throws sends control to
                // getOrElse, which returns "-1" despite a good parse.
                htmlContent = parsedHtmlContent

            } else {
                HttpReportStatEvent(HttpReportStatEvent.Action.CONNECT_ERROR).apply {
                    uriKey.set(hosts)
                    errorKey.set("empty content")
                }.report()
            }

            Pair(htmlContent, totalImages)
        }.getOrElse {
            it.toString()
            HttpReportStatEvent(HttpReportStatEvent.Action.CONNECT_ERROR).apply {
                uriKey.set(hosts)
                errorKey.set(it.message)
            }.report()

            Pair(htmlContent, totalImages)
        }
    }

    /**
     * Parses HTML already in hand, with no fetch or reporting; every img src is kept, so an img
     * without src adds "" to the list, and any exception returns "-1" with the partial list.
     */
    fun parseHtmlContent(htmlContent: String): Pair<String, List<String>> {
        val totalImages = mutableListOf<String>()
        return runCatching {
            val document = Jsoup.parse(htmlContent)

            // Extract image URLs
            val imgElements = document.select("img")
            for (element in imgElements) {
                val imgSrc = element.attr("src")
                totalImages.add(imgSrc)
            }

            val newsHtmlContent = document.html().replace("<figcaption>", "<br />")
                .replace("</figcaption>", "<br />")

            Pair(newsHtmlContent, totalImages)
        }.getOrElse {
            it.toString()
            Pair("-1", totalImages)
        }
    }


}
