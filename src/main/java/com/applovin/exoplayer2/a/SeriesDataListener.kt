/*
 * The series twin of PopularDataListener: on success it makes SeriesCardItem objects from the
 * Hindi_series_ fields with the same cards helper, appends them to items and sets a
 * SeriesCardAdapter over that list on series_list; on failure it does nothing.
 */
package com.applovin.exoplayer2.a

import androidx.recyclerview.widget.RecyclerView

import app.tales.ui.SeriesCardAdapter
import app.tales.ui.SeriesCardItem
import com.bravatra.hindifairytales.MainActivity
import com.bravatra.hindifairytales.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import remote.SettingsSnapshot

/**
 * Fills items with the series cards of the settings document and shows them in series_linear.
 */
class SeriesDataListener(val id: Int, val activity: MainActivity, val items: ArrayList<Any>) : OnCompleteListener<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            items.addAll(cards(task.result as SettingsSnapshot, "Hindi_series_", ::SeriesCardItem))
            activity.findViewById<RecyclerView>(R.id.series_list).adapter =
                SeriesCardAdapter(items as ArrayList<SeriesCardItem>)
        }
    }
}
