/*
 * Dispatches on [type] to one of ten callbacks. Types 0 to 8 each handle one case, and any other
 * value falls to the story-click case. Type 0 returns a new CountryLanguagesState, type 8 returns
 * a string, and the rest run side effects and return Unit. [target] and the argument are cast for
 * each case, so a mismatched type for the chosen case throws ClassCastException.
 */
package com.quadevik.livenews.base.local.location

import android.view.View
import com.airbnb.mvrx.withState
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.base.network.cache.PublisherCache
import com.quadevik.livenews.base.ui.dialog.ConfirmDialog
import com.quadevik.livenews.dialog.PushRemindDialog
import com.quadevik.livenews.feed.detail.comment.CommentFragment
import com.quadevik.livenews.feed.detail.comment.FocusEditRunnable
import com.quadevik.livenews.feed.export.data.Publisher
import com.quadevik.livenews.feed.search.SearchFragment
import com.quadevik.livenews.feed.stat.StoryStatEvent
import com.quadevik.livenews.feed.ui.StoryLeftSmallImageView
import com.quadevik.livenews.payment.dialog.BindPhoneDialog
import com.quadevik.livenews.story.reader.main.BookReaderFragment
import com.tencent.mmkv.MMKV
import common.TextConcat
import ef.CommentFragmentBinding as CommentBinding
import action.SearchAction as SearchIntent
import com.alibaba.android.arouter.launcher.ARouter as ArouterService
import androidx.work.impl.a_2

/**
 * Several small callbacks merged into one class; [type] selects which one runs on [target].
 */
class ActionLambda(@JvmField val target: Any?, @JvmField val type: Int) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        return when (type) {
            0 -> {
                val state: CountryLanguagesState = arg as CountryLanguagesState
                val choose: CountryLangEntity = target as CountryLangEntity
                // Only the first choice is persisted and becomes current; later choices update
                // only myCountryLangEntity and save nothing.
                if (state.currentCountryLangConfig == null) {
                    AppLocalConfigManager.saveCurrentCountryLang(choose, false)
                    // myCountryLangEntity gets a copy flagged isChoose = true, while
                    // currentCountryLangConfig keeps choose as passed.
                    state.copy(
                        currentCountryLangConfig = choose,
                        myCountryLangEntity = choose.copy(isChoose = true)
                    )
                } else {
                    state.copy(myCountryLangEntity = choose)
                }
            }
            1 -> {
                arg as View
                val dialog = target as ConfirmDialog
                // The dialog closes before onConfirmCallback runs; with a null callback the click
                // only closes it.
                dialog.dismissDialog()
                dialog.onConfirmCallback?.invoke()
                Unit
            }
            2 -> {
                arg as Boolean
                val publisher = target as Publisher?
                if (publisher != null) {
                    // Saves a copy whose sixth component is replaced by toggleFollowStatus(), with
                    // the first five unchanged; a null publisher saves nothing and the Boolean
                    // argument is unused.
                    PublisherCache.save(
                        publisher.copy(
                            publisher.component1(), publisher.component2(), publisher.component3(),
                            publisher.component4(), publisher.component5(), publisher.toggleFollowStatus()
                        )
                    )
                }
                Unit
            }
            3 -> {
                arg as View
                val dialog = target as PushRemindDialog
                // For remindType 2 the key is "push_remind_2"; the flag 1 is written before the
                // dialog closes.
                val key = "push_remind_" + dialog.remindType
                MMKV.mmkvWithID("ad_local_data_livenews.app.config").encode(key, 1)
                dialog.dismissDialog()
                Unit
            }
            4 -> {
                arg as View
                val fragment = target as CommentFragment
                // Throws NullPointerException when the fragment has no binding; focusing is posted
                // to the edit view, so it runs later from that view's queue rather than inside
                // this click.
                val binding = fragment.binding!!
                (binding as CommentBinding).inputBar.edit.post(FocusEditRunnable(fragment))
                Unit
            }
            5 -> {
                val keyword = arg as String
                val fragment = target as SearchFragment
                fragment.viewModel.handleAction(SearchIntent.Search(keyword, fragment.searchSource))
                Unit
            }
            6 -> {
                arg as View
                val dialog = target as BindPhoneDialog
                val view = dialog.requireView()
                // The keyboard is hidden on every click; the dialog closes only when
                // dismissOnClick is set.
                a_2.hideKeyboard(view)
                if (dialog.dismissOnClick) {
                    dialog.dismissDialog()
                }
                Unit
            }
            7 -> {
                arg as View
                val fragment = target as BookReaderFragment
                // withState hands the block the view model's current state, which the block does
                // not read.
                withState(fragment.viewModel) {
                    fragment.showControls(false)
                }
                Unit
            }
            8 -> {
                var value = arg as String
                val prefix = target as String
                // A blank value shorter than the prefix becomes the prefix (prefix "ab" with " "
                // gives "ab"), a blank "   " is kept as is, and a non-blank value goes to
                // TextConcat.concat with the prefix.
                if (value.isBlank()) {
                    if (value.length < prefix.length) {
                        value = prefix
                    }
                } else {
                    value = TextConcat.concat(prefix, value)
                }
                value
            }
            else -> {
                arg as View
                // Only for a non-null story: reports STORY_ITEM_CLICK with its id and name, then
                // routes to /reader/open with the id and the story as extras.
                val story = (target as StoryLeftSmallImageView).story
                if (story != null) {
                    val event = StoryStatEvent(StoryStatEvent.Action.STORY_ITEM_CLICK)
                    event.bookId.set(story.bookId)
                    event.bookName.set(story.name)
                    event.report()
                    ArouterService.getInstance()
                    ArouterService.getInstance().build("/reader/open")
                        .withString("extra_book_id", story.bookId)
                        .withParcelable("extra_book", story)
                        .navigation()
                }
                Unit
            }
        }
    }
}
