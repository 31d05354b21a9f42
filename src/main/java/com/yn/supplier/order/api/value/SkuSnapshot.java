/*
 * Empty serializable value with no fields, carried inside order items.
 */
package com.yn.supplier.order.api.value;

import java.io.Serializable;

public class SkuSnapshot implements Serializable {
}
