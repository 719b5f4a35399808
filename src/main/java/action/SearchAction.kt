package action

/** What the search page asks of its view model. */
sealed class SearchAction {
    object LoadTrending : SearchAction()
    object LoadTopics : SearchAction()
    object LoadHistory : SearchAction()
    data class Search(val content: String, val from: String) : SearchAction()
    data class DeleteHistory(val content: String) : SearchAction()
    object Back : SearchAction()
    object Submit : SearchAction()
}
