/*
 * Item callbacks for a click on a view and a sub-view choice.
 */
package com.jalvevex.impress.activity.interfaces;

import android.view.View;

public interface ItemMultClickListener {
    void onItemClick(View view,int position);
    
    void onItemSubViewClick(int choice,int position);
}
