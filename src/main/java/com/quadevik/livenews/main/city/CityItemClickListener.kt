package com.quadevik.livenews.main.city

import com.quadevik.livenews.discover.export.data.DiscoverCity

/** A city of the list was tapped: it becomes the chosen city and the picker is left. */
class CityItemClickListener(private val fragment: ChooseCityFragment) : (DiscoverCity) -> Unit {
    override fun invoke(city: DiscoverCity) {
        fragment.viewModel.dispatch(CityEvent.ChooseCity(city))
        fragment.backGoto()
    }
}
