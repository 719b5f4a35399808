/*
 * Shows a city picker backed by a CityViewModel and renders its state on invalidate.
 * Pull-to-refresh, search, retry and connectivity all send events to the view model. Back
 * navigation, from the back icon or the system back, goes through backGoto, which then re-sends
 * the stored city to the discover service. The back callback and the country/language observer are
 * attached in onResume and detached in onPause, so they act only while the page is resumed.
 */
package com.quadevik.livenews.main.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.core.widget.doAfterTextChanged
import androidx.viewbinding.ViewBinding

import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.libraries.places.api.Places
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.setOnClick as bindClick
import com.fenmero.framework.verify.VerifyUtils
import com.quadevik.livenews.base.BaseFragment
import com.quadevik.livenews.base.launchOnLifecycle
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.share.video.DispatchLambda
import com.quadevik.livenews.base.newsbar.ConnectionLiveData
import com.quadevik.livenews.discover.DiscoverService
import databinding.FragmentChooseCityBinding
import app.prefs.AppPrefs
import app.remoteconfig.RemoteConfig
import app.tab.TabRegistry
import app.viewutils.hide
import app.viewutils.show

class ChooseCityFragment : BaseFragment<FragmentChooseCityBinding>() {

    /**
     * Read from the "from" argument in onCreate and 0 when it is missing; a positive value makes
     * initViews fit the top bar under the status bar.
     */
    private var sourceFrom: Int = 0

    /** Renders the state through DispatchLambda kind 9 (it also ends the refresh indicator). */
    override fun invalidate() {
        withState(viewModel, DispatchLambda(this, 9))
    }

    override fun observeState() {
        // The state is ignored; this only stops the refresh animation.
        withState(viewModel) { _ ->
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChooseCityBinding {
        return FragmentChooseCityBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        binding.refreshLayout.setDragRate(0.8f)
        // Only pull-to-refresh stays enabled; load-more and overscroll dragging are turned off.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableOverScrollDrag(false)
        // A refresh both reloads the list and pushes the stored city to the discover service
        // again.
        binding.refreshLayout.setOnRefreshListener {
            // the city list reloads (DispatchLambda kind 10)
            DispatchLambda(viewModel, 10).invoke(it)
            launchOnLifecycle {
                loadLastCity()
            }
        }
        if (sourceFrom > 0) {
            val window = requireActivity().window
            fitStatusBar(window, binding.topBar)
        }
        // the search bar is hidden when remote config disables city search
        if (RemoteConfig.disableSetCitySearch) {
            binding.searchCl.hide()
        } else {
            binding.searchCl.show()
        }
        binding.cityScrollView.setItemClick(CityItemClickListener(this))
        binding.cityScrollView.setLocationClick(LocationClickListener(this))
        binding.backIv.bindClick {
            backGoto()
        }
        binding.edit.doAfterTextChanged {
            // hide clear view iv
            if (it.isNullOrEmpty()) {
                binding.clearIv.hide()
            } else {
                binding.clearIv.show()
            }
            // A null editable is sent as "", so clearing the field runs an empty search.
            viewModel.dispatch(CityEvent.SearchCity(it?.toString() ?: ""))
        }
        binding.clearIv.bindClick {
            // Setting "" fires doAfterTextChanged above, which hides this icon and dispatches the
            // empty search.
            binding.edit.setText("")
        }
        binding.cityScrollView.setRetryClick {
            // Retry always forces a reload.
            loadData(true)
        }
        Places.initialize(AppUtils.getContext(), VerifyUtils.getGCPKey(requireContext()))
    }

    /** Leaves the search: the field is emptied and the soft keyboard hidden (StateDispatcher kind 8). */
    fun exitSearch() = app.ui.callbacks.StateDispatcher(this, 8).invoke(null)

    /**
     * The back icon and the system back both end here: the search is cleared and initChooseCity is
     * set before the chosen city is handled. The page then closes only inside ChooseCityActivity;
     * otherwise the update time cache is updated instead.
     */
    fun backGoto() {
        exitSearch()
        AppPrefs().initChooseCity = true
        withState(viewModel, ChosenCityHandler(this))
        if (activity is ChooseCityActivity) {
            closePage()
        } else {
            AppLocalConfigManager.updateTimeCache.update(2)
        }
        launchOnLifecycle {
            loadLastCity()
        }
    }

    override fun loadData(force: Boolean) {
        // requireActivity and requireContext below would throw once the fragment is detached.
        if (!isAdded) return
        if (AppLocalConfigManager.currentCountryLang.country.isNotEmpty()) {
            // The country is sent without a progress indicator, and only when one is set.
            viewModel.dispatch(CityEvent.CityChangeEvent(
                    AppLocalConfigManager.currentCountryLang.country,
                    showProgress = false
                )
            )
        }
        viewModel.dispatch(CityEvent.LoadCityData(requireActivity()))
        // Each time connectivity reports true, the city data is requested again.
        ConnectionLiveData(requireContext()).observe(this@ChooseCityFragment) {
            if (it) {
                viewModel.dispatch(CityEvent.LoadCityData(requireActivity()))
            }
        }
    }

    internal val viewModel: CityViewModel by fragmentViewModel()

    /** The last flag app/handlers/ActionHandler kind 11 handed on (a repeat is dropped). */
    var lastValue: Boolean? = null

    /** The page's view model, as the merged callbacks reach it. */
    fun cityViewModel() = viewModel

    var isFirstLoad = true

    /**
     * The discover service is looked up in TabRegistry on first access, for loadLastCity.
     */
    internal val discoverServiceDelegate: Lazy<DiscoverService> = lazy {
        TabRegistry.discoverService
    }

    /**
     * The callback is created enabled, so system back is intercepted while it is registered.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            backGoto()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sourceFrom = arguments?.getInt("from") ?: 0
    }

    override fun onPause() {
        super.onPause()
        backPressedCallback.remove()
        // The observers are removed here and added again in onResume, so a single country/language
        // observer exists per resume.
        AppLocalConfigManager.countryLangBackup.removeObservers(this@ChooseCityFragment)
    }

    override fun onResume() {
        super.onResume()
        AppLocalConfigManager.countryLangBackup.observe(this) {
            // The feed startup runs again only while the fragment is attached and visible.
            if (this@ChooseCityFragment.isAdded && !this@ChooseCityFragment.isHidden) {
                launchOnLifecycle {
                    loadFeedCountry()
                }
            }
        }

        val callback: OnBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        callback.addCallback(backPressedCallback)
    }
}
