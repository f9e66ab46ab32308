/*
 * Reuses LevelAFragment and overrides only getLevel, which returns the level string "3".
 */
package com.jalvevex.impress.activity.recharge.rewards_member;

/**
 * 三级成员的奖励明细
 */
public class LevelCFragment extends LevelAFragment {

    @Override
    protected String getLevel() {
        return "3";
    }
}
