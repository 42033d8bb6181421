/*
 * Activity base whose subclass builds its whole screen itself (content view included) in
 * onCreateUI, called from onCreate.
 */
package com.brivivan.tr.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateUI(savedInstanceState);
    }

    protected abstract void onCreateUI(Bundle savedInstanceState);
}
