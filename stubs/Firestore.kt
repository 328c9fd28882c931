// Stand-in for Firebase Firestore (not served here): a document store holding the one settings
// document, read from the UTF-8 .properties file that -Dfirestore.document names.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import remote.SettingsSnapshot

import java.io.File
import java.util.Properties

class FirebaseFirestore {
    fun a() = Collection()

    class Collection {
        fun a() = Document()
    }

    class Document {
        /** The settings document; a missing or unreadable file gives a failed task. */
        fun a(): Task<Any> = try {
            val properties = Properties()
            File(System.getProperty("firestore.document", "stubs/settings.properties"))
                .reader(Charsets.UTF_8).use(properties::load)
            // Returns an already finished task, unlike Firestore, whose reads complete
            // asynchronously.
            Tasks.forResult(SettingsSnapshot(properties))
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    companion object {
        @JvmStatic
        fun b() = FirebaseFirestore()
    }
}
