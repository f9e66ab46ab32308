package com.jalvevex.impress.bean;

/**
 * 会员权益列表，与常见问题列表结构相同
 */
public class MemberRightBean extends CommonProblemBean {
}
