package jkb.healthhouse.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the health-house screens.
 */
public class BaseActivity extends AppCompatActivity {
}
