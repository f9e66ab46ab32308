package com.jalvevex.impress.activity.interfaces;

/**
 * 根据指定的类型读取Bean的回调接口
 * 
 *
 * @param <T>
 */
public interface GetBeanCallBack<T> {
	
	/**
	 * 读取Bean的回调方法
	 * 
	 * @param result
	 * @param type
	 */
	public void getResult(T result, int type);
	
}
