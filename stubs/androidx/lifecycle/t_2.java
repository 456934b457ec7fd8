// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (R8 name t_2): C is the process-wide owner,
// z its registry (a = addObserver); ON_START when the first activity starts, ON_STOP when the last
// stops (reported by g.h_2). Adding an observer replays nothing.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class t_2 implements LifecycleOwner {
    public static final t_2 C = new t_2();
    public final Registry z = new Registry(this);
    private Application application;
    private int started;

    @Override
    public Lifecycle getLifecycle() {
        return z;
    }

    public void activityStarted(Activity activity) {
        // A new Application (a new Robolectric test in the same sandbox) starts a new process:
        // the count and the observers added before it are dropped.
        if (activity.getApplication() != application) {
            application = activity.getApplication();
            started = 0;
            z.dropOlder();
        }
        z.addedSinceStart = 0;
        if (started++ == 0) {
            // Only ON_START and ON_STOP are sent here; the real ProcessLifecycleOwner also sends
            // ON_CREATE, ON_RESUME and ON_PAUSE.
            z.dispatch(Lifecycle.Event.ON_START);
        }
    }

    public void activityStopped(Activity activity) {
        if (activity.getApplication() == application && started > 0 && --started == 0) {
            // ON_STOP goes out as soon as the count reaches zero, unlike the real
            // ProcessLifecycleOwner, which waits 700 ms first.
            z.dispatch(Lifecycle.Event.ON_STOP);
        }
    }

    // Stand-in for androidx.lifecycle.LifecycleRegistry.
    public static final class Registry extends Lifecycle {
        private final LifecycleOwner owner;
        private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
        private State state = State.CREATED;
        int addedSinceStart;

        Registry(LifecycleOwner owner) {
            this.owner = owner;
        }

        public void a(LifecycleObserver observer) {
            addObserver(observer);
        }

        @Override
        public void addObserver(LifecycleObserver observer) {
            observers.put(observer, Lifecycling.lifecycleEventObserver(observer));
            addedSinceStart++;
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        void dropOlder() {
            List<LifecycleObserver> keys = new ArrayList<>(observers.keySet());
            for (LifecycleObserver observer : keys.subList(0, keys.size() - addedSinceStart)) {
                observers.remove(observer);
            }
        }

        void dispatch(Event event) {
            state = event.getTargetState();
            for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
                observer.onStateChanged(owner, event);
            }
        }
    }
}
