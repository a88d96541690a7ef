/*
 * Drives the dealer's ordering screens end to end under Robolectric against a server whose State
 * each test reads back or changes. A login leads through the catalogue, product detail, schemes
 * and bundles, the cart, payment types, the confirmation screen and PayU. Helpers such as
 * catalogue, product, checkout and payment chain the screens, and each one waits for loaded data
 * before handing on the next screen. The cart is a process-wide singleton, so it is emptied before
 * every test. Assertions compare what a screen shows with what the server then holds: order
 * totals, redeemed points, created schemes and hash requests.
 */
package com.evsarix.winnerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsarix.winnerclub.ui.HomeActivityRk;
import com.evsarix.winnerclub.ui.Immediatepaymentselcted;
import com.evsarix.winnerclub.ui.Navigationview;
import com.evsarix.winnerclub.ui.Paymentdetailedinfo;
import com.evsarix.winnerclub.ui.PayuTransactionStatement;
import com.evsarix.winnerclub.ui.Transactionsummary;
import com.evsarix.winnerclub.ui.order.CartListActivity;
import com.evsarix.winnerclub.ui.order.CartModal;
import com.evsarix.winnerclub.ui.order.ProductDetailNewActivity;
import com.evsarix.winnerclub.ui.order.ProductListActivity;
import com.evsarix.winnerclub.ui.order.SchemeOffersActivityNew;
import com.evsarix.winnerclub.ui.order.SelectPaymentPageNew;
import com.payumoney.sdkui.ui.utils.PayUmoneyActivity;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.scci.winnerclub.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Map;

import stubserver.State;

/** Ordering (on a tall screen, so that every list row is laid out): catalogue, schemes and own bundle, cart, checkout, payment, payment statement. */
@Config(qualifiers = "h1600dp")
public class OrderFlowTest extends AppTest {

    @Before
    public void emptyCart() {
        // CartModal is reached through a static accessor, so items left by an earlier test would
        // otherwise show up in this test's totals and cart sizes.
        CartModal.getInstanceOfCart().removeAllFromCart();
    }

    @Test
    public void catalogueShowsCategoriesGroupsAndPrice() {
        ProductListActivity list = catalogue(login("9000000001"));
        TabLayout tabs = list.findViewById(R.id.tabs);
        assertEquals("Car", tabs.getTabAt(0).getText());
        assertEquals("Bike", tabs.getTabAt(1).getText());
        View root = list.getWindow().getDecorView();
        // Group rows load after the tabs exist, so the test waits for one group before checking
        // the others directly.
        waitFor("groups of the first category", () -> showing(root, "Radiator Coolant") != null);
        assertNotNull(showing(root, "Engine Oil"));
        assertNotNull(showing(root, "Coolant"));

        ProductDetailNewActivity detail = product(list, "Turbo Synth 5W-30");
        assertEquals("Your case price : ₹4800", text(detail, R.id.priceYourTxt));
        // one case at the direct dealer price less the logistics discount and the Gold rank's 2 %
        assertEquals("₹4606", text(detail, R.id.totalPriceTxt));
        // The saving is the case price less the total: 4800 − 4606 = 194.
        assertEquals("₹194", text(detail, R.id.saveAmntTxt));

        // a group with sub-groups asks for one first
        tabs.getTabAt(1).select();
        waitFor("bike groups", () -> showing(root, "Moto 4T") != null);
        tap(root, "Moto 4T");
        // A group with sub-groups opens a dialog instead of the detail screen, so its rows are
        // searched in the dialog's own window, not the activity's.
        View picker = dialog().getWindow().getDecorView();
        waitFor("sub-groups", () -> showing(picker, "Sports bikes above 150 cc") != null);
        assertNotNull(showing(picker, "Commuter bikes up to 150 cc"));
        tap(picker, "Sports bikes above 150 cc");
        ProductDetailNewActivity sports = next(ProductDetailNewActivity.class);
        // The detail screen fills its price after loading, so the name and price are read only
        // once the price text is non-empty.
        waitFor("price", () -> !text(sports, R.id.priceYourTxt).isEmpty());
        assertEquals("Moto 4T Race 10W-50 1 L", text(sports, R.id.nameTxt).trim());
        assertEquals("Your case price : ₹9500", text(sports, R.id.priceYourTxt));
    }

    @Test
    public void homeOfferOpensTheProductAtTheSchemeQuantity() {
        HomeActivityRk home = login("9000000001");
        View root = home.getWindow().getDecorView();
        waitFor("offer slides", () -> showing(root, "Turbo Synth 1 L: 5 cases") != null);
        tap(root, "Turbo Synth 1 L: 5 cases");
        ProductDetailNewActivity detail = next(ProductDetailNewActivity.class);
        waitFor("price", () -> !text(detail, R.id.totalPriceTxt).isEmpty());
        assertEquals("5", text(detail, R.id.caseTxt));
        // The offer slide opens the product with the scheme's case count preselected and the
        // scheme list visible. The total below is 98 % of a scheme price of 23000, since 23000 ×
        // 0.98 = 22540.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.productRList).getVisibility());
        // the scheme price less the 2 % rank discount
        assertEquals("₹22540", text(detail, R.id.totalPriceTxt));
    }

    @Test
    public void twoProductsAndASchemeInTheCartShowTheirTotals() {
        ProductListActivity list = catalogue(login("9000000001"));
        ProductDetailNewActivity oil = product(list, "Turbo Synth 5W-30");
        click(oil, R.id.addBtn);
        // The add button turns into Remove, which shows the item went into the cart.
        assertEquals("Remove", text(oil, R.id.addBtn));
        ProductDetailNewActivity coolant = product(list, "Radiator Coolant");
        click(coolant, R.id.addBtn);
        // offerCtx leads from the coolant's detail to the schemes of its group, where the scheme
        // row's own order text adds the scheme as a third cart entry.
        click(coolant, R.id.offerCtx);
        SchemeOffersActivityNew offers = next(SchemeOffersActivityNew.class);
        View root = offers.getWindow().getDecorView();
        waitFor("schemes of the group", () -> showing(root, "Coolant Green: 6 cases") != null);
        row(root, "Coolant Green: 6 cases").findViewById(R.id.orderTxt).performClick();
        // Two products and one scheme make three entries, so the count confirms the scheme was
        // added as an item of its own.
        assertEquals(3, CartModal.getInstanceOfCart().getCartSize());
        click(offers, R.id.completeBtn);
        CartListActivity cart = next(CartListActivity.class);

        // 4606 + 1823 + 10800 to pay, 194 + 77 + 600 saved
        assertEquals("₹17229", text(cart, R.id.netAmntTxt));
        assertEquals("₹871", text(cart, R.id.saveAmntTxt));
        // The top amount is the undiscounted sum, equal to the net plus the saving: 17229 + 871 =
        // 18100.
        assertEquals("₹18100", text(cart, R.id.tv_amount_top_1));

        RecyclerView rows = cart.findViewById(R.id.recycleListView);
        waitFor("cart rows", () -> rows.getChildCount() == 3);
        // No row may show its total label doubled.
        assertFalse(shown(rows).contains("Total: Total:"));
        row(rows, "Radiator Coolant Green 1 L").findViewById(R.id.removeImg).performClick();
        // Removing the coolant row takes its 1823 off the net: 17229 − 1823 = 15406.
        assertEquals("₹15406", text(cart, R.id.netAmntTxt));

        // The scheme row's info icon opens a dialog that lists the scheme's products with pack
        // size and count, titled with the scheme name.
        row(rows, "Coolant Green: 6 cases").findViewById(R.id.infoImg).performClick();
        Dialog scheme = dialog();
        waitFor("scheme items", () -> showing(scheme.getWindow().getDecorView(), "Radiator Coolant Green (1 L x 12)") != null);
        assertEquals("Coolant Green: 6 cases", ((TextView) scheme.findViewById(R.id.titleTxt)).getText().toString().trim());
        scheme.dismiss();

        click(cart, R.id.clearTxt);
        assertEquals(0, CartModal.getInstanceOfCart().getCartSize());
        assertEquals("₹0", text(cart, R.id.netAmntTxt));
        // Clearing empties the singleton cart and zeroes the net. The cart screen is finishing
        // only after it has been paused and resumed.
        current.pause().resume();
        assertTrue(cart.isFinishing());
    }

    @Test
    public void ownBundleIsCreatedOnTheServerAndLandsInTheCart() {
        // Builds a workshop bundle from 4 oil cases and 6 coolant cases, the 10 that the
        // definition asks for.
        View dialog = bundleDialog(login("9000000001"));
        increase(dialog, "Turbo Synth 5W-30 1 L", 4);
        increase(dialog, "Radiator Coolant Green 1 L", 6);
        dialog.findViewById(R.id.orderTxt).performClick();
        CartListActivity cart = next(CartListActivity.class);

        // The new bundle is looked up on the server as scheme 9001. Its items must be in the order
        // they were added, with their quantities.
        State.Scheme bundle = server.state().scheme(9001);
        assertNotNull(bundle);
        assertEquals(1001, bundle.dealerId);
        assertEquals(2, bundle.items.size());
        assertEquals(101, bundle.items.get(0).ProductID);
        assertEquals(4, bundle.items.get(0).Quantity);
        assertEquals(103, bundle.items.get(1).ProductID);
        assertEquals(6, bundle.items.get(1).Quantity);
        // 4 x 4800 + 6 x 1900 less the definition's 5 %
        assertEquals("29070", bundle.ProductSchemePrice);
        // Worked: 4 × 4800 + 6 × 1900 = 30600, 5 % of that is 1530, leaving 29070, which the cart
        // also shows as its net.
        assertNotNull(row(cart.findViewById(R.id.recycleListView), bundle.ProductSchemeName));
        assertEquals("₹29070", text(cart, R.id.netAmntTxt));
    }

    @Test
    public void ownBundleNeedsTheDefinitionsCountAndAQuantity() {
        // Every order attempt before the last one must fail validation, so no scheme reaches the
        // server or the cart until the end.
        View dialog = bundleDialog(login("9000000001"));
        increase(dialog, "Turbo Synth 5W-30 1 L", 4);
        dialog.findViewById(R.id.orderTxt).performClick();
        // Four cases fall short of the definition's count of 10, so ordering shows the
        // select_less_qnty message.
        assertEquals(app().getString(R.string.select_less_qnty), toast());

        increase(dialog, "Radiator Coolant Green 1 L", 7);
        // Six coolant clicks bring the total to 10, and the seventh would pass it, so the maximum
        // message shows instead.
        assertEquals(app().getString(R.string.you_achive_max_msg), toast());
        // The quantityView that shares countTxt's parent is decreased once. After that, ordering
        // is refused with select_qnty.
        View quantity = ((View) dialog.findViewById(R.id.countTxt).getParent()).findViewById(R.id.quantityView);
        quantity.findViewById(R.id.decQuantityImg).performClick();
        dialog.findViewById(R.id.orderTxt).performClick();
        assertEquals(app().getString(R.string.select_qnty), toast());

        assertNull(server.state().scheme(9001));
        assertEquals(0, CartModal.getInstanceOfCart().getCartSize());

        // the dealer leaves the offers before the server answers: the bundle still reaches the cart
        quantity.findViewById(R.id.incQuantityImg).performClick();
        dialog.findViewById(R.id.orderTxt).performClick();
        // The offers screen is paused, stopped and destroyed right after ordering, yet the
        // server's answer still puts the bundle in the cart. No screen is started from the
        // destroyed activity.
        current.pause().stop().destroy();
        waitFor("the bundle in the cart", () -> CartModal.getInstanceOfCart().getCartSize() == 1);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void checkoutPlacesTheOrderTheServerHoldsAsShown() {
        // checkout has already waited for the missed-discount text, so the confirmation screen is
        // fully loaded here.
        Immediatepaymentselcted confirm = checkout("9000000001", "Credit 30 days");
        assertEquals("Credit 30 days", text(confirm, R.id.tv_amount_top));
        // The net payable is captured before placing, so it can be compared with the NetPayable
        // the server records.
        String shown = text(confirm, R.id.netPayamountTxt);
        click(confirm, "doneimmediate");
        Dialog placed = dialogShowing("Golden Cruiser !");

        State.Order order = latestOrder(1001);
        assertEquals(1, order.items.size());
        assertEquals(101, order.items.get(0).ProductID);
        assertEquals(1, order.items.get(0).Quantity);
        // The server records payment type 1 for the Credit 30 days choice made here.
        assertEquals(1, order.OrderPaymentTypeID);
        assertEquals(shown, "₹ " + order.NetPayable);
        // all the dealer's direct dealer purchase points, redeemed
        assertTrue(order.PointsRedeemed > 0);
        assertEquals("₹ " + order.PointsRedeemed, text(confirm, R.id.pointdiscountapplied));
        // The dealer's direct purchase points are used up, matching the redeemed amount the screen
        // showed.
        assertEquals(0, server.state().dealer(1001).remainingDDPurchasePoints());
        String message = shown(placed.getWindow().getDecorView());
        // The placed dialog must carry both the new order's number and its net payable.
        assertTrue(message, message.contains(String.valueOf(order.OrderID)));
        assertTrue(message, message.contains(String.valueOf(order.NetPayable)));
        assertEquals(0, CartModal.getInstanceOfCart().getCartSize());

        press(placed.getWindow().getDecorView(), "Okay");
        waitFor("the screen to close", confirm::isFinishing);
        // A credit order leaves the server's list of hash requests empty, unlike the pay-now
        // tests.
        assertTrue(server.state().hashRequests().isEmpty());
    }

    @Test
    public void aDealerWhoIsNotDirectRedeemsRemainingPointsAsShown() {
        // Dealer 9000000002 is not a direct dealer, so her general remaining points are redeemed
        // rather than direct purchase points.
        Immediatepaymentselcted confirm = checkout("9000000002", "Credit 15 days");
        String shown = text(confirm, R.id.netPayamountTxt);
        click(confirm, "doneimmediate");
        dialogShowing("Golden Cruiser !");
        State.Order order = latestOrder(1002);
        assertEquals(shown, "₹ " + order.NetPayable);
        // all of her remaining points, as the app offers them to a dealer who is not direct
        assertEquals("₹ 1000", text(confirm, R.id.pointdiscountapplied));
        assertEquals(1000, order.PointsRedeemed);
        assertEquals(0, server.state().dealer(1002).remainingPoints());
    }

    @Test
    public void payNowStartsThePaymentAndAPaidAnswerShowsTheSummary() {
        Immediatepaymentselcted confirm = checkout("9000000001", "Pay now");
        click(confirm, "doneimmediate");
        Dialog placed = dialogShowing("Golden Cruiser !");
        // The next PayU payment is primed to succeed. The summary screen later shows the status
        // "success" taken from this answer.
        PayUmoneyFlowManager.reportNextPaymentSuccessful(
                "{\"status\":0,\"result\":{\"status\":\"success\",\"txnid\":\"1\",\"amount\":\"1\"}}");
        // Pressing Okay on the placed dialog is what leads on to the pay-now flow for this order.
        press(placed.getWindow().getDecorView(), "Okay");
        State.Order order = latestOrder(1001);
        payment(confirm, order);
        Transactionsummary summary = next(Transactionsummary.class);
        assertEquals("success", text(summary, R.id.transactionStatusTxt));
    }

    @Test
    public void unpaidAnswerLeavesTheOrderUnpaid() {
        Immediatepaymentselcted confirm = checkout("9000000001", "Pay now");
        click(confirm, "doneimmediate");
        press(dialogShowing("Golden Cruiser !").getWindow().getDecorView(), "Okay");
        State.Order order = latestOrder(1001);
        // Without a primed success, no summary screen starts, the order's amount due still equals
        // its net payable and the server holds a single payment.
        payment(confirm, order);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(order.NetPayable, order.AmountDue, 0.001);
        assertEquals(1, server.state().payments().size());
    }

    @Test
    public void paymentStatementListsTheDealersPaymentsAndOpensOne() {
        // The seeded payment of 5000 for order 7001 is the only one listed for this dealer.
        HomeActivityRk home = login("9000000001");
        click(home, R.id.menuImg);
        Navigationview menu = next(Navigationview.class);
        click(menu, "getstatementpayu");
        PayuTransactionStatement statement = next(PayuTransactionStatement.class);
        RecyclerView list = statement.findViewById(R.id.rv_ver_dealer_statement_payu);
        waitFor("payments", () -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        String shown = shown(list.getChildAt(0));
        assertTrue(shown, shown.contains("7001") && shown.contains("5000"));
        // iv_o_dp on the row opens the payment's details, where the transaction id and the ending
        // of the order id are checked.
        list.getChildAt(0).findViewById(R.id.iv_o_dp).performClick();
        Paymentdetailedinfo detail = next(Paymentdetailedinfo.class);
        assertEquals("TXN-SEED-1", text(detail, R.id.transactionid));
        assertTrue(text(detail, R.id.order_id_payment).endsWith("7001"));

        // the statement lists the payments from the date picked on
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // A start date of tomorrow leaves the list empty, and 5 March 2020 brings the seeded
        // payment back, so the list follows the picked date.
        pickDate(statement, tomorrow.getYear(), tomorrow.getMonthValue(), tomorrow.getDayOfMonth());
        waitFor("no payments", () -> list.getChildCount() == 0);
        pickDate(statement, 2020, 3, 5);
        waitFor("payments since 5 March 2020", () -> list.getChildCount() == 1);
    }

    /**
     * Opens the statement's date picker, sets the date and confirms with the positive button. The
     * month is taken 1-based and converted to DatePicker's 0-based month, so March is passed as 3
     * and set as 2.
     */
    private void pickDate(PayuTransactionStatement statement, int year, int month, int day) {
        click(statement, R.id.datePickerDialogButton_new);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void anEmptyCartCannotBeOpened() {
        HomeActivityRk home = login("9000000001");
        click(home, R.id.cartNav);
        // Each of the three cart entry points refuses an empty cart with a toast and starts no
        // screen. Home and the detail screen use one message and the catalogue another.
        assertEquals("Please add Item.", toast());
        ProductListActivity list = catalogue(home);
        click(list, R.id.cartBtn);
        assertEquals("Cart is empty.", toast());
        ProductDetailNewActivity detail = product(list, "Turbo Synth 5W-30");
        click(detail, R.id.completeBtn);
        assertEquals("Please add Item.", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aProductThatCannotBeOrderedOffersItsSchemesOnly() {
        // Product 101 is made unorderable before login, so the detail screen loads it with its
        // scheme ranges only.
        server.state().product(101).CanOrder = false;
        ProductDetailNewActivity detail = product(catalogue(login("9000000001")), "Turbo Synth 5W-30");
        TabLayout ranges = detail.findViewById(R.id.sizeTabs);
        // The first range tab starts at 5, and the case count is preset to that minimum.
        assertEquals("5-10", ranges.getTabAt(0).getText());
        assertEquals("5", text(detail, R.id.caseTxt));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.productRList).getVisibility());
        click(detail, R.id.addBtn);
        // Adding shows the offer message, and ignoring it still puts scheme 501 in the cart
        // instead of product 101.
        Dialog offer = dialogShowing(app().getString(R.string.offermsg));
        press(offer.getWindow().getDecorView(), "Ignore");
        assertTrue(CartModal.getInstanceOfCart().isExistInCart("501"));
        assertFalse(CartModal.getInstanceOfCart().isExistInCart("101"));
    }

    @Test
    public void orderOfAProductNoLongerOrderableIsRefused() {
        Immediatepaymentselcted confirm = checkout("9000000001", "Credit 30 days");
        // The product becomes unorderable only after it is in the cart, so the refusal happens
        // when the order is placed.
        server.state().product(101).CanOrder = false;
        click(confirm, "doneimmediate");
        dialogShowing("Product 101 is not available");
        // Only the dealer's one earlier order remains, the cart keeps the product and the screen
        // stays open.
        assertEquals(1, server.state().ordersOf(1001).size());
        assertTrue(CartModal.getInstanceOfCart().isExistInCart("101"));
        assertFalse(confirm.isFinishing());
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** Home's order button: the catalogue with its category tabs loaded. */
    private ProductListActivity catalogue(HomeActivityRk home) {
        // Waiting for the two category tabs lets callers select tabs and find groups at once.
        click(home, R.id.appOrder);
        ProductListActivity list = next(ProductListActivity.class);
        TabLayout tabs = list.findViewById(R.id.tabs);
        waitFor("category tabs", () -> tabs.getTabCount() == 2);
        return list;
    }

    /** Taps a product group of the catalogue and waits for the product's price. */
    private ProductDetailNewActivity product(ProductListActivity list, String group) {
        View root = list.getWindow().getDecorView();
        waitFor("group " + group, () -> showing(root, group) != null);
        tap(root, group);
        ProductDetailNewActivity detail = next(ProductDetailNewActivity.class);
        // Both the price and the case count are waited for, since the detail screen fills them
        // after loading and callers read them or add right away.
        waitFor("price", () -> !text(detail, R.id.priceYourTxt).isEmpty() && !text(detail, R.id.caseTxt).isEmpty());
        return detail;
    }

    /** Home's offers, tab "Make your bundle", the workshop bundle: its dialog with the products loaded. */
    private View bundleDialog(HomeActivityRk home) {
        // Waiting for the Brake Fluid row shows that the dialog's product list has loaded, not
        // just the dialog frame.
        click(home, R.id.AllofferTxt);
        SchemeOffersActivityNew offers = next(SchemeOffersActivityNew.class);
        View root = offers.getWindow().getDecorView();
        waitFor("bundle definitions", () -> showing(root, "Workshop bundle: any 10 cases") != null);
        tap(root, "Workshop bundle: any 10 cases");
        View dialog = dialog().getWindow().getDecorView();
        waitFor("bundle products", () -> showing(dialog, "Brake Fluid DOT 4 500 ml") != null);
        return dialog;
    }

    private static void increase(View dialog, String product, int times) {
        // The row is looked up again before each click. A times of 0 clicks nothing.
        for (int i = 0; i < times; i++) row(dialog, product).findViewById(R.id.incQuantityImg).performClick();
    }

    /** From the start: one case of Turbo Synth in the dealer's cart, checked out with the payment type: the confirmation screen. */
    private Immediatepaymentselcted checkout(String phone, String paymentType) {
        // Each step waits for or asserts its screen before moving on, and three payment types must
        // be listed before one is chosen.
        ProductListActivity list = catalogue(login(phone));
        ProductDetailNewActivity detail = product(list, "Turbo Synth 5W-30");
        click(detail, R.id.addBtn);
        click(detail, R.id.completeBtn);
        CartListActivity cart = next(CartListActivity.class);
        click(cart, R.id.paymentBtn);
        SelectPaymentPageNew types = next(SelectPaymentPageNew.class);
        RecyclerView options = types.findViewById(R.id.selection_recycler);
        waitFor("payment types", () -> options.getChildCount() == 3);
        assertNotNull(showing(options, "Credit 15 days"));
        // what the dealer's one earlier order, on credit, would have saved with the best (2 %) early payment discount
        State.Order earlier = server.state().ordersOf(server.state().dealerByPhone(phone).DealerID).get(0);
        // Worked: for a Taxable of 9800 and an EarlyDiscount of 200, (9800 + 200) × 2 / 100 = 200.
        // The text must then start with the you_lost string, " : ₹200" and a line break.
        waitFor("the missed discount", () -> text(types, R.id.lossTxt).startsWith(
                app().getString(R.string.you_lost) + " : ₹" + Math.round((earlier.Taxable + earlier.EarlyDiscount) * 2 / 100) + "\n"));
        // tap climbs from the label to its nearest clickable ancestor, the option's row.
        tap(options, paymentType);
        return next(Immediatepaymentselcted.class);
    }

    /** The order's hash and PayU screen: checks both carry the order, and hands PayU's answer back to the screen. */
    private void payment(Activity screen, State.Order order) {
        // The first hash request is used, so this helper expects no earlier hash request in the
        // test.
        waitFor("hash request", () -> !server.state().hashRequests().isEmpty());
        Map<String, String> hash = server.state().hashRequests().get(0);
        assertEquals(String.valueOf(order.NetPayable), hash.get("amount"));
        assertEquals(String.valueOf(order.OrderID), hash.get("productinfo"));
        // A one-slot array lets the lambda store the started intent, because a lambda can capture
        // only effectively final locals.
        final Intent[] started = new Intent[1];
        waitFor("the PayU screen", () -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(PayUmoneyActivity.class.getName(), started[0].getComponent().getClassName());
        PayUmoneyActivity payu = open(PayUmoneyActivity.class, started[0]);
        // PayU is opened with the started intent, and the result code and intent it set are fed
        // back to the calling screen as its activity result.
        shadowOf(screen).receiveResult(started[0], shadowOf(payu).getResultCode(), shadowOf(payu).getResultIntent());
    }

    /**
     * The highest OrderID is taken as the newest. With no orders the result is null.
     */
    private State.Order latestOrder(int dealerId) {
        State.Order last = null;
        for (State.Order o : server.state().ordersOf(dealerId)) if (last == null || o.OrderID > last.OrderID) last = o;
        return last;
    }

    /** Taps the row (the nearest clickable view) that shows the label. */
    private static void tap(View root, String label) {
        // Climbs from the label through its parents to the first view with a click listener, which
        // may be the label itself.
        View view = showing(root, label);
        assertNotNull("a view showing " + label, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The list row that shows the label. */
    private static View row(View root, String label) {
        // Climbs until the parent is a RecyclerView, so the result is the item view whose children
        // tests click.
        View view = showing(root, label);
        assertNotNull("a row showing " + label, view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
