/*
 * On a successful read, takes the field named Hindi_ plus load.position, splits it on commas into
 * load.parts, appends those ids to urls and lists one SubItem per entry of urls in sub_list; a
 * failed task changes nothing.
 */
package com.bravatra.hindifairytales

import androidx.recyclerview.widget.RecyclerView

import app.tales.ui.SubItem
import app.tales.ui.SubItemAdapter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import remote.SettingsSnapshot

/**
 * Reads the episode video ids of Hindi_<position> into the screen's parts and urls, and shows one
 * thumbnail each under the player.
 */
class EpisodeDataListener(val load: load, val urls: MutableList<String>) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            val episodes = (task.result as SettingsSnapshot).getString("Hindi_" + load.position)
            // A missing field is null here and !! throws; ids already in urls stay and come before
            // the new ones.
            load.parts = episodes!!.split(",").toTypedArray()
            urls.addAll(load.parts!!)
            load.findViewById<RecyclerView>(R.id.sub_list).adapter =
                SubItemAdapter(ArrayList(urls.map(::SubItem)), load)
        }
    }
}
