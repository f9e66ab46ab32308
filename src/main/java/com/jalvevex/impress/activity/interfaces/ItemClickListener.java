/*
 * Item callbacks for a view: click, long click, and click on a sub-view.
 */
package com.jalvevex.impress.activity.interfaces;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view,int postion);
    
    void onItemLongClick(View view,int postion);
    
    void onItemSubViewClick(View view,int postion);
}
