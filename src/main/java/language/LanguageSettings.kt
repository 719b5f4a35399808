/*
 * Persists the chosen language code, country and variant as MMKV-backed strings, each empty by
 * default, under one fixed storage id.
 */
package language

import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.fenmero.framework.frame.storage.mmkv.mmkvString

class LanguageSettings : MMKVStorable {

  var languageCode by mmkvString("")
  var languageCountry by mmkvString("")
  var languageVariant by mmkvString("")

  override val id: String get() = "livenews.app"
}
