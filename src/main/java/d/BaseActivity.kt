package d

import android.app.Activity

/**
 * Base class of the app's activities.
 */
open class BaseActivity : Activity()
