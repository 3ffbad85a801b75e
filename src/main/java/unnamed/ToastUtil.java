package unnamed;

import android.content.Context;
import android.view.View;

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

    public static void showToast(String text) {
        show(text);
    }

    public static void showError(String text) {
        show(text);
    }

    /** A toast showing the given view. */
    public static void showView(Context context, View view) {
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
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
