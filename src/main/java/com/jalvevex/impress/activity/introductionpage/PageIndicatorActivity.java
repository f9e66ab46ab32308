/*
 * Activity subclass with no members of its own, so BaseActivity behaviour only.
 */
package com.jalvevex.impress.activity.introductionpage;

import com.jalvevex.impress.activity.base.BaseActivity;

public class PageIndicatorActivity extends BaseActivity {

}
