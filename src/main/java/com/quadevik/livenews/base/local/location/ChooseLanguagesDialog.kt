/*
 * Shows a dialog listing country and language entries from CountryLanguagesViewModel. It sends
 * Selected(0) once views exist and again from the refresh button. Scrolling near the end sends
 * LoadMore. Each state change reaches invalidate, which renders the list and then the load status:
 * progress, dismissal on success, or a toast and the refresh button on error. Picking an item
 * stores it through AppLocalConfigManager and closes the dialog.
 */
package com.quadevik.livenews.base.local.location

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapter.AdapterUpdater

import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.databinding.DialogChooseRegionLanguagesBinding
import com.quadevik.livenews.base.dialog.BaseDialogFragment
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.quadevik.livenews.base.local.location.CountryLanguagesAction.LoadMore
import com.quadevik.livenews.base.local.location.CountryLanguagesAction.Selected


class ChooseLanguagesDialog :
  BaseDialogFragment(R.layout.dialog_choose_region_languages) {
  /**
   * Binds the current view on every access, so it works only while a view exists; otherwise
   * requireView() throws.
   */
  val binding: DialogChooseRegionLanguagesBinding
    get() = DialogChooseRegionLanguagesBinding.bind(requireView())

  val viewModel: CountryLanguagesViewModel by fragmentViewModel()
  val adapter = AdapterUpdater(
    CountryLangDiffCallback()
  )
  /**
   * Taken when the fragment object is constructed, not when it is shown; the 250 ms error window
   * counts from here.
   */
  private val createdTimeMillis = System.currentTimeMillis()
  val startTime get() = createdTimeMillis
  private val layoutManager = LinearLayoutManager(context)

  override fun onPreShow() {
    withState(viewModel) {
      renderSelected(it)
    }
  }

  private fun renderSelected(state: CountryLanguagesState) {
    when (val status = state.loadSelectStatus()) {
      Loading -> showProgress()
      Load.Idle -> hideProgress()
      Load.Success -> dismissDialog()
      is Error -> {
        // An error within 250 ms of construction is posted to the view's queue rather than handled
        // at once: one at 100 ms is posted, one at 400 ms runs directly. With no view, the block
        // is dropped.
        if (System.currentTimeMillis() - createdTimeMillis < 250) {
          lifecycleListener.call {
            hideProgress()
            loadError(status.throwable?.message ?: getString(R.string.seed_language_failed))
          }
        } else {
          hideProgress()
          loadError(status.throwable?.message ?: getString(R.string.seed_language_failed))
        }
      }
    }
  }

  override fun onContentViewCreated(view: View) {
    adapter.register(CountryLangEntity::class.java, LanguageAdapter(this))
    val recyclerView = binding.recyclerView
    recyclerView.adapter = adapter
    recyclerView.layoutManager = layoutManager
    ViewUtils.setOnClick(binding.refresh) { reload() }
    binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Example: 5 visible, first at 6, 12 items gives 11 >= 10, so it loads; lists under 10
        // items never page, and a first position of -1 is excluded.
        val visibleCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        // Load the next page when the list is scrolled close to its end
        if (visibleCount + firstVisibleItem >= totalItemCount - 2 && firstVisibleItem >= 0 && totalItemCount >= 10) {
          withState(viewModel) { state ->
            if (state.hasMore && !state.isLoadMore) {
              viewModel.handleAction(LoadMore(state.page))
            }
          }
        }
      }
    })
  }

  override fun onAfterViews() {
    updateSelectedToLocal()
  }

  private fun reload() {
    if (isDialogShowing) {
      // A click while the dialog isn't showing sends nothing.
      viewModel.handleAction(Selected(0))
    }
  }

  private fun updateSelectedToLocal() {
    viewModel.handleAction(Selected(0))
  }

  fun selectLanguage(item: CountryLangEntity) {
    // Saves the choice as current, with false, and in countryLangBackup before closing.
    AppLocalConfigManager.saveCurrentCountryLang(item, false)
    AppLocalConfigManager.countryLangBackup.save(item)
    dismissDialog()
  }

  override fun onStart() {
    super.onStart()
    val window = dialog?.window
    // Sizes the window to 75% of screen width and 60% of its height, e.g. 810 by 1440 on a 1080 by
    // 2400 screen.
    window?.setLayout(
      (DisplayUtils.getScreenWidth(requireContext()) * 0.75).toInt(),
      (DisplayUtils.getScreenHeight(requireContext()) * 0.6).toInt()
    )
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }

  /** The list in pages of ten, and the empty view if the load failed (DispatchLambda kind 1); the load's status follows each change. */
  override fun invalidate() = withState(viewModel) { state ->
    if (view == null) return@withState
    app.handlers.DispatchLambda(this, 1).invoke(state)
    // Runs on every state change; onPreShow renders this same status once before showing.
    renderSelected(state)
  }

  private val isDialogShowing get() = isShowing()

  fun showDialog(fragmentManager: FragmentManager) = show(fragmentManager)

  private fun showProgress() = showLoading()

  private fun hideProgress() = dismissLoading()

  /** Shows [message] and the retry entry. */
  private fun loadError(message: String) {
    binding.refresh.visibility = View.VISIBLE
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
  }

  /** Runs a block once the dialog's view is laid out. */
  private val lifecycleListener = object {
    fun call(block: () -> Unit) = view?.post(block)
  }

  companion object
}
