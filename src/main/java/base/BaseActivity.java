package base;

import android.app.Activity;

/**
 * Common base of the menu and the calculator screens.
 */
public class BaseActivity extends Activity {
}
