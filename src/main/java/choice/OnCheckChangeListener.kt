package choice

/** Told which rows of a choice list are checked after a tap. */
interface OnCheckChangeListener {
    fun onCheckChanged(checkedItems: List<ChoiceModel>)
}
