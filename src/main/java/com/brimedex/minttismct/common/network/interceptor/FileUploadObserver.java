/*
 * Adapts an RxJava Observer to upload callbacks: onNext becomes onUpLoadSuccess, onError becomes
 * onUpLoadFail, and byte counts become a whole percentage. Subclasses still supply onCompleted.
 */
package com.brimedex.minttismct.common.network.interceptor;

import rx.Observer;

public abstract class FileUploadObserver<T> implements Observer<T> {

    // 上传成功的回调
    public abstract void onUpLoadSuccess(T response);
    // 上传失败回调
    public abstract void onUpLoadFail(Throwable e);
    // 上传进度回调
    public abstract void onProgress(int progress);



    @Override
    public void onNext(T response) {
        onUpLoadSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    // 根据已写入的字节数和总长度，计算当前进度百分比。
    public void onProgressChange(long bytesWritten, long contentLength) {
        // Multiplies before dividing in long arithmetic, so 50 of 200 bytes gives 5000 / 200 = 25.
        onProgress((int) (100 * bytesWritten / contentLength));
    }
}
