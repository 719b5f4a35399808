package com.quadevik.livenews.main.city

/** The current city's row was tapped: the picker is left keeping that city. */
class LocationClickListener(private val fragment: ChooseCityFragment) : () -> Unit {
    override fun invoke() = fragment.backGoto()
}
