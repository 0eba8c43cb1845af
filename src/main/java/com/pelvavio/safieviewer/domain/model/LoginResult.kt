/*
 * Possible outcomes of a login attempt: success, or auth, network, cancellation and user-info
 * failures.
 */
package com.pelvavio.safieviewer.domain.model

enum class LoginResult {
    OK,
    AUTH_FAILED,
    FORBIDDEN,
    TOKEN_INFO_ACQUISITION_FAILED,
    NETWORK_ERROR,
    UNKNOWN_ERROR,
    CANCELLED,
    USER_INFO_PRECONDITION,
    USER_INFO_ERROR,
    USER_INFO_CANCELLED,
    INVALID_CLIENT_IP
}
