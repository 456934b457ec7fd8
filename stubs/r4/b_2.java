// Stand-in for Google datatransport's SynchronizationGuard (r4.b_2) and its CriticalSection (a_2).
package r4;

public interface b_2 {
    interface a_2 {
        Object c();
    }
}
