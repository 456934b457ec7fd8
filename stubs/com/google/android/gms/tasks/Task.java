// Stand-in for Google Play services' Task (com.google.android.gms.tasks.Task), the base of t6.x_2.
package com.google.android.gms.tasks;

public abstract class Task<T> {
}
