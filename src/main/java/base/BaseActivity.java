package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the splash, crop and share screens.
 */
public class BaseActivity extends AppCompatActivity {
}
