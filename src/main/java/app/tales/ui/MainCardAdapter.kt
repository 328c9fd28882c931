/*
 * Binds MainCardItem entries to main_list_card rows, showing each title and a Glide-loaded image.
 * It attaches a press-highlight touch listener and a CardClickListener tagged 0 to every row.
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
import com.bravatra.hindifairytales.MainActivity
import com.bravatra.hindifairytales.R

import imaging.ImageTransformation
import imaging.ResizeStrategy

class MainCardAdapter(
    var items: ArrayList<MainCardItem>?,
    activity: MainActivity?
) :
    RecyclerView.Adapter<MainCardAdapter.MainCardViewHolder>() {
    var titles: Array<String>? = null
    /**
     * Set in onCreateViewHolder, which RecyclerView runs before any bind of that holder, so
     * onBindViewHolder can pass it to Glide.
     */
    lateinit var context: Context
    /**
     * Throws if items is null, so a list must be assigned before RecyclerView asks for the count.
     */
    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainCardViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.main_list_card, parent, false)
        context = parent.context
        return MainCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: MainCardViewHolder, position: Int) {
        val item = items!![position]
        holder.itemView.findViewById<TextView>(R.id.title).text = item.title
        Glide.with(context)
            .load(item.imageUrl)
            .p(ResizeStrategy.STANDARD, ImageTransformation())
            .h()
            .into(holder.itemView.findViewById<ImageView>(R.id.image))
        // Holders are recycled, so both listeners are replaced on every bind to point at the
        // current holder and item.
        holder.itemView.setOnTouchListener(MainCardTouchListener(holder))
        holder.itemView.setOnClickListener(CardClickListener(this, item, 0))
    }

    class MainCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

}
