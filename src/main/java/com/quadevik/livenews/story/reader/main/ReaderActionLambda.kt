package com.quadevik.livenews.story.reader.main

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.quadevik.livenews.base.dialog.DialogMenus
import com.quadevik.livenews.base.dialog.ReadMenuDialog
import com.quadevik.livenews.story.R

/**
 * The reader's menu and exit, by [kind]. Kind 1 (the menu icon, a click): the reader's menu, with
 * the contents and the settings. Kind 0 (the back press of a book not in the library, with the
 * reader's state): asks whether to add the book before leaving; either answer leaves.
 */
class ReaderActionLambda(private val fragment: BookReaderFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.read_add_to_library_ask)
                .setPositiveButton(R.string.add_to_library) { _, _ ->
                    fragment.viewModel.collect()
                    fragment.requireActivity().finish()
                }
                .setNegativeButton(R.string.read_leave) { _, _ -> fragment.requireActivity().finish() }
                .show()
            1 -> {
                val menus = DialogMenus(listOf(fragment.getString(R.string.read_catalog), fragment.getString(R.string.read_setting)))
                val dialog = ReadMenuDialog()
                dialog.arguments = Bundle().apply { putParcelable("extra_menu", menus) }
                dialog.menuCallback = MenuClickListener { index ->
                    val bottom = fragment.binding.layoutReadBottom
                    if (index == 0) bottom.readTvCategory.performClick() else bottom.readTvSetting.performClick()
                }
                dialog.show(fragment.childFragmentManager, "ReadMenuDialog")
            }
        }
    }
}
