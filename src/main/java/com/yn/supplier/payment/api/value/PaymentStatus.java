/*
 * Payment states. Only PAID exists, and a payment-paid command carries it.
 */
package com.yn.supplier.payment.api.value;

public enum PaymentStatus {
    PAID
}
