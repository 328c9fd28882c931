/*
 * Reacts to a finished settings fetch by either sending the user to a store listing or revealing
 * the home screen. On success it reads four string values from the snapshot and turns the
 * comma-separated slider value into SliderImage entries. It then branches on the live flag. The
 * live branch swaps the progress bar for the content sections and hands the filled list to the
 * slider. It also starts three more fetches and switches the window to immersive full-screen
 * before the welcome text. A failed task is ignored, so the screen stays as it was.
 */
package app.tales.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import believe.cht.fadeintextview.TextView

import com.applovin.exoplayer2.a.PopularDataListener
import com.applovin.exoplayer2.a.SeriesDataListener
import com.applovin.exoplayer2.i.HomeAdsDataListener
import com.denzcoskun.imageslider.ImageSlider
import com.bravatra.hindifairytales.MainActivity
import com.bravatra.hindifairytales.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.jetradarmobile.snowfall.SnowfallView

import remote.SettingsSnapshot
import slides.SliderImage

/**
 * The three lists belong to the caller. This listener only appends to imageList and passes the
 * other two on. Nothing here clears imageList, so a second completion would add every URL again.
 */
class HomeDataListener(
    val activity: MainActivity,
    val imageList: ArrayList<SliderImage>,
    val popularItems: ArrayList<Any>,
    val seriesItems: ArrayList<Any>
) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            val snapshot = task.result as SettingsSnapshot
            val slider = snapshot.getString("Hindi_image_slider")
            val live = snapshot.getString("Hindi_live")
            val deeplink = snapshot.getString("Hindi_deeplink")
            val message = snapshot.getString("Hindi_message")
            // The !! throws if the slider key is missing. split keeps any spaces, so "a.jpg,
            // b.jpg" gives the two entries "a.jpg" and " b.jpg".
            val sliderUrls = slider!!.split(",")
            for (url in sliderUrls) {
                imageList.add(SliderImage(url))
            }
            // Only the exact string "false" takes this path. A null or any other value, such as
            // "False", falls through to the home screen, and imageList has already been filled
            // either way.
            if (live == "false") {
                Toast.makeText(
                    activity,
                    message,
                    Toast.LENGTH_LONG
                ).show()
                // The market URI needs an app that can handle it. When none exists, the catch
                // opens the same listing as a web page built from the same deeplink id.
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$deeplink")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$deeplink")
                        )
                    )
                }
            } else {
                activity.findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.popular_linear).visibility =
                    View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.series_linear).visibility =
                    View.VISIBLE
                activity.findViewById<RelativeLayout>(R.id.welcome_letters).visibility =
                    View.VISIBLE
                ImageSlider.a(activity.findViewById(R.id.image_slider), imageList)
                // Each chain starts its own request with its own listener, so the popular, series
                // and ad results arrive independently and in no fixed order.
                activity.fstore.a().a().a()
                    .addOnCompleteListener(PopularDataListener(3, activity, popularItems))
                activity.fstore.a().a().a()
                    .addOnCompleteListener(SeriesDataListener(7, activity, seriesItems))
                activity.fstore.a().a().a()
                    .addOnCompleteListener(HomeAdsDataListener(activity, 2))
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
                val decorView = activity.window.decorView
                val uiOptions =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                decorView.systemUiVisibility = uiOptions
                activity.findViewById<TextView>(R.id.welcome_text)
                    .setLetterDuration(300)
                activity.findViewById<TextView>(R.id.welcome_text)
                    .text = "Welcome to\nHindi Fairy Tales"
                // bringToFront moves a view to the end of its parent's children. When both views
                // share a parent, the snow is raised second and so is drawn above the welcome
                // text.
                activity.findViewById<TextView>(R.id.welcome_text).bringToFront()
                activity.findViewById<SnowfallView>(R.id.snow).bringToFront()
            }
        }
    }
}
