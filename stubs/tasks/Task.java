// Stand-in for Google Play services' Task (com.google.android.gms.tasks.Task), the base of t6.x_2.
package tasks;

public abstract class Task<T> {
}
