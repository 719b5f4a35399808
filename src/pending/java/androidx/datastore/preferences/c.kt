/*
 * Holds the settings of a Context-bound preferences store: its name, a migrations factory that
 * takes a Context, and a scope.
 */
package androidx.datastore.preferences

import android.content.Context

import androidx.datastore.core.f_2
import androidx.datastore.preferences.core.d_2

import common.types.TypePair

import kotlinx.coroutines.d0

import serialization.DataSerializer

class c(
    @JvmField val name: String,
    serializer: DataSerializer<d_2>?,
    @JvmField val produceMigrations: (Context) -> List<androidx.datastore.core.d_2<d_2>>,
    @JvmField val scope: d0
) : TypePair<Context, f_2<d_2>> {
    /**
     * Starts as null; nothing in this class assigns it.
     */
    @JvmField
    var instance: Any? = null
}
