/*
 * Drives the article screen, its comments page, the reply page and the photo viewer under
 * Robolectric, with comments seeded through the app's FeedApi service and then read back from that
 * service. Each test signs in or stays signed out, posts comments with post, opens the article by
 * the "/news/detail" route, and clicks the comment entry to reach the comments page. Robolectric
 * records a started activity as an intent, so each test pops it with nextStartedActivity and
 * builds that activity itself. Loads finish off the main thread, so results are polled with
 * waitFor.
 */
package com.quadevik.livenews.feed.detail.comment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.feed.CommentListRequest
import app.feed.MoreCommentsRequest
import app.feed.PostCommentRequest
import app.network.Result2
import app.news.api.FeedApi
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.feed.R
import com.quadevik.livenews.feed.detail.NewsDetailActivity
import com.quadevik.livenews.feed.detail.PhotoViewerActivity
import com.quadevik.livenews.feed.detail.RenderDetailFragment
import com.quadevik.livenews.feed.export.data.NewsComment
import com.quadevik.livenews.login.LoginViewModel
import com.quadevik.livenews.login.LoginViewState
import com.quadevik.livenews.login.activity.LoginActivity
import com.quadevik.livenews.login.authLogin
import com.quadevik.livenews.login.data.ThirdType
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import ff.RecommendItem
import http.HttpServiceDelegate
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.waitFor
import com.quadevik.livenews.region

/** The comment pages and the photo viewer, opened from an article screen, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class CommentPagesTest {

    /**
     * The application whose shadow records the intents that clicks start.
     */
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val start = TestApp(region("US", "United States"), clearClients = true)
    /**
     * Called as api() inside the runBlocking blocks, so each request is made on the IO dispatcher.
     */
    private val api by HttpServiceDelegate(FeedApi::class.java)

    /** Signs in through the app's own login flow, as the sign-in screen does. */
    private fun signIn() = runBlocking(Dispatchers.IO) { LoginViewModel(LoginViewState()).authLogin(ThirdType.GOOGLE, "reader") }

    /** Another reader's comment (or reply to [commentId]) on [newsId], through the app's own service. */
    private fun post(newsId: String, content: String, commentId: Long = 0L): NewsComment = runBlocking(Dispatchers.IO) {
        // The as cast throws ClassCastException when the call fails, so a failed seed stops the
        // test here.
        val sent = api().postComment(PostCommentRequest(newsId, content, commentId)) as Result2.Success
        // Both data and comment are assumed non-null; the returned comment's commentId is what
        // replies pass as their parent.
        sent.value.data!!.comment!!
    }

    /**
     * Reads the stored list straight from the server, apart from any page, so assertions check
     * what was saved and not only what is drawn.
     */
    private fun serverComments(newsId: String) = runBlocking(Dispatchers.IO) {
        (api().getCommentList(CommentListRequest(newsId)) as Result2.Success).value.data!!.list
    }

    /** The article screen of [newsId], opened as a list opens it. */
    private fun openArticle(newsId: String): Activity {
        // Under Robolectric the route only records the start intent; the next line pops it and
        // builds the activity.
        ARouter.getInstance().build("/news/detail").withString("extra_news_id", newsId).navigation()
        val article = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The title is filled only once the article has loaded, so a non-empty title marks it as
        // ready.
        waitFor("the article", step = Duration.ofMillis(20)) { article.requireViewById<TextView>(R.id.news_title_layout).text.isNotEmpty() }
        return article
    }

    /** The article's comment entry opens the comments page; it waits for the first page. */
    private fun openComments(newsId: String, article: Activity = openArticle(newsId)): Activity {
        // Advances the paused main looper's clock by one second and runs what falls due before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        article.requireViewById<View>(R.id.comment_entry).performClick()
        val intent = shadowOf(app).nextStartedActivity
        // Fails at once if the entry started anything other than the comments page.
        assertEquals(CommentActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        // The safe call tolerates the title view not yet being there while the page inflates.
        waitFor("the comments", step = Duration.ofMillis(20)) { page.findViewById<TextView>(R.id.title_tv)?.isShown == true }
        return page
    }

    /**
     * Casts the first fragment, so a page whose first fragment is not a CommentFragment throws.
     */
    private fun Activity.fragment() = (this as FragmentActivity).supportFragmentManager.fragments.first() as CommentFragment

    private fun Activity.list() = requireViewById<RecyclerView>(R.id.list_view)

    /** The texts of the shown comment rows: each comment's, then its replies'. */
    private fun Activity.commentTexts(): List<String> = list().run {
        (0 until childCount).map { getChildAt(it) }.filter { it.findViewById<View>(R.id.comment_content_tv) != null }.flatMap { row ->
            listOf(R.id.comment_content_tv, R.id.reply1_content_tv, R.id.reply2_content_tv)
                .map { row.requireViewById<TextView>(it) }.filter { it.isShown }.map { it.text.toString() }
        }
    }

    /**
     * Only rows attached at that moment are searched, and first throws when none matches, which is
     * why a test scrolls before it looks up a row.
     */
    private fun Activity.row(text: String) = list().run {
        (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(R.id.comment_content_tv)?.text == text }
    }

    /**
     * The comments page and the reply page both use the edit and send_tv ids, so this works on
     * either.
     */
    private fun Activity.send(text: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        requireViewById<EditText>(R.id.edit).setText(text)
        requireViewById<View>(R.id.send_tv).performClick()
    }

    @Test
    fun theCommentsPageListsTheCommentsPagedAndAPostedOneAppears() {
        signIn()
        (1..21).forEach { post("n106", "Comment $it") }
        val page = openComments("n106")
        // Reads the adapter's items rather than views, so rows not yet laid out count;
        // filterIsInstance drops non-comment items such as the RecommendItem header.
        val shown = { page.fragment().adapter.items.filterIsInstance<NewsComment>().map { it.content } }
        // the newest twenty first, then the next page
        waitFor("the first page", step = Duration.ofMillis(20)) { shown() == (21 downTo 2).map { "Comment $it" } }
        // The title counts all 21 comments although only 20 are loaded.
        assertEquals("21 Comments", page.requireViewById<TextView>(R.id.title_tv).text.toString())
        // Starts the layout's load-more without scrolling the list.
        page.requireViewById<SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore()
        // The second page adds the one remaining comment, so it has 21 items with "Comment 1"
        // last.
        waitFor("the second page", step = Duration.ofMillis(20)) { shown().size == 21 && shown().last() == "Comment 1" }

        page.send("A fresh comment")
        // The sent comment is the top shown row.
        waitFor("the posted comment", step = Duration.ofMillis(20)) { page.commentTexts().firstOrNull() == "A fresh comment" }
        assertEquals("22 Comments", page.requireViewById<TextView>(R.id.title_tv).text.toString())
        // The server lists it first as well.
        assertEquals("A fresh comment", serverComments("n106").first().content)
    }

    @Test
    fun anEmptyCommentIsNotSent() {
        // signed out, a comment that is sent asks for the sign-in first
        val page = openComments("n107")
        // An empty text is refused before the sign-in check, so nothing is started.
        page.send("")
        assertNull(shadowOf(app).nextStartedActivity)
        // more than 500 characters are refused with a message
        page.send("x".repeat(501))
        // The 501-character text is also refused before sign-in, with the limit toast.
        assertEquals(app.getString(com.quadevik.livenews.base.R.string.news_comment_content_exceeds_limit), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        page.send("Hello")
        // Only a valid text from a signed-out reader starts the sign-in screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aReplyShowsUnderItsComment() {
        signIn()
        post("n108", "Who else saw this?")
        val page = openComments("n108")
        waitFor("the comment", step = Duration.ofMillis(20)) { page.commentTexts() == listOf("Who else saw this?") }

        // The row's reply button makes the next send a reply to that comment.
        page.row("Who else saw this?").requireViewById<View>(R.id.comment_reply_tv).performClick()
        page.send("I did.")
        // The reply is shown as the first reply text inside the comment's row.
        waitFor("the reply", step = Duration.ofMillis(20)) { page.commentTexts() == listOf("Who else saw this?", "I did.") }
        // single() also shows that no new top-level comment was made.
        assertEquals(listOf("I did."), serverComments("n108").single().replyComments!!.map { it.content })
    }

    @Test
    fun theArticlesSeeMoreRepliesOpensTheReplyPageWhoseReplyShowsUnderTheComment() {
        signIn()
        val comment = post("n110", "Traffic was awful.")
        // Passing the comment's id as the third argument posts a reply to it.
        post("n110", "Same here.", comment.commentId)
        post("n110", "Took the train.", comment.commentId)
        val article = openArticle("n110")
        val articleComments = article.requireViewById<RecyclerView>(R.id.recycler_view)
        // The see-more button is looked up on the first child of the article's own comment list.
        waitFor("the article's comment", step = Duration.ofMillis(20)) { articleComments.getChildAt(0)?.findViewById<View>(R.id.see_more_reply)?.isShown == true }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        articleComments.getChildAt(0).requireViewById<View>(R.id.see_more_reply).performClick()
        var intent: Intent? = null
        // The start follows asynchronous work, so it is polled; also keeps the intent, because
        // reading nextStartedActivity removes it.
        waitFor("the reply page", step = Duration.ofMillis(20)) { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        intent!!
        assertEquals(CommentReplyActivity::class.java.name, intent.component!!.className)
        val replies = Robolectric.buildActivity(CommentReplyActivity::class.java, intent).setup().get()
        // The reply page shows the comment, then its replies newest first: "Took the train." was
        // posted after "Same here.".
        waitFor("the replies", step = Duration.ofMillis(20)) { replies.commentTexts() == listOf("Traffic was awful.", "Took the train.", "Same here.") }

        replies.send("Roads are closed.")
        // Sending from the reply page finishes it.
        waitFor("the page to close", step = Duration.ofMillis(20)) { replies.isFinishing }
        // Reuses the same article activity rather than opening a new one.
        val page = openComments("n110", article)
        waitFor("the reply on the comments page", step = Duration.ofMillis(20)) {
            // Each row shows at most two replies, so the older "Same here." is not among them.
            page.commentTexts() == listOf("Traffic was awful.", "Roads are closed.", "Took the train.")
        }
        val onServer = runBlocking(Dispatchers.IO) {
            (api().loadMoreComments(MoreCommentsRequest("n110", 0L, comment.commentId)) as Result2.Success).value.data!!.list
        }
        // All three replies are on the server, newest first.
        assertEquals(listOf("Roads are closed.", "Took the train.", "Same here."), onServer.map { it.content })
    }

    @Test
    fun aLikeAndAReportOfACommentReachTheServer() {
        signIn()
        post("n111", "Great match.")
        val page = openComments("n111")
        // Waiting for the RecommendItem at index 0 ensures the header is in place before items are
        // counted.
        waitFor("the comment", step = Duration.ofMillis(20)) { page.commentTexts() == listOf("Great match.") && page.fragment().adapter.items[0] is RecommendItem }

        // the like is tapped while the list is behind its page: a refresh has brought another reader's comment
        post("n111", "Who scored?")
        // Reloads while the list still shows one comment.
        page.fragment().reloadComments()
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        // Runs the main looper one task at a time and stops as soon as the state holds two
        // comments, so the adapter may still hold the old list; sleeps 5 ms when idle so
        // background loads can finish, for up to 30 s.
        while (withState(page.fragment().viewModel) { it.comments.size } < 2 && System.currentTimeMillis() < end) {
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        // The adapter still shows the single comment from before the reload.
        assertEquals(1, page.fragment().adapter.items.count { it is NewsComment })
        page.row("Great match.").requireViewById<View>(R.id.comment_like_iv).performClick()
        // The adapter catches up with the reloaded state.
        waitFor("the refreshed list", step = Duration.ofMillis(20)) { page.fragment().adapter.items.size == 4 }
        // Brings position 3 into view, so row can find the liked comment among the attached
        // children.
        page.list().scrollToPosition(3)
        waitFor("the like", step = Duration.ofMillis(20)) { "Great match." in page.commentTexts() && page.row("Great match.").requireViewById<TextView>(R.id.comment_like_tv).text == "1" }
        // "Who scored?", with no likes, now comes first, and the like stayed on "Great match."
        // after the reload.
        assertEquals(listOf(0L, 1L), page.fragment().adapter.items.filterIsInstance<NewsComment>().map { it.likeNum })
        assertEquals(1L, serverComments("n111").single { it.content == "Great match." }.likeNum)

        page.row("Great match.").requireViewById<View>(R.id.comment_report_tv).performClick()
        waitFor("the report", step = Duration.ofMillis(20)) {
            ShadowToast.getTextOfLatestToast() == app.getString(com.quadevik.livenews.base.R.string.report_success)
        }
    }

    @Test
    fun aLikeOfAReplyShowsUnderItsCommentAndReachesTheServer() {
        signIn()
        val comment = post("n111", "Great match.")
        post("n111", "Indeed.", comment.commentId)
        val page = openComments("n111")
        // Waits for the comment and its one reply to be shown.
        waitFor("the comment", step = Duration.ofMillis(20)) { page.commentTexts() == listOf("Great match.", "Indeed.") && page.fragment().adapter.items[0] is RecommendItem }
        page.row("Great match.").requireViewById<View>(R.id.reply1_like_iv).performClick()
        waitFor("the like", step = Duration.ofMillis(20)) { page.row("Great match.").requireViewById<TextView>(R.id.reply1_like_tv).text == "1" }
        // The comment keeps 0 likes and only the reply has 1.
        assertEquals(listOf(0L, 1L), serverComments("n111").single().let { listOf(it.likeNum, it.replyComments!!.single().likeNum) })
    }

    @Test
    fun aRelatedNewsOpensItsArticle() {
        val page = openComments("n103")
        // findViewById returns the first nested RecyclerView in the comment list, taken here as
        // the related-news row.
        val row = { page.list().findViewById<RecyclerView>(R.id.recycler_view) }
        waitFor("the related news", step = Duration.ofMillis(20)) { row()?.childCount ?: 0 > 0 }
        val first = row()!!.getChildAt(0)
        // The title is captured before the click, to match against the opened article.
        val title = first.requireViewById<TextView>(R.id.news_title_tv).text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        first.performClick()

        val article = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The opened article carries the clicked news' title.
        waitFor("its article", step = Duration.ofMillis(20)) { article.requireViewById<TextView>(R.id.news_title_layout).text.toString() == title }
    }

    @Test
    fun aTappedArticleImageOpensTheViewerOnThatImage() {
        val article = openArticle("n109")
        val reader = (article as FragmentActivity).supportFragmentManager.fragments.first().let { (it as RenderDetailFragment).readerWebView }
        // The shadow WebView keeps the last loadDataWithBaseURL call; waits until its HTML
        // contains an image.
        waitFor("the page", step = Duration.ofMillis(20)) { shadowOf(reader).lastLoadDataWithBaseURL?.data?.contains("<img") == true }
        // Collects each img src in order, giving the URL list the viewer is fed.
        val images = Regex("<img src=\"([^\"]+)\"").findAll(shadowOf(reader).lastLoadDataWithBaseURL.data).map { it.groupValues[1] }.toList()
        assertEquals(3, images.size)

        // what the page's script posts for a tap on its second image
        reader.postMessage("onImageClick", "1\n" + images.joinToString("\n"))
        // Runs the main looper so the message's handler starts the viewer.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PhotoViewerActivity::class.java.name, intent.component!!.className)
        val viewer = Robolectric.buildActivity(PhotoViewerActivity::class.java, intent).setup().get()
        val pager = viewer.requireViewById<ViewPager2>(R.id.photo_pager)
        val index = viewer.requireViewById<TextView>(R.id.photo_index_tv)
        assertEquals(1, pager.currentItem)
        // The pager index is zero-based and the label one-based, so item 1 of 3 reads "2/3".
        assertEquals("2/3", index.text.toString())

        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        // Moving the pager to the last item updates the label to "3/3".
        assertEquals("3/3", index.text.toString())
    }
}
