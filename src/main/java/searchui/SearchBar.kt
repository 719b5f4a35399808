package searchui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A search box. Written from its caller, with only the member it calls: its owner sets what a
 * search for a text does ([onSearch], base.dialog.DialogActionHandler's last kind).
 */
class SearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var onSearch: (String) -> Unit = {}
}
