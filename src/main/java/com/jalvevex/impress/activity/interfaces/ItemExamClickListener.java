/*
 * Exam item callbacks for a choice on a TextView or at a position.
 */
package com.jalvevex.impress.activity.interfaces;

import android.widget.TextView;

public interface ItemExamClickListener {
    void onItemClick(TextView view,int choice);
    
    void onItemSubViewClick(int choice,int position);
}
