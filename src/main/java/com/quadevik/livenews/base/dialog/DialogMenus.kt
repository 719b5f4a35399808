/*
 * Carries a menu's row labels through a Parcel, as Bundle arguments need: they are written as one
 * string list and read back in the same order.
 */
package com.quadevik.livenews.base.dialog

import android.os.Parcel
import android.os.Parcelable

/** The rows of a menu dialog (ReadMenuDialog's "extra_menu"), top to bottom. */
data class DialogMenus(val menus: List<String>) : Parcelable {
    /**
     * The parcel holds no file descriptors, so this is 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(menus)
    }

    companion object CREATOR : Parcelable.Creator<DialogMenus> {
        /**
         * A null list read from the parcel becomes an empty menu rather than a crash.
         */
        override fun createFromParcel(parcel: Parcel): DialogMenus = DialogMenus(parcel.createStringArrayList().orEmpty())

        override fun newArray(size: Int): Array<DialogMenus?> = arrayOfNulls(size)
    }
}
