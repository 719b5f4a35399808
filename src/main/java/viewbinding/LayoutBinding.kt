package viewbinding

/** A screen's view binding, under the name the article screens give it. */
typealias LayoutBinding = androidx.viewbinding.ViewBinding
