/*
 * Holds one story's id, title and description; defaults are zero and empty strings.
 */
package com.jalvarix.mahabharat.hd.data

data class StoryData(
    var storyId: Int = 0,
    var title: String = "",
    var description: String = ""
)
