// Stand-in for a download library class (not served): holds the executor that runs downloads.
package h2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {
    public final ExecutorService a = Executors.newCachedThreadPool();
}
