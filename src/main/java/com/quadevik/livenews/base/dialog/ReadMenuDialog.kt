/*
 * A bottom menu dialog that reads a DialogMenus parcel from its arguments and adds one MenuView to
 * the container for each entry. Each view shows the menu text and gets a click listener carrying
 * its index.
 */
package com.quadevik.livenews.base.dialog

import android.os.Build
import android.view.View
import viewholder.fragmentBinding
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.base.databinding.DialogReadMenuBinding
import com.quadevik.livenews.story.reader.main.MenuClickListener

class ReadMenuDialog : BottomDialogFragment(R.layout.dialog_read_menu) {
    var menuCallback: MenuClickListener? = null
    override fun isDialogCancelable() = true
    override fun isCanceledOnTouchOutside() = true
    override fun onContentViewCreated(view: View) {
        val menus = arguments?.let {
            // On API 33 and later, the typed getParcelable is used; older versions cast the
            // untyped result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("extra_menu", DialogMenus::class.java)
            } else {
                it.getParcelable("extra_menu") as? DialogMenus
            }
        }

        // Null arguments or a null menu list give an empty group, so no views are added.
        val group = mutableListOf<String>().apply {
            menus?.menus?.forEach {
                add(it)
            }
        }
        for (index in group.indices) {
            MenuView(requireContext()).apply {
                // The listener gets the position in group, so clicks match the list order.
                ViewUtils.setOnClick(binding.tvMenu, MenuItemClickListener(
                    this@ReadMenuDialog,
                    index
                ))
                binding.tvMenu.text = group.get(index);
                this@ReadMenuDialog.binding.menuContainer.addView(this)
            }
        }
    }

    private val binding: DialogReadMenuBinding
        get() = fragmentBinding(DialogReadMenuBinding::bind, this)
}
