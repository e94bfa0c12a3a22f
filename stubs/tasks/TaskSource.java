// Stand-in for a task library class (not served): a source of tasks.
package tasks;

public class TaskSource {
}
