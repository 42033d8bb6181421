/*
 * Checks the cart badge of GoodsAddView in a Robolectric run: setCartNum shows the count as an
 * x-prefixed text, caps it at 99+ above 99 and hides it at zero, and setCartImg switches the cart
 * icon between its two drawables.
 */
package com.brivivan.tr.main.page_home.home.xnew_home.xview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivan.tr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The cart badge of GoodsAddView. */
@RunWith(RobolectricTestRunner.class)
public class GoodsAddViewTest {

    @Test
    public void badgeHidesAtZeroAndCapsAt99() {
        GoodsAddView view = new GoodsAddView(RuntimeEnvironment.getApplication());
        TextView num = view.findViewById(R.id.view_gadd_num);
        view.setCartNum(5);
        // Visibility and text are joined into one string so a single assertion checks both;
        // View.VISIBLE is the int 0, so the expected value reads "0 x5".
        assertEquals(View.VISIBLE + " x5", num.getVisibility() + " " + num.getText());
        view.setCartNum(99);
        assertEquals("x99", num.getText().toString());
        // 100 is the first count past the cap, so the badge reads 99+ and not x100.
        view.setCartNum(100);
        assertEquals("99+", num.getText().toString());
        view.setCartNum(0);
        assertEquals(View.GONE, num.getVisibility());
        view.setCartImg(true);
        ImageView cart = view.findViewById(R.id.view_gadd_cart);
        // getCreatedFromResId reports which drawable resource the image came from, which is how
        // the two cart icons are told apart.
        assertEquals(R.drawable.icon_home_shop, shadowOf(cart.getDrawable()).getCreatedFromResId());
        view.setCartImg(false);
        assertEquals(R.drawable.icon_home_shop_un, shadowOf(cart.getDrawable()).getCreatedFromResId());
    }
}
