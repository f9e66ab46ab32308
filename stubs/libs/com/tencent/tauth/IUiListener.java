// Stand-in for IUiListener of the QQ open SDK (com.tencent.tauth): the outcome of a QQ call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
