// Stand-in for a download library class (not served): one download task and its state.
package n2;

import java.util.concurrent.Future;

public class a_2 {
    public final String a;
    public final String b;
    public final String c;
    /** Sequence number. */
    public int d;
    public Future<?> e;
    public g2.c_2 k;
    public g2.a_2 l;
    public g2.d_2 m;
    public g2.b_2 n;
    /** Task id. */
    public int o;
    /** Status: 1 queued, 2 running, 3 paused, 4 completed. */
    public volatile int p;

    public a_2(d_2 request) {
        this.a = request.url;
        this.b = request.dir;
        this.c = request.fileName;
    }
}
