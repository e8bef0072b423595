// Helper shared by the stand-ins (not a stand-in itself): main-looper posting and the running Application.
package stubs;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public final class Support {
    private Support() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The process's Application (what Firebase gets from its init provider), or null before one exists. */
    public static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
