package com.jalvevex.impress.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonUtils {

    /**
     * Splits text at sep, e.g. "red,blue" with "," gives [red, blue]; empty text gives an empty list.
     */
    public static List<String> getListFromString(String text, String sep) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return list;
        }
        for (String s : text.split(java.util.regex.Pattern.quote(sep))) {
            list.add(s);
        }
        return list;
    }

    /**
     * Turns every empty object {} into "", as AppClient.post does for its replies.
     */
    public static String removeBrace(String json) {
        return json.replace("{}", "\"\"");
    }
}
