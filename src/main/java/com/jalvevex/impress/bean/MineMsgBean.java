package com.jalvevex.impress.bean;

/**
 * 我的消息列表，与公司资讯列表结构相同
 */
public class MineMsgBean extends CompanyNewsBean {
}
