/*
 * Holds device events grouped by service; allEvents flattens them into one list, which the
 * companion's getEventInfo can then search by type.
 */
package com.pelvavio.safieviewer.data.model

data class DeviceEvent(
    val contents: List<Contents>
) {
    data class Contents(
        val service: String,
        val events: List<Event>
    )

    data class Event(
        val property: Property,
        val type: String,
        val name: String
    )

    data class Property(
        val color: String
    )

    /**
     * Recomputed on each read: events appear content by content, each in its list order, and an
     * empty contents gives an empty list.
     */
    val allEvents: List<Event>
        get() {
            val events = mutableListOf<Event>()
            contents.forEach { content ->
                content.events.forEach { event ->
                    events.add(event)
                }
            }
            return events.toList()
        }

    companion object {
        // Returns the first event of the given type, or null if there is none.
        fun getEventInfo(
            deviceEvents: List<Event>,
            type: String = ""
        ): Event? {
            return deviceEvents.find { it.type == type }
        }
    }
}
