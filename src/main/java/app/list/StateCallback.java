/*
 * Keeps the OnlineDownloadClickListener that creates it when it sets up a new download.
 */
package app.list;

public class StateCallback implements g2.b_2 {
    public final OnlineDownloadClickListener clickListener;

    public StateCallback(OnlineDownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
