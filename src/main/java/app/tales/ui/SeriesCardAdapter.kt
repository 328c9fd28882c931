/*
 * Binds SeriesCardItem entries to the same main_list_card layout the main adapter uses, with a
 * title and a Glide-loaded image. Each row gets SeriesCardTouchListener for press feedback and a
 * CardClickListener tagged 1.
 */
package app.tales.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bravatra.hindifairytales.R

import imaging.ImageTransformation
import imaging.ResizeStrategy

class SeriesCardAdapter(var items: ArrayList<SeriesCardItem>?) :
    RecyclerView.Adapter<SeriesCardAdapter.SeriesCardViewHolder>() {
    /**
     * Assigned in onCreateViewHolder before any bind of that holder needs it for Glide. Each new
     * parent's context overwrites it.
     */
    lateinit var context: Context
    var tags: Array<String>? = null

    /**
     * A null items list throws here, so it must be set before the RecyclerView lays out.
     */
    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesCardViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.main_list_card, parent, false)
        context = parent.context
        return SeriesCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: SeriesCardViewHolder, position: Int) {
        val item = items!![position]
        holder.itemView.findViewById<TextView>(R.id.title).text = item.title
        Glide.with(context)
            .load(item.imageUrl)
            .p(ResizeStrategy.STANDARD, ImageTransformation())
            .h()
            .into(holder.itemView.findViewById<ImageView>(R.id.image))
        // Set on each bind because a recycled holder would otherwise keep listeners for its
        // previous item.
        holder.itemView.setOnTouchListener(SeriesCardTouchListener(holder))
        holder.itemView.setOnClickListener(CardClickListener(this, item, 1))
    }

    class SeriesCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
