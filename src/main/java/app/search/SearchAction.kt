/*
 * Commands for a search view model: search, load more, or bind a query.
 */
package app.search

sealed class SearchAction {
    data object Search : SearchAction()
    data object LoadMore : SearchAction()
    data class BindSearch(val content: String) : SearchAction()
}
