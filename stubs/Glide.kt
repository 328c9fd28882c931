// Stand-in for Glide: reads the URL off the main thread, decodes it and sets it on the ImageView.
package com.bumptech.glide

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView

import imaging.ImageTransformation
import imaging.ResizeStrategy

import java.net.URL
import kotlin.concurrent.thread

class Glide private constructor() {
    fun load(url: String?) = Request(url)

    class Request(private val url: String?) {
        private var transformation: ImageTransformation? = null

        fun p(strategy: ResizeStrategy, transformation: ImageTransformation) = apply {
            this.transformation = transformation
        }

        fun h() = this

        // Unlike Glide, into() never cancels an earlier load on this view, so the last load to
        // finish is shown.
        fun into(view: ImageView) {
            thread(isDaemon = true) {
                val bitmap = runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
                if (bitmap != null) view.post {
                    transformation?.transform(view)
                    view.setImageBitmap(bitmap)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = Glide()
    }
}
