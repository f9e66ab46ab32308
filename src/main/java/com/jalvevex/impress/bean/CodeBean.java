/*
 * Adds nothing to ReasultBean and only gives that shape a separate type.
 */
package com.jalvevex.impress.bean;

public class CodeBean extends ReasultBean {
}
