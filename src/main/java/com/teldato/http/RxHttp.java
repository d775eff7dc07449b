package com.teldato.http;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a call off the main thread and hands its result to the response on the main thread.
 */
public class RxHttp<T> {

    /**
     * The call starts here at once; the Disposable reaches only the Response's onSubscribe.
     */
    public void send(Observable<T> observable, Response<T> response) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
}
