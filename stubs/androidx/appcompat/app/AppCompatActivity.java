/*
 * Stand-in for androidx.appcompat's AppCompatActivity, which is not served here. It is the
 * framework's Activity, with findViewById marked non-null so that Kotlin callers infer their type.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

public class AppCompatActivity extends Activity {

    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }
}
