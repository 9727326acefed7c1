/*
 * The common FragmentActivity parent for the app's screens; it adds no behaviour.
 */
package base.ui.app;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
