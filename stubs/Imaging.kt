// Stand-in for the image-loading options the adapters pass to Glide.
package imaging

import android.widget.ImageView

enum class ResizeStrategy { STANDARD }

/** Centre-crops the loaded image. */
class ImageTransformation {
    fun transform(view: ImageView) {
        view.scaleType = ImageView.ScaleType.CENTER_CROP
    }
}
