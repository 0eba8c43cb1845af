package viewer.app.core

import com.pelvavio.safieviewer.data.model.Agency

/**
 * A new read-only list of the agencies of an agency list answer, in order.
 */
fun List<Agency>.toAgencyList(): List<Agency> = toList()
