/*
 * The video screen's counterpart of HomeAdsDataListener: calls load.initIronSource only after a
 * successful read, so a failed one starts no ads from here.
 */
package com.bravatra.hindifairytales

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Starts the video screen's ads once the settings document has been read.
 */
class LoadDataListener(val load: load) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            load.initIronSource()
        }
    }
}
