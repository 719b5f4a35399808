/*
 * Packs many unrelated callbacks into one function object: the integer type picks a branch, and
 * target supplies the object that branch acts on. Most branches are click handlers that expect a
 * View argument and then navigate, finish an activity, reload comments or show a dialog. Branches
 * 5, 7 and 15 are state reducers that return a copy of the incoming state, 14 reacts to a result
 * effect, and 16 reads offline items from a database connection. Reducer and query branches return
 * their own value, and every other branch ends by returning Unit. SimilarStoryAdapter creates it
 * with type 0 as a row click listener.
 */
package app.feed.ui
import viewholder.fragmentBinding

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.o0_2
import androidx.room.util.getColumnIndexOrThrow
import toast.ToastUtils
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import prefs.AdPrefs
import router.buildPostcard
import download.DownloadItem
import com.airbnb.mvrx.withState
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.global.stat.RecommendFeedbackStatEvent
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.dialog.CommonDialog
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.base.share.data.ShareChannel
import com.quadevik.livenews.base.share.video.ShareBigVideoDialog
import com.quadevik.livenews.base.share.video.BaseShareDialog
import com.quadevik.livenews.feed.detail.comment.CommentFragment
import com.quadevik.livenews.feed.detail.comment.CommentState
import com.quadevik.livenews.feed.export.data.News
import com.quadevik.livenews.feed.search.SearchFragment
import com.quadevik.livenews.main.city.CityState
import com.quadevik.livenews.setting.feedback.FeedbackActivity
import com.quadevik.livenews.story.export.data.BookStory
import com.quadevik.livenews.task.reward.NewUserRewardFragment
import com.quadevik.livenews.task.reward.RewardRulesDialog
import com.quadevik.livenews.task.welfare.EarnCoinTipsActivity
import com.quadevik.livenews.task.welfare.WelfareFragment
import com.quadevik.livenews.user.export.data.MessageInfoV2
import com.quadevik.livenews.user.me.DarkModeStateUpdater
import com.quadevik.livenews.user.me.MeFragment
import com.quadevik.livenews.user.message.MessageActivity
import com.quadevik.livenews.user.message.ReplyResult
import com.quadevik.livenews.user.message.ReportResult
import com.quadevik.livenews.user.message.fragment.MessageReplyFragment
import com.quadevik.livenews.video.download.DownloadVideoState
import com.quadevik.livenews.video.export.data.DownloadVideo
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref

/**
 * Shared callback whose behaviour is selected by [type] and which acts on [target].
 */
class ClickAction(val target: Any?, val type: Int) : (Any?) -> Any? {
    /**
     * The branch is chosen by type alone, and the casts of arg and target are not checked against
     * each other, so a wrong pairing throws ClassCastException at the cast. Types with no branch,
     * such as 1, 3 and 11, fall into the else branch, which treats target as MessageInfoV2.
     */
    override fun invoke(arg: Any?): Any? {
        when (this.type) {
            0 -> {
                // Casting arg to View only asserts that the caller passed a view; the value itself
                // is not used again.
                arg as View
                val book = target as BookStory
                // Opens the reader route, passing the book both as a whole Parcelable and by its
                // id.
                buildPostcard("/reader/open")
                    .withParcelable("extra_book", book)
                    .withString("extra_book_id", book.bookId)
                    .navigation()
            }

            2 -> {
                arg as View
                (target as ShareBigVideoDialog).shareVideo(ShareChannel.SYSTEM, false)
            }

            4 -> {
                arg as View
                (target as CommentFragment).reloadComments()
            }

            5 -> {
                // Reducer: keeps every other CommentState field and replaces only topNews with the
                // target news.
                return (arg as CommentState).copy(topNews = target as News)
            }

            6 -> {
                arg as View
                (target as SearchFragment).requireActivity().finish()
            }

            7 -> {
                // Reducer that returns a copy of the city state built from these named
                // values: two empty lists, an empty string and the target entity.
                return (arg as CityState).copy(cities = emptyList(), currentCountry = target as CountryLangEntity, keyword = "", searchResult = emptyList())
            }

            8 -> {
                arg as View
                (target as FeedbackActivity).finish()
            }

            9 -> {
                // The dialog is read from rulesDialogLazy.value and cast to RewardRulesDialog.
                // After the first cast, target is smart-cast, so childFragmentManager is the
                // fragment's own child manager.
                arg as View
                ((target as NewUserRewardFragment).rulesDialogLazy.value as RewardRulesDialog)
                    .show(target.childFragmentManager)
            }

            10 -> {
                arg as View
                (target as EarnCoinTipsActivity).finish()
            }

            12 -> {
                // arg is the chosen option as an Int; any unmatched option maps to 0, the same as
                // option 1.
                val option = arg as Int
                // The current default mode is read before the mapping so the two can be compared:
                // the dialog appears only when the mode would actually change.
                AppCompatDelegate.getDefaultNightMode().let { defaultNightMode ->
                    Ref.IntRef().apply {
                        // Night mode value for the chosen option.
                        this.element = when (option) {
                            1 -> 0
                            // Example: option 2 maps to -1; if getDefaultNightMode() already
                            // returns -1, no dialog is shown and only the toast branch runs.
                            2 -> -1
                            3 -> 2
                            4 -> 1
                            else -> 0
                        }
                        val fragment = target as MeFragment
                        if (defaultNightMode != this.element) {
                            // DarkModeStateUpdater is built from the original option, the fragment
                            // and this IntRef holding the mapped mode. The dialog is shown on the
                            // parent fragment manager under the tag CommonDialog.
                            CommonDialog.Builder().title(
                                fragment.getString(R.string.dark_mode_dialog_title)
                            )
                                .cancelable(true)
                                .positiveText(
                                    fragment.getString(R.string.logout_dialog_btn_yes)
                                )
                                .negativeText(
                                    fragment.getString(R.string.logout_dialog_btn_cancel)
                                )
                                .listener(
                                    DarkModeStateUpdater(option, fragment, this)
                                )
                                .build()
                                .showDialog(
                                    fragment.parentFragmentManager,
                                    "CommonDialog"
                                )
                        } else if (fragment.isAdded) {
                            // The isAdded check guards requireContext, which throws when the
                            // fragment is not attached.
                            ToastUtils.makeText(
                                fragment.requireContext(),
                                R.string.dark_mode_show_title,
                                1000
                            ).show()
                        }
                    }
                }
            }

            13 -> {
                arg as View
                (target as MessageActivity).finish()
            }

            14 -> {
                // Other BaseEffect subtypes match neither branch and are ignored.
                val effect = arg as BaseEffect
                if (effect is ReportResult) {
                    if (effect.success) {
                        ToastUtils.show(R.string.common_success)
                    } else {
                        ToastUtils.show(R.string.common_fail)
                    }
                } else if (effect is ReplyResult) {
                    if (effect.success) {
                        // On a successful reply, replyToId, newsId and commentId are cleared,
                        // which resets the fragment's reply target before the follow-up is posted.
                        val fragment = target as MessageReplyFragment
                        fragment.replyToId = null
                        fragment.newsId = null
                        fragment.commentId = null
                        // The o0_2 runnable goes onto the list view's message queue, so it runs on
                        // the UI thread after this callback returns.
                        fragment.binding.list.post(o0_2(fragment, 7))
                        ToastUtils.show(R.string.common_success)
                    } else {
                        ToastUtils.show(R.string.common_fail)
                    }
                }
            }

            15 -> {
                // Reducer: copy() with one positional argument replaces only the state's first
                // constructor property with the target list.
                return (arg as DownloadVideoState).copy(target as ArrayList<DownloadVideo>)
            }

            16 -> {
                // target is the category to filter on and arg is an open connection; unlike the
                // click branches, this one returns the rows instead of Unit.
                val category = target as String
                val statement: SQLiteStatement = (arg as SQLiteConnection).prepare(
                    "SELECT * FROM OfflineReadingEntity WHERE category =?  ORDER BY category,timestamp"
                )
                // When no rows match, the list stays empty and is returned as is, never null.
                val arrayList = ArrayList<DownloadItem>()
                try {
                    // The single placeholder is bound at index 1, because SQLite parameter indexes
                    // start at 1.
                    statement.bindText(1, category)
                    // Column indexes are resolved once, before stepping; a missing column throws
                    // before any row is read.
                    val newsIdIndex = getColumnIndexOrThrow(statement, "news_id")
                    val newsIndex = getColumnIndexOrThrow(statement, "news")
                    val newsContentIndex = getColumnIndexOrThrow(statement, "news_content")
                    val contentPathIndex = getColumnIndexOrThrow(statement, "content_path")
                    val categoryIndex = getColumnIndexOrThrow(statement, "category")
                    val coverIndex = getColumnIndexOrThrow(statement, "cover")
                    val imagePathsIndex = getColumnIndexOrThrow(statement, "image_paths")
                    val readedIndex = getColumnIndexOrThrow(statement, "readed")
                    val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
                    // Each step() advances one row and returns false after the last. Since every
                    // row shares the bound category, the ORDER BY in effect sorts by timestamp.
                    while (statement.step()) {
                        val newsId = statement.getText(newsIdIndex)
                        val news = statement.getText(newsIndex)
                        val newsContent = statement.getText(newsContentIndex)
                        // content_path and timestamp are the columns checked with isNull and may
                        // come back as null; the other text columns are read directly.
                        val contentPath = if (statement.isNull(contentPathIndex)) null else statement.getText(contentPathIndex)
                        val rowCategory = statement.getText(categoryIndex)
                        val cover = statement.getText(coverIndex)
                        val imagePaths = statement.getText(imagePathsIndex)
                        // readed is read as a Long and narrowed to Int.
                        val readed = statement.getLong(readedIndex).toInt()
                        arrayList.add(
                            DownloadItem(
                                newsId, news, newsContent, rowCategory, cover, imagePaths
                            ).apply { this.contentPath = contentPath; this.readed = readed; timestamp = if (statement.isNull(timestampIndex)) null else statement.getLong(timestampIndex) }
                        )
                    }
                    // Returning inside try still runs the finally block before the list reaches
                    // the caller.
                    return arrayList
                } finally {
                    // Closing in finally releases the prepared statement even when binding, a
                    // column lookup or reading a row throws.
                    statement.close()
                }
            }

            else -> {
                // Fallback for every unlisted type: opens the news detail route for the message's
                // newsId, tagged with the message source.
                arg as View
                buildPostcard("/news/detail")
                    .withString("extra_news_id", (target as MessageInfoV2).newsId)
                    .withString("extra_from", RecommendFeedbackStatEvent.From.MESSAGE.value)
                    .navigation()
            }
        }
        // Click handlers and the effect branch end here with Unit; the reducer and query branches
        // have already returned.
        return Unit
    }
}
