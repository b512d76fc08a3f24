package com.zendalor.metro

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.metro.ConsentFormLoadListener
import i2.t2_2
import o3.m0_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConsentAndAdsTest {
    /**
     * commit() writes synchronously, so the value is in place before the activity reads it. The
     * same call chain gives activity.consentInformation in loadConsentStateMapsStoredStatuses,
     * where each stored int is read straight back.
     */
    private fun storeStatus(status: Int) {
        m0_2.a(RuntimeEnvironment.getApplication()).b().a.b.edit().putInt("consent_status", status).commit()
    }

    /**
     * The banner under R.id.adView is read as a TextView so its text and visibility can be
     * checked; AdView extends TextView, and loading a request sets its text to "Ad".
     */
    private fun banner(activity: MetroActivity) = activity.findViewById<TextView>(R.id.adView)

    @Test
    fun firstLaunchShowsTheConsentFormAndItsChoiceStartsAds() {
        // An empty map saves no "consent" string, so the activity must check consent and show the
        // form before any banner.
        val activity = launch(emptyMap())
        // The dialog only appears once queued main-thread work has run, so waitFor idles the
        // looper until one exists.
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // While consent is pending no banner is set up, so adView stays null.
        assertNull(activity.adView)
        val form = dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        // Returning true means the client handled the URL itself; that handling closes the dialog,
        // stores status 3 and loads the banner, as the next asserts check.
        assertTrue(form.webViewClient.shouldOverrideUrlLoading(form, "consent://obtained"))
        assertFalse(dialog.isShowing)
        // Status 3 is the one loadConsentState maps to "obtained"; see
        // loadConsentStateMapsStoredStatuses.
        assertEquals(3, activity.consentInformation.a.b.getInt("consent_status", 0))
        assertEquals("obtained", activity.consentStatus)
        assertEquals("Ad", banner(activity).text.toString())
        // The form is loaded again but no longer shown
        shadowOf(Looper.getMainLooper()).idle()
        // getShownDialogs counts every dialog shown in this test, closed ones included, so 1 means
        // the reload added none.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun savedConsentSkipsTheCheck() {
        // Status 1 maps to "notrequired", so even with no saved consent string the form is skipped
        // and the banner shows.
        storeStatus(1)
        val activity = launch(emptyMap())
        assertEquals("notrequired", activity.consentStatus)
        assertEquals(View.VISIBLE, banner(activity).visibility)
        // A second launch with the "consent" string saved also shows the banner, and neither
        // launch ever created a dialog.
        val saved = launch(mapOf("consent" to "obtained"))
        assertEquals(View.VISIBLE, banner(saved).visibility)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun loadConsentStateMapsStoredStatuses() {
        val activity = launch()
        // consentInformation is replaced by a fresh object from the call chain storeStatus writes
        // through, so each stored status is seen at once.
        activity.consentInformation = m0_2.a(activity).b()
        // An unknown status 0 leaves the last one in place
        val expected = listOf(2 to "required", 3 to "obtained", 1 to "notrequired", 0 to "notrequired")
        for ((status, name) in expected) {
            storeStatus(status)
            // The return value is false only for "required" (status 2). For the 0 row it is true
            // because the kept name is the previous "notrequired".
            assertEquals(name != "required", activity.loadConsentState())
            assertEquals(name, activity.consentStatus)
        }
    }

    @Test
    fun formShowsOnlyWhenRequiredAndOnlyOnce() {
        // With status 3 stored, handing the listener a loaded form shows nothing.
        storeStatus(3)
        val activity = launch(emptyMap())
        val listener = ConsentFormLoadListener(activity)
        val form = o3.j_2(activity.application, activity.consentInformation.a, null, null)
        form.g = o3.o_2(activity, o3.f0_2.a, form)
        listener.a(form)
        assertNull(ShadowDialog.getLatestDialog())
        // Switching to status 2 makes the same listener show the form, and the dialog shown is the
        // form's own f field.
        storeStatus(2)
        listener.a(form)
        assertSame(form.f, ShadowDialog.getLatestDialog())
        assertTrue(form.f.isShowing)
        // A second show reports its error and carries on as if the form had closed
        listener.a(form)
        // The failed second show adds no dialog, and consentStatus still reads "required".
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals("required", activity.consentStatus)
    }

    @Test
    fun adsStartOnceWithABannerThatPausesResumesAndIsDestroyed() {
        // The controller is built before consent is saved, but setup() runs onCreate only
        // afterwards, so the saved string is already there.
        val controller = Robolectric.buildActivity(MetroActivity::class.java)
        RuntimeEnvironment.getApplication().getSharedPreferences("ZendalorMetro", Context.MODE_PRIVATE)
            .edit().putString("consent", "obtained").commit()
        val activity = controller.setup().get()
        // t2_2.c() returns the one process-wide manager. d set and an empty listener list b show
        // that s2_2.a has run, which marks initialisation done and clears every waiting listener.
        assertTrue(t2_2.c().d)
        assertTrue(t2_2.c().b.isEmpty())
        val banner = banner(activity)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Ad", banner.text.toString())
        // Calling initAds again keeps the same view: adView is still the banner found under
        // R.id.adView.
        activity.initAds()
        assertSame(banner, activity.adView)
        // Pause and resume reach the banner's c() and d(), which turn isEnabled off and on.
        controller.pause()
        assertFalse(banner.isEnabled)
        controller.resume()
        assertTrue(banner.isEnabled)
        // Destroy reaches the banner's a(), which clears its text to empty.
        controller.pause().stop().destroy()
        assertEquals("", banner.text.toString())
    }

    @Test
    @Config(qualifiers = "land")
    fun noBannerInLandscape() {
        val activity = launch()
        // In landscape no banner is set up: adView stays null and the view under R.id.adView is
        // GONE.
        assertNull(activity.adView)
        assertEquals(View.GONE, banner(activity).visibility)
    }
}
