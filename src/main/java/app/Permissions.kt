package app

/**
 * Whether the permission strings of an item (e.g. a movie clip's "create_clips", "download")
 * contain the given one.
 */
fun hasPermission(permissions: Array<String>, name: String) = permissions.contains(name)
