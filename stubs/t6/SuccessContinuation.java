// Stand-in for Google Play services' SuccessContinuation: turns a task's result into the next task.
package t6;

public interface SuccessContinuation {
    x_2 then(Object result);
}
