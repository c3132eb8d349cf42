package ns.com.babysleepsounds;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Every screen sets the layout that LayoutResourceId names as its content view, so the views are
 * there to look up once super.onCreate returns.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int LayoutResourceId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceId());
    }
}
