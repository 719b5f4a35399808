/*
 * Keeps one persisted boolean, isPayed, in the MMKV namespace given at construction; it reads
 * false until written.
 */
package app.settings

import com.fenmero.framework.frame.storage.mmkv.MMKVOwner as MMKVNamespaceStorable
import com.fenmero.framework.frame.storage.mmkv.mmkvBoolean

internal class PaymentStore(ns: String) : MMKVNamespaceStorable(ns) {

    var isPayed by mmkvBoolean(false)

}
