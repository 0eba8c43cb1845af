/*
 * Maps a device list layout to its column count, where 0 means the plain list; of() reverses this
 * and throws IllegalArgumentException for counts outside 0 to 4.
 */
package com.pelvavio.safieviewer.domain.model

enum class DeviceListStyle(val columnCount: Int) {
    LIST(0),
    COLUMN1(1),
    COLUMN2(2),
    COLUMN3(3),
    COLUMN4(4);

    companion object {
        fun of(columnCount: Int): DeviceListStyle {
            return when (columnCount) {
                0 -> LIST
                1 -> COLUMN1
                2 -> COLUMN2
                3 -> COLUMN3
                4 -> COLUMN4
                else -> throw IllegalArgumentException()
            }
        }
    }
}
