/*
 * Builds RxJava transformers to apply with compose(). The source is subscribed on the io scheduler
 * and results are observed on the Android main thread. A given dialog is shown on subscription and
 * dismissed once the stream ends or is disposed.
 */
package com.library.http.interceptor;

import android.app.Dialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a call on an io thread and delivers its result on the main thread, optionally showing a
 * loading dialog for as long as the call lasts.
 */
public class Transformer {

    public static <T> ObservableTransformer<T, T> switchSchedulers() {
        // Passes null, so both dialog steps do nothing.
        return switchSchedulersWithDialog(null);
    }

    public static <T> ObservableTransformer<T, T> switchSchedulersWithDialog(final Dialog dialog) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) {
                                if (dialog != null) {
                                    dialog.show();
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new Action() {
                            @Override
                            public void run() {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
            }
        };
    }
}
