// Stand-in for the image slider's slide model.
package slides

class SliderImage(val url: String)
