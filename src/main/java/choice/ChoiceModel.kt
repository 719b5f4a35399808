package choice

/**
 * One row of [com.quadevik.livenews.base.ui.choicelist.CommonChoiceListView]: its [text], its
 * place in the list ([adapterPosition]) and whether it is [checked].
 */
data class ChoiceModel(
    val text: String,
    val adapterPosition: Int,
    var checked: Boolean = false
)
