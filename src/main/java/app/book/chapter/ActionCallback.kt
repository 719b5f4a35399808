/*
 * Bundles several unrelated UI and database callbacks into one Function1, where an integer id
 * picks the branch and the receiver arrives as an untyped target. Each branch casts target and the
 * argument to the type it expects, so a mismatched id, target or argument fails with a
 * ClassCastException when invoked. Branch 5 returns a modified copy of a state. Every id above 9
 * runs a SQLite query through Room's column helper and returns a BookStoryCollect or null. The
 * other branches run side effects and return Unit.
 */
package app.book.chapter

import prefs.AdPrefs
import androidx.room.util.getColumnIndexOrThrow
import toast.ToastUtils
import androidx.sqlite.SQLiteConnection
import app.push.PushSettings
import app.news.api.NewsHelper as CategoryUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.share.news.ShareBigNewsDialog
import com.quadevik.livenews.dialog.PushRemindDialog
import com.quadevik.livenews.feed.category.CategoryEvents
import com.quadevik.livenews.feed.category.HomeFeedCategoryListFragment
import com.quadevik.livenews.feed.category.HomeFeedViewState
import com.quadevik.livenews.feed.detail.comment.CommentEvent as CommentEvents
import com.quadevik.livenews.feed.detail.comment.CommentFragment
import com.quadevik.livenews.feed.offline.setting.CategoryItem as NewsFeedCategory
import com.quadevik.livenews.feed.offline.setting.OfflineSettingState
import com.quadevik.livenews.feed.search.SearchFragment
import com.quadevik.livenews.payment.dialog.BindPhoneDialog
import com.quadevik.livenews.story.export.data.BookStoryCollect
import com.quadevik.livenews.story.export.data.Chapter
import com.quadevik.livenews.story.reader.main.BookReaderFragment
import com.quadevik.livenews.story.reader.main.view.chapter.ChapterView
import com.tencent.mmkv.MMKV
import ef.CommentFragmentBinding as CommentBinding
import action.SearchAction

class ActionCallback(
  private val target: Any?,
  private val callbackId: Int,
) : Function1<Any?, Any?> {
  // callbackId selects which of the bundled callbacks runs against target
  override fun invoke(it: Any?): Any? = when (callbackId) {
    0 -> {
      val chapter = it as Chapter
      (target as ChapterView).onChapterClick?.invoke(chapter)
      Unit
    }
    1 -> {
      (target as ShareBigNewsDialog).close()
      Unit
    }
    2 -> {
      // All three push switches are set to true before the reminder is recorded, so confirming
      // turns on system, subscription and news-bar pushes together.
      PushSettings().switchSystemPush = true
      PushSettings().switchSubscribePush = true
      PushSettings().switchNewsBar = true
      val dialog = target as PushRemindDialog
      // The key is the prefix plus remindType, so remindType 1 gives push_remind_1 and each
      // reminder type is flagged separately with the value 1.
      val key = "push_remind_" + dialog.remindType
      MMKV.mmkvWithID("ad_local_data_livenews.app.config").encode(key, 1)
      // onConfirm runs before the dialog is dismissed, and is skipped when it is null.
      dialog.onConfirm?.invoke()
      dialog.dismiss()
      Unit
    }
    3 -> {
      val state = it as HomeFeedViewState
      AdPrefs.instance.record("news_list")
      // Requests the page after the state's current one: page 3 gives 4, and a null page gives 2.
      val nextPage = state.page?.plus(1) ?: 2
      val fragment = target as HomeFeedCategoryListFragment
      val category = fragment.category
      // The for-you category loads recommendations without a category id. Any other category loads
      // by its cateId, with the final flag true instead of false.
      if (CategoryUtils.isForYouCategory(category)) {
        fragment.viewModel.handleEvent(CategoryEvents.LoadRecommend(state.nextId, nextPage, false))
      } else {
        fragment.viewModel.handleEvent(
            CategoryEvents.LoadCategory(state.nextId, category.cateId, nextPage, true))
      }
      Unit
    }
    4 -> {
      val fragment = target as CommentFragment
      // binding!! throws if the fragment's binding is null when the callback fires.
      val content = (fragment.binding!! as CommentBinding).inputBar.edit.text.toString()
      // Empty input does nothing, and more than 500 characters only shows a toast, so 500
      // characters is sent but 501 is rejected.
      if (content.isEmpty()) {
        Unit
      } else if (content.length > 500) {
        ToastUtils.show(R.string.news_comment_content_exceeds_limit)
        Unit
      } else {
        val news = fragment.news
        // A valid comment is dropped without notice when the fragment has no news set.
        if (news != null) {
          fragment.viewModel.dispatch(CommentEvents.SendComment(content, news.newsId))
        }
        Unit
      }
    }
    // Returns the given offline-setting state copied with its category list replaced by target,
    // instead of Unit.
    5 -> {
      (it as OfflineSettingState).copy(categoryList = (target as
          ArrayList<NewsFeedCategory>))
    }
    6 -> {
      val keyword = it as String
      val fragment = target as SearchFragment
      // The keyword is searched together with the fragment's current searchSource.
      fragment.viewModel.handleAction(SearchAction.Search(keyword, fragment.searchSource))
      Unit
    }
    7 -> {
      androidx.work.impl.a_2.hideKeyboard((target as BindPhoneDialog).requireView())
      Unit
    }
    8 -> {
      (target as BookReaderFragment).toggleControls(true, false)
      Unit
    }
    9 -> {
      (target as (() -> Unit)?)?.invoke()
      Unit
    }
    else -> {
      (it as SQLiteConnection).prepare(
          "SELECT BookStoryCollect.* FROM BookStoryCollect  WHERE BookStoryCollect.bookId =?").use {
        // Binds target as the only bookId parameter. SQLite parameter indexes start at 1.
        it.bindText(1, (target as String))
        val _cursorIndexOfBookId = getColumnIndexOrThrow(it, "bookId")
        val _cursorIndexOfCollectionTime = getColumnIndexOrThrow(it, "collectionTime")
        // Only the first matching row is read. With no match, step() returns false and the result
        // is null, and use closes the statement either way.
        val _result = if (it.step()) {
          val _tmpBookId: String
          _tmpBookId = it.getText(_cursorIndexOfBookId)
          val _tmpCollectionTime: Long
          _tmpCollectionTime = it.getLong(_cursorIndexOfCollectionTime)
          BookStoryCollect(_tmpBookId,_tmpCollectionTime)
        } else {
          null
        }
        _result
      }
    }
  }
}
