package com.jalvevex.impress.activity.interfaces;

/**
 * JSON读取完毕后的回调借口
 *
 */
public interface GetResultCallBack {
	
	/**
	 * JSON串读取的回调方法
	 * 
	 * @param result
	 * @param type
	 */
	public void getResult(String result, int type);
	
}
