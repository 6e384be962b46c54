/*
 * Immutable data holder for one success flag, with generated equality and copy.
 */
package com.cydevan.data.entity.api

data class ResetPasswordData(
    val success: Boolean
)
