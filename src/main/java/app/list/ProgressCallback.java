/*
 * Keeps the OnlineDownloadClickListener that creates it and stores it on each new download.
 */
package app.list;

import g2.d_2;

public class ProgressCallback implements d_2 {
    public final OnlineDownloadClickListener clickListener;

    public ProgressCallback(OnlineDownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
