/*
 * Tells DiffUtil how to compare country-language rows: rows are the same item when show matches,
 * equal in content when show and isChoose also match, and a selection-only change gets its own
 * payload.
 */
package com.quadevik.livenews.base.local.location

import androidx.recyclerview.widget.DiffUtil
import com.quadevik.livenews.base.local.data.CountryLangEntity

class CountryLangDiffCallback : DiffUtil.ItemCallback<CountryLangEntity>() {

    override fun areItemsTheSame(oldItem: CountryLangEntity, newItem: CountryLangEntity): Boolean {
        return oldItem.show == newItem.show
    }

    override fun areContentsTheSame(oldItem: CountryLangEntity, newItem: CountryLangEntity): Boolean {
        return (oldItem.isChoose == newItem.isChoose) && (oldItem.show == newItem.show)
    }

    override fun getChangePayload(oldItem: CountryLangEntity, newItem: CountryLangEntity): Any? {
        // Same show with isChoose going from false to true yields payload true for a partial
        // rebind; otherwise null asks for a full rebind.
        return if (oldItem.isChoose != newItem.isChoose) true else null
    }
}
