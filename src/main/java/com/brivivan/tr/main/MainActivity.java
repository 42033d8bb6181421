/*
 * Hosts the app's four bottom tabs and keeps one fragment per tab, created on first selection and
 * afterwards only shown or hidden. The tab to open comes from the intent extra index, both at
 * creation and when a running instance receives a new intent. The cart badge is fetched at
 * creation and again on each GET_CARTNUM event, and a MAIN_BT_HOME event returns to the home tab.
 * PublicHttp is started in onCreate and stopped in onDestroy, and it gets isAppShowTime(false) in
 * onStart and isAppShowTime(true) in onStop.
 */
package com.brivivan.tr.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.event.EventCode;
import com.brivivan.tr.base.xxbase.event.MsgEvent;
import com.brivivan.tr.base.xxbase.event.MyEvent;
import com.brivivan.tr.base.xxbase.http.PublicHttp;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.main.page_cart.new_cart.NewCartFragment;
import com.brivivan.tr.main.page_home.home.view.BottomBar;
import com.brivivan.tr.main.page_home.home.xhome.NewBaseFragment;
import com.brivivan.tr.main.page_home.home.xnew_home.XNewBaseFragment;
import com.brivivan.tr.main.page_min.min.MinFragment;
import com.brivivan.tr.main.page_prom.PromFragment;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: the bottom bar over four tabs (0 home, 1 promotion, 2 cart, 3 mine).
 * The home tab is XNewBaseFragment, or NewBaseFragment when the setting home_old_shell is true.
 */
public class MainActivity extends AppCompatActivity {

    private BottomBar bottomBar;
    /**
     * Slot i holds the fragment of tab i once it is created; slot 1 can also be filled by prom()
     * while the old home is built.
     */
    private final Fragment[] tabs = new Fragment[4];

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", index);
        // NEW_TASK lets a non-activity context start this activity, and CLEAR_TOP removes the
        // activities above an existing MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setOnTabListener(this::select);
        MyEvent.register(this);
        PublicHttp.getInstance().startInstance();
        PublicHttp.getInstance().getUpUser();
        PublicHttp.getInstance().upOpenImg((code, objects) -> { });
        // Selecting needs bottomBar, so this runs after findViewById; a missing extra opens the
        // home tab.
        select(getIntent().getIntExtra("index", 0));
        getCartNum();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest launch.
        setIntent(intent);
        select(intent.getIntExtra("index", 0));
    }

    @Override
    protected void onStart() {
        super.onStart();
        PublicHttp.getInstance().isAppShowTime(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PublicHttp.getInstance().isAppShowTime(true);
    }

    @Override
    protected void onDestroy() {
        MyEvent.unregister(this);
        PublicHttp.getInstance().stop();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        if (event.action == EventCode.GET_CARTNUM) getCartNum();
        else if (event.action == EventCode.MAIN_BT_HOME) select(0);
    }

    private void getCartNum() {
        CommonApi.buildGetBasketCount().submit(new RequestBack<ResponseData<Integer>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Integer> data) {
                // The badge changes only on code 200 with a count; failures and other codes leave
                // the old count shown.
                if (data.getCode() == 200 && data.getContent() != null) bottomBar.setCartNum(data.getContent());
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    /**
     * index must be 0 to 3, the size of tabs. A new fragment is added and committed at once so the
     * following show/hide transaction can see it; then only the selected tab is shown and every
     * other created tab is hidden.
     */
    public void select(int index) {
        bottomBar.setSelect(index);
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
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
        switch (index) {
            case 0:
                // The home_old_shell resource chooses the home: false gives XNewBaseFragment, and
                // true gives the older NewBaseFragment, wired to the bottom bar and the promotion
                // fragment.
                if (!getResources().getBoolean(R.bool.home_old_shell)) return XNewBaseFragment.newInstance();
                NewBaseFragment home = NewBaseFragment.newInstance();
                home.setButIcon(bottomBar);
                home.setProm(prom());
                return home;
            case 1:
                return prom();
            case 2:
                return NewCartFragment.newInstance(0);
            default:
                return MinFragment.newInstance();
        }
    }

    private PromFragment prom() {
        // Creates the promotion fragment at most once and stores it in slot 1, so tab 1 and the
        // old home share one instance.
        if (tabs[1] == null) tabs[1] = PromFragment.newInstance();
        return (PromFragment) tabs[1];
    }
}
