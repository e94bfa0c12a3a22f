/*
 * Keeps the OnlineDownloadClickListener that creates it when it sets up a new download.
 */
package app.list;

public class SetupCallback implements g2.a_2 {
    public final OnlineDownloadClickListener clickListener;

    public SetupCallback(OnlineDownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
