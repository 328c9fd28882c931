/*
 * Shows each SubItem as a sub_list_card whose image is the high-quality YouTube thumbnail for the
 * item's videoId. Each row gets a CardClickListener tagged 2. Unlike the two card adapters, this
 * one adds no touch feedback.
 */
package app.tales.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bravatra.hindifairytales.R
import com.bravatra.hindifairytales.load

import imaging.ImageTransformation
import imaging.ResizeStrategy

class SubItemAdapter(sub_items: ArrayList<SubItem>, var loader: load?) :
    RecyclerView.Adapter<SubItemAdapter.SubItemViewHolder>() {
    lateinit var context: Context
    /**
     * Holds the caller's list object itself, so the caller's later changes appear here once the
     * adapter is notified.
     */
    var subItems: ArrayList<SubItem>? = sub_items

    override fun getItemCount(): Int {
        return subItems!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubItemViewHolder {
        context = parent.context
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.sub_list_card, parent, false)
        return SubItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubItemViewHolder, position: Int) {
        val item = subItems!![position]
        val videoId = item.videoId
        // The video id becomes the path segment just before hqdefault.jpg. For example, id "abc"
        // loads the image at vi/abc/hqdefault.jpg on the thumbnail host.
        Glide.with(context)
            .load("https://i.ytimg.com/vi/$videoId/hqdefault.jpg")
            .p(ResizeStrategy.STANDARD, ImageTransformation())
            .h()
            .into(holder.itemView.findViewById<ImageView>(R.id.sub_image))
        holder.itemView.setOnClickListener(CardClickListener(this, item, 2))
    }

    class SubItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
