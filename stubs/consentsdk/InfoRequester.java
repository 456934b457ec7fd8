// Stand-in for the UMP consent SDK's consent-info requester: its executor runs update tasks, here on the
// main thread.
package consentsdk;

import java.util.concurrent.Executor;

public class InfoRequester {
    public final Executor executor = command -> MainThread.handler.post(command);
}
