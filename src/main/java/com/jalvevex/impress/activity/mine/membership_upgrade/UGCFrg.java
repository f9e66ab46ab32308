/*
 * Empty fragment adding nothing to BaseFragment.
 */
package com.jalvevex.impress.activity.mine.membership_upgrade;

import com.jalvevex.impress.fragment.BaseFragment;

public class UGCFrg extends BaseFragment {

}
