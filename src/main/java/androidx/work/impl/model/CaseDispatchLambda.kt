/*
 * Runs one of several small UI, navigation, state-update and service-lookup callbacks, chosen by
 * an integer kind fixed at construction, against a captured target and the single argument passed
 * to invoke. Each branch casts the target and the argument to the types it expects, so a wrong
 * pairing fails with a ClassCastException rather than being skipped. Only kinds 7, 11 and 12
 * return a value: a copied view state or a resolved service. Every other branch returns Unit. Kind
 * 12 is the one place that reaches shared state, a per-country client map guarded by a lock on the
 * network manager.
 */
package androidx.work.impl.model

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.SearchBinding as FragmentSearchBinding
import app.binding.welfare.FragmentWelfareBinding
import router.buildPostcard
import app.network3.CountryHttpConfig
import app.network3.NetworkManager
import app.search.SearchFragment2
import app.service.ServiceContainer
import app.service.ServiceFactory
import app.viewutils.hide as gone
import app.viewutils.show
import com.airbnb.mvrx.withState
import com.google.android.exoplayer2.source.hls.ServiceRequest
import android.app.Application.ActivityLifecycleCallbacks as ActivityCallbacks
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.share.book.ShareNormalBookDialog
import com.quadevik.livenews.base.share.data.ShareChannel
import com.quadevik.livenews.base.share.news.ShareNormalNewsDialog
import com.quadevik.livenews.discover.export.data.DiscoverCity
import com.quadevik.livenews.discover.type.DiscoverTypeAction
import com.quadevik.livenews.discover.type.DiscoverTypeFragment
import com.quadevik.livenews.discover.type.ui.DiscoverTypeMenu
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.NewsTagType
import com.quadevik.livenews.login.LoginViewState
import com.quadevik.livenews.main.MainFragment
import com.quadevik.livenews.task.data.ReadingTaskBean
import com.quadevik.livenews.task.reward.NewUserRewardDialog
import com.quadevik.livenews.task.welfare.ReadingTaskItemDelegate
import com.quadevik.livenews.task.welfare.WelfareFragment
import com.quadevik.livenews.task.welfare.WelfareRunnable
import com.quadevik.livenews.task.welfare.WelfareState
import com.quadevik.livenews.user.export.data.WalletInfo
import kotlin.jvm.internal.Ref
import user.UserState

/**
 * Merged lambda that runs one of several callbacks, chosen by [kind],
 * against the captured [target].
 *
 * @param target The captured object the selected callback works on.
 * @param kind Selects which callback runs.
 */
class CaseDispatchLambda(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The caller supplies value, and its meaning depends on kind: a report map, a view state, a
     * city, a lifecycle callback, a country code, or nothing used at all (kinds 1, 3, 4, 6, 9 and
     * the search branch ignore it).
     */
    override fun invoke(value: Any?): Any? {
        // No branch exists for kind 5, so kind 5, negative kinds and anything above 12 all reach
        // the else branch and require a SearchFragment2 target.
        when (kind) {
            // Kind 0: ParamReporter, written from this call. Kind 1: the type menu's Events tab (DiscoverTypeMenu's
            // onTagTypeSelected, under the name joined at the end of this file).
            0 -> {
                (target as ParamReporter).report(value as HashMap<*, *>)
                return Unit
            }
            1 -> {
                val menu = target as DiscoverTypeMenu
                menu.onTypeSelected?.invoke(NewsTagType.TagTypeEvent.tagType)
                return Unit
            }

            // Kind 2: ActivityCallbacks is the platform's Application.ActivityLifecycleCallbacks (import alias).
            2 -> {
                (value as ActivityCallbacks).onActivityDestroyed(target as Activity)
                return Unit
            }
            3 -> {
                (target as ShareNormalBookDialog).share(
                    ShareChannel.SYSTEM,
                    false
                )
                return Unit
            }

            4 -> {
                (target as ShareNormalNewsDialog).share(null, true)
                return Unit
            }
            // Left out here: kind 5 stops the progress and hides the retry of a pager container
            // (binding.content.viewPagerContainer) that the built tags-by-type page, one list under a menu, does not
            // have; the built page switches types through its menu (ActionDispatcher kind 5 says more).
            /*
            5 -> {
                val fragment = target as DiscoverTypeFragment
                val type = (value as Int)

                withState(fragment.viewModel) { state ->
                    if (state.currentType != type) {
                        val b = (fragment.binding as FragmentDiscoverTypeBinding).content.viewPagerContainer
                        b.progress.stopAnimation()
                        b.retry.gone()
                        fragment.viewModel.handleAction(DiscoverTypeAction.SelectType(type))
                    }
                }
                return Unit
            }

            */
            6 -> {
                // The tag is captured at construction, so every invocation opens the same detail
                // page regardless of the argument.
                val tag = target as NewsTag

                // Routes to "/discover/detail" with the tag attached as a parcelable under
                // "extra_tag", then navigates immediately.
                buildPostcard("/discover/detail")
                    .withParcelable("extra_tag", tag)
                    .navigation()
                return Unit
            }

            // Works as a state reducer: it returns a new LoginViewState rather than Unit. The only
            // change is that completeInformation.inviteCode is replaced by the captured string,
            // and every other field is carried over by the two copy calls.
            7 -> {
                val old = value as LoginViewState
                val code = target as String
                return old.copy(
                    completeInformation = old.completeInformation.copy(
                        inviteCode = code
                    )
                )
            }

            8 -> {
                // A null city returns Unit before any fragment result is set, so listeners on the
                // three keys below hear nothing in that case.
                val city = (value as DiscoverCity?) ?: return Unit

                val fragment = target as MainFragment
                val childFragmentManager = fragment.childFragmentManager
                // Publishes the same city through three separate fragment results, each under the
                // bundle key "item" and keyed by request key, so the news-location, video and
                // discover listeners can each receive it independently. A fresh Bundle is built
                // per key rather than one being shared.
                childFragmentManager.b0(
                    Bundle().apply {
                        putParcelable(
                            "item",
                            city
                        )
                    },
                    "key_news_location_city"
                )
                childFragmentManager.b0(
                    Bundle().apply {
                        putParcelable(
                            "item",
                            city
                        )
                    },
                    "key_video_city"
                )
                childFragmentManager.b0(
                    Bundle().apply {
                        putParcelable(
                            "item",
                            city
                        )
                    },
                    "key_discover_city"
                )
                return Unit
            }

            9 -> {
                (target as NewUserRewardDialog).close()
                return Unit
            }
            10 -> {
                val state = value as WelfareState
                // Renders a whole WelfareState onto the fragment's binding; it may run repeatedly,
                // so each part below either overwrites text or toggles visibility instead of
                // accumulating.
                val fragment = target as WelfareFragment

                val b = fragment.binding as FragmentWelfareBinding
                // The new-user reward text is only overwritten when firstWithdrawReward is
                // positive; otherwise whatever text was there before stays.
                state.newUserTask?.let { task ->
                    if (task.firstWithdrawReward > 0) {
                        b.newUserSection.rewardText.text = String.format(
                            fragment.getString(R.string.welfare_reward_coins),
                            task.firstWithdrawReward
                        )
                    }
                }

                b.readingSection.coinsText.text = String.format(
                    fragment.getString(R.string.welfare_reward_coins),
                    state.inviteTask?.reward
                )

                if (state.signedIn) {
                    b.signInSection.signInButton.text =
                        fragment.getString(R.string.welfare_signed_in)
                } else {
                    b.signInSection.signInButton.text =
                        fragment.getString(R.string.welfare_sign_in_now)
                }

                // Sums every sign-in entry's reward, e.g. rewards 10, 20 and 30 give 60 in the
                // sign-in count text; an empty list gives 0.
                var signInReward = 0
                state.signInList.forEach { signInReward += it.reward }
                b.signInSection.signInCount.text = String.format(
                    fragment.getString(R.string.welfare_sign_in_to_get_coins),
                    signInReward
                )

                // Both tests together mean at least two tasks: the first is shown in its own row
                // and the rest go into the grid.
                if (state.readingTasks.isNotEmpty() && state.readingTasks.size > 1) {
                    val adapterLazy = fragment.adapterDelegate
                    val taskList = b.readingSection.taskList
                    // Setup happens only while no adapter is attached, so the delegate is
                    // registered once and the span count is fixed by the first render's task
                    // count. For example, four tasks give a grid of three columns, and a later
                    // render with five tasks keeps three.
                    if (taskList.adapter == null) {
                        adapterLazy.value.register(
                            ReadingTaskBean::class.java,
                            ReadingTaskItemDelegate()
                        )
                        taskList.layoutManager =
                            GridLayoutManager(taskList.context, state.readingTasks.size - 1)
                        taskList.adapter = adapterLazy.value
                        taskList.isNestedScrollingEnabled = false
                    }
                    // Index 0 is excluded here because it is shown separately below; with four
                    // tasks, indices 1 to 3 are submitted.
                    adapterLazy.value.submitItems(
                        state.readingTasks.subList(fromIndex = 1, toIndex = state.readingTasks.size)
                    )

                    val firstTask = b.readingSection.firstTask
                    firstTask.rewardText.text = "+" + state.readingTasks[0].reward
                    firstTask.timeText.text = state.readingTasks[0].time.toString()

                    b.readingSection.loadingView.show()
                    // Counts tasks whose state is positive, e.g. states 1, 1, 0, 0 give 2; only a
                    // non-zero count posts the runnable, which then receives the fragment, the
                    // state and this counter.
                    val readTime = Ref.IntRef()
                    state.readingTasks.forEach { if (it.state > 0) readTime.element += 1 }
                    if (readTime.element != 0) {
                        b.readingSection.readingRoot.post(
                            WelfareRunnable(
                                fragment,
                                state,
                                readTime
                            )
                        )
                    }
                    b.readingSection.descText.text = String.format(
                        fragment.getString(R.string.welfare_read_news_daily_desc),
                        state.readNewsCount
                    )
                }

                val newUserTask = state.newUserTask
                // With a task present, the section is hidden when neither loginState nor
                // withdrawState is positive; otherwise the withdraw and login parts are toggled
                // independently by their own state.
                if (newUserTask != null) {
                    val newUserSection = b.newUserSection
                    if (newUserTask.loginState <= 0 &&
                        newUserTask.withdrawState <= 0
                    ) {
                        newUserSection.newUserRoot.gone()
                    } else {
                        newUserSection.newUserRoot.show()
                        if (newUserTask.withdrawState > 0) {
                            newUserSection.withdrawReward.show()
                        } else {
                            newUserSection.withdrawReward.gone()
                        }
                        if (newUserTask.loginState > 0) {
                            newUserSection.loginStep.show()
                            newUserSection.loginReward.show()
                        } else {
                            newUserSection.loginStep.gone()
                            newUserSection.loginReward.gone()
                        }
                    }

                    // A logged-in user never sees the login step. For example, loginState 1 and
                    // withdrawState 0 first shows the root with withdraw gone, then this block
                    // hides login too and, seeing withdraw GONE, hides the root.
                    if (fragment.loginService.isLoggedIn(fragment.requireContext())) {
                        newUserSection.loginStep.gone()
                        newUserSection.loginReward.gone()
                        if (newUserSection.withdrawReward.visibility == View.GONE) {
                            newUserSection.newUserRoot.gone()
                        }
                    }
                } else {
                    // Without new-user task data, every part of the section is shown.
                    val newUserSection = b.newUserSection
                    newUserSection.newUserRoot.show()
                    newUserSection.loginStep.show()
                    newUserSection.loginReward.show()
                    newUserSection.withdrawReward.show()
                }
                return Unit
            }

            11 -> {
                // Reducer like kind 7: returns a copy of the user state whose walletInfo is
                // replaced by the captured value.
                val old = value as UserState
                val newInfo = target as WalletInfo
                return old.copy(walletInfo = newInfo)
            }

            // Kind 12: ServiceRequest written from this call (the package the code names); resolve is the
            // container's built getService.
            12 -> {
                val annotation = target as ServiceRequest
                val countryCode = value as String
                // One service container per region, created on first use.
                val container = synchronized(NetworkManager.instance) {
                    // The check and the insert run under the same lock, so concurrent calls for
                    // one country code create only one container; later calls reuse the stored
                    // one.
                    val map = NetworkManager.countryClients
                    if (map[countryCode] == null) {
                        val config = CountryHttpConfig(countryCode)
                        map[countryCode] = ServiceFactory.create(config)
                    }
                    // The entry was either present or just inserted inside the lock, so the
                    // non-null assertion holds here.
                    map[countryCode]!!
                } as ServiceContainer
                // Returns the service instance for the class named by the captured request, which
                // makes this the only branch that hands back a looked-up object.
                return container.getService(annotation.serviceClass)
            }

            else -> {
                val fragment = target as SearchFragment2
                val b = fragment.binding as FragmentSearchBinding
                val text = b.edit.text.toString()
                // Trimming is used only for the emptiness check: whitespace-only input does
                // nothing, while "  abc " is searched with its spaces kept.
                if (text.trim().isNotEmpty()) {
                    fragment.performSearch(text)
                }
                return Unit
            }
        }
    }
}

/** FragmentManager's setFragmentResult in the form the merged code calls it. */
private fun androidx.fragment.app.FragmentManager.b0(result: Bundle, requestKey: String) = setFragmentResult(requestKey, result)

/** DiscoverTypeMenu's onTagTypeSelected under the name kind 1 calls it by. */
private val DiscoverTypeMenu.onTypeSelected get() = onTagTypeSelected
