/*
 * Visibility shortcuts; hide uses GONE, so hidden views take up no layout space.
 */
package app.viewutils

import android.view.View

fun View.hide() { visibility = View.GONE }
fun View.show() { visibility = View.VISIBLE }
fun View.setVisible(visible: Boolean) { if (visible.not()) hide() else show() }
