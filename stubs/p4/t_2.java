// Stand-in for Google datatransport's WorkInitializer (p4.t_2): b the event store, c the work scheduler.
package p4;

public class t_2 {
    public Store b;
    public Scheduler c;

    public interface Store {
        Iterable<j4.q> x();
    }

    public interface Scheduler {
        void a(j4.q context, int attempt);
    }
}
