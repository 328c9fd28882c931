/*
 * Calls initIronSource on the activity only when the settings read succeeded, so a failed read
 * starts no ads from here.
 */
package com.applovin.exoplayer2.i

import com.bravatra.hindifairytales.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Starts the home screen's ads once the settings document has been read.
 */
class HomeAdsDataListener(val activity: MainActivity, val id: Int) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            activity.initIronSource()
        }
    }
}
