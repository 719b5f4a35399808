package app.common

import androidx.fragment.app.Fragment

/** Makes a tab's page; kind 1 is the Me tab, whose screen is not in the tree, so its page stays empty. */
class LazyValueFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Fragment()
}
