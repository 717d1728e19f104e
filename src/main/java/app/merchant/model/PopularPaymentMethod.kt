package app.merchant.model

/**
 * One entry of the dashboard's popular payment methods list; no field of it is read yet.
 */
class PopularPaymentMethod
