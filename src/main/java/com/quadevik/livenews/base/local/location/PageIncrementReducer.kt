/*
 * Reducer run after page [page] loads: it advances page, clears isLoadMore and recomputes hasMore.
 */
package com.quadevik.livenews.base.local.location

class PageIncrementReducer(@JvmField val page: Int) : Function1<CountryLanguagesState, CountryLanguagesState> {

    /**
     * With page 2 and 30 shown entries, page becomes 3 and hasMore is false, since 30 < 30 fails.
     */
    override fun invoke(state: CountryLanguagesState): CountryLanguagesState {
        // Pages hold 10 entries each
        return state.copy(
            page = page + 1,
            hasMore = page * 10 + 10 < state.countryLangConfigs.size,
            isLoadMore = false
        )
    }
}
