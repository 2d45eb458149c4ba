package com.belvito.christianiataxidriver.base_classes;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Every activity of the app extends this class. Each one names itself for the screen logs and the
 * tap stream (read from Kotlin as {@code activity.className}).
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract String getClassName();
}
