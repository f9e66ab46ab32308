/*
 * Reuses ReasultBean's shape unchanged under a separate error type.
 */
package com.jalvevex.impress.bean;

public class ErrorBean extends ReasultBean {
}
