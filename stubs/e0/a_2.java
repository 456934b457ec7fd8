// Stand-in for androidx.core.content.ContextCompat (R8 name e0.a_2): checkSelfPermission as a,
// getColor as b, and its Api28Impl (g_2) with getMainExecutor.
package e0;

import android.content.Context;
import android.os.Process;

import java.util.concurrent.Executor;

public final class a_2 {

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int b(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    public static final class g_2 {
        public static Executor a(Context context) {
            return context.getMainExecutor();
        }
    }
}
