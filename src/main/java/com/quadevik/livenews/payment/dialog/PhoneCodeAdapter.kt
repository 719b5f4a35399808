/*
 * Renders a list of CountryFlag entries as dial-code rows: one compact view for the current
 * selection and a richer drop-down row that adds a region name. Entries come from the values array
 * rather than ArrayAdapter's own storage, so the count, the item lookup and both views all index
 * into it. Because of that, values and both inflaters must be assigned before the adapter is
 * attached or asked for anything. Rows reuse convertView when one is given, and flag images are
 * fetched through ImageLoader.
 */
package com.quadevik.livenews.payment.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.payment.R
import app.remoteconfig.CountryFlag

internal class PhoneCodeAdapter(
    context: Context,
    resource: Int
) : ArrayAdapter<CountryFlag>(context, resource) {
    /**
     * Sole data source: the overridden getCount and getItem ignore any items held by the
     * ArrayAdapter superclass, and reading it before assignment throws.
     */
    lateinit var values: Array<CountryFlag>
    lateinit var selectInflater: LayoutInflater
    lateinit var dropDownInflater: LayoutInflater

    override fun getCount(): Int {
        return values.size
    }

    override fun getItem(position: Int): CountryFlag {
        return values[position]
    }

    /**
     * Ids are just positions, so they stay stable only while values is not replaced or reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            // A recycled convertView is assumed to come from the same select layout, so it is
            // reused as is and only its label and flag are rebound.
            view = selectInflater.inflate(R.layout.layout_phone_code_select, null)
        }
        val label = view!!.findViewById<View>(R.id.label) as TextView
        val flag = view.findViewById<View>(R.id.flag) as AppCompatImageView
        // The dial code is prefixed with a plus sign, so a dialCode of 27 shows as "+27".
        label.text = "+" + values[position].dialCode
        ImageLoader.loadRoundImage(values[position].flagUrl, flag, 5)
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            view = dropDownInflater.inflate(R.layout.layout_phone_code_dropdown, null)
        }
        val label = view!!.findViewById<View>(R.id.label) as TextView
        val flag = view.findViewById<View>(R.id.flag) as AppCompatImageView
        val region = view.findViewById<View>(R.id.region) as TextView

        label.text = "+" + values[position].dialCode
        // The code is lowercased first, so "ZA" and "za" both give South Africa, and any code not
        // in the list leaves the region text empty.
        region.text = when (values[position].code.lowercase()) {
            "za" -> "South Africa"
            "ng" -> "Nigeria"
            "cm" -> "Cameroun"
            "et" -> "Ethiopia"
            "ke" -> "Kenya"
            "rw" -> "Rwanda"
            "ug" -> "Uganda"
            "tz" -> "Tanzania"
            "mw" -> "Malawi"
            "gh" -> "Ghana"
            "zm" -> "Zambia"
            "zw" -> "Zimbabwe"
            "mz" -> "Moçambique"
            "ci" -> "Côte d'Ivoire"
            "sn" -> "Sénégal"
            else -> ""
        }
        ImageLoader.loadRoundImage(values[position].flagUrl, flag, 5)

        return view
    }
}
