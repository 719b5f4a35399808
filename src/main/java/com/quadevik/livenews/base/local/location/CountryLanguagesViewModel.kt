/*
 * Backs the country and language picker with an MVI state that two kinds of action drive.
 * LocationState outcomes only change the loading, error and selection fields. A
 * CountryLanguagesAction.Selected runs a background load on the class's own IO scope and reports
 * progress through setState. arrangeLanguages puts a fetched list into display order and publishes
 * it as countryLanguages.
 */
package com.quadevik.livenews.base.local.location

import app.api.AppApi
import app.db.LanguageDatabase
import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.data.CountryLangEntity
import http.HttpServiceDelegate
import holder.ValueHolder as DataHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.collections.ArrayList
import kotlin.coroutines.CoroutineContext
import app.prefs.AppPrefs
import http.HttpServiceDelegate as HttpServiceV2Delegate

class CountryLanguagesViewModel(initialState: CountryLanguagesState) :
    MviViewModel<CountryLanguagesState, LocationState, BaseEffect>(initialState),
    CoroutineScope {

    /**
     * Own IO scope with a plain Job. The bare launch calls in this class run here, off the main
     * thread, and an uncaught failure in one child cancels the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onCleared() {
        // Cancels the scope before super.onCleared, so work still pending in it is cancelled along
        // with the model.
        scope.cancel()
        super.onCleared()
    }

    internal val appHttpService: () -> AppApi by HttpServiceDelegate(AppApi::class.java)
    private var browserLocation = DataHolder<Any>()
    /** The last list by location, shown at once on the next load while it is kept. */
    internal var cachedCountryLangs: java.lang.ref.WeakReference<List<CountryLangEntity>>? = null
    internal val appHttpServiceV2: () -> AppApi by HttpServiceV2Delegate(AppApi::class.java)

    /** A load's outcome as the merged callbacks hand it in (`androidx.room.b_2` kind 2). */
    fun dispatch(action: LocationState) = handleAction(action)

    fun handleAction(action: LocationState) {
        when (action) {
            is LocationState.Idle -> {
                synchronized(this) {
                    viewModelScope.launch(Dispatchers.IO) {
                    }
                }
            }

            is LocationState.Loading -> {
                setState { copy(isLoading = true) }
            }

            is LocationState.Empty -> {
                setState { copy(isLoading = false) }
            }

            is LocationState.Failed -> {
                // Failed takes its error flag from action.enabled and sets the list to null rather
                // than keeping it.
                withState {
                    setState {
                        copy(
                            isLoading = false,
                            requestError = action.enabled,
                            countryLanguages = null,
                        )
                    }
                }
                viewModelScope.launch(Dispatchers.IO) {
                }
            }

            is LocationState.Success -> {
                viewModelScope.launch(Dispatchers.IO) {
                }
            }

            is LocationState.Selected -> {
                // Unlike the action variant below, this only records the code and starts no load.
                setState {
                    copy(
                        isLoading = false,
                        requestError = false,
                        choosedCountry = action.code
                    )
                }
            }
        }
    }

    fun handleAction(action: CountryLanguagesAction) {
        when (action) {
            is CountryLanguagesAction.Selected -> {
                // Loading and the chosen code are set before the coroutine starts, so state shows
                // the choice even if the load then fails.
                setState { copy(isLoading = true, requestError = false, choosedCountry = action.code) }
                launch {
                    try {
                        // the first time, the server's countries and languages are fetched and kept
                        if (LanguageDatabase.countryLangDao().getAll().isEmpty()) getRemoteLocalConfigBody()
                        getCountryLanguagesBody(false)
                        setState { copy(isLoading = false) }
                    } catch (e: Throwable) {
                        // Any Throwable, including one from the database read, ends in isLoading
                        // false, requestError true and result false.
                        setState { copy(isLoading = false, requestError = true, result = false) }
                    }
                }
            }
            // the next page of ten is shown
            is CountryLanguagesAction.LoadMore -> setState(PageIncrementReducer(action.page))
        }
    }

    // Chosen entry (or the default one) first, then the other languages of the
    // current country, then all other countries.
    fun arrangeLanguages(cachedList: List<CountryLangEntity>, fakeFirst: Boolean) {
        // otherList becomes the result. It first collects the other countries in input order, then
        // the chosen entry and same-country entries are inserted at its front.
        val otherList: ArrayList<CountryLangEntity> = arrayListOf()
        val languageList: ArrayList<CountryLangEntity> = arrayListOf()

        // global holds the entry that matches both the current country and language. If several
        // match, the last one wins and the earlier ones are dropped.
        var global: CountryLangEntity? = null
        for ((index, country) in cachedList.withIndex()) {
            when {
                // With fakeFirst, entries whose country is "global" are skipped. Otherwise they
                // are sorted like any other country.
                country.country == "global" && fakeFirst -> {
                    continue
                }
                country.country == AppLocalConfigManager.currentCountryLang.country -> {
                    if (country.lang == AppLocalConfigManager.currentCountryLang.lang) {
                        global = country.copy(isChoose = true)
                    } else {
                        languageList.add(country)
                    }
                }
                else -> otherList.add(country)
            }
        }
        // index counts front entries (0 or 1), and item keeps same-country languages in input
        // order behind them. Example: current fr/fr and input [fr/en, fr/fr, de/de] give [de/de],
        // then [fr/fr chosen, de/de], then [fr/fr chosen, fr/en, de/de].
        var item = 0
        var index = 0
        global?.apply {
            otherList.add(index, this)
            index++
        }
        // If no list entry matches, a chosen copy of the current pair goes first, but only when
        // the preference is set. Otherwise the result has no chosen entry.
        if (global == null && AppPrefs().initDefaultCountryLang) {
            otherList.add(
                index,
                AppLocalConfigManager.currentCountryLang.copy(isChoose = true)
            )
            index++
        }
        languageList.forEach { lang ->
            otherList.add(item + index, lang)
            item++
        }
        setState { copy(countryLanguages = otherList) }
    }
}
