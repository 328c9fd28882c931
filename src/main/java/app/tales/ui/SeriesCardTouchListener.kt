/*
 * Press feedback for series cards. The inner linear layout darkens on ACTION_DOWN and returns to
 * white on ACTION_UP or ACTION_CANCEL.
 */
package app.tales.ui

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import com.bravatra.hindifairytales.R

class SeriesCardTouchListener(
    val holder: SeriesCardAdapter.SeriesCardViewHolder
) : View.OnTouchListener {

    /**
     * The result of the view's own onTouchEvent is returned, so standard click detection still
     * runs after the tint changes. When the view is null, the event counts as handled. Other
     * actions such as moves keep the current tint.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> holder.itemView.findViewById<LinearLayout>(R.id.linear)
                .setBackgroundColor(
                    Color.parseColor("#20000000")
                )
            MotionEvent.ACTION_UP -> {
                holder.itemView.findViewById<LinearLayout>(R.id.linear)
                    .setBackgroundColor(Color.WHITE)
            }
            MotionEvent.ACTION_CANCEL -> {
                holder.itemView.findViewById<LinearLayout>(R.id.linear)
                    .setBackgroundColor(Color.WHITE)
            }
        }
        return view?.onTouchEvent(event) ?: true
    }

}
