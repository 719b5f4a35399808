/*
 * Checks that values written through PushSettings and AppPrefs are read back after MMKV is
 * initialised again. Each test writes through one holder instance and reads through a new one, so
 * the values must come from the store and not from the object.
 */
package app.push

import app.prefs.AppPrefs
import com.quadevik.livenews.base.local.data.CountryLangEntity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PushSettingsStoreTest {

    @Before
    fun openStores() {
        // MMKV must be initialised before any holder reads or writes.
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun switchesWrittenByOneHolderAreReadAfterTheStoreIsReopened() {
        // With nothing written, the frequency reads its default of 2.
        assertEquals(2, PushSettings().pushFrequency)
        PushSettings().apply {
            pushFrequency = 5
            switchNewsBar = false
        }

        // A new process: the stores are read again from their files.
        MMKV.initialize(RuntimeEnvironment.getApplication())

        val settings = PushSettings()
        assertEquals(5, settings.pushFrequency)
        assertFalse(settings.switchNewsBar)
        // This switch was never written, so it keeps its default of true.
        assertEquals(true, settings.switchSubscribePush)
    }

    @Test
    fun chosenCountryIsKeptAsAnObjectAcrossAReopen() {
        // The default region before any choice is "us".
        assertEquals("us", AppPrefs().countryLangConfig.country)
        AppPrefs().countryLangConfig = CountryLangEntity("fr", "fr", "France", "France -- Français", true)

        MMKV.initialize(RuntimeEnvironment.getApplication())

        // The whole entity is compared, so every field must survive the reopen, not just the
        // country.
        assertEquals(CountryLangEntity("fr", "fr", "France", "France -- Français", true), AppPrefs().countryLangConfig)
    }
}
