/*
 * Runs a search with the fragment's search-field text on any editor action, whatever its action
 * id; empty text leaves the event unhandled by returning false.
 */
package app.search

import android.view.KeyEvent
import android.widget.TextView

class EditorActionListener(val fragment: SearchFragment2) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        val searchText = fragment.binding.edit.text.toString()
        if (searchText.isEmpty()) {
            return false
        }
        fragment.performSearch(searchText)
        return true
    }
}
