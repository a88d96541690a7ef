package com.evsarix.winnerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsarix.winnerclub.ui.HomeActivityRk;
import com.evsarix.winnerclub.ui.order.CartModal;
import com.evsarix.winnerclub.ui.order.ProductDetailNewActivity;
import com.evsarix.winnerclub.ui.order.ProductListActivity;
import com.scci.winnerclub.R;

import org.junit.Before;
import org.junit.Test;

/** Ordering: catalogue (J4), schemes and own bundle (J5), cart (J6), checkout (J7), payment (J8), payment statement (J22). */
public class OrderFlowTest extends AppTest {

    @Before
    public void emptyCart() {
        CartModal.getInstanceOfCart().removeAllFromCart();
    }

    @Test
    public void catalogueShowsCategoriesGroupsAndPrice() {
        HomeActivityRk home = login("9000000001");
        click(home, R.id.appOrder);
        ProductListActivity list = next(ProductListActivity.class);
        TabLayout tabs = list.findViewById(R.id.tabs);
        waitFor("category tabs", () -> tabs.getTabCount() == 2);
        assertEquals("Car", tabs.getTabAt(0).getText());
        assertEquals("Bike", tabs.getTabAt(1).getText());
        View root = list.getWindow().getDecorView();
        waitFor("groups", () -> showing(root, "Turbo Synth 5W-30") != null);
        tap(root, "Turbo Synth 5W-30");
        ProductDetailNewActivity detail = next(ProductDetailNewActivity.class);
        waitFor("price", () -> !text(detail, R.id.priceYourTxt).isEmpty());
        assertTrue(text(detail, R.id.priceYourTxt), text(detail, R.id.priceYourTxt).endsWith("4800"));
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** The view in a tree whose text, trimmed, is the label. */
    private static View showing(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = showing(group.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row (the nearest clickable view) that shows the label. */
    private static void tap(View root, String label) {
        View view = showing(root, label);
        assertNotNull("a view showing " + label, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }
}
