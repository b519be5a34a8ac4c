/*
 * Groups CharacterData entries under one header; the list starts empty and mutable.
 */
package com.jalvarix.mahabharat.hd.data

data class CharacterListData(
    var header: String = "",
    var characterList: ArrayList<CharacterData> = ArrayList()
)
