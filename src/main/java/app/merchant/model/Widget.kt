package app.merchant.model

/**
 * Widget sync settings sent with the merchant profile; stored as JSON, no field of it is read.
 */
class Widget
