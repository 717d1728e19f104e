/*
 * Maps the type string carried in a push payload to a notification kind, which the messaging
 * service switches on to choose how to present the message.
 */
package com.daltabex.payway.util.firebase

enum class NotificationType(val type: String) {
    TRANSACTION("1"),
    ANNOUNCEMENT("2"),
    ANNOUNCEMENT_NEW_FEED("3"),
    REQUEST_ABA_QR("4"),

    PAYMENT_OPTION_ANNOUNCEMENT("5"),
    REWARDING_REFERRER("6"),
    REWARDING_REFEREE("7"),
    CASHBACK("9"),
    BUSINESS_APPROVE_REJECT ("10");


    companion object {
        // Unmatched types fall back to REQUEST_ABA_QR
        fun fromType(type: String): NotificationType {
            // Matching is on the exact string, so "8" or "9 ", which no constant uses, yields
            // REQUEST_ABA_QR.
            return when (type) {
                TRANSACTION.type -> TRANSACTION
                ANNOUNCEMENT.type -> ANNOUNCEMENT
                PAYMENT_OPTION_ANNOUNCEMENT.type -> PAYMENT_OPTION_ANNOUNCEMENT
                REWARDING_REFERRER.type -> REWARDING_REFERRER
                REWARDING_REFEREE.type -> REWARDING_REFEREE
                CASHBACK.type -> CASHBACK
                BUSINESS_APPROVE_REJECT.type -> BUSINESS_APPROVE_REJECT
                else -> REQUEST_ABA_QR
            }
        }
    }
}
