/*
 * Shows the favorites screen: it inflates the layout by hand, wraps the root and its fragment
 * container in the view binding, and then adds a FavoritesListFragment into that container, tagged
 * with its simple class name.
 */
package com.quadevik.livenews.feed.favorites

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.quadevik.livenews.base.BaseActivity
import com.quadevik.livenews.feed.R
import databinding.ActivityFavoritesBinding

class FavoritesActivity : BaseActivity<ActivityFavoritesBinding>() {
  override fun createViewBinding(): ActivityFavoritesBinding {
    val view: View = layoutInflater.inflate(R.layout.activity_favorites, null, false)
    val fragmentContainer = R.id.fragment_container
    // A missing container fails fast with its resource name, so the binding never holds a null
    // container.
    val fragmentContainerView = ViewBindings.findChildViewById(view, fragmentContainer) as FragmentContainerView?
      ?: throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(fragmentContainer)
      )
    return ActivityFavoritesBinding(view as ConstraintLayout, fragmentContainerView)
  }

  override fun initViews() {
    supportFragmentManager.beginTransaction()
      .add(
        binding.fragmentContainer.id,
        FavoritesListFragment::class.java,
        null,
        FavoritesListFragment::class.simpleName
      )
      .commit()
  }

}
