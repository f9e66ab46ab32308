// Stand-in for UiError of the QQ open SDK (com.tencent.tauth): the error passed to IUiListener.onError.
package com.tencent.tauth;

public class UiError {
}
