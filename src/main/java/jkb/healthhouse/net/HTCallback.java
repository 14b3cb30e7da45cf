/*
 * Sorts each Retrofit answer into one of three outcomes and lets screens override only the hooks
 * they need; onSuccess is the only one that must be written.
 */
package jkb.healthhouse.net;

import jkb.healthhouse.bean.BaseResponse;
import jkb.healthhouse.utils.LogHelper;
import jkb.healthhouse.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of a health-house request. onStart runs when the callback is made, that is when the
 * request is sent. An answer with data goes to onSuccess whatever its success flag, an answer
 * without data to onEmpty, and a failed call or an HTTP error to onError, which shows the message.
 */
public abstract class HTCallback<T> implements Callback<BaseResponse<T>> {

    /**
     * onStart runs inside this constructor, before any subclass field initialiser or constructor
     * body, so an override cannot rely on the subclass's own fields yet.
     */
    public HTCallback() {
        onStart();
    }

    public void onStart() {
    }

    public abstract void onSuccess(Response<BaseResponse<T>> response);

    public void onEmpty() {
    }

    public void onError(String msg) {
        LogHelper.error(msg);
        ToastUtils.show(msg);
    }

    @Override
    public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
        // An HTTP error usually has no parsed body, so both cases share one message carrying the
        // status code; for example, a 500 gives text ending in (500).
        if (!response.isSuccessful() || response.body() == null) {
            onError("请求失败(" + response.code() + ")");
        } else if (response.body().getData() == null) {
            onEmpty();
        } else {
            onSuccess(response);
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
        onError("网络连接失败");
    }
}
