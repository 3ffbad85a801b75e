package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.garrilix.common.app.CommonApp;

/**
 * Short toasts over the application context.
 */
public class ToastUtil {
    public static void show(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(CommonApp.appContext, text, Toast.LENGTH_SHORT).show();
        }
    }

    /** A toast for a success. */
    public static void showSuccess(String text) {
        show(text);
    }

    /** A toast for a notice. */
    public static void showWarning(String text) {
        show(text);
    }
}
