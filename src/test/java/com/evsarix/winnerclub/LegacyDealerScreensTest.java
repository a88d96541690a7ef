/*
 * Drives the older dealer screens under Robolectric against the stub server, starting each one
 * with the same Intent extras its caller would build, since nothing in the app's own navigation
 * reaches some of them. Each test logs in as a seeded dealer by phone number. It then works the
 * screen through view IDs, named clicks, typed text and dialog buttons. Afterwards it checks both
 * what is shown and what the server's State recorded: orders, coupons, redemptions, point
 * balances, contracts, mechanics and draw winners. Balances are read before an action so that the
 * change can be compared afterwards. Two helpers at the end deliver a row swipe straight to a
 * list's ItemTouchHelper callback and pick a spinner item by its label.
 */
package com.evsarix.winnerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.ListView;
import android.widget.Spinner;

import com.evsarix.winnerclub.ui.ContractSelectionScreen;
import com.evsarix.winnerclub.ui.CouponStatusHistory;
import com.evsarix.winnerclub.ui.CuponSummayScreenMechanic;
import com.evsarix.winnerclub.ui.Dashboardui;
import com.evsarix.winnerclub.ui.DealerStatement;
import com.evsarix.winnerclub.ui.GiftCouponsList;
import com.evsarix.winnerclub.ui.HomeActivityRk;
import com.evsarix.winnerclub.ui.LoginActivityNew;
import com.evsarix.winnerclub.ui.LoginSignupActivity;
import com.evsarix.winnerclub.ui.MechanicRegisterphone;
import com.evsarix.winnerclub.ui.Mechanicregistration;
import com.evsarix.winnerclub.ui.Mechanicsectionhomescreen;
import com.evsarix.winnerclub.ui.MyBroadcastReceiver;
import com.evsarix.winnerclub.ui.NewContractsScreen;
import com.evsarix.winnerclub.ui.No_Visiting_Card;
import com.evsarix.winnerclub.ui.RedeemCompletionActivity;
import com.evsarix.winnerclub.ui.RedeemNow;
import com.evsarix.winnerclub.ui.RedeemStatusHistory;
import com.evsarix.winnerclub.ui.Scanmechcodes;
import com.evsarix.winnerclub.ui.SchemeOffersActivity;
import com.evsarix.winnerclub.ui.order.MyContractsScreen;
import com.evsarix.winnerclub.ui.order.PendingPaymentActivity;
import com.evsarix.winnerclub.ui.order.ProductDetailActivity;
import com.evsarix.winnerclub.ui.order.SelfWinActivity;
import com.google.gson.JsonObject;
import com.scci.winnerclub.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.LocalDate;

import stubserver.State;

/** The dealer screens that only the manifest joins up: started as their callers start them. */
public class LegacyDealerScreensTest extends AppTest {

    @Test
    public void pendingPaymentsListUnpaidOrdersAndOpenTheirInvoice() {
        login("9000000002");
        PendingPaymentActivity pending = open(PendingPaymentActivity.class, new Intent(app(), PendingPaymentActivity.class));
        RecyclerView list = pending.findViewById(R.id.schemsListView);
        // Order 7002 is expected to be the dealer's only unpaid order; its row must show the ID
        // and the server's NetPayable after the rupee sign.
        waitFor("unpaid orders", () -> list.getChildCount() == 1);
        State.Order order = server.state().order(7002);
        assertTrue(shown(list.getChildAt(0)).contains("Order ID: 7002"));
        assertTrue(shown(list.getChildAt(0)).contains("₹ " + order.NetPayable));
        // Before dispatch the order has no invoice, so the pay icon only raises a toast instead of
        // starting a screen.
        list.getChildAt(0).findViewById(R.id.iv_o_edit_pay).performClick();
        assertEquals("Invoice not prepared.", toast());

        // Dispatching on the server side gives the order its invoice, and a fresh screen is opened
        // so the list reflects that change.
        server.state().dispatchOrder(7002);
        RecyclerView again = open(PendingPaymentActivity.class, new Intent(app(), PendingPaymentActivity.class))
                .findViewById(R.id.schemsListView);
        waitFor("the invoiced order", () -> again.getChildCount() == 1);
        again.getChildAt(0).findViewById(R.id.iv_o_edit_pay).performClick();
        // The pay icon now starts Dashboardui with a url extra whose query ends in the invoice
        // number INV-7002.
        Intent invoice = shadowOf(app()).getNextStartedActivity();
        assertEquals(Dashboardui.class.getName(), invoice.getComponent().getClassName());
        assertTrue(invoice.getStringExtra("url").endsWith("InvoiceNo=INV-7002"));
    }

    @Test
    public void giftCouponSwipedIsSubmittedAndItsPointsRedeemed() throws Exception {
        HomeActivityRk home = login("9000000001");
        // The balance is read before the swipe because the coupon's 50 points are earned and then
        // redeemed at once, so the net change should be zero.
        int points = server.state().dealerByPhone("9000000001").remainingPoints();
        home.gotoGiftCoupon();
        GiftCouponsList gifts = next(GiftCouponsList.class);
        RecyclerView list = gifts.findViewById(R.id.rv_asset_ver_gift);
        waitFor("gift coupons", () -> list.getChildCount() == 2);
        assertTrue(shown(list.getChildAt(0)).contains("GIFT1001A"));

        // The first row holds GIFT1001A; swiping it starts the avail dialog chain.
        swipeRight(list, 0);
        // Each step's dialog is matched by its text and answered by button label, in the order the
        // screen raises them: avail, instant redeem, Paytm confirmation, then transaction status.
        press(dialogShowing("Do you want to Avail Gift Coupon Code : GIFT1001A").getWindow().getDecorView(), "yes");
        press(dialogShowing("coupon submitted successfully you got : 50 points").getWindow().getDecorView(), "Instant Redeem");
        press(dialogShowing("credited to your Paytm number : 9000000001").getWindow().getDecorView(), "Confirm");
        press(dialogShowing("Transaction status").getWindow().getDecorView(), "Okay");
        next(RedeemCompletionActivity.class);

        // Only the first gift coupon is checked; a submittedOn date marks it as used on the
        // server.
        State.GiftCoupon coupon = server.state().giftCoupons().get(0);
        assertNotNull(coupon.submittedOn);
        State.Redemption paid = server.state().redemptions().get(0);
        assertEquals(50, paid.Points);
        // Worked example: start at P, plus 50 from the coupon and minus 50 redeemed, which leaves
        // P.
        assertEquals(points, server.state().dealerByPhone("9000000001").remainingPoints());
    }

    @Test
    public void couponCodeTypedIsCheckedThenCredited() {
        HomeActivityRk home = login("9000000001");
        int points = server.state().dealerByPhone("9000000001").remainingPoints();
        home.gotoredeem();
        RedeemNow redeem = next(RedeemNow.class);
        // Submitting with the field empty is refused locally with a toast before any code is
        // checked.
        click(redeem, "clickSigninredeemmanually");
        assertEquals("Please enter coupon code", toast());
        type(redeem, R.id.tv_quantity_redeem_points_new, "GIFT1002A");
        click(redeem, "clickSigninredeemmanually");
        // GIFT1002A is expected to be rejected by the server as invalid, leaving the balance
        // untouched.
        press(dialogShowing("Invalid coupon code GIFT1002A").getWindow().getDecorView(), "Okay");

        type(redeem, R.id.tv_quantity_redeem_points_new, "GIFT1001B");
        click(redeem, "clickSigninredeemmanually");
        // GIFT1001B is worth 30 points and is credited to the account rather than redeemed, so the
        // balance rises by exactly 30.
        press(dialogShowing("you got : 30 points").getWindow().getDecorView(), "Add to account");
        assertEquals(points + 30, server.state().dealerByPhone("9000000001").remainingPoints());
        // Sending the same code a second time must be refused as already submitted, and the
        // balance stays at the earlier total plus 30.
        click(redeem, "clickSigninredeemmanually");
        dialogShowing("Coupon code GIFT1001B is already submitted");
        assertEquals(points + 30, server.state().dealerByPhone("9000000001").remainingPoints());
    }

    @Test
    public void historiesShowSubmittedCouponsRedemptionsAndTheStatement() {
        HomeActivityRk home = login("9000000001");
        home.gotoredeem();
        RedeemNow redeem = next(RedeemNow.class);
        type(redeem, R.id.tv_quantity_redeem_points_new, "GIFT1001A");
        click(redeem, "clickSigninredeemmanually");
        press(dialogShowing("you got : 50 points").getWindow().getDecorView(), "Instant Redeem");
        press(dialogShowing("credited to your Paytm number").getWindow().getDecorView(), "Confirm");
        dialogShowing("Transaction status");
        // The reference number of the single redemption is kept so the redemption history row can
        // be matched against it.
        int reference = server.state().redemptions().get(0).RequestReferenceNo;

        home.gotoCouponstatushistory();
        RecyclerView coupons = next(CouponStatusHistory.class).findViewById(R.id.rv_orders);
        // Only one coupon was submitted in this test, so exactly one history row is expected.
        waitFor("submitted coupons", () -> coupons.getChildCount() == 1);
        assertTrue(shown(coupons).contains("Coupon Code : - GIFT1001A"));
        assertTrue(shown(coupons).contains("Points : 50"));

        home.gotoRedeemstatushistory();
        RecyclerView redeemed = next(RedeemStatusHistory.class).findViewById(R.id.rv_orders);
        waitFor("redemptions", () -> redeemed.getChildCount() == 1);
        assertTrue(shown(redeemed).contains("Redemption ID: " + reference));
        assertTrue(shown(redeemed).contains("Points Redeemed : 50"));

        home.gotoDealerStatement();
        DealerStatement statement = next(DealerStatement.class);
        // The statement range is chosen through a DatePickerDialog opened by this button.
        click(statement, R.id.datePickerDialogButton);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        LocalDate from = LocalDate.now().minusDays(30);
        // DatePickerDialog counts months from 0 while LocalDate counts them from 1, so a March
        // start date is passed as 2.
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView rows = statement.findViewById(R.id.rv_ver_dealer_statement);
        // Thirty days back is expected to cover three statement entries; the first must show order
        // 7001's PointsOnHold.
        waitFor("statement", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        assertTrue(shown(rows.getChildAt(0)).contains(String.valueOf(server.state().order(7001).PointsOnHold)));
    }

    @Test
    public void dealerWithoutVisitingCardRegistersFromTheLogin() {
        LoginActivityNew login = toLogin();
        click(login, "clickSignup");
        No_Visiting_Card form = next(No_Visiting_Card.class);
        // The empty form is refused on the phone number first.
        click(form, "registeruservisitingcard");
        assertEquals("Please Enter Phone Number", toast());
        // A five-digit number fails the length check; the expected toast text ends in a space and
        // must match exactly.
        type(form, R.id.et_phone_number_edit_text_no_visitingcard, "98765");
        type(form, R.id.et_name_dealer_edit_text, "Ravi");
        type(form, R.id.et_user_pincode_edit_text, "411001");
        type(form, R.id.et_name_surname_dealer_edit_text, "Joshi");
        click(form, "registeruservisitingcard");
        assertEquals("Please Enter Correct Mobile Number ", toast());

        // With ten digits the same filled form is accepted and the dealer is created.
        type(form, R.id.et_phone_number_edit_text_no_visitingcard, "9876500001");
        click(form, "registeruservisitingcard");
        press(dialogShowing("Dealer registered sucessfully").getWindow().getDecorView(), "Okay");
        // Closing the success dialog returns to the login screen.
        assertEquals(LoginActivityNew.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        State.Dealer dealer = server.state().dealerByPhone("9876500001");
        // The first name and surname are stored separately and joined with a space by fullName,
        // giving "Ravi Joshi".
        assertEquals("Ravi Joshi", dealer.fullName());
        assertEquals("411001", dealer.PinCode);
        // A newly registered dealer starts unapproved.
        assertTrue(!dealer.IsApproved);
    }

    @Test
    public void oldMechanicSectionSubmitsScannedCoupons() {
        login("9000000001");
        Mechanicsectionhomescreen mech = open(Mechanicsectionhomescreen.class, new Intent(app(), Mechanicsectionhomescreen.class));
        // The controller is taken right after opening the mechanic screen so it can later be
        // paused and resumed as if the user came back to it.
        org.robolectric.android.controller.ActivityController<? extends Activity> mechScreen = current;
        click(mech, "scancouponmech");
        assertEquals(mech.getString(R.string.plsmechphn), toast());
        type(mech, R.id.et_phone_number_mech, "9100000002");
        click(mech, "submitmechdetails");
        // Looking up phone 9100000002 must fill in the mechanic's name before coupons can be
        // scanned for him.
        waitFor("the mechanic", () -> text(mech, R.id.mechanic_name).equals("Imran Khan"));

        click(mech, "scancouponmech");
        Scanmechcodes scan = next(Scanmechcodes.class);
        type(scan, R.id.tv_quantity_redeem_points_new_mech, "WC10000099");
        click(scan, "clickSigninredeemmanuallymech");
        // Cycling the mechanic screen through pause and resume mimics returning from the scan
        // screen, so whatever it picks up on resume is seen.
        mechScreen.pause().resume();
        click(mech, R.id.directtransfer);
        click(mech, "clickonredeemmechanic");
        // The unknown code WC10000099 is accepted by the scan screen but fails at redemption time
        // with this dialog.
        press(dialogShowing("Enter Valid Coupon Code").getWindow().getDecorView(), "Okay");

        click(mech, "scancouponmech");
        scan = next(Scanmechcodes.class);
        type(scan, R.id.tv_quantity_redeem_points_new_mech, "WC10000004");
        click(scan, "clickSigninredeemmanuallymech");
        // A valid code makes the scan screen close itself.
        assertTrue(scan.isFinishing());
        mechScreen.pause().resume();
        click(mech, "clickonredeemmechanic");
        CuponSummayScreenMechanic summary = next(CuponSummayScreenMechanic.class);
        assertEquals("15", text(summary, R.id.pointredeemed));
        assertEquals("Paytm 9100000002", text(summary, R.id.paymentmode));
        // The coupon is expected to be bound to mechanic 302, the one found for 9100000002, who
        // earns its 15 points.
        assertEquals(302, server.state().coupon("WC10000004").UsedByMechanicID);
        assertEquals(15, server.state().mechanic(302).PointsEarned);
    }

    @Test
    public void mechanicPhoneIsRegisteredAndItsOtpChecked() {
        login("9000000001");
        Mechanicsectionhomescreen mech = open(Mechanicsectionhomescreen.class, new Intent(app(), Mechanicsectionhomescreen.class));
        type(mech, R.id.et_phone_number_mech, "9100000077");
        click(mech, "registermechanic");
        MechanicRegisterphone phone = next(MechanicRegisterphone.class);
        // The phone typed on the mechanic screen is carried over into the registration screen.
        assertEquals("9100000077", text(phone, R.id.et_phone_number_mech_reg));
        click(phone, "submitmechphonedetails");
        Mechanicregistration form = next(Mechanicregistration.class);
        State.Mechanic added = server.state().mechanicByPhone("9100000077");
        // The registration form receives the new mechanic's server ID as a string extra.
        assertEquals(String.valueOf(added.MechanicID), form.getIntent().getStringExtra("mechanicid"));

        String otp = server.state().lastOtp("9100000077");
        // A wrong code that always differs from the real one: 1111 if the real OTP is 0000,
        // otherwise 0000.
        type(phone, R.id.et_phone_number_mech_new_otp, otp.equals("0000") ? "1111" : "0000");
        click(phone, "submitmechotp");
        press(dialogShowing("Invalid OTP").getWindow().getDecorView(), "Okay");
        type(phone, R.id.et_phone_number_mech_new_otp, otp);
        click(phone, "submitmechotp");
        // The correct OTP is sent twice; the second attempt is expected to be refused as expired,
        // so the code works only once.
        click(phone, "submitmechotp");
        dialogShowing("OTP expired");
    }

    @Test
    public void dealerChangesItsContractAndPicksNewOnes() throws Exception {
        login("9000000001");
        // The first row of the dealer's contract status is passed as a JSON string, the same form
        // the screen expects in its contract extra.
        JsonObject contract = data("GetDealerContractStatus/1001", null).getAsJsonObject().getAsJsonArray("Table").get(0).getAsJsonObject();
        MyContractsScreen change = open(MyContractsScreen.class,
                new Intent(app(), MyContractsScreen.class).putExtra("contract", contract.toString()));
        Spinner values = change.findViewById(R.id.spn_volume_contract_selection);
        waitFor("contract values", () -> values.getAdapter() != null && values.getAdapter().getCount() == 2);
        // The product spinner is expected to come preselected with the current duration of 90.
        assertEquals("90", ((Spinner) change.findViewById(R.id.spn_product_contract_selection)).getSelectedItem());
        select(values, "200000");
        // Choosing a value of 200000 shows a 3% reward message straight away, before anything is
        // saved.
        assertEquals("Reward percentage = 3%", text(change, R.id.messgaeimmeditae));
        click(change, "donewithdealercontract");
        press(dialogShowing(change.getString(R.string.contract_updated)).getWindow().getDecorView(), "Okay");
        waitFor("the screen closing", change::isFinishing);
        State.Contract saved = server.state().contracts().get(0);
        // The saved contract records type 2 and the chosen value; the delta of 0 demands an exact
        // match.
        assertEquals(2, saved.ContractTypeID);
        assertEquals(200000, saved.TargetSalesValue, 0);

        ContractSelectionScreen choice = open(ContractSelectionScreen.class, new Intent(app(), ContractSelectionScreen.class));
        click(choice, "contractselected");
        // Confirming with no row chosen is refused with a dialog.
        press(dialogShowing("Please select one contract").getWindow().getDecorView(), "Okay");
        ListView rows = choice.findViewById(R.id.listViewcontract);
        waitFor("contract types", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        // The third row, position 2, is clicked as a user tap would be; it is expected to be the
        // half-yearly Gold type, ID 3.
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        click(choice, "contractselected");
        dialogShowing("Half-yearly Gold contract activated");
        assertEquals(3, server.state().contracts().get(1).ContractTypeID);

        NewContractsScreen another = open(NewContractsScreen.class, new Intent(app(), NewContractsScreen.class));
        Spinner durations = another.findViewById(R.id.spn_product_contract_selection);
        waitFor("durations", () -> durations.getAdapter() != null && durations.getAdapter().getCount() == 4);
        click(another, "donewithdealercontract");
        press(dialogShowing("Please Select Duration !").getWindow().getDecorView(), "Okay");
        select(durations, "90 days ");
        // a volume below the duration's minimum (400) is refused before anything is sent
        type(another, R.id.volume_litre, "300");
        click(another, "donewithdealercontract");
        press(dialogShowing("Please Enter Valid Sales Volume").getWindow().getDecorView(), "Okay");
        // The refused volume added nothing, so only the two earlier contracts exist.
        assertEquals(2, server.state().contracts().size());
        type(another, R.id.volume_litre, "450");
        click(another, "donewithdealercontract");
        dialogShowing("Contract Updated");
        State.Contract added = server.state().contracts().get(2);
        assertEquals("450", added.TargetSalesVolume);
        // The 90-day duration maps to contract type 1, and the volume is stored as the typed text.
        assertEquals(1, added.ContractTypeID);
    }

    @Test
    public void oldSchemeProductAndWinScreensShowTheServersData() throws Exception {
        HomeActivityRk home = login("9000000001");
        // Extras are strings as the callers pass them; pGId 11 selects the product group whose
        // schemes are listed.
        SchemeOffersActivity schemes = open(SchemeOffersActivity.class, new Intent(app(), SchemeOffersActivity.class)
                .putExtra("pid", "0").putExtra("pGId", "11").putExtra("pSgId", "0"));
        RecyclerView schemeRows = schemes.findViewById(R.id.schemsListView);
        waitFor("schemes of the group", () -> schemeRows.getChildCount() > 0);
        assertTrue(shown(schemeRows).contains("Turbo Synth 1 L: 5 cases"));

        ProductDetailActivity product = open(ProductDetailActivity.class, new Intent(app(), ProductDetailActivity.class)
                .putExtra("pId", "11").putExtra("KeyColumnName", "ProductSize"));
        waitFor("the group's product", () -> text(product, R.id.nameTxt).contains("Turbo Synth 5W-30"));

        // The winners request body carries DealerID as a string.
        JsonObject dealer = new JsonObject();
        dealer.addProperty("DealerID", "1001");
        JsonObject win = data("GetWinnersOfLastDraw", dealer).getAsJsonObject().getAsJsonArray("Table").get(0).getAsJsonObject();
        SelfWinActivity self = open(SelfWinActivity.class, new Intent(app(), SelfWinActivity.class).putExtra("data", win.toString()));
        assertEquals(win.get("TicketNo").getAsString(), text(self, R.id.ticketNo));
        click(self, R.id.footer);
        waitFor("the claim", self::isFinishing);
        // Claiming marks only the winner with the shown TicketID; every other winner of the first
        // draw must stay unclaimed.
        for (State.Winner w : server.state().draws().get(0).winners) {
            assertEquals(w.TicketID == win.get("TicketID").getAsInt(), w.claimed);
        }

        // MyBroadcastReceiver is opened as an activity here and must show its msg extra in a
        // dialog.
        MyBroadcastReceiver message = open(MyBroadcastReceiver.class, new Intent(app(), MyBroadcastReceiver.class).putExtra("msg", "x"));
        dialogShowing("x");
        LoginSignupActivity start = open(LoginSignupActivity.class, new Intent(app(), LoginSignupActivity.class));
        // The session from the login at the start of this test means sign-in goes straight to
        // HomeActivityRk.
        click(start, "clickSignin");
        assertEquals(HomeActivityRk.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The user swipes a row to the right (the list's own swipe handling gets it). */
    private static void swipeRight(RecyclerView list, int position) throws Exception {
        // The row must already be laid out, or this returns null; callers wait for the list's
        // children first.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // An ItemTouchHelper attached to a RecyclerView registers itself as one of its item
        // decorations, which is how it is found here.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (!(list.getItemDecorationAt(i) instanceof ItemTouchHelper)) continue;
            // The helper keeps its callback in a field with no public getter, so it is read
            // through reflection.
            Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
            f.setAccessible(true);
            ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) f.get(list.getItemDecorationAt(i));
            // Movement flags keep swipe directions one byte up, shifted by 8, so LEFT, which is 4,
            // is tested as 1024 to find a helper that swipes.
            if ((callback.getMovementFlags(list, row) & (ItemTouchHelper.LEFT << 8)) != 0) {
                // The first matching callback is given a finished right swipe directly, without
                // simulated touch events.
                callback.onSwiped(row, ItemTouchHelper.RIGHT);
                return;
            }
        }
        // Reached only when no decoration is an ItemTouchHelper with swiping enabled.
        throw new AssertionError("no swipe handling on the list");
    }

    /**
     * Chooses the spinner entry whose item equals the label, such as "90 days " with its trailing
     * space.
     */
    private void select(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (label.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                final int at = i;
                // setSelection only records the new position, so the test waits until the spinner
                // reports it.
                waitFor(label + " selected", () -> spinner.getSelectedItemPosition() == at);
                // Running the main looper's pending tasks lets the item-selected listener act, for
                // example by updating the reward message.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no adapter item equals the label exactly.
        throw new AssertionError("no " + label + " in the spinner");
    }
}
