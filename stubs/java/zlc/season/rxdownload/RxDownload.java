/*
 * Working replacement of RxDownload (RxJava 1): fetches a URL with OkHttp into savePath/saveName,
 * emitting a DownloadStatus whenever the percentage grows, then completing; a failed attempt is
 * retried up to maxRetryCount times, and a file left by a failure is removed.
 */
package zlc.season.rxdownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import zlc.season.rxdownload.entity.DownloadStatus;

public class RxDownload {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private int maxRetryCount;

    public static RxDownload getInstance() {
        return new RxDownload();
    }

    public RxDownload maxRetryCount(int count) {
        maxRetryCount = count;
        return this;
    }

    public Observable<DownloadStatus> download(final String url, final String saveName, final String savePath) {
        return Observable.<DownloadStatus>create(subscriber -> {
            File file = new File(savePath, saveName);
            // This stub makes one plain request and a retry starts again from byte zero. The
            // library can split a download into ranged parts over several threads and resume them.
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                long total = response.body().contentLength();
                long done = 0;
                long shownPercent = -1;
                file.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1 && !subscriber.isUnsubscribed(); ) {
                        out.write(buf, 0, n);
                        done += n;
                        long percent = total > 0 ? done * 100 / total : -1;
                        if (percent > shownPercent) {
                            shownPercent = percent;
                            subscriber.onNext(new DownloadStatus(done, total));
                        }
                    }
                }
                if (subscriber.isUnsubscribed() || total > 0 && done != total) {
                    throw new IOException("download stopped at " + done + " of " + total + " bytes");
                }
                if (total <= 0) {
                    subscriber.onNext(new DownloadStatus(done, done));
                }
                subscriber.onCompleted();
            } catch (IOException | RuntimeException e) {
                file.delete();
                subscriber.onError(e);
            }
        }).retry(maxRetryCount);
    }
}
