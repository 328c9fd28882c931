/*
 * After building MainActivity, alternates short sleeps with long idles of the main looper so that
 * images decoded on background threads can post their bitmaps back. It then reads the shown state
 * off the views and draws the decor view into a bitmap.
 */
package com.bravatra.hindifairytales

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.denzcoskun.imageslider.ImageSlider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Starts the app under Robolectric, its host here (not a test: the test command leaves it out):
 * MainActivity on the document that -Dfirestore.document names. Prints what the home screen shows
 * and saves it as target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp")
class Launcher {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Three rounds, because each idle can start more image loads, with the slider posting its
        // next slide every 3000 ms, and their bitmaps only arrive after a later sleep.
        repeat(3) {
            Thread.sleep(300) // images are read off the main thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        }
        val sections = mapOf(
            "progressbar" to R.id.progressbar, "welcome_letters" to R.id.welcome_letters,
            "popular_linear" to R.id.popular_linear, "series_linear" to R.id.series_linear
        )
        // isShown is true only when the view and every ancestor are visible, unlike the plain
        // visibility checks in HomeTest.
        println("visible: " + sections.filter { activity.findViewById<View>(it.value).isShown }.keys)
        println("welcome text: " + activity.findViewById<TextView>(R.id.welcome_text).text)
        println("slides: " + activity.findViewById<ImageSlider>(R.id.image_slider).slides.size)
        for ((name, id) in mapOf("popular" to R.id.popular_list, "series" to R.id.series_list)) {
            val list = activity.findViewById<RecyclerView>(id)
            println("$name cards: " + (0 until list.childCount).map {
                list.getChildAt(it).findViewById<TextView>(R.id.title).text
            })
        }
        println("toast: " + ShadowToast.getTextOfLatestToast())
        // nextStartedActivity is null when nothing was started, so ?. prints null.
        println("opened: " + shadowOf(activity).nextStartedActivity?.data)
        val screen = activity.window.decorView
        // The window is laid out at the 400x700 dp that @Config sets, and the NATIVE graphics mode
        // makes draw produce real pixels; a zero size would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The target folder must already exist relative to the working directory, or opening the
        // stream throws.
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: target/home.png")
    }
}
