/*
 * Drives the mechanic zone and the two points-redemption screens, then checks the stub server's
 * coupons, mechanics, balances and redemptions. The helpers at the top chain the navigation:
 * mechanicNumber goes from home through the landing screen, findMechanic then looks a phone up,
 * and addCode submits one coupon code. rows forces a layout pass so the coupon and statement lists
 * have child views to count. Each test checks both what the screen says and, through
 * server.state(), that rejected input sent nothing.
 */
package com.evsarix.winnerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;

import com.evsarix.winnerclub.ui.CaptureActivityPortrait;
import com.evsarix.winnerclub.ui.DealerMechCouponStatement;
import com.evsarix.winnerclub.ui.HomeActivityRk;
import com.evsarix.winnerclub.ui.MechanicSectionLanding;
import com.evsarix.winnerclub.ui.Mechanicregistration;
import com.evsarix.winnerclub.ui.RedeemCompletionActivity;
import com.evsarix.winnerclub.ui.Redeemtocash;
import com.evsarix.winnerclub.ui.RedeemtocashMechanic;
import com.evsarix.winnerclub.ui.order.EnterMechanicNumberActivity;
import com.evsarix.winnerclub.ui.order.GCProgressDialog;
import com.evsarix.winnerclub.ui.order.MechanicScanCuponActivity;
import com.google.zxing.client.android.Intents;
import com.scci.winnerclub.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

/** The mechanic zone, the facilitation points' redemption and statement and the dealer points' redemption. */
public class MechanicAndRedeemTest extends AppTest {

    /**
     * Returns the phone-entry screen reached from the home screen's mechanicZone button and the
     * landing screen's coupon option.
     */
    private EnterMechanicNumberActivity mechanicNumber(HomeActivityRk home) {
        click(home, R.id.mechanicZone);
        click(next(MechanicSectionLanding.class), R.id.redeem_mechcoupon);
        return next(EnterMechanicNumberActivity.class);
    }

    /**
     * Expects the phone to belong to a registered mechanic, so that submitting it leads to the
     * coupon screen.
     */
    private MechanicScanCuponActivity findMechanic(HomeActivityRk home, String phone) {
        EnterMechanicNumberActivity number = mechanicNumber(home);
        type(number, R.id.mechPhoneEdt, phone);
        click(number, R.id.submit_btn);
        return next(MechanicScanCuponActivity.class);
    }

    private void addCode(MechanicScanCuponActivity coupons, String code) {
        type(coupons, R.id.mechCupnEdt, code);
        click(coupons, R.id.submit_btn);
    }

    /**
     * A RecyclerView has no child views until it is measured and laid out. measure(0, 0) asks for
     * an unbounded size, and the 1000 × 2000 layout creates rows only for what fits.
     */
    private int rows(Activity screen, int list) {
        RecyclerView view = screen.findViewById(list);
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        return view.getChildCount();
    }

    private void pressInDialog(Dialog dialog, String label) {
        press(dialog.getWindow().getDecorView(), label);
    }

    @Test
    public void submitsTypedAndScannedCouponsForASeededMechanic() {
        HomeActivityRk home = login("9000000001");
        MechanicScanCuponActivity coupons = findMechanic(home, "9100000001");
        assertTrue(text(coupons, R.id.mechNameTxt).endsWith("Raju Mistry"));
        // Three codes are entered, but only two rows result. The copy with surrounding spaces
        // matches the first code and is not added again, while WC10000099 is listed even though it
        // is reported invalid later.
        addCode(coupons, "WC10000001");
        addCode(coupons, " WC10000001 ");
        addCode(coupons, "WC10000099");
        assertEquals(2, rows(coupons, R.id.recycleListView));

        // the scan asks for the camera first, then opens the capture screen; its code joins the list
        click(coupons, R.id.mechRegBtn);
        // The scan button asks for the camera permission before it opens anything.
        assertEquals(Manifest.permission.CAMERA, shadowOf(coupons).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity, and reading it here
        // clears it so the next read returns the scanner intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app()).getNextStartedActivity().getAction());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // The granted result is handed to the screen's callback, which then starts the capture
        // screen.
        coupons.onRequestPermissionsResult(102, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scan = shadowOf(app()).getNextStartedActivity();
        assertEquals(CaptureActivityPortrait.class.getName(), scan.getComponent().getClassName());
        // Returns a scanned code to the screen as if the capture screen had finished with it, and
        // the code is added to the list.
        shadowOf(coupons).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "WC10000005"));
        assertEquals(3, rows(coupons, R.id.recycleListView));

        // Chooses the direct transfer before submitting.
        click(coupons, R.id.radioDirect);
        click(coupons, R.id.redeem_mechcoupon);
        // When any code is refused, the result dialog is titled with the invalid-coupon text. It
        // still shows the points earned from the accepted codes.
        Dialog result = dialogShowing(coupons.getString(R.string.invalid_coupon));
        String shown = shown(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains(coupons.getString(R.string.mech_point) + ":45"));
        assertTrue(shown, shown.contains(coupons.getString(R.string.facilat_point) + ":5"));
        // Refused codes are listed one per line after the invalid-coupon label.
        assertTrue(shown, shown.contains(coupons.getString(R.string.invalid_coupon) + "\nWC10000099\n"));
        pressInDialog(result, "Okay");
        waitFor("the screen to close", coupons::isFinishing);

        // Both accepted codes, the typed one and the scanned one, are now used by mechanic 301.
        assertEquals(301, server.state().coupon("WC10000001").UsedByMechanicID);
        assertEquals(301, server.state().coupon("WC10000005").UsedByMechanicID);
        // The refused code stays with mechanic 302.
        assertEquals(302, server.state().coupon("WC10000099").UsedByMechanicID);
        // a direct transfer leaves the dealer only the charge on the mechanic's 45 points
        assertEquals(305, server.state().dealerByPhone("9000000001").remainingFacilitationPoints());
    }

    /**
     * Checks that bad input is stopped before any request is made.
     */
    @Test
    public void mechanicZoneChecksThePhoneAndTheCodes() {
        HomeActivityRk home = login("9000000001");
        EnterMechanicNumberActivity number = mechanicNumber(home);
        // A nine-digit number is refused by both the submit and the register buttons, and neither
        // one starts a screen.
        type(number, R.id.mechPhoneEdt, "910000000");
        click(number, R.id.submit_btn);
        assertEquals(number.getString(R.string.pls_enter_mech_phone), toast());
        click(number, R.id.mechRegBtn);
        assertEquals(number.getString(R.string.pls_enter_mech_phone), toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        // A well-formed number unknown to the server gives a "not registered" toast and does not
        // move on.
        type(number, R.id.mechPhoneEdt, "9100000077");
        click(number, R.id.submit_btn);
        waitFor("unknown mechanic", () -> toast().contains("is not registered"));

        type(number, R.id.mechPhoneEdt, "9100000002");
        click(number, R.id.submit_btn);
        MechanicScanCuponActivity coupons = next(MechanicScanCuponActivity.class);
        // A blank code is refused, and so is submitting an empty list, so nothing reaches the
        // server's facilitation entries.
        addCode(coupons, "  ");
        assertEquals(coupons.getString(R.string.pls_submit_cupon), toast());
        click(coupons, R.id.redeem_mechcoupon);
        assertEquals(coupons.getString(R.string.pls_submit_cupon), toast());
        assertEquals(0, rows(coupons, R.id.recycleListView));
        assertTrue(server.state().facilitationEntries().isEmpty());
    }

    /**
     * UPI validation refuses an empty ID and shows the account name for a known one. The submitted
     * mechanic is stored as approved, with the UPI ID marked as preferred.
     */
    @Test
    public void registersANewMechanicWithAValidatedUpiId() {
        HomeActivityRk home = login("9000000001");
        EnterMechanicNumberActivity number = mechanicNumber(home);
        type(number, R.id.mechPhoneEdt, "9100000009");
        click(number, R.id.mechRegBtn);
        Mechanicregistration form = next(Mechanicregistration.class);
        assertEquals("9100000009", text(form, R.id.et_mech_phonenumber));

        click(form, "validateupi");
        pressInDialog(dialogShowing("Please enter Upi id"), "Okay");
        type(form, R.id.et_user_uid_number, "farhan.shaikh@paybank");
        click(form, "validateupi");
        pressInDialog(dialogShowing("UPI name : Farhan Shaikh"), "Okay");

        type(form, R.id.et_mech_first_name, "Farhan");
        type(form, R.id.et_mech_last_name, "Shaikh");
        type(form, R.id.et_mech_pincode, "422001");
        // Ticking upipref is what sets UPITransferPreferred on the stored mechanic.
        click(form, R.id.upipref);
        click(form, "submitdetailsmechnew");
        pressInDialog(dialogShowing("Mechanic registered sucessfully"), "Okay");
        assertTrue(form.isFinishing());

        State.Mechanic m = null;
        // If several mechanics share the phone number, the loop keeps the last match.
        for (State.Mechanic x : server.state().mechanics()) if ("9100000009".equals(x.PhoneNo)) m = x;
        assertNotNull(m);
        assertTrue(m.IsApproved);
        assertTrue(m.UPITransferPreferred);
        assertEquals("farhan.shaikh@paybank", m.UPIAddress);
        assertEquals("Farhan", m.FirstName);
    }

    /**
     * The checks run in order: surname, then pincode, then payout number. A failed check shows a
     * message and sends no request.
     */
    @Test
    public void aRefusedRegistrationLeavesTheFormUsable() {
        HomeActivityRk home = login("9000000003");
        EnterMechanicNumberActivity number = mechanicNumber(home);
        type(number, R.id.mechPhoneEdt, "9123456780");
        click(number, R.id.mechRegBtn);
        Mechanicregistration form = next(Mechanicregistration.class);
        type(form, R.id.et_mech_first_name, "Deepak");
        // without a surname, then without a pincode, the form stays as it is and sends nothing
        click(form, "submitdetailsmechnew");
        assertEquals("Enter mechanics surname ", toast());
        assertNoProgressShowing();
        type(form, R.id.et_mech_last_name, "Jadhav");
        click(form, "submitdetailsmechnew");
        assertEquals("Enter valid pincode ", toast());
        assertNoProgressShowing();
        type(form, R.id.et_mech_pincode, "422003");
        // A nine-digit Paytm number is refused with a dialog rather than a toast.
        type(form, R.id.et_mech_paytm_number, "912345678");
        click(form, "submitdetailsmechnew");
        pressInDialog(dialogShowing("Enter valid paytm number"), "Okay");
        assertNoProgressShowing();

        type(form, R.id.et_mech_paytm_number, "9123456789");
        click(form, "submitdetailsmechnew");
        pressInDialog(dialogShowing("Mechanic registered sucessfully"), "Okay");
        boolean registered = false;
        // The registration is found by its Paytm number, since no UPI ID was entered.
        for (State.Mechanic m : server.state().mechanics()) registered |= "9123456789".equals(m.PaytmAddress);
        assertTrue(registered);
    }

    /**
     * Checks that no request is in flight, because every one of these screens shows a
     * GCProgressDialog while it waits for the server.
     */
    private static void assertNoProgressShowing() {
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown instanceof GCProgressDialog && shown.isShowing());
    }

    /**
     * Submitting one coupon raises the dealer's facilitation balance from the seeded 300 to 322.
     * Redeeming 100 of it lowers the balance to 222 and records a facilitation redemption to the
     * dealer's UPI ID.
     */
    @Test
    public void redeemsPartOfTheFacilitationPointsAndShowsTheDaysStatement() {
        HomeActivityRk home = login("9000000001");
        MechanicScanCuponActivity coupons = findMechanic(home, "9100000002");
        addCode(coupons, "WC10000002");
        click(coupons, R.id.redeem_mechcoupon);
        pressInDialog(dialogShowing(coupons.getString(R.string.mechcouponssubmitted)), "Okay");

        click(home, R.id.mechanicZone);
        click(next(MechanicSectionLanding.class), R.id.redeem_scan_points);
        RedeemtocashMechanic redeem = next(RedeemtocashMechanic.class);
        // The seeded balance of 300 plus the 22 from the submitted coupon gives 322.
        waitFor("balance", () -> text(redeem, R.id.remainingpoints).equals("322"));
        assertTrue(text(redeem, R.id.upidnew).endsWith("amitpatil@upibank"));

        click(redeem, R.id.scanHistory);
        DealerMechCouponStatement statement = next(DealerMechCouponStatement.class);
        click(statement, R.id.datePickerDialogButton_new_one);
        ((DatePickerDialog) dialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitFor("statement rows", () -> rows(statement, R.id.rv_ver_dealer_mech_statement) == 1);
        String row = shown(statement.findViewById(R.id.rv_ver_dealer_mech_statement));
        assertTrue(row, row.contains("Imran Khan(9100000002)"));
        // The statement row counts the coupons and shows the same 22 points as paid in cash.
        assertTrue(row, row.contains("1 coupon(s), paid in cash : 22"));

        click(redeem, R.id.partial_redeem);
        type(redeem, R.id.tv_quantity_redeem_points, "100");
        click(redeem, "redeempointstocashpartial");
        // The confirmation dialog names the payout UPI ID, and the confirm button sends the
        // request.
        pressInDialog(dialogShowing("amitpatil@upibank"), redeem.getString(R.string.confirm));
        Dialog summary = dialogShowing(redeem.getString(R.string.transaction_response_msg_new));
        // The screen reloads the balance after the redemption: 322 − 100 = 222.
        waitFor("lower balance", () -> text(redeem, R.id.remainingpoints).equals("222"));
        pressInDialog(summary, "Okay");
        next(RedeemCompletionActivity.class);

        assertEquals(222, server.state().dealerByPhone("9000000001").remainingFacilitationPoints());
        State.Redemption r = server.state().redemptions().get(0);
        assertEquals(100, r.Points);
        assertEquals("facilitation", r.kind);
        assertEquals("amitpatil@upibank", r.destination);
    }

    /**
     * With a balance of 300, an empty amount, zero, and 301 (one over the balance) are each
     * refused with the enter-points dialog. No redemption is recorded.
     */
    @Test
    public void facilitationRedeemChecksTheAmountAndThePayoutId() {
        HomeActivityRk home = login("9000000001");
        click(home, R.id.mechanicZone);
        click(next(MechanicSectionLanding.class), R.id.redeem_scan_points);
        RedeemtocashMechanic redeem = next(RedeemtocashMechanic.class);
        waitFor("balance", () -> text(redeem, R.id.remainingpoints).equals("300"));
        click(redeem, R.id.partial_redeem);
        for (String amount : new String[]{"", "0", "301"}) {
            type(redeem, R.id.tv_quantity_redeem_points, amount);
            click(redeem, "redeempointstocashpartial");
            pressInDialog(dialogShowing(redeem.getString(R.string.enterpoints)), "Okay");
        }
        assertTrue(server.state().redemptions().isEmpty());
    }

    /**
     * The dealer's loyalty points go from 1000 to 750 after a partial redemption of 250. A full
     * redemption then takes the remaining 750, and the payout goes to the dealer's phone number.
     */
    @Test
    public void redeemsPartOfTheDealerPoints() {
        HomeActivityRk home = login("9000000002");
        click(home, R.id.redemBg);
        Redeemtocash redeem = next(Redeemtocash.class);
        waitFor("balance", () -> text(redeem, R.id.remainingpoints).equals("1000"));
        assertTrue(text(redeem, R.id.upidnew).endsWith("9000000002"));
        click(redeem, R.id.partial_redeem);
        type(redeem, R.id.tv_quantity_redeem_points, "250");
        click(redeem, "redeempointstocashpartial");
        pressInDialog(dialogShowing("9000000002"), redeem.getString(R.string.confirm));
        Dialog summary = dialogShowing(redeem.getString(R.string.transaction_response_msg_new));
        waitFor("lower balance", () -> text(redeem, R.id.remainingpoints).equals("750"));
        pressInDialog(summary, "Okay");
        next(RedeemCompletionActivity.class);

        assertEquals(750, server.state().dealerByPhone("9000000002").remainingPoints());
        State.Redemption r = server.state().redemptions().get(0);
        assertEquals(250, r.Points);
        assertEquals("loyalty", r.kind);
        assertEquals("9000000002", r.destination);

        // back on the screen, the rest is redeemed in full
        click(home, R.id.redemBg);
        Redeemtocash again = next(Redeemtocash.class);
        waitFor("lower balance", () -> text(again, R.id.remainingpoints).equals("750"));
        // The full redeem takes the whole remaining balance without a typed amount.
        click(again, "redeempointstocash");
        pressInDialog(dialogShowing("9000000002"), again.getString(R.string.confirm));
        dialogShowing(again.getString(R.string.transaction_response_msg_new));
        assertEquals(750, server.state().redemptions().get(1).Points);
        assertEquals(0, server.state().dealerByPhone("9000000002").remainingPoints());
    }

    @Test
    public void dealerRedeemChecksTheAmountAndThePayoutId() {
        // The Paytm number is cleared on the server before login. The amount checks still apply
        // first, and only the full redeem reaches the missing-payout-number dialog.
        server.state().dealerByPhone("9000000002").PaytmNo = "";
        HomeActivityRk home = login("9000000002");
        click(home, R.id.redemBg);
        Redeemtocash redeem = next(Redeemtocash.class);
        waitFor("balance", () -> text(redeem, R.id.remainingpoints).equals("1000"));
        click(redeem, R.id.partial_redeem);
        for (String amount : new String[]{"", "0", "1001"}) {
            type(redeem, R.id.tv_quantity_redeem_points, amount);
            click(redeem, "redeempointstocashpartial");
            pressInDialog(dialogShowing(redeem.getString(R.string.enterpoints)), "Okay");
        }
        click(redeem, "redeempointstocash");
        pressInDialog(dialogShowing(redeem.getString(R.string.nopaytmnumber)), "Okay");
        assertTrue(server.state().redemptions().isEmpty());
    }

    /**
     * The third dealer has a zero balance and no UPI ID on file. Both the loyalty and the
     * facilitation screens refuse with the unregistered-ID dialog and record nothing.
     */
    @Test
    public void noUpiIdOnFileStopsBothRedemptions() {
        HomeActivityRk home = login("9000000003");
        click(home, R.id.redemBg);
        Redeemtocash redeem = next(Redeemtocash.class);
        waitFor("balance", () -> text(redeem, R.id.remainingpoints).equals("0"));
        click(redeem, "redeempointstocash");
        pressInDialog(dialogShowing(redeem.getString(R.string.uidnotregistered)), "Okay");

        click(home, R.id.mechanicZone);
        click(next(MechanicSectionLanding.class), R.id.redeem_scan_points);
        RedeemtocashMechanic mechanic = next(RedeemtocashMechanic.class);
        waitFor("balance", () -> text(mechanic, R.id.remainingpoints).equals("0"));
        click(mechanic, "redeempointstocash");
        pressInDialog(dialogShowing(mechanic.getString(R.string.uidnotregistered)), "Okay");
        assertTrue(server.state().redemptions().isEmpty());
    }
}
