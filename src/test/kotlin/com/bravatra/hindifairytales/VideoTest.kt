/*
 * Opens the load activity as a card tap would, with the "1st" and "position" extras that
 * CardClickListener sets, on liveDocument, and checks the player WebView, its embed HTML and the
 * episode list.
 */
package com.bravatra.hindifairytales

import android.content.Intent
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The video screen as a card tap starts it. */
fun videoScreen(firstVideoId: String, position: String): ActivityController<load> {
    useDocument(*liveDocument)
    val intent = Intent(RuntimeEnvironment.getApplication(), load::class.java)
        .putExtra("1st", firstVideoId).putExtra("position", position)
    return Robolectric.buildActivity(load::class.java, intent)
}

@RunWith(RobolectricTestRunner::class)
class VideoTest {
    /**
     * Reads the HTML that the player WebView last got through loadDataWithBaseURL, which is how
     * each played video is seen here.
     */
    private fun load.playing() = shadowOf(findViewById<WebView>(R.id.player)).lastLoadDataWithBaseURL.data

    @Test
    fun playerPlaysTheEmbedOfTheFirstVideo() {
        val video = videoScreen("lion1&list=x", "1-popular").setup().get()
        // The id is URL-encoded into the embed path: "lion1&list=x" becomes lion1%26list%3Dx, so
        // its & and = stay out of the query.
        assertTrue(video.playing().contains("src='https://www.youtube.com/embed/lion1%26list%3Dx?autoplay=1&enablejsapi=1'"))
        val player = video.findViewById<WebView>(R.id.player)
        assertTrue(player.settings.javaScriptEnabled)
        assertNotNull(shadowOf(player).webChromeClient)
        assertEquals(ContextCompat.getColor(video, R.color.for_load_statusbar_color), video.window.statusBarColor)
    }

    @Test
    fun episodesOfThePositionPlayWhenTapped() {
        val video = videoScreen("birbal1", "3-series").setup().get()
        val episodes = video.findViewById<RecyclerView>(R.id.sub_list)
        // Position 3-series yields the three ids of Hindi_3 in liveDocument.
        assertEquals(listOf("birbal1", "birbal2", "birbal3"), video.parts!!.toList())
        assertEquals(3, episodes.adapter!!.itemCount)
        episodes.getChildAt(1).performClick()
        // Tapping the second episode plays birbal2 in the same player; the list keeps 3 items and
        // no new activity starts, as CardClickListener does for tag 2.
        assertTrue(video.playing().contains("/embed/birbal2?"))
        assertEquals(3, episodes.adapter!!.itemCount)
        assertEquals(null, shadowOf(video).nextStartedActivity)
    }
}
