// Stand-in for a request library class (not served): tracks the task sources still pending.
package requests;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import tasks.TaskSource;

public class RequestTracker {
    public final Set<TaskSource> pendingSources =
            Collections.newSetFromMap(new ConcurrentHashMap<TaskSource, Boolean>());
}
