/*
 * Item callbacks for a click, a sub-view choice, and a choice with an extra count.
 */
package com.jalvevex.impress.activity.interfaces;

import android.view.View;

public interface ItemMoreClickListener {
    void onItemClick(View view, int postion);
    
    void onItemSubViewClick(int choice,int postion);
    
    void onItemMulViewClick(int choice,int postion,int num);
}
