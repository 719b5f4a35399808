/*
 * Exercises DiscoverTypeViewModel without any UI. Each test reads the server's first page for one
 * tag type through discoverApi, sends a SelectType action, and polls the state with idleUntil
 * until that type's list fills. It then compares names with the server's. The state keeps a
 * separate list and next-page number per type, and currentList must mirror the selected one.
 */
package com.quadevik.livenews.discover.type

import api.DiscoverHttpService
import app.network.Result2
import com.airbnb.mvrx.withState
import com.quadevik.livenews.discover.main.idleUntil
import com.quadevik.livenews.feed.export.data.NewsTagType
import discover.DiscoverListRequest
import http.HttpServiceDelegate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Rule
import com.quadevik.livenews.TestApp
import com.quadevik.livenews.region

@RunWith(RobolectricTestRunner::class)
class DiscoverTypeViewModelTest {

    @get:Rule val start = TestApp(region("gb", "United Kingdom"))
    private val discoverApi by HttpServiceDelegate(DiscoverHttpService::class.java)

    /**
     * withState with an identity block returns a snapshot of the current state. It is read again
     * after every wait rather than held across actions.
     */
    private fun DiscoverTypeViewModel.state(): DiscoverTypeState = withState(this) { it }

    @Test
    fun switchingToATypeLoadsItsTagsFromTheServerAndKeepsThemForTheNextSwitch() {
        val topic = NewsTagType.TagTypeTopic.tagType
        // Page 1 with size 20 for gb and en. The view model's own request has to match these for
        // the name lists to be equal.
        val served = (runBlocking { discoverApi().getList(DiscoverListRequest(20, "gb", "en", 1, topic)) } as Result2.Success).value.data!!.list
        val viewModel = DiscoverTypeViewModel(DiscoverTypeState())

        viewModel.handleAction(DiscoverTypeAction.SelectType(topic))
        idleUntil { viewModel.state().topics.isNotEmpty() }

        val state = viewModel.state()
        assertTrue(served.isNotEmpty())
        assertEquals(topic, state.currentType)
        assertEquals(served.map { it.name }, state.currentList.map { it.name })
        // After page 1 has loaded, the topics page counter has moved on to 2, the page the next
        // load would ask for.
        assertEquals(2, state.topicsPage)

        // Switching away and back: the second topic selection waits only for currentType. The list
        // asserted next is therefore the topic list kept from the first load.
        viewModel.handleAction(DiscoverTypeAction.SelectType(NewsTagType.TagTypeMedia.tagType))
        idleUntil { viewModel.state().medias.isNotEmpty() }
        viewModel.handleAction(DiscoverTypeAction.SelectType(topic))
        idleUntil { viewModel.state().currentType == topic }
        assertEquals(served.map { it.name }, viewModel.state().currentList.map { it.name })
    }

    @Test
    fun thePersonsTypeShowsTheServersPersonsWithTheNextPageAfterThem() {
        val person = NewsTagType.TagTypePerson.tagType
        val served = (runBlocking { discoverApi().getList(DiscoverListRequest(20, "gb", "en", 1, person)) } as Result2.Success).value.data!!.list
        val viewModel = DiscoverTypeViewModel(DiscoverTypeState())

        viewModel.handleAction(DiscoverTypeAction.SelectType(person))
        idleUntil { viewModel.state().persons.isNotEmpty() }

        val state = viewModel.state()
        assertEquals(served.map { it.name }, state.currentList.map { it.name })
        // With the person type selected, currentList holds the same content as the persons list.
        assertEquals(state.currentList, state.persons)
        assertEquals(2, state.personsPage)
    }
}
