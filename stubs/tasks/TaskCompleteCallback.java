// Stand-in for a task library interface (not served): told when a task completes.
package tasks;

public interface TaskCompleteCallback {
    void onTaskComplete(TaskResult result);
}
