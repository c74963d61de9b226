/*
 * Working replacement of RxDownload's DownloadStatus: bytes downloaded so far out of the total.
 */
package zlc.season.rxdownload.entity;

import java.util.Locale;

public class DownloadStatus {

    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getFormatStatusString() {
        return String.format(Locale.US, "%.1f KB/%.1f KB", downloadSize / 1024f, totalSize / 1024f);
    }
}
