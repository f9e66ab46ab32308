/*
 * Adds nothing to ReasultBean beyond a type of its own.
 */
package com.jalvevex.impress.bean;

public class KefuBean extends ReasultBean {
}
