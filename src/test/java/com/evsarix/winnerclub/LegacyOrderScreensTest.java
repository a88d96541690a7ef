/*
 * Walks the older ordering screens as a logged-in dealer and checks what they show and what the
 * stub server records. Each test opens a screen with the intent or bundle its caller would build,
 * follows the screens it leads to with next(), and finally reads orders back from server.state().
 * The legacy cart lives in two static lists on NewOrderproductlist that outlive a single test, so
 * they are emptied before each one. Orders placed in a test are found by counting the dealer's
 * orders before the action and taking the last one after it. Swipes are delivered by calling the
 * list's ItemTouchHelper callback directly.
 */
package com.evsarix.winnerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.Arrayoforderprodctinfo;
import com.evsarix.winnerclub.models.Orderhistorymodel;
import com.evsarix.winnerclub.ui.Detailsoforderapproval;
import com.evsarix.winnerclub.ui.EWISelected;
import com.evsarix.winnerclub.ui.EWipaymentoptions;
import com.evsarix.winnerclub.ui.EwiPaymentDetails;
import com.evsarix.winnerclub.ui.EwiPaymentschedule;
import com.evsarix.winnerclub.ui.HomeActivityRk;
import com.evsarix.winnerclub.ui.NewOrderproductlist;
import com.evsarix.winnerclub.ui.NewOrderproductlistOld;
import com.evsarix.winnerclub.ui.OfferDetails;
import com.evsarix.winnerclub.ui.Offerslist;
import com.evsarix.winnerclub.ui.OrderApprovalList;
import com.evsarix.winnerclub.ui.OrderEditableGcruz;
import com.evsarix.winnerclub.ui.OrderGcruz;
import com.evsarix.winnerclub.ui.OrderProductlist;
import com.evsarix.winnerclub.ui.OrderSummaryGcruz;
import com.evsarix.winnerclub.ui.Orderdiscounts;
import com.evsarix.winnerclub.ui.Orderingscreen;
import com.evsarix.winnerclub.ui.PaylaterOptionSelected;
import com.evsarix.winnerclub.ui.SelectPaymentPage;
import com.scci.winnerclub.R;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;

/** The older ordering screens, started as their callers start them: order entry and review, offers, approval, editing, instalments. */
public class LegacyOrderScreensTest extends AppTest {

    /**
     * Static lists keep their contents for the whole JVM run, so an item added to the cart in one
     * test would otherwise show up in the next test's order summary.
     */
    @Before
    public void emptyTheLegacyCart() {
        // Both lists are cleared together because the cart keeps one list of product and quantity
        // entries and a second list of display lines, and a leftover in either would put the two
        // out of step.
        NewOrderproductlist.new_aaryadd.clear();
        NewOrderproductlist.new_aary_info_add.clear();
    }

    /**
     * Adds 2 units of the first catalogue product at ₹5000, raises the quantity to 3 on the
     * summary, pays later, and expects the server to record product 101 at quantity 3 with payment
     * type 1.
     */
    @Test
    public void legacyOrderEntryPlacesAnOrderToPayLater() {
        HomeActivityRk home = login("9000000001");
        NewOrderproductlist list = open(NewOrderproductlist.class, new Intent(home, NewOrderproductlist.class));
        RecyclerView all = list.findViewById(R.id.rv_asset_order_product_place);
        // The rows appear only after the catalogue loads, so the test polls instead of asserting
        // at once.
        waitFor("the catalogue", () -> all.getChildCount() > 0);
        assertTrue(shown(all.getChildAt(0)).contains("Turbo Synth 5W-30 1 L"));

        // Clicking a catalogue row fills the detail fields at the top of the screen, and the test
        // waits for the product name to change before reading the price.
        all.getChildAt(0).performClick();
        waitFor("the product's price", () -> text(list, R.id.prodname).equals("Turbo Synth 5W-30 1 L"));
        assertEquals("₹ 5000", text(list, R.id.priceofdealer));
        assertEquals("2 Offers Available", text(list, R.id.offerid));
        type(list, R.id.tv_quantity_prodorder, "2");
        click(list, R.id.btn_addtocart);
        assertEquals("Item added successfully.", toast());
        click(list, R.id.btn_buynow);

        OrderSummaryGcruz summary = next(OrderSummaryGcruz.class);
        assertTrue(shown(summary.findViewById(R.id.recycler_view_order)).contains("Turbo Synth 5W-30 (1 L x 12)"));
        // The summary total is the unit price times the cart quantity, 5000 × 2 = 10000, and it is
        // shown with a decimal part.
        assertEquals("₹ 10000.0", text(summary, R.id.tv_amount_top_1));
        // On this summary the row's dustbin view brings up a quantity dialog rather than removing
        // the line.
        summary.findViewById(R.id.recycler_view_order).findViewById(R.id.dustbin).performClick();
        android.app.Dialog quantity = dialog();
        ((android.widget.EditText) quantity.findViewById(R.id.et_input)).setText("3");
        press(quantity.getWindow().getDecorView(), "Ok");
        // With the quantity at 3 the total becomes 5000 × 3 = 15000.0.
        waitFor("the new total", () -> text(summary, R.id.tv_amount_top_1).equals("₹ 15000.0"));
        click(summary, "confirmBooking");

        SelectPaymentPage payment = next(SelectPaymentPage.class);
        assertEquals("₹ 15000.0", text(payment, R.id.grossamt));
        // The paymenttype field is set only once the payment types have arrived, and the test
        // picks an option only after that.
        waitFor("the payment types", () -> payment.paymenttype != null);
        click(payment, "paylater");

        PaylaterOptionSelected later = next(PaylaterOptionSelected.class);
        assertEquals("Pay within 30 days of invoice.", text(later, R.id.messgaelater));
        // The count taken before the click lets the wait below tell a new order apart from the
        // orders seeded for dealer 1001.
        int before = server.state().ordersOf(1001).size();
        click(later, "donelater");
        waitFor("the order on the server", () -> server.state().ordersOf(1001).size() > before);
        List<State.Order> orders = server.state().ordersOf(1001);
        State.Order placed = orders.get(orders.size() - 1);
        // Pay later is recorded as payment type 1. The instalment test expects 3 for equal
        // instalments.
        assertEquals(1, placed.OrderPaymentTypeID);
        assertEquals(101, placed.items.get(0).ProductID);
        assertEquals(3, placed.items.get(0).Quantity);
    }

    /**
     * Three older screens each fill a list from the same server catalogue: a spinner, a product
     * list, and a coolant list.
     */
    @Test
    public void olderOrderScreensListTheServerCatalogue() {
        HomeActivityRk home = login("9000000001");
        Orderingscreen ordering = open(Orderingscreen.class, new Intent(home, Orderingscreen.class));
        click(ordering, "clickplaceorder");
        OrderGcruz place = next(OrderGcruz.class);
        Spinner products = place.findViewById(R.id.spn_product);
        // The spinner is empty at first, so the test waits until it holds more than its leading
        // entry.
        waitFor("the products", () -> products.getAdapter() != null && products.getAdapter().getCount() > 1);
        // One leading entry comes before the eight catalogue products, which is why the first
        // product is read at index 1.
        assertEquals(1 + 8, products.getAdapter().getCount());
        assertTrue(products.getAdapter().getItem(1).toString().contains("Turbo Synth 5W-30 (1 L x 12)"));

        OrderProductlist list = open(OrderProductlist.class, new Intent(home, OrderProductlist.class));
        RecyclerView rows = list.findViewById(R.id.rv_asset_order_product);
        waitFor("the product rows", () -> rows.getChildCount() > 0);
        assertTrue(shown(rows.getChildAt(0)).contains("Turbo Synth 5W-30 1 L"));

        NewOrderproductlistOld old = open(NewOrderproductlistOld.class, new Intent(home, NewOrderproductlistOld.class));
        RecyclerView coolants = old.findViewById(R.id.rv_asset_order_product_place_coolant);
        waitFor("the coolants", () -> coolants.getChildCount() > 0);
        assertTrue(shown(coolants.getChildAt(0)).contains("Radiator Coolant Green 1 L"));
    }

    /**
     * Orderdiscounts is opened with the same extras its caller uses. "QuestionListExtra" carries
     * product and quantity pairs for the order, "ARRAYLIST" carries the display lines, and
     * "Discount" holds the discount.
     */
    @Test
    public void orderWithoutDiscountPaidInInstalments() {
        HomeActivityRk home = login("9000000001");
        ArrayList<Arrayfororderproduct> items = new ArrayList<>();
        ArrayList<Arrayoforderprodctinfo> lines = new ArrayList<>();
        Arrayfororderproduct item = new Arrayfororderproduct();
        item.setProductID(105);
        item.setQuantity(3);
        items.add(item);
        Arrayoforderprodctinfo line = new Arrayoforderprodctinfo();
        line.setProductID(105);
        line.setQuantity(3);
        line.setProductname("Brake Fluid DOT 4 (500 ml x 24)");
        line.setPrice("3700.0");
        // The line total is the price times the quantity, 3700.0 × 3 = 11100.0, and it appears as
        // the gross and net amounts.
        line.setIndividualitemtotalprice("11100.0");
        line.setNoofunits("24");
        line.setSelectedproductSpecialUnitDiscountInINR("45");
        lines.add(line);
        Bundle args = new Bundle();
        args.putSerializable("QuestionListExtra", items);
        args.putSerializable("ARRAYLIST", lines);
        // Without a discount, the same ₹11100.0 goes through unchanged to the payment page's net
        // amount.
        Orderdiscounts discounts = open(Orderdiscounts.class,
                new Intent(home, Orderdiscounts.class).putExtra("BUNDLE", args).putExtra("Discount", "0"));
        assertEquals("₹ 11100.0", text(discounts, R.id.grossamt));
        click(discounts, "continuewithoutdis");

        SelectPaymentPage payment = next(SelectPaymentPage.class);
        assertEquals("₹ 11100.0", text(payment, R.id.netamount));
        waitFor("the payment types", () -> payment.paymenttype != null);
        click(payment, "payequalinstallments");

        EWISelected instalments = next(EWISelected.class);
        assertEquals("Pay within 15 days of invoice.", text(instalments, R.id.messageinstallment));
        int before = server.state().ordersOf(1001).size();
        click(instalments, "doneewi");
        dialogShowing("Your order has been placed Sucessfully");
        List<State.Order> orders = server.state().ordersOf(1001);
        assertEquals(before + 1, orders.size());
        State.Order placed = orders.get(orders.size() - 1);
        // Equal instalments are recorded as payment type 3.
        assertEquals(3, placed.OrderPaymentTypeID);
        assertEquals(105, placed.items.get(0).ProductID);
        assertEquals(3, placed.items.get(0).Quantity);

        // with a discount, the points go out with the order
        discounts = open(Orderdiscounts.class,
                new Intent(home, Orderdiscounts.class).putExtra("BUNDLE", args).putExtra("Discount", "0"));
        // The typed discount of 100 points is sent with the order as PointsRedeemed.
        type(discounts, R.id.discontapplied, "100");
        click(discounts, "continuewithdis");
        SelectPaymentPage discounted = next(SelectPaymentPage.class);
        waitFor("the payment types", () -> discounted.paymenttype != null);
        click(discounted, "payequalinstallments");
        click(next(EWISelected.class), "doneewi");
        // The target is before + 2 because the first half of the test already added one order.
        waitFor("the discounted order", () -> server.state().ordersOf(1001).size() == before + 2);
        orders = server.state().ordersOf(1001);
        assertEquals(100, orders.get(orders.size() - 1).PointsRedeemed);
    }

    /**
     * Lists the one running offer, sends it with a quantity to the order summary, then orders it
     * from its detail screen and checks the held points.
     */
    @Test
    public void offersListTheRunningOffersAndAnOfferIsOrdered() {
        HomeActivityRk home = login("9000000001");
        Offerslist offers = open(Offerslist.class, new Intent(home, Offerslist.class));
        RecyclerView rows = offers.findViewById(R.id.rv_asset_ver);
        waitFor("the offers", () -> rows.getChildCount() > 0);
        assertEquals(1, rows.getChildCount());
        assertTrue(shown(rows).contains("Workshop starter pack"));
        assertTrue(shown(rows).contains("Point Earned : 150"));
        // an offer picked with its quantity goes to the order summary
        ((EditText) rows.getChildAt(0).findViewById(R.id.tv_quantity_order_points_offers)).setText("2");
        rows.getChildAt(0).findViewById(R.id.checkbox_new_offers).performClick();
        // no view of the shared list layout is wired to it
        offers.availoffer(null);
        // The picked offer, with the quantity typed in its row, becomes a line on the order
        // summary.
        OrderSummaryGcruz picked = next(OrderSummaryGcruz.class);
        assertTrue(shown(picked.findViewById(R.id.recycler_view_order)).contains("Workshop starter pack"));

        // The detail screen is opened with the offer ID as a string extra.
        OfferDetails offer = open(OfferDetails.class, new Intent(home, OfferDetails.class).putExtra("offer", "61"));
        View items = offer.findViewById(R.id.recycler_view_offer);
        waitFor("the offer's items", () -> shown(items).contains("Turbo Synth 5W-30 (1 L x 12)"));
        assertEquals("Workshop starter pack", text(offer, R.id.nameofoffer));
        assertEquals("₹ 12000", text(offer, R.id.totalvalue));
        assertEquals("3%", text(offer, R.id.earnedpointsnew));

        // An empty quantity gives a toast, a zero quantity gives a dialog, and only a positive
        // quantity places an order.
        click(offer, "availoffer");
        assertEquals("Please enter quantity ", toast());
        type(offer, R.id.tv_quantity_offers, "0");
        click(offer, "availoffer");
        dialogShowing("Please enter quanity to avail offer");
        int before = server.state().ordersOf(1001).size();
        type(offer, R.id.tv_quantity_offers, "2");
        click(offer, "availoffer");
        dialogShowing("Offer Availed Sucessfully");
        List<State.Order> orders = server.state().ordersOf(1001);
        assertEquals(before + 1, orders.size());
        State.Order placed = orders.get(orders.size() - 1);
        // The success dialog shows the ID the server gave the new order.
        assertTrue(shown(dialog().getWindow().getDecorView()).contains("Order ID : " + placed.OrderID));
        assertEquals(4, placed.items.get(0).Quantity);
        assertEquals(2, placed.items.get(1).Quantity);
        // Held points are the floor of the taxable value times the server's order-points
        // percentage over 100, plus 150 for each of the 2 offer units. For example, a taxable
        // 10000 at 3 percent gives 300, plus 300, for 600.
        assertEquals((int) Math.floor(placed.Taxable * server.state().settings.orderPointsPercent / 100) + 2 * 150, placed.PointsOnHold);
    }

    /**
     * A dealer confirms order 7002 by swiping right and discards it by swiping left. A later
     * confirm is refused because the order is cancelled.
     */
    @Test
    public void dealerApprovesOrDiscardsAPlacedOrder() {
        HomeActivityRk home = login("9000000002");
        OrderApprovalList approval = open(OrderApprovalList.class, new Intent(home, OrderApprovalList.class));
        RecyclerView rows = approval.findViewById(R.id.rv_asset_ver);
        waitFor("the orders", () -> rows.getChildCount() > 0);
        assertTrue(shown(rows.getChildAt(0)).contains("Order ID : 7002"));

        // The row's iv_o_dp view opens the order's details.
        rows.getChildAt(0).findViewById(R.id.iv_o_dp).performClick();
        Detailsoforderapproval details = next(Detailsoforderapproval.class);
        View items = details.findViewById(R.id.recycler_view_order);
        waitFor("the order's items", () -> shown(items).contains("Moto 4T 20W-40 (900 ml x 20)"));
        assertEquals("₹ 16020", text(details, R.id.tv_amount_total));

        // A right swipe asks to confirm the order, and "yes" sets ApprovedOn on the server.
        swipe(rows, 0, ItemTouchHelper.RIGHT);
        press(dialogShowing("Do you want to confirm order with order id : 7002").getWindow().getDecorView(), "yes");
        dialogShowing("Order Approved , Thankyou");
        assertTrue(server.state().order(7002).ApprovedOn != null);

        // A left swipe asks to discard, and "yes" moves the order to State.CANCELLED.
        swipe(rows, 0, ItemTouchHelper.LEFT);
        press(dialogShowing("Do you want to discard order with order id : 7002").getWindow().getDecorView(), "yes");
        dialogShowing("Order Disapproved , Thankyou");
        assertEquals(State.CANCELLED, server.state().order(7002).statusId);

        // Once the order is cancelled, the server refuses a further confirm and the screen shows
        // the refusal as a dialog.
        swipe(rows, 0, ItemTouchHelper.RIGHT);
        press(dialogShowing("Do you want to confirm order with order id : 7002").getWindow().getDecorView(), "yes");
        dialogShowing("Order 7002 is cancelled and can no longer be changed");
    }

    @Test
    public void editableOrderShowsTheItemsTakesANewQuantityAndCancels() {
        HomeActivityRk home = login("9000000002");
        // The editable screen needs only the order ID on the model and loads the items itself.
        Orderhistorymodel asset = new Orderhistorymodel();
        asset.setOrderID("7002");
        OrderEditableGcruz edit = open(OrderEditableGcruz.class, new Intent(home, OrderEditableGcruz.class).putExtra("asset", asset));
        View items = edit.findViewById(R.id.recycler_view_order);
        waitFor("the order's items", () -> shown(items).contains("Moto 4T 20W-40 (900 ml x 20)"));
        assertEquals("₹ 16020", text(edit, R.id.tv_amount_total));

        // Tapping the item title opens the same quantity dialog used on the summary.
        items.findViewById(R.id.title).performClick();
        android.app.Dialog quantity = dialog();
        ((android.widget.EditText) quantity.findViewById(R.id.et_input)).setText("5");
        press(quantity.getWindow().getDecorView(), "Ok");
        // The total is recomputed from the new quantity, from ₹16020 to ₹26700.
        waitFor("the new total", () -> text(edit, R.id.tv_amount_total).equals("₹ 26700"));

        // Cancelling from this screen sets the server order to State.CANCELLED, the same status
        // the discard swipe produces.
        click(edit, "Cancelorder");
        dialogShowing("Your order has been cancelled sucessfully !");
        assertEquals(State.CANCELLED, server.state().order(7002).statusId);
    }

    @Test
    public void instalmentScheduleShowsWhatFallsDueAndOnWhichOrders() {
        HomeActivityRk home = login("9000000001");
        State.Order order = server.state().order(7001);
        // The amount is cast to long, so any fraction of the due amount is dropped before it is
        // compared with the screen text.
        String amount = "₹ " + (long) order.AmountDue;
        // The expected due date is 30 days after the invoice date.
        LocalDateTime due = order.InvoiceDate.plusDays(30);
        EwiPaymentschedule schedule = open(EwiPaymentschedule.class, new Intent(home, EwiPaymentschedule.class));
        RecyclerView dates = schedule.findViewById(R.id.ewi_date_adapter);
        waitFor("the schedule", () -> dates.getChildCount() > 0);
        // The header shows the due date as dd-MM-yyyy, while the schedule rows use dd MMM yyyy.
        assertEquals(DateTimeFormatter.ofPattern("dd-MM-yyyy").format(due), text(schedule, R.id.duedate));
        assertEquals(1, dates.getChildCount());
        assertTrue(shown(dates.getChildAt(0)).contains(DateTimeFormatter.ofPattern("dd MMM yyyy").format(due)));
        assertTrue(shown(dates.getChildAt(0)).contains(amount));

        // The row's iv_o_dp view opens the breakdown of the orders due on that date.
        dates.getChildAt(0).findViewById(R.id.iv_o_dp).performClick();
        EwiPaymentDetails details = next(EwiPaymentDetails.class);
        assertEquals("Break Up for Amount " + amount, text(details, R.id.tv_amount_top));
        RecyclerView orders = details.findViewById(R.id.ewi_date_adapter);
        waitFor("the orders due that day", () -> orders.getChildCount() > 0);
        assertTrue(shown(orders.getChildAt(0)).contains("INV-7001"));

        // The model is filled as its caller would fill it, with dates as LocalDateTime.toString()
        // text and the order value as a whole number.
        Orderhistorymodel asset = new Orderhistorymodel();
        asset.setOrderID("7001");
        asset.setOrderValue(String.valueOf((long) order.OrderValue));
        asset.setGeneratedOn(order.GeneratedOn.toString());
        asset.setInvoiceDate(order.InvoiceDate.toString());
        asset.setDueDate(due.toString());
        EWipaymentoptions plan = open(EWipaymentoptions.class, new Intent(home, EWipaymentoptions.class).putExtra("asset", asset));
        assertEquals(DateTimeFormatter.ofPattern("dd-MM-yyyy").format(order.InvoiceDate), text(plan, R.id.invoicedate));
        RecyclerView instalments = plan.findViewById(R.id.ewi_date_adapter);
        waitFor("the order's instalments", () -> instalments.getChildCount() > 0);
        assertTrue(shown(instalments.getChildAt(0)).contains(amount));
        assertEquals(DateTimeFormatter.ofPattern("dd-MM-yyyy").format(due), text(plan, R.id.duedate));
    }

    /** The user swipes a row of the list: the list's own swipe handler (the one that takes both directions) hears it. */
    private static void swipe(RecyclerView list, int position, int direction) {
        // ItemTouchHelper attaches itself to a RecyclerView as an item decoration, so the
        // decorations are searched for the helpers.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (!(list.getItemDecorationAt(i) instanceof ItemTouchHelper)) continue;
            ItemTouchHelper.Callback callback;
            try {
                // The callback is held in ItemTouchHelper's private mCallback field, which has to
                // be read by reflection.
                Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
                f.setAccessible(true);
                callback = (ItemTouchHelper.Callback) f.get(list.getItemDecorationAt(i));
            } catch (ReflectiveOperationException e) {
                // A reflection failure becomes a test failure instead of a skipped swipe.
                throw new AssertionError(e);
            }
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            // Movement flags keep the swipe directions in the second byte, so LEFT << 8 checks
            // whether this helper allows a left swipe. Helpers that only drag, or only swipe
            // right, are skipped.
            if ((callback.getMovementFlags(list, row) & (ItemTouchHelper.LEFT << 8)) != 0) {
                // onSwiped is called directly with the requested direction, standing in for a
                // touch gesture and its animation.
                callback.onSwiped(row, direction);
                return;
            }
        }
        // Reached when no decoration is an ItemTouchHelper whose callback allows a left swipe.
        throw new AssertionError("no swipe handler on the list");
    }
}
