/*
 * Drives MetroActivity under Robolectric the way a user would: launching, picking a city and
 * stations from the lists, filtering by line, and using the more, 3D map and back actions. Most
 * checks read the title text and the HTML last loaded into the map WebView, matching canvas
 * strokes and fills by their colour strings. Two top-level helpers are shared with
 * ConsentAndAdsTest: waitFor idles the main looper until a condition holds, and launch seeds the
 * saved preferences and waits for the city adapter. pickCity and pickStation click list items
 * through performItemClick, so the activity's own item handlers run.
 */
package com.zendalor.metro

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.metro.OptionsDialogListener
import app.metro.Station
import app.metro.StationNameComparator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * Idles the main looper and retests the condition every 10 ms, failing with "timed out" after 10
 * seconds. The sleep gives work on other threads time to post back to the looper.
 */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // The deadline is checked after the condition, so a condition met in the last round still
        // passes.
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(10)
    }
}

// Launches MetroActivity as Android does, with the given saved preferences, and waits for its cities
fun launch(saved: Map<String, String> = mapOf("consent" to "obtained")): MetroActivity {
    // Each entry is saved as a string and committed before the activity is built, so onCreate sees
    // it. The default saves consent as obtained, which keeps the consent form out of the way.
    val editor = RuntimeEnvironment.getApplication().getSharedPreferences("ZendalorMetro", Context.MODE_PRIVATE).edit()
    saved.forEach { (key, value) -> editor.putString(key, value) }
    editor.commit()
    val activity = Robolectric.buildActivity(MetroActivity::class.java).setup().get()
    // cityAdapter is set only once the cities are loaded, which can come after setup() returns.
    waitFor { activity.cityAdapter != null }
    return activity
}

@RunWith(RobolectricTestRunner::class)
class MetroActivityTest {
    /**
     * lastLoadDataWithBaseURL holds the HTML of the latest map the activity drew.
     */
    private fun MetroActivity.map() = shadowOf(mapView).lastLoadDataWithBaseURL.data

    private fun MetroActivity.title() = findViewById<TextView>(R.id.text_title).text.toString()

    private fun pickCity(activity: MetroActivity, position: Int) {
        // html is cleared first, so waiting for it to be non-null sees the new city's map rather
        // than the one already drawn.
        activity.html = null
        activity.citiesListView!!.performItemClick(null, position, 0)
        waitFor { activity.html != null }
    }

    private fun pickStation(activity: MetroActivity, name: String) {
        // butStationClick opens the list only while fewer than two stations are picked; with two
        // it clears them instead. So this helper works for the first and second pick only.
        activity.butStationClick(null)
        val position = activity.stationAdapter!!.stations.indexOfFirst { it.stationName == name }
        activity.stationsListView!!.performItemClick(null, position, 0)
    }

    private fun setInstaller(activity: MetroActivity, installer: String?) =
        shadowOf(activity.packageManager).setInstallSourceInfo(activity.packageName, installer, installer)

    private fun moreOptions(activity: MetroActivity): List<String> {
        activity.butMoreClick(null)
        // Reads the labels of the options dialog that butMoreClick just created.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.map { it.toString() }
    }

    @Test
    fun launchLoadsCitiesAndOpensTheList() {
        val activity = launch()
        assertEquals(View.VISIBLE, activity.citiesListView!!.visibility)
        val list = activity.citiesListView!!
        // Two cities are loaded, and row 0, Kuala Lumpur, is the city the other tests pick as
        // position 0.
        assertEquals(2, list.adapter.count)
        val row = list.adapter.getView(0, null, list) as TextView
        assertEquals("Kuala Lumpur", row.text.toString())
    }

    @Test
    fun pickingACityDrawsItsMap() {
        val activity = launch()
        pickCity(activity, 0)
        assertEquals("Metro Kuala Lumpur", activity.title())
        assertEquals(View.GONE, activity.citiesListView!!.visibility)
        val map = activity.map()
        assertTrue(map.contains("<canvas id='map'"))
        // Both line colours are drawn: #e0115f for Kelana Jaya Line and #ff8c00 for Ampang Line.
        assertTrue(map.contains("strokeStyle='#e0115f'") && map.contains("strokeStyle='#ff8c00'"))
        assertTrue(map.contains("fillText('Masjid Jamek'"))
    }

    @Test
    fun pickingStationsRingsThemAndKeepsTheirSharedLines() {
        val activity = launch()
        pickCity(activity, 0)
        pickStation(activity, "Masjid Jamek")
        assertEquals("Metro - Masjid Jamek", activity.title())
        // One picked station gives exactly one #ff8888 fill, its ring.
        assertEquals(1, Regex("fillStyle='#ff8888'").findAll(activity.map()).count())
        pickStation(activity, "Bandaraya")
        // The newest pick comes first in the title, and the earlier one becomes secondStation.
        assertEquals("Metro - Bandaraya - Masjid Jamek", activity.title())
        assertEquals("Masjid Jamek", activity.secondStation!!.stationName)
        assertEquals(View.GONE, activity.stationsListView!!.visibility)
        val map = activity.map()
        assertEquals(2, Regex("fillStyle='#ff8888'").findAll(map).count())
        // Only the Ampang Line is shared: the Kelana Jaya Line turns grey
        assertTrue(map.contains("strokeStyle='#cccccc'") && map.contains("strokeStyle='#ff8c00'"))
        // The Kelana Jaya colour is gone from the map entirely.
        assertFalse(map.contains("#e0115f"))
    }

    @Test
    fun stationButtonListsNamesSortedIgnoringCaseOnceThenClearsTwoStations() {
        val activity = launch()
        pickCity(activity, 0)
        activity.butStationClick(null)
        assertEquals(View.VISIBLE, activity.stationsListView!!.visibility)
        // The names are sorted ignoring case. Below, the comparator is checked on mixed case,
        // where "A" sorts before "b".
        assertEquals(listOf("Bandaraya", "Dang Wangi", "KL Sentral", "Masjid Jamek", "Pasar Seni", "Sultan Ismail"),
            activity.stationAdapter!!.stations.map { it.stationName })
        val names = listOf("b", "A", "c").map { Station("0", "0", it, "") }
        assertEquals(listOf("A", "b", "c"), names.sortedWith(StationNameComparator()).map { it.stationName })
        // Position 2 is KL Sentral. With it and Pasar Seni picked, the next click clears both
        // instead of opening the list.
        activity.stationsListView!!.performItemClick(null, 2, 0)
        pickStation(activity, "Pasar Seni")
        activity.butStationClick(null)
        assertNull(activity.selectedStation)
        assertNull(activity.secondStation)
        assertEquals("Metro Kuala Lumpur", activity.title())
        assertEquals(View.GONE, activity.stationsListView!!.visibility)
    }

    @Test
    fun lineButtonFiltersByALineAndClearsTheFilter() {
        val activity = launch()
        // Before any city is picked, the line list stays hidden.
        activity.butLineClick(null)
        assertEquals(View.GONE, activity.linesListView!!.visibility)
        pickCity(activity, 0)
        activity.butLineClick(null)
        val list = activity.linesListView!!
        assertEquals(View.VISIBLE, list.visibility)
        // lineNames begins with "All lines", followed by the city's lines.
        assertEquals(listOf("All lines", "Kelana Jaya Line", "Ampang Line"), activity.lineNames)
        // Each row is drawn in its line's colour: 0xffe0115f is #e0115f with full alpha.
        assertEquals(0xffe0115f.toInt(), (list.adapter.getView(1, null, list) as TextView).currentTextColor)
        list.performItemClick(null, 1, 0)
        assertEquals("Metro - Kelana Jaya Line", activity.title())
        // Filtering to Kelana Jaya Line drops the Ampang stroke.
        assertFalse(activity.map().contains("strokeStyle='#ff8c00'"))
        // Clicking again while a line is chosen clears the filter to an empty lineName and
        // restores the city title.
        activity.butLineClick(null)
        assertEquals("", activity.lineName)
        assertEquals("Metro Kuala Lumpur", activity.title())
    }

    @Test
    fun aChosenLineIsAddedToTheStationsLines() {
        val activity = launch()
        pickCity(activity, 0)
        pickStation(activity, "KL Sentral")
        // Setting lineName directly and calling renderMap bypasses the list; the chosen line is
        // drawn in colour alongside the station's own line.
        activity.lineName = "Ampang Line"
        activity.renderMap()
        assertEquals("Metro - KL Sentral - Ampang Line", activity.title())
        assertTrue(activity.map().contains("strokeStyle='#e0115f'") && activity.map().contains("strokeStyle='#ff8c00'"))
    }

    @Test
    fun canvasCoordinatesScaleFromTheWestAndNorthEdges() {
        // 0.01 degrees east of the west edge at scale 100000 gives x 130. The north edge itself
        // gives y 50, and 0.5 degrees south of it at scale 1000 gives y 90, so y grows southwards.
        assertEquals(130, MetroActivity.toCanvasX(101.01, 101.0, 100000.0))
        assertEquals(90, MetroActivity.toCanvasY(3.0, 3.5, 1000.0))
        assertEquals(50, MetroActivity.toCanvasY(3.5, 3.5, 1000.0))
    }

    @Test
    fun hideAndShowTheNavBar() {
        val activity = launch()
        // Hiding swaps navLayout for butShow, and clicking butShow swaps them back.
        activity.butHideShowClick(null)
        assertEquals(View.GONE, activity.navLayout.visibility)
        assertEquals(View.VISIBLE, activity.butShow.visibility)
        activity.butShow.performClick()
        assertEquals(View.VISIBLE, activity.navLayout.visibility)
        assertEquals(View.GONE, activity.butShow.visibility)
    }

    @Test
    fun moreOffersShareRateAndPolicy() {
        val activity = launch()
        pickCity(activity, 0)
        // With no installer the rate option is left out. With com.android.vending it sits between
        // share and policy, and the clickOnItem indices below follow that three-item list.
        setInstaller(activity, null)
        assertEquals(listOf("Share This App", "Privacy Policy"), moreOptions(activity))
        setInstaller(activity, "com.android.vending")
        assertEquals(listOf("Share This App", "Rate This App", "Privacy Policy"), moreOptions(activity))
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        dialog.clickOnItem(0)
        val chooser = shadowOf(activity).nextStartedActivity
        // Sharing goes through a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, (chooser.getParcelableExtra(Intent.EXTRA_INTENT) as Intent?)!!.action)
        dialog.clickOnItem(1)
        // Rate opens this app's own market page.
        assertEquals("market://details?id=com.zendalor.metro", shadowOf(activity).nextStartedActivity.dataString)
        dialog.clickOnItem(2)
        // The policy page is loaded into the map WebView itself, and mapPending records that the
        // map must be redrawn; backClosesListsThenRedrawsTheMapAfterThePolicy depends on this.
        assertEquals("http://apps.example/privacy-policy.html", shadowOf(activity.mapView).lastLoadedUrl)
        assertTrue(activity.mapPending)
    }

    @Test
    fun optionsIgnoreUnknownLabelsAndLoadThePolicyOnce() {
        val activity = launch()
        // An unknown label does nothing: no activity is started and no URL is loaded.
        OptionsDialogListener(activity, arrayOf("Other")).onClick(null, 0)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(shadowOf(activity.mapView).lastLoadedUrl)
        val policy = OptionsDialogListener(activity, arrayOf("Privacy Policy"))
        policy.onClick(null, 0)
        // After another URL is loaded, clicking the policy again loads nothing, so about:blank
        // stays the last URL.
        activity.mapView!!.loadUrl("about:blank")
        policy.onClick(null, 0)
        assertEquals("about:blank", shadowOf(activity.mapView).lastLoadedUrl)
    }

    @Test
    fun installerTypes() {
        val activity = launch()
        // Type 0 means no installer, 1 and 2 are the two known store packages, and 3 is any other
        // package.
        val expected = mapOf(null to 0, "com.android.vending" to 1, "com.amazon.venezia" to 2, "org.other" to 3)
        for ((installer, type) in expected) {
            setInstaller(activity, installer)
            assertEquals(type, activity.getInstallerType())
        }
    }

    @Test
    fun threeDMapOpensTheAppItsStoreOrItsPage() {
        val activity = launch()
        pickCity(activity, 0)
        setInstaller(activity, null)
        activity.butAppsClick(null)
        // With no installer, the 3D map button opens the region's web page.
        assertEquals("http://metro-maps.example/maps/malaysia.html", shadowOf(activity).nextStartedActivity.dataString)
        setInstaller(activity, "com.android.vending")
        activity.butAppsClick(null)
        // With com.android.vending as installer, it opens the market page of the 3D map app.
        assertEquals("market://details?id=org.xped.malaysia", shadowOf(activity).nextStartedActivity.dataString)
        // Registering a launcher activity for that package makes the app count as installed, so
        // the next click starts it directly.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("org.xped.malaysia")
        shadowOf(activity.packageManager).addResolveInfoForIntent(launcher, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "org.xped.malaysia"; name = "Main" }
        })
        activity.butAppsClick(null)
        assertEquals("org.xped.malaysia", shadowOf(activity).nextStartedActivity.component!!.packageName)
        // City 1 has no 3D map, so the button only shows a toast.
        pickCity(activity, 1)
        activity.butAppsClick(null)
        assertEquals("No 3D map for this region", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backClosesListsThenRedrawsTheMapAfterThePolicy() {
        val activity = launch()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // onKeyDown returns true when it handles back itself, here by closing the city list shown
        // at launch.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertEquals(View.GONE, activity.citiesListView!!.visibility)
        pickCity(activity, 0)
        activity.butLineClick(null)
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertEquals(View.GONE, activity.linesListView!!.visibility)
        OptionsDialogListener(activity, arrayOf("Privacy Policy")).onClick(null, 0)
        // html is cleared so that the redraw after the policy page shows up as html being set
        // again.
        activity.html = null
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        // Back while mapPending is set redraws the map and clears the flag.
        assertTrue(activity.html != null)
        assertFalse(activity.mapPending)
    }

    @Test
    fun pauseSavesTheStateThatTheNextLaunchRestores() {
        // The first activity is kept through its controller so that pause() can run its save step.
        val controller = Robolectric.buildActivity(MetroActivity::class.java).setup()
        val activity = controller.get()
        waitFor { activity.cityAdapter != null }
        pickCity(activity, 0)
        pickStation(activity, "KL Sentral")
        pickStation(activity, "Dang Wangi")
        activity.butHideShowClick(null)
        // Pausing saves the city, both stations and the hidden nav bar, and the next activity
        // restores them from the same preferences.
        controller.pause()
        val next = Robolectric.buildActivity(MetroActivity::class.java).setup().get()
        // The restored map is drawn after the cities load, so the test waits for html rather than
        // cityAdapter.
        waitFor { next.html != null }
        assertEquals("Metro - Dang Wangi - KL Sentral", next.title())
        assertEquals("KL Sentral", next.secondStation!!.stationName)
        assertEquals(View.GONE, next.navLayout.visibility)
        assertEquals(View.GONE, next.citiesListView!!.visibility)
        // mapIndex 0 is the first city, Kuala Lumpur.
        assertEquals(0, next.mapIndex)
    }
}
