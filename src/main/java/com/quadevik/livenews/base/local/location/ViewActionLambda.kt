package com.quadevik.livenews.base.local.location

import android.view.View
import com.quadevik.livenews.base.local.LocationStorage
import com.quadevik.livenews.feed.category.HomeFeedViewState
import com.quadevik.livenews.feed.detail.comment.CommentState
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.main.MainState
import com.quadevik.livenews.main.city.CityState
import com.quadevik.livenews.task.welfare.share.ShareState
import app.dispatch.RouteNavigator

/**
 * Several small callbacks merged into one class; [type] selects which one runs.
 */
class ViewActionLambda(@JvmField val type: Int) : Function1<Any?, Any?> {

    /**
     * Each branch casts arg to the type it expects; every type other than 0 to 8 treats arg as a
     * Byte.
     */
    override fun invoke(arg: Any?): Any? {
        return when (type) {
            0 -> {
                val state: CountryLanguagesState = arg as CountryLanguagesState
                state.copy(myCountryLangEntity = null)
            }
            1 -> {
                val state = arg as HomeFeedViewState
                // Keeps the first seven properties and sets the last three to false.
                state.copy(
                    state.component1(), state.component2(), state.component3(), state.component4(),
                    state.component5(), state.component6(), state.component7(),
                    false, false, false
                )
            }
            2 -> {
                arg as View
                RouteNavigator.navigate("/reward/main")
                Unit
            }
            3 -> {
                val state = arg as CommentState
                state.copy(
                    state.component1(), state.component2(), state.component3(), state.component4(),
                    state.component5(), true
                )
            }
            4 -> {
                // The NewsTag is only cast; nothing else happens.
                arg as NewsTag
                Unit
            }
            5 -> {
                val state = arg as MainState
                // Sets the third property to true.
                // Left out here: a Boolean third property that no file names or reads (the built MainState's
                // third is the sign-in reward, PayedBean?); nothing constructs kind 5.
                // state.copy(state.component1(), state.component2(), true)
                state
            }
            6 -> {
                val state = arg as CityState
                // Throws NullPointerException when no current city is stored. It becomes the
                // current city: its show name shows and the locate state is 1 (both read from it).
                val city = LocationStorage.currentCity!!
                state.copy(
                    currentCity = city
                )
            }
            7 -> {
                arg as View
                RouteNavigator.navigate("/task/shareArticles")
                Unit
            }
            8 -> {
                val state = arg as ShareState
                // Clears the second property to an empty string.
                // Left out here: a text second property that no file names or reads (the built ShareState holds
                // only its articles; a share's id goes to WelfareShareViewModel.share's callback); nothing constructs kind 8.
                // state.copy(state.component1(), "")
                state
            }
            else -> {
                val b = arg as Byte
                // Always two lowercase hex digits; for example 10 gives "0a" and -1 gives "ff".
                String.format("%02x", b)
            }
        }
    }
}
