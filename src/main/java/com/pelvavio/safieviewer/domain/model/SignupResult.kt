/*
 * Lists the possible outcomes of a signup request, including cancellation.
 */
package com.pelvavio.safieviewer.domain.model

enum class SignupResult {
    OK,
    USER_ALREADY_EXIST,
    INAPPROPRIATE_PASSWORD,
    NETWORK_ERROR,
    INTERNAL_SERVER_ERROR,
    UNKNOWN_ERROR,
    CANCELLED
}
