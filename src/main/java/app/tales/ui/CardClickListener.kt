/*
 * Casts item by tag and either starts the load activity with the card's first video id under the
 * extra "1st" and its position under "position", or, for an episode, sets the id on the adapter's
 * loader and calls play().
 */
package app.tales.ui

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bravatra.hindifairytales.load

/**
 * Shared tap handler. Tag 0 (popular card) and 1 (series card) open the video screen; tag 2 plays
 * the tapped episode on the video screen that is already open, so its list stays.
 */
class CardClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val item: Any,
    val tag: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (tag) {
            0 -> open(view, (item as MainCardItem).firstVideoId, item.position)
            1 -> open(view, (item as SeriesCardItem).firstVideoId, item.position)
            // A null loader makes the tap do nothing, as does a tag outside 0 to 2; an item or
            // adapter of the wrong type for the tag throws ClassCastException.
            2 -> (adapter as SubItemAdapter).loader?.apply {
                videoId = (item as SubItem).videoId
                play()
            }
        }
    }

    private fun open(view: View, firstVideoId: String, position: String) {
        view.context.startActivity(
            Intent(view.context, load::class.java)
                .putExtra("1st", firstVideoId)
                .putExtra("position", position)
        )
    }
}
