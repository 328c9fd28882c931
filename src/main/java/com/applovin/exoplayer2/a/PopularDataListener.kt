/*
 * On a successful settings read, builds MainCardItem objects from the Hindi_popular_ fields
 * through cards, appends them to items and sets a MainCardAdapter over that same list on
 * popular_list; a failed task changes nothing.
 */
package com.applovin.exoplayer2.a

import androidx.recyclerview.widget.RecyclerView

import app.tales.ui.MainCardAdapter
import app.tales.ui.MainCardItem
import com.bravatra.hindifairytales.MainActivity
import com.bravatra.hindifairytales.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import remote.SettingsSnapshot

/**
 * Fills items with the popular story cards of the settings document and shows them in
 * popular_linear.
 */
class PopularDataListener(val id: Int, val activity: MainActivity, val items: ArrayList<Any>) : OnCompleteListener<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            // Cards are appended, not replaced, so a second successful call would list each card
            // twice.
            items.addAll(cards(task.result as SettingsSnapshot, "Hindi_popular_", ::MainCardItem))
            activity.findViewById<RecyclerView>(R.id.popular_list).adapter =
                MainCardAdapter(items as ArrayList<MainCardItem>, activity)
        }
    }
}

/**
 * One card a name: "<prefix>names", "thumbnails", "videos" and "positions" are comma-separated
 * lists of the same length.
 */
fun <T> cards(document: SettingsSnapshot, prefix: String, card: (String, String, String, String) -> T): List<T> {
    // Every field is split on commas and read by index up to the names count: names "Lion,Crow"
    // with videos "lion1,crow1" give (Lion, …, lion1, …) and (Crow, …, crow1, …). A missing field
    // throws at !!, and a list shorter than names throws IndexOutOfBoundsException.
    val (names, thumbnails, videos, positions) = listOf("names", "thumbnails", "videos", "positions")
        .map { document.getString(prefix + it)!!.split(",") }
    return names.indices.map { card(names[it], thumbnails[it], videos[it], positions[it]) }
}
