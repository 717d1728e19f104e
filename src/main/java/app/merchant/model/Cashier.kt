package app.merchant.model

/**
 * A staff entry of a mini-service business; it is only passed on, no field of it is read.
 */
class Cashier
