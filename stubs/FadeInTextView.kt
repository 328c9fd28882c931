// Stand-in for the fade-in TextView: once a letter duration is set, shows its text letter by letter.
package believe.cht.fadeintextview

import android.content.Context
import android.util.AttributeSet

class TextView(context: Context, attrs: AttributeSet?) : android.widget.TextView(context, attrs) {
    private var letterDuration = 0

    fun setLetterDuration(millis: Int) {
        letterDuration = millis
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        val full = text ?: ""
        if (letterDuration == 0) return super.setText(full, type)
        super.setText("", type)
        for (i in 1..full.length) {
            postDelayed({ super.setText(full.subSequence(0, i), type) }, letterDuration * i.toLong())
        }
    }
}
