/*
 * Holds one character's id, name and description; defaults are zero and empty.
 */
package com.jalvarix.mahabharat.hd.data

data class CharacterData(
    var characterId: Int = 0,
    var name: String = "",
    var description: String = ""
)
