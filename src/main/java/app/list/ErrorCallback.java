/*
 * Keeps the OnlineDownloadClickListener that creates it when it sets up a new download.
 */
package app.list;

public class ErrorCallback implements g2.c_2 {
    public final OnlineDownloadClickListener clickListener;

    public ErrorCallback(OnlineDownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
