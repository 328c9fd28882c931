/*
 * Gives a main card press feedback by tinting its inner linear layout translucent black while
 * pressed. It restores white on release or cancel.
 */
package app.tales.ui

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import com.bravatra.hindifairytales.R

class MainCardTouchListener(
    val holder: MainCardAdapter.MainCardViewHolder
) : View.OnTouchListener {

    /**
     * Moves and other actions leave the tint as it is. Returning the view's own onTouchEvent
     * result keeps its normal click handling, so the click listener still fires. A null view
     * reports the event as consumed.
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
