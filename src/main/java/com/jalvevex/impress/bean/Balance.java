/*
 * Declares an empty type with no fields or methods.
 */
package com.jalvevex.impress.bean;

public class Balance {
}
