// Stand-in for a Firestore document snapshot: the settings document's string fields.
package remote

import java.util.Properties

class SettingsSnapshot(private val fields: Properties) {
    fun getString(key: String): String? = fields.getProperty(key)
}
