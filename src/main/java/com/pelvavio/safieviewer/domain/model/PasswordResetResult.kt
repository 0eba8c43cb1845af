/*
 * Lists the possible outcomes of a password reset request, including cancellation.
 */
package com.pelvavio.safieviewer.domain.model

enum class PasswordResetResult {
    OK,
    SESSION_TIMEOUT,
    UNAUTHORIZED,
    INVALID_MAIL_ADDRESS,
    NETWORK_ERROR,
    INTERNAL_SERVER_ERROR,
    UNKNOWN_ERROR,
    CANCELLED
}
