/*
 * Receives a payment's outcome; SYSSWLwActivity calls onCancel whenever its cashier closes.
 */
package com.sy7977.sdk.callback;

import com.sy7977.sdk.entity.Error;

/**
 * 支付回调
 */
public interface wCallback {

    void onSuccess();

    void onError(Error error);

    void onCancel();
}
