/*
 * Bottom-sheet dialog that shows a two-column grid of interest tags, grouped under section
 * headers, and hands back the tags the user picks. Launcher.show checks the runner and the current
 * activity, passes the guest result through the arguments Bundle and sets the callback directly on
 * the instance. onContentViewCreated reads that result, builds a flat list of TitleTag headers
 * followed by NewsTagWrap rows, and submits it to the adapter. TagSpanSizeLookup reads the same
 * adapter items to size cells. Tag taps update selectedItems, which enables save and is mapped to
 * NewsTag values on save.
 */
package com.quadevik.livenews.discover.dialog
import adapter.register

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import viewholder.fragmentBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.fenmero.framework.frame.mvi.ActionRunner
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.dialog.BottomDialogFragment
import com.quadevik.livenews.discover.R
import com.quadevik.livenews.discover.databinding.DialogNewUserInterestBinding
import com.quadevik.livenews.discover.export.data.DiscoverGuestResult
import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.NewsTagType
import adapter.AdapterUpdater
import feed.ads.FeedItemDiffCallback as DiffableItemCallback
import prefs.AdPrefs

class NewUserInterestDialog : BottomDialogFragment(R.layout.dialog_new_user_interest) {

    val binding: DialogNewUserInterestBinding
        get() = fragmentBinding(DialogNewUserInterestBinding::bind, this)

    /**
     * Shared with TagSpanSizeLookup, which indexes into its items to size each grid cell.
     */
    val adapter = AdapterUpdater<DiffableItem>(DiffableItemCallback())
    /**
     * Holds only NewsTagWrap entries, in the order they were checked; the save handler relies on
     * this when it casts each entry.
     */
    val selectedItems = ArrayList<Any>()

    /** Gets the chosen tags on save (the caller follows them). */
    var resultCallback: ((List<NewsTag>) -> Unit)? = null

    override fun onContentViewCreated(contentView: View) {
        val guestResult = arguments?.let {
            // From API 33 the typed getParcelable overload is used. Older versions read an untyped
            // Parcelable and cast it, which yields null on a type mismatch.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("extra_guest_result", DiscoverGuestResult::class.java)
            } else {
                it.getParcelable<Parcelable>("extra_guest_result") as? DiscoverGuestResult
            }
        }
        if (guestResult == null) {
            dismissDialog()
        }

        // The selection starts empty, so save stays disabled until a tag is checked.
        binding.saveTv.isEnabled = selectedItems.isNotEmpty()

        adapter.register(TitleTag::class.java, InterestTitleDelegate())
        adapter.register(NewsTagWrap::class.java, InterestTagDelegate { tagWrap ->
            // keep the selection in sync with the tag's checked state
            if (tagWrap.isChecked) selectedItems.add(tagWrap) else selectedItems.remove(tagWrap)
            binding.saveTv.isEnabled = selectedItems.isNotEmpty()
        })
        binding.recyclerView.also {
            it.adapter = adapter
            it.layoutManager = GridLayoutManager(it.context, 2).also { layoutManager ->
                val spanSize = TagSpanSizeLookup(this)
                layoutManager.spanSizeLookup = spanSize
            }
        }

        // Sections are added in a fixed order: events, topics, persons, medias, keywords. Each
        // section gets a header only when its list is non-empty. For example, empty topics plus
        // three events give one header followed by three tags.
        val items = arrayListOf<DiffableItem>()
        if (guestResult != null) {
            if (guestResult.topEvents.list.isNotEmpty()) {
                items.add(TitleTag(NewsTagType.TagTypeEvent.tagType))
                guestResult.topEvents.list.forEach {
                    items.add(NewsTagWrap(it))
                }
            }
            if (guestResult.topTopics.list.isNotEmpty()) {
                items.add(TitleTag(NewsTagType.TagTypeTopic.tagType))
                guestResult.topTopics.list.forEach {
                    items.add(NewsTagWrap(it))
                }
            }
            if (guestResult.topPersons.list.isNotEmpty()) {
                items.add(TitleTag(NewsTagType.TagTypePerson.tagType))
                guestResult.topPersons.list.forEach {
                    items.add(NewsTagWrap(it))
                }
            }
            if (guestResult.topMedias.list.isNotEmpty()) {
                items.add(TitleTag(NewsTagType.TagTypeMedia.tagType))
                guestResult.topMedias.list.forEach {
                    items.add(NewsTagWrap(it))
                }
            }
            if (guestResult.hotKeywords.list.isNotEmpty()) {
                items.add(TitleTag(NewsTagType.TagTypeKeyword.tagType))
                guestResult.hotKeywords.list.forEach {
                    items.add(NewsTagWrap(it))
                }
            }
        }
        adapter.submitItems(items)

        ViewUtils.setOnClick(binding.closeIv) {
            dismissDialog()
        }
        ViewUtils.setOnClick(binding.cancelTv) {
            dismissDialog()
        }
        ViewUtils.setOnClick(binding.saveTv) {
            resultCallback?.invoke(selectedItems.map { (it as NewsTagWrap).newsTag })
            dismissDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // Sets the dialog to three quarters of the screen height; for example, 2400px becomes
        // 1800px.
        setDialogHeight(DisplayUtils.getScreenHeight(AppUtils.getContext()) * 3 / 4)
    }

    object Launcher {
        fun show(guestResult: DiscoverGuestResult?, runner: ActionRunner, callBack: ((List<NewsTag>) -> Unit)?) {
            val dialog = NewUserInterestDialog()
            // The runner's result is cast to Boolean. False stops here, before any dialog is shown
            // or the shown flag is written.
            if (!(runner.invoke() as Boolean)) {
                return
            }
            if (AppUtils.currentActivity() == null || AppUtils.currentActivity() !is FragmentActivity) {
                return
            }
            dialog.arguments = Bundle().also {
                it.putParcelable("extra_guest_result", guestResult)
            }
            dialog.resultCallback = callBack
            val activity = AppUtils.currentActivity() as FragmentActivity
            dialog.show(activity.supportFragmentManager)
            // Written only after show has been called, so an early return above leaves the flag
            // untouched.
            AdPrefs().interestDialogShown = true
        }
    }
}
