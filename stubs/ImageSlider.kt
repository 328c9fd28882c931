// Stand-in for the image slider view: shows the slides, one image each, in turn.
package com.denzcoskun.imageslider

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import com.bumptech.glide.Glide
import imaging.ImageTransformation
import imaging.ResizeStrategy
import slides.SliderImage

/**
 * Unlike the library's swipeable, pager-based slider, this stub is a single ImageView whose
 * picture swaps on a timer.
 */
class ImageSlider(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    var slides: List<SliderImage> = emptyList()
    private var current = 0

    private val next = object : Runnable {
        override fun run() {
            Glide.with(context).load(slides[current].url)
                .p(ResizeStrategy.STANDARD, ImageTransformation()).into(this@ImageSlider)
            current = (current + 1) % slides.size
            postDelayed(this, 3000)
        }
    }

    companion object {
        @JvmStatic
        fun a(slider: ImageSlider, list: List<SliderImage>) {
            slider.slides = list
            slider.removeCallbacks(slider.next)
            if (list.isNotEmpty()) slider.post(slider.next)
        }
    }
}
