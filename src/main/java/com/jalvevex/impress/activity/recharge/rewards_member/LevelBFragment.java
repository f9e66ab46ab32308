/*
 * Reuses LevelAFragment and overrides only getLevel, which returns the level string "2".
 */
package com.jalvevex.impress.activity.recharge.rewards_member;

/**
 * 二级成员的奖励明细
 */
public class LevelBFragment extends LevelAFragment {

    @Override
    protected String getLevel() {
        return "2";
    }
}
