package com.brivivan.tr.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.view.BottomBar;

/**
 * The main screen: the bottom bar over four tabs (0 home, 1 promotion, 2 cart, 3 mine).
 */
public class MainActivity extends AppCompatActivity {

    private BottomBar bottomBar;
    private final Fragment[] tabs = new Fragment[4];

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setOnTabListener(this::select);
        select(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        select(intent.getIntExtra("index", 0));
    }

    public void select(int index) {
        bottomBar.setSelect(index);
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
            if (tabs[index] == null) return;
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, tabs[index]).commitNow();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            if (tab != null) {
                if (tab == tabs[index]) transaction.show(tab);
                else transaction.hide(tab);
            }
        }
        transaction.commitNow();
    }

    private Fragment newTab(int index) {
        return null;
    }
}
