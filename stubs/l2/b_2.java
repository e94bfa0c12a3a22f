// Stand-in for a download library class (not served): the registry of download tasks by id.
package l2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    /** Task id to task. */
    public final Map<Integer, n2.a_2> a = new ConcurrentHashMap<Integer, n2.a_2>();
    /** Sequence counter. */
    public final AtomicInteger b = new AtomicInteger();

    private b_2() {
    }

    public static b_2 a() {
        return INSTANCE;
    }
}
