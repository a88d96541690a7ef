/*
 * Places real orders through the app's ordering screens and then works on them from the order
 * history: listing, invoice web page, pay now, mark paid, reorder, edit and cancel. placeOrder
 * takes one case from the catalogue to a placed order and returns what the server's State then
 * holds. Each test finds that order again in the history list by its id. Row lookups scroll the
 * list while waiting, so orders below the first screen still get bound. The static order-item list
 * and the singleton cart are both cleared before each test, because the screens share them.
 */
package com.evsarix.winnerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evsarix.winnerclub.base.BaseActivity;
import com.evsarix.winnerclub.ui.Dashboardui;
import com.evsarix.winnerclub.ui.DealerOrderHistory;
import com.evsarix.winnerclub.ui.EditOrderDealer;
import com.evsarix.winnerclub.ui.Editorderproductlist;
import com.evsarix.winnerclub.ui.HomeActivityRk;
import com.evsarix.winnerclub.ui.Immediatepaymentselcted;
import com.evsarix.winnerclub.ui.Navigationview;
import com.evsarix.winnerclub.ui.PaymentplanImmediate;
import com.evsarix.winnerclub.ui.ReoderActivityGcruz;
import com.evsarix.winnerclub.ui.order.CartListActivity;
import com.evsarix.winnerclub.ui.order.CartModal;
import com.evsarix.winnerclub.ui.order.ProductDetailNewActivity;
import com.evsarix.winnerclub.ui.order.ProductListActivity;
import com.evsarix.winnerclub.ui.order.SelectPaymentPageNew;
import com.payumoney.sdkui.ui.utils.PayUmoneyActivity;
import com.scci.winnerclub.R;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.Map;

import stubserver.State;

/** Order history: list, invoice, pay now, mark paid, reorder, edit and cancel, on orders the app placed. */
public class OrderHistoryTest extends AppTest {

    @Before
    public void emptyCartAndOrderItems() {
        // The singleton cart is emptied so that placeOrder's check of exactly one cart item holds.
        CartModal.getInstanceOfCart().removeAllFromCart();
        // the order screens share the items of the order on screen in a static list, which they empty when destroyed
        if (BaseActivity.orderbeforeconfirmationreorder != null) BaseActivity.orderbeforeconfirmationreorder.clear();
    }

    @Test
    public void historyListsThePlacedOrdersWithStatusAndAmounts() {
        HomeActivityRk home = login("9000000001");
        State.Order placed = placeOrder(home, "Turbo Synth 5W-30", "Credit 30 days");
        DealerOrderHistory history = history(home);
        String row = shown(row(history, placed.OrderID));
        RecyclerView list = history.findViewById(R.id.rv_asset_ver);
        // The adapter's count, not just the visible rows, must match the number of orders the
        // server holds for the dealer.
        assertEquals(server.state().ordersOf(1001).size(), list.getAdapter().getItemCount());
        assertTrue(row, row.contains("₹ " + placed.NetPayable));
        assertTrue(row, row.contains("Order placed"));
        assertTrue(row, row.contains("Credit 30 days"));
        // A freshly placed order offers reorder (iv_o_edit) but no invoice (iv_o_edit_pay), while
        // the seeded order 7001 already shows as dispatched.
        assertEquals(View.VISIBLE, row(history, placed.OrderID).findViewById(R.id.iv_o_edit).getVisibility());
        assertEquals(View.GONE, row(history, placed.OrderID).findViewById(R.id.iv_o_edit_pay).getVisibility());
        String invoiced = shown(row(history, 7001));
        assertTrue(invoiced, invoiced.contains("Dispatched"));
    }

    @Test
    public void markPaidSendsTheRequestAndTheRowsPayButtonsHide() {
        HomeActivityRk home = login("9000000001");
        // an order not yet dispatched (no invoice) still has its amount due: the row offers mark paid
        State.Order placed = placeOrder(home, "Turbo Synth 5W-30", "Credit 30 days");
        DealerOrderHistory history = history(home);
        View row = row(history, placed.OrderID);
        // Both mark paid (paid_icon) and pay now are shown while the amount is due.
        assertEquals(View.VISIBLE, row.findViewById(R.id.paid_icon).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_o_edit_pay_now).getVisibility());
        row.findViewById(R.id.paid_icon).performClick();
        // The server must first record a payment-status request. After that, the reloaded row
        // hides both buttons, and the row is fetched again because the list reloads.
        waitFor("the request on the server", () -> server.state().order(placed.OrderID).OrderPaymentStatusRequestID > 0);
        waitFor("the reloaded row", () -> row(history, placed.OrderID).findViewById(R.id.paid_icon).getVisibility() == View.GONE);
        assertEquals(View.GONE, row(history, placed.OrderID).findViewById(R.id.iv_o_edit_pay_now).getVisibility());
    }

    @Test
    public void reorderPlacesTheSameItemsAsANewOrder() {
        HomeActivityRk home = login("9000000001");
        State.Order placed = placeOrder(home, "Turbo Synth 5W-30", "Credit 30 days");
        DealerOrderHistory history = history(home);
        row(history, placed.OrderID).findViewById(R.id.iv_o_edit).performClick();
        ReoderActivityGcruz reorder = next(ReoderActivityGcruz.class);
        // The reorder screen lists each item with its quantity, here one case.
        waitFor("the order's items", () -> shown(reorder.getWindow().getDecorView()).contains("Qty: 1"));
        assertTrue(shown(reorder.getWindow().getDecorView()).contains(placed.items.get(0).DisplayName));
        // Counting the orders before confirming lets the wait detect exactly one new order.
        int before = server.state().ordersOf(1001).size();
        click(reorder, "confirmBookingreorder");
        waitFor("the new order", () -> server.state().ordersOf(1001).size() == before + 1);
        State.Order again = latestOrder();
        assertEquals(placed.items.get(0).ProductID, again.items.get(0).ProductID);
        assertEquals(1, again.items.get(0).Quantity);
        // The new order repeats the product, quantity and payment type of the order it copies.
        assertEquals(placed.OrderPaymentTypeID, again.OrderPaymentTypeID);
        dialogShowing("OrderID is : " + again.OrderID);
    }

    @Test
    public void editChangesTheQuantityTheServerThenHolds() {
        HomeActivityRk home = login("9000000001");
        State.Order placed = placeOrder(home, "Turbo Synth 5W-30", "Credit 30 days");
        EditOrderDealer edit = edit(history(home), placed.OrderID);
        // Quantity 3 shows on the screen before confirming. The server's item then holds 3 and the
        // order stays placed.
        enterQuantity(edit, "3");
        assertTrue(shown(edit.getWindow().getDecorView()).contains("Qty: 3"));
        click(edit, "confirmBookingreorder");
        waitFor("the new quantity on the server", () -> server.state().order(placed.OrderID).items.get(0).Quantity == 3);
        dialogShowing("Your order has been edited sucessfully");
        assertEquals(State.PLACED, server.state().order(placed.OrderID).statusId);
    }

    @Test
    public void cancelCancelsTheOrderOnTheServer() {
        HomeActivityRk home = login("9000000001");
        State.Order placed = placeOrder(home, "Turbo Synth 5W-30", "Credit 30 days");
        EditOrderDealer edit = edit(history(home), placed.OrderID);
        // The view named editorder cancels the order rather than saving it.
        click(edit, "editorder");
        waitFor("the cancellation on the server", () -> server.state().order(placed.OrderID).statusId == State.CANCELLED);
        dialogShowing("Order cancelled sucessfully !");
    }

    @Test
    public void editRefusesANegativeQuantityAndAnEmptyOrder() {
        HomeActivityRk home = login("9000000001");
        State.Order placed = placeOrder(home, "Turbo Synth 5W-30", "Credit 30 days");
        EditOrderDealer edit = edit(history(home), placed.OrderID);
        // A negative quantity is refused with a dialog. Deleting the only row and confirming is
        // refused as well, so the server keeps quantity 1.
        enterQuantity(edit, "-2");
        dialogShowing("Please enter valid Quantity");
        RecyclerView rows = edit.findViewById(R.id.recycler_view_order);
        rows.getChildAt(0).findViewById(R.id.dustbin_new).performClick();
        click(edit, "confirmBookingreorder");
        dialogShowing("There are no products in order list, please add products or cancel the order");
        assertEquals(1, server.state().order(placed.OrderID).items.get(0).Quantity);
    }

    @Test
    public void payNowStartsThePaymentWithTheOrdersAmount() {
        HomeActivityRk home = login("9000000001");
        State.Order placed = placeOrder(home, "Turbo Synth 5W-30", "Credit 30 days");
        DealerOrderHistory history = history(home);
        // Pay now opens the payment plan with the order's net payable. Paying starts PayU with a
        // hash for that amount and order id.
        row(history, placed.OrderID).findViewById(R.id.iv_o_edit_pay_now).performClick();
        PaymentplanImmediate plan = next(PaymentplanImmediate.class);
        assertEquals("₹ " + placed.NetPayable, text(plan, R.id.netamountpayble));
        click(plan, "paynow");
        final Intent[] started = new Intent[1];
        waitFor("the payment screen", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(PayUmoneyActivity.class.getName(), started[0].getComponent().getClassName());
        List<Map<String, String>> hashes = server.state().hashRequests();
        // The newest hash request is the one made by this payment.
        Map<String, String> hash = hashes.get(hashes.size() - 1);
        assertEquals(String.valueOf(placed.NetPayable), hash.get("amount"));
        assertEquals(String.valueOf(placed.OrderID), hash.get("productinfo"));
    }

    @Test
    public void invoiceOpensInTheWebPage() {
        HomeActivityRk home = login("9000000001");
        State.Order placed = placeOrder(home, "Turbo Synth 5W-30", "Credit 30 days");
        // The order is dispatched on the server before history opens, which gives it an invoice
        // number. Reorder is then hidden and the invoice icon opens the invoice.
        server.state().dispatchOrder(placed.OrderID);
        DealerOrderHistory history = history(home);
        View row = row(history, placed.OrderID);
        assertEquals(View.GONE, row.findViewById(R.id.iv_o_edit).getVisibility());
        row.findViewById(R.id.iv_o_edit_pay).performClick();
        Dashboardui page = next(Dashboardui.class);
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The web page must load the dispatch invoice page for the order's invoice number.
        assertTrue(url, url.endsWith("DealerDespatchInvoice.aspx?InvoiceNo=" + server.state().order(placed.OrderID).InvoiceNo));
    }

    @Test
    public void addItemOpensTheServersCatalogueAndReviewGoesBack() {
        HomeActivityRk home = login("9000000001");
        State.Order placed = placeOrder(home, "Turbo Synth 5W-30", "Credit 30 days");
        EditOrderDealer edit = edit(history(home), placed.OrderID);
        click(edit, R.id.additem);
        Editorderproductlist picker = next(Editorderproductlist.class);
        // The picker lists products loaded from the server. Review closes it without changing the
        // order, which keeps its one item.
        waitFor("the catalogue", () -> shown(picker.getWindow().getDecorView()).contains("Clean DEF 10 L"));
        click(picker, "reviewordernewone");
        assertTrue(picker.isFinishing());
        assertEquals(1, server.state().order(placed.OrderID).items.size());
    }

    private DealerOrderHistory history(HomeActivityRk home) {
        // Order history is reached through the side menu.
        click(home, R.id.menuImg);
        Navigationview menu = next(Navigationview.class);
        click(menu, R.id.orderHistory);
        return next(DealerOrderHistory.class);
    }

    /** The history row of the order, once the list shows it (scrolled to, as the user would). */
    private View row(DealerOrderHistory history, int orderId) {
        // Each poll first checks the bound children. If the order is not among them, the list
        // scrolls one adapter position further, so a later poll can see rows beyond the screen.
        // The space before the id stops order 7001 from matching a label that ends in 17001.
        RecyclerView list = history.findViewById(R.id.rv_asset_ver);
        final View[] found = new View[1];
        final int[] position = {0};
        waitFor("the row of order " + orderId, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // The assignment inside the return records the row and yields true, because a
                // child within the count is never null.
                if (text(list.getChildAt(i), R.id.tv_o_id).endsWith(" " + orderId)) return (found[0] = list.getChildAt(i)) != null;
            }
            if (list.getAdapter() != null && position[0] < list.getAdapter().getItemCount()) list.scrollToPosition(position[0]++);
            return false;
        });
        return found[0];
    }

    private static String text(View row, int id) {
        // Reads a TextView within a given view rather than within an activity.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private EditOrderDealer edit(DealerOrderHistory history, int orderId) {
        // iv_o_dp opens the edit screen, which is returned once its item rows exist.
        row(history, orderId).findViewById(R.id.iv_o_dp).performClick();
        EditOrderDealer edit = next(EditOrderDealer.class);
        RecyclerView rows = edit.findViewById(R.id.recycler_view_order);
        waitFor("the order's items", () -> rows.getChildCount() > 0);
        return edit;
    }

    /** Edit on the first row, then the quantity typed into the dialog and Ok. */
    private void enterQuantity(EditOrderDealer edit, String quantity) {
        RecyclerView rows = edit.findViewById(R.id.recycler_view_order);
        // dustbin on the first row opens the quantity dialog, while dustbin_new deletes the row.
        rows.getChildAt(0).findViewById(R.id.dustbin).performClick();
        AlertDialog dialog = (AlertDialog) dialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(quantity);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the Ok button before the caller checks
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private State.Order latestOrder() {
        // Newest of dealer 1001's orders by OrderID, or null if there are none.
        State.Order latest = null;
        for (State.Order o : server.state().ordersOf(1001)) if (latest == null || o.OrderID > latest.OrderID) latest = o;
        return latest;
    }

    /** Home appOrder -> catalogue group -> add one case -> cart -> payment mode -> place; returns the order the server then holds. */
    private State.Order placeOrder(HomeActivityRk home, String group, String mode) {
        // Counting first lets the wait below detect exactly one new order before it is returned.
        int before = server.state().ordersOf(1001).size();
        click(home, R.id.appOrder);
        ProductListActivity list = next(ProductListActivity.class);
        tap(list, group);
        ProductDetailNewActivity detail = next(ProductDetailNewActivity.class);
        // The add button's listener and a price both appear only after the product loads, so both
        // are waited for before adding.
        waitFor("product details", () -> detail.findViewById(R.id.addBtn).hasOnClickListeners() && shown(detail.getWindow().getDecorView()).contains("₹"));
        click(detail, R.id.addBtn);
        assertEquals(1, CartModal.getInstanceOfCart().getCartSize());
        click(detail, R.id.completeBtn);
        CartListActivity cart = next(CartListActivity.class);
        click(cart, R.id.paymentBtn);
        SelectPaymentPageNew payment = next(SelectPaymentPageNew.class);
        tap(payment, mode);
        Immediatepaymentselcted confirm = next(Immediatepaymentselcted.class);
        click(confirm, "doneimmediate");
        // The order must reach the server and the placed dialog must show before the newest order
        // is returned.
        waitFor("the order on the server", () -> server.state().ordersOf(1001).size() == before + 1);
        dialogShowing("Golden Cruiser !");
        return latestOrder();
    }

    /** Waits for a row or label that begins with the text and clicks it (or the nearest clickable parent). */
    private void tap(Activity screen, String text) {
        final View[] found = new View[1];
        // The lookup is polled so that the label can appear after loading. A label matches when
        // its trimmed text starts with the given text, not only when it equals it.
        waitFor("a view showing " + text, () -> (found[0] = clickableShowing(screen.getWindow().getDecorView(), text)) != null);
        found[0].performClick();
    }

    private static View clickableShowing(View view, String text) {
        // Subtrees that are not visible are skipped entirely.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().startsWith(text)) {
            // From a matching TextView the walk goes up to the first view with a click listener
            // and stops at a parent that is not a View. With none found, this branch yields null
            // and the search goes on with later siblings.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v;
            }
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickableShowing(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
