package app.tales.ui

/**
 * A popular story card: what it shows, and the first video and position that a tap opens.
 */
class MainCardItem(val title: String, val imageUrl: String, val firstVideoId: String, val position: String)

/**
 * A series card, with the same fields as a popular story card.
 */
class SeriesCardItem(val title: String, val imageUrl: String, val firstVideoId: String, val position: String)

/**
 * One episode on the video screen.
 */
class SubItem(val videoId: String)
