// Stand-in for a download library class (not served): a download request (url, target dir, file name).
package n2;

public class d_2 {
    final String url;
    final String dir;
    final String fileName;

    public d_2(String url, String dir, String fileName) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }
}
