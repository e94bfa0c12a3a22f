// Stand-in for a task library class (not served): the result of a completed task.
package tasks;

public class TaskResult {
}
