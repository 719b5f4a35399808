/*
 * Hosts the download list by building its view binding by hand and then adding a
 * DownloadListFragment into the layout's fragment container. createViewBinding inflates the
 * download layout and requires the fragment_container view, throwing if it is absent. initViews
 * casts binding back to ActivityDownloadBinding, so it depends on the binding that
 * createViewBinding returned.
 */
package com.quadevik.livenews.video.download

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.BaseActivity
import com.quadevik.livenews.video.R
import com.quadevik.livenews.video.databinding.ActivityDownloadBinding

/**
 * Registered with ARouter under this path, so other modules open the page by path instead of by
 * class.
 */
@Route(path = "/video/download", name = "视频下载页面")
class DownloadActivity : BaseActivity<androidx.viewbinding.ViewBinding>() {

    override fun createViewBinding(): ViewBinding {
        // Inflated without a parent, so the root stays detached and must be a ConstraintLayout for
        // the cast below to succeed.
        val view = layoutInflater.inflate(R.layout.activity_download, null, false)
        val fragmentContainerId = R.id.fragment_container
        val fragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, fragmentContainerId)
        // A layout without fragment_container fails here, and the exception names the missing
        // resource.
        if (fragmentContainer == null) {
            val resourceName = view.resources.getResourceName(fragmentContainerId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ActivityDownloadBinding(view as ConstraintLayout, fragmentContainer)
    }

    override fun initViews() {
        val containerId = (binding as ActivityDownloadBinding).fragmentContainer.id
        // The class's simple name becomes the fragment tag, so the fragment can be found by it
        // later; commit runs the add asynchronously.
        val tag = DownloadListFragment::class.simpleName
        supportFragmentManager.beginTransaction()
            .add(containerId, DownloadListFragment::class.java, null, tag)
            .commit()
    }
}
