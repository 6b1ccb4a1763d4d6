/*
 * Receives the outcome of a platform login: the server's login response on success, otherwise an
 * Error.
 */
package com.sy7977.sdk.callback;

import com.sy7977.sdk.app.network.entity.response.OtherPlatformLoginResponseData;
import com.sy7977.sdk.entity.Error;

/**
 * 应用宝登录回调
 */
public interface YYBLoginCallback {

    void onSuccess(OtherPlatformLoginResponseData otherPlatformLoginResponseData);

    void onError(Error error);
}
