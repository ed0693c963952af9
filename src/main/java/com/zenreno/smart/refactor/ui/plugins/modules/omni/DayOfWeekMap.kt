/*
 * Maps uppercase three-letter weekday abbreviations to numbers 0 through 6, with Sunday as 0.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni

class DayOfWeekMap : HashMap<String,Int>() {
    init {
        this["SUN"]= 0
        this["MON"]= 1
        this["TUE"]= 2
        this["WED"]= 3
        this["THU"]= 4
        this["FRI"]= 5
        this["SAT"]= 6
    }
}
