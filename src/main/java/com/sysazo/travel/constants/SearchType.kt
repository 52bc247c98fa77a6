package com.sysazo.travel.constants

/**
 * What an address search is for: DEFAULT looks for places to add, HOME sets the home area.
 */
enum class SearchType {
    DEFAULT,
    HOME
}
