/*
 * Checks small helper classes on their own: the BottomAppBar listeners in app.bottombar, the
 * main-thread dispatcher in app.handler and the builder types in z2.a_2. Each test builds its
 * views directly, with no activity. The bar is measured at 400 by 50 pixels so that offsets that
 * depend on its width have fixed values.
 */
package com.zendalor.metro

import android.content.Context
import android.os.Looper
import android.view.View
import app.bottombar.FabHideAnimatorListener
import app.bottombar.FabShowAnimatorListener
import app.bottombar.FabTranslationCallback
import app.bottombar.MenuRestoreListener
import app.handler.MainDispatcher
import app.handler.asHandler
import android.animation.ValueAnimator
import androidx.appcompat.widget.ActionMenuView
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibraryPartsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * An exact 400-pixel width gives x(1) = 400 / 2 = 200 and x(0) = 0, the values the asserts
     * below expect.
     */
    private fun measuredBar() = BottomAppBar(context).apply {
        measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY))
    }

    @Test
    fun bottomBarListenersMoveTheFabAndDropAnimators() {
        val bar = measuredBar()
        val fab = FloatingActionButton(context).apply { visibility = View.GONE }
        // With mode 1 the FAB ends at translationX 200, half the bar's width, and becomes visible
        // through k(...) even though it started GONE.
        FabTranslationCallback(bar, 1).a(fab)
        assertEquals(200f, fab.translationX)
        assertEquals(View.VISIBLE, fab.visibility)
        bar.a0 = ValueAnimator()
        bar.b0 = ValueAnimator()
        // Each end listener clears the field the bar keeps its animator in: a0 for hide and b0 for
        // show.
        FabHideAnimatorListener(bar).onAnimationEnd(bar.a0)
        FabShowAnimatorListener(bar).onAnimationEnd(bar.b0)
        assertNull(bar.a0)
        assertNull(bar.b0)
    }

    @Test
    fun menuRestorePlacesTheMenuUnlessCancelled() {
        val bar = measuredBar()
        val menu = ActionMenuView(context)
        // With restore true and mode 1, BottomAppBar.A places the menu at -x(1) = -200.
        MenuRestoreListener(bar, menu, 1, true).onAnimationEnd(null)
        assertEquals(-200f, menu.translationX)
        menu.translationX = 5f
        // i0 and translationX are set to known values so the test can see that a cancelled
        // listener leaves both untouched.
        bar.i0 = 7
        val cancelled = MenuRestoreListener(bar, menu, 1, true)
        // Cancelling before the end turns onAnimationEnd into a no-op.
        cancelled.onAnimationCancel(null)
        cancelled.onAnimationEnd(null)
        assertEquals(5f, menu.translationX)
        assertEquals(7, bar.i0)
    }

    @Test
    fun mainDispatcherRunsOnTheMainLooper() {
        // asHandler on the main looper gives a handler bound to that same looper.
        assertSame(Looper.getMainLooper(), Looper.getMainLooper().asHandler().looper)
        var ranOn: Looper? = null
        // dispatch only posts the Runnable. It runs when the looper is idled and records the
        // looper it ran on.
        MainDispatcher!!.dispatch(EmptyCoroutineContext, Runnable { ranOn = Looper.myLooper() })
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper(), ranOn)
    }

    @Test
    fun apiClientBuilderForwardsToItsBuildMethod() {
        // A builder that does not override a() makes b() throw UnsupportedOperationException.
        val unbuilt = object : z2.a_2.a_3<z2.a_2.e_2, z2.a_2.c_2>() {}
        val failure = runCatching { unbuilt.b(context, Looper.getMainLooper(), null, null, null, null) }.exceptionOrNull()
        assertTrue(failure is UnsupportedOperationException)
        // The dynamic proxy implements z2.a_2.e_2 with every call returning null, enough for an
        // identity check.
        val client = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(z2.a_2.e_2::class.java)) { _, _, _ -> null } as z2.a_2.e_2
        val builder = object : z2.a_2.a_3<z2.a_2.e_2, z2.a_2.c_2>() {
            override fun a(context: Context?, looper: Looper?, settings: b3.c_2?, options: z2.a_2.c_2?, callbacks: a3.d_2?, failed: a3.j_2?) = client
        }
        // b() returns whatever a() builds, here the proxy client.
        assertSame(client, builder.b(context, Looper.getMainLooper(), null, z2.a_2.c_2.a, null, null))
        // The name passed to z2.a_2 is kept in its field b.
        assertEquals("name", z2.a_2("name", builder, z2.a_2.f_2()).b)
    }
}
