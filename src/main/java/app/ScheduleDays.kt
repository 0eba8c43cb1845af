package app

/**
 * Whether a schedule's recursion holds the weekday, given in lower case ("monday" … "sunday"). A
 * missing recursion holds no day.
 */
fun Array<String>?.containsDay(day: String): Boolean = this != null && contains(day)
