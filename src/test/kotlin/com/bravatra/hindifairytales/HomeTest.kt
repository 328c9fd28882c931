/*
 * Runs MainActivity under Robolectric on settings documents the tests write themselves, through
 * the system property firestore.document; homeScreen and startHome are also used by AdsTest. The
 * tests cover start-up, the redirect to the store when not live, a failed read, card order, the
 * pressed tint and what a tap opens.
 */
package com.bravatra.hindifairytales

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.denzcoskun.imageslider.ImageSlider
import com.ironsource.mediationsdk.IronSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Points the Firestore stand-in at a document made for the test. */
fun useDocument(vararg fields: Pair<String, String>) {
    val file = File.createTempFile("settings", ".properties").apply { deleteOnExit() }
    // Values are written unescaped, so a backslash in a value would be read back as a Properties
    // escape.
    file.writeText(fields.joinToString("\n") { "${it.first}=${it.second}" })
    // A system property lasts for the whole JVM, so every later read in any test uses this file
    // until it is set again.
    System.setProperty("firestore.document", file.path)
}

/**
 * The slider field holds two images and a trailing comma, yet startRevealsTheHomeScreen expects 3
 * slides; Hindi_1 and Hindi_3 hold episode lists, and VideoTest gets birbal1 to birbal3 for
 * position 3-series.
 */
val liveDocument = arrayOf(
    "Hindi_image_slider" to "file:a.png,file:b.png,", "Hindi_live" to "true",
    "Hindi_popular_names" to "Lion,Crow", "Hindi_popular_thumbnails" to "file:l.png,file:c.png",
    "Hindi_popular_videos" to "lion1,crow1", "Hindi_popular_positions" to "1-popular,2-popular",
    "Hindi_series_names" to "Birbal", "Hindi_series_thumbnails" to "file:b.png",
    "Hindi_series_videos" to "birbal1", "Hindi_series_positions" to "3-series",
    "Hindi_1" to "lion1,lion2", "Hindi_3" to "birbal1,birbal2,birbal3"
)

/**
 * The controller is returned before any lifecycle step, so AdsTest can drive setup, pause and
 * resume itself.
 */
fun homeScreen(vararg fields: Pair<String, String> = liveDocument): ActivityController<MainActivity> {
    useDocument(*fields)
    return Robolectric.buildActivity(MainActivity::class.java)
}

fun startHome(vararg fields: Pair<String, String> = liveDocument) = homeScreen(*fields).setup().get()

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private fun MainActivity.shown(id: Int) = findViewById<View>(id).visibility

    // Collects the RecyclerView's attached child rows, not adapter items, so a row that is not
    // laid out is not seen.
    private fun MainActivity.cards(list: Int) = findViewById<RecyclerView>(list).let { recycler ->
        (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    @Test
    fun startRevealsTheHomeScreen() {
        val home = startHome()
        assertEquals(View.GONE, home.shown(R.id.progressbar))
        for (section in listOf(R.id.popular_linear, R.id.series_linear, R.id.welcome_letters)) {
            assertEquals(View.VISIBLE, home.shown(section))
        }
        assertEquals(3, home.findViewById<ImageSlider>(R.id.image_slider).slides.size)
        assertEquals(4098, home.window.decorView.systemUiVisibility)
        val welcome = home.findViewById<TextView>(R.id.welcome_text)
        // The fade-in view sets an empty text first and posts each longer prefix later; idleFor
        // advances the paused main looper's clock to run those posts, and 30 seconds covers all 28
        // characters.
        assertEquals("", welcome.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals("W", welcome.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals("Welcome to\nHindi Fairy Tales", welcome.text.toString())
    }

    @Test
    fun notLiveSendsTheUserToTheStore() {
        val notLive = arrayOf(
            "Hindi_image_slider" to "file:a.png", "Hindi_live" to "false",
            "Hindi_deeplink" to "com.example.next", "Hindi_message" to "Please update"
        )
        // Hindi_live false shows Hindi_message as a toast and starts a market: link built from
        // Hindi_deeplink, while the progress bar stays up.
        var home = startHome(*notLive)
        assertEquals("Please update", ShadowToast.getTextOfLatestToast())
        assertEquals("market://details?id=com.example.next", shadowOf(home).nextStartedActivity.dataString)
        assertEquals(View.VISIBLE, home.shown(R.id.progressbar))

        // No app handles market:, a browser handles the web page.
        val web = "https://play.google.com/store/apps/details?id=com.example.next"
        // checkActivities(true) makes startActivity throw for an intent that no activity resolves,
        // so the market: link fails and the web page, resolved to the browser registered below,
        // opens instead in a second activity.
        shadowOf(home.application).checkActivities(true)
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(home.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser)
        home = startHome(*notLive)
        assertEquals(web, shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun failedReadChangesNothing() {
        IronSource.calls.clear()
        // A relative path to a file that does not exist makes the document read fail.
        System.setProperty("firestore.document", "missing.properties")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Only onResume is logged, so no IronSource init ran, and the sections stay GONE behind
        // the visible progress bar.
        assertEquals(listOf("onResume"), IronSource.calls)
        assertEquals(View.VISIBLE, home.shown(R.id.progressbar))
        for (section in listOf(R.id.popular_linear, R.id.series_linear, R.id.welcome_letters)) {
            assertEquals(View.GONE, home.shown(section))
        }
    }

    @Test
    fun listsShowTheirCardsInOrder() {
        val home = startHome()
        // Card order follows the comma order of Hindi_popular_names and Hindi_series_names in
        // liveDocument.
        assertEquals(listOf("Lion", "Crow"), home.cards(R.id.popular_list).map { it.findViewById<TextView>(R.id.title).text })
        assertEquals(listOf("Birbal"), home.cards(R.id.series_list).map { it.findViewById<TextView>(R.id.title).text })
    }

    @Test
    fun cardsAreTintedWhilePressed() {
        val home = startHome()
        for (list in listOf(R.id.popular_list, R.id.series_list)) {
            val card = home.cards(list)[0]
            fun touch(action: Int): Int {
                card.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1f, 1f, 0))
                return (card.findViewById<View>(R.id.linear).background as ColorDrawable).color
            }
            // DOWN tints the linear's background, and UP and CANCEL both restore white, so a press
            // that ends either way leaves no tint.
            assertEquals(Color.parseColor("#20000000"), touch(MotionEvent.ACTION_DOWN))
            assertEquals(Color.WHITE, touch(MotionEvent.ACTION_UP))
            touch(MotionEvent.ACTION_DOWN)
            assertEquals(Color.WHITE, touch(MotionEvent.ACTION_CANCEL))
        }
    }

    @Test
    fun tappingACardOpensTheVideoScreen() {
        val home = startHome()
        // The last card of each list gives the ids at its index in liveDocument: Crow gives crow1
        // with 2-popular and Birbal gives birbal1 with 3-series; nextStartedActivity removes each
        // intent as it reads it.
        for ((list, expected) in mapOf(R.id.popular_list to ("crow1" to "2-popular"), R.id.series_list to ("birbal1" to "3-series"))) {
            home.cards(list).last().performClick()
            val opened = shadowOf(home).nextStartedActivity
            assertEquals(load::class.java.name, opened.component!!.className)
            assertEquals(expected, opened.getStringExtra("1st") to opened.getStringExtra("position"))
        }
    }
}
