/*
 * Adapts an RxJava Observer to the server's BaseData envelope. onNext checks the code and sends
 * the payload to onSuccess or the message to onFailure, and onError sends a thrown failure's
 * message to onFailure as well. Subclasses implement onSuccess and may override onFailure or
 * isToastSuppressed. The constructor used decides whether a dialog or a context is held, never
 * both.
 */
package com.torrofen.golf.observer;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.library.http.bean.BaseData;
import com.torrofen.golf.app.App;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives one server answer. Code 200 hands its data to onSuccess; any other code, or a failed
 * call, hands the message to onFailure, which by default toasts it unless isToastSuppressed. The
 * dialog, if any, is shown while the call runs (see ApiUtils); the context, if any, shows the toast.
 */
public abstract class DataObserver<T> implements Observer<BaseData<T>> {

    private static final int SUCCESS_CODE = 200;

    private Dialog dialog;
    private Context context;

    public DataObserver() {
    }

    public DataObserver(Dialog dialog) {
        this.dialog = dialog;
    }

    public DataObserver(Context context) {
        this.context = context;
    }

    public Dialog getDialog() {
        return dialog;
    }

    protected abstract void onSuccess(T data);

    protected void onFailure(String msg) {
        if (!isToastSuppressed()) {
            // Falls back to the application context when the observer was built without one, so
            // the toast can still show.
            Toast.makeText(context != null ? context : App.getAppContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isToastSuppressed() {
        return false;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseData<T> baseData) {
        if (baseData.getCode() == SUCCESS_CODE) {
            onSuccess(baseData.getData());
        } else {
            onFailure(baseData.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // A throwable without a message passes its toString instead, so this path never hands null
        // to onFailure.
        onFailure(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
    }
}
