package com.quadevik.livenews.base.local.location

/** What the region and language dialog asks of [CountryLanguagesViewModel]. */
sealed class CountryLanguagesAction {
    /** Loads the list of countries and languages again, as after a failed load. */
    class Selected(val code: Int) : CountryLanguagesAction()

    /** The list was scrolled to its end while showing [page]. */
    class LoadMore(val page: Int) : CountryLanguagesAction()
}

/** How the dialog's load stands (CountryLanguagesState.loadSelectStatus): loading, done, failed or not started. */
abstract class Load {
    object Success : Load()
    object Idle : Load()
}

object Loading : Load()

class Error(val throwable: Throwable?) : Load()
