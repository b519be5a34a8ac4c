package com.jalvarix.mahabharat.hd.data

data class VideoData(
    var episodeNo: Int = 0,
    var videoId: String = "",
    var title: String = "",
    var thumbUrl: String = "",
    var videoUrl: String = "",
    var duration: Int = 0
){

    // Pads single-digit values with a leading zero
    private fun formatNumber(number: Int): String {
        var formattedData: String = if (number > 9) {
            ""
        } else {
            "0"
        }
        formattedData += number
        return formattedData
    }

    // duration is in milliseconds; formatted as mm:ss
    fun getDurationTime(): String {
        // For example, 125000 ms gives 02:05, and minutes never roll into hours, so 3723000 ms
        // gives 62:03.
        val mins = duration / 1000 / 60
        // Leftover milliseconds are truncated, not rounded.
        val secs = duration / 1000 % 60
        return formatNumber(mins) +":"+formatNumber(secs)
    }
}
