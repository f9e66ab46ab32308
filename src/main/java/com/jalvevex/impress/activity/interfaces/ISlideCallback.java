/*
 * Callback with two actions, each taking a reset flag.
 */
package com.jalvevex.impress.activity.interfaces;

public interface ISlideCallback {
	void openDetails(boolean reset);

	void closeDetails(boolean reset);
}
