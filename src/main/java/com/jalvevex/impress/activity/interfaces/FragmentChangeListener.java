/*
 * Callback that reports a position together with a second integer id.
 */
package com.jalvevex.impress.activity.interfaces;

public interface FragmentChangeListener {
	public void onCurrentposition(int position, int fid);
}
