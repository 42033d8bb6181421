/*
 * Shows the cart as a full screen. NewCartFragment.newInstance(1) fills the activity's content
 * view, and start opens the screen from any context.
 */
package com.brivivan.tr.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivivan.tr.main.page_cart.new_cart.NewCartFragment;

/**
 * The cart on its own screen: NewCartFragment with its back button.
 */
public class CartActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CartActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, NewCartFragment.newInstance(1)).commit();
        }
    }
}
