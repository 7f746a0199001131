/*
 * Holds a pay type string, an order id and a body string.
 */
package com.fentedex.baselib.entities;

public class Entity {
    public String pay_type;
    public int order_id;
    public String body;
}
