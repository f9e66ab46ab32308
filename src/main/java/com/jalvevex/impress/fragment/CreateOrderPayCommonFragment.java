/*
 * Abstract base for order payment fragments: on attach it reads the host activity's "from_where"
 * boolean into mIsFromShopCar, defaulting to true, and offers empty dialog hooks for subclasses to
 * override.
 */
package com.jalvevex.impress.fragment;

import android.app.Activity;
import android.app.ProgressDialog;

public abstract class CreateOrderPayCommonFragment extends BaseFragment {
    protected boolean mIsFromShopCar;

    protected ProgressDialog mProgressDialog;

    private String mOrderId;
    private int mPayMethod;
    private String mProductName,mPayMoney;
    private int mProductType;
    public void onAttach(Activity activity){
        super.onAttach(activity);
        mIsFromShopCar = activity.getIntent().getBooleanExtra("from_where", true);
    }


    protected void showDialog(){

    }

    protected void showDeleteDialog(){

    }

}
