/*
 * Attribute-choosing variant of PropertyAdapter whose only additions are two renamed entry points:
 * one sets up the selection map from the row list, the other returns the current picks as
 * LableBean items.
 */
package com.jalvevex.impress.adpter;

import android.content.Context;

import com.jalvevex.impress.bean.LableBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品属性选择，行数据与选中结果同 PropertyAdapter
 */
public class PropertyAttrsAdapter extends PropertyAdapter {

    public PropertyAttrsAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
        super(context, list);
    }

    public void initAttrsSelectProMap(ArrayList<HashMap<String, Object>> list) {
        initSelectProMap(list);
    }

    public List<LableBean> getAttrsSelectProMap() {
        return getSelectProMap();
    }
}
