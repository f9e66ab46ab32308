/*
 * Shows the user's messages by passing its context and message list straight to
 * CompanyNewsLvAdapter, adding nothing of its own.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;

import com.jalvevex.impress.bean.MineMsgBean;

import java.util.List;

/**
 * 我的消息列表，与公司资讯列表相同
 */
public class MyMessageLvAdapter extends CompanyNewsLvAdapter {

    public MyMessageLvAdapter(Context context, List<MineMsgBean.DataEntity.DatasEntity> list) {
        super(context, list);
    }
}
