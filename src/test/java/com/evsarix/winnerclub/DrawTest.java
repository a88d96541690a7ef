/*
 * Drives the lucky-draw flows against the stub server. Each test logs in as a dealer, opens a draw
 * screen through Home's lucky-draw dialog with choose, and calls next for the screen that step is
 * expected to start. Assertions compare what the screens show with fixed texts and with the
 * server's State. The helpers ticketsOfOrder and winnerOf read that shared state, so saved tickets
 * and claimed prizes are checked where the server recorded them rather than on the screens.
 */
package com.evsarix.winnerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evsarix.winnerclub.ui.HomeActivityRk;
import com.evsarix.winnerclub.ui.order.LuckyDrawActivity;
import com.evsarix.winnerclub.ui.order.MegaDrawHomeActivity;
import com.evsarix.winnerclub.ui.order.MegaWinnerActivity;
import com.evsarix.winnerclub.ui.order.SelfMegaWinActivity;
import com.evsarix.winnerclub.ui.order.TicketListActivity;
import com.evsarix.winnerclub.ui.order.TicketSelectionActivity;
import com.evsarix.winnerclub.ui.order.WinnerListActivity;
import com.scci.winnerclub.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.State;

/** The lucky draw: tickets for an order, my tickets, the mega draw and the results with the prize claim. */
@Config(qualifiers = "w360dp-h740dp") // a phone's screen: the results screen lists the winners below the dealer's own prize
public class DrawTest extends AppTest {

    /** Home's lucky draw button, then one of the dialog's choices. */
    private void choose(HomeActivityRk home, int choice) {
        click(home, R.id.pendingOrder);
        // The dialog is fetched only after the click has opened it; choice is the id of one of its
        // views, and that view is clicked directly.
        dialog().findViewById(choice).performClick();
    }

    private RecyclerView rows(Activity screen, int atLeast) {
        RecyclerView list = screen.findViewById(R.id.recycleListView);
        // getChildCount counts row views already attached to the list, not adapter items, so the
        // wait ends once that many rows are drawn.
        waitFor(atLeast + " rows", () -> list.getChildCount() >= atLeast);
        return list;
    }

    private List<State.Ticket> ticketsOfOrder(int orderId) {
        List<State.Ticket> list = new ArrayList<>();
        // Builds a fresh list on each call from the server's current tickets, so it reflects saves
        // made since the last call; an order with no tickets gives an empty list.
        for (State.Ticket t : server.state().tickets()) if (t.OrderID == orderId) list.add(t);
        return list;
    }

    private State.Winner winnerOf(int drawId, String ticketNo) {
        for (State.Draw d : server.state().draws()) {
            for (State.Winner w : d.winners) {
                // A winner matches only when its draw is drawId and the ticket it points to by
                // TicketID carries ticketNo; null when nothing matches, so a caller reading
                // claimed then fails.
                for (State.Ticket t : server.state().tickets()) {
                    if (d.DrawID == drawId && t.TicketID == w.TicketID && t.TicketNo.equals(ticketNo)) return w;
                }
            }
        }
        return null;
    }

    @Test
    public void picksTicketsForTheOrderAndSeesThemUnderMyTickets() {
        HomeActivityRk home = login("9000000001");
        choose(home, R.id.enterLuckyDraw);
        LuckyDrawActivity orders = next(LuckyDrawActivity.class);
        View order = rows(orders, 1).getChildAt(0);
        assertEquals("7001", ((TextView) order.findViewById(R.id.orderNo)).getText().toString());
        click(orders, R.id.footer);

        TicketSelectionActivity selection = next(TicketSelectionActivity.class);
        RecyclerView numbers = rows(selection, 2);
        // Order 7001 allows four tickets here: with one already held, left is 3, the counter reads
        // "(3)", and after the two picks below it reads "(1)".
        int left = 4 - ticketsOfOrder(7001).size();
        assertEquals("(" + left + ")", text(selection, R.id.countTxt));
        List<String> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View row = numbers.getChildAt(i);
            // Each number is recorded before its row is clicked, so the checks below can look for
            // it in the server state and in the my-tickets list.
            picked.add(((TextView) row.findViewById(R.id.ticketNo)).getText().toString());
            row.findViewById(R.id.llayout).performClick();
        }
        assertEquals("(" + (left - 2) + ")", text(selection, R.id.countTxt));
        click(selection, R.id.footer);
        // The selection screen finishing is the sign that the save went through, so the toast and
        // the server state are read only after it.
        waitFor("saved", selection::isFinishing);
        assertEquals("2 ticket(s) saved for order 7001", toast());
        List<String> held = new ArrayList<>();
        for (State.Ticket t : ticketsOfOrder(7001)) held.add(t.TicketNo);
        assertTrue(held.containsAll(picked));

        choose(home, R.id.viewTicket);
        TicketListActivity mine = next(TicketListActivity.class);
        RecyclerView tickets = rows(mine, 2);
        assertEquals(2, tickets.getAdapter().getItemCount());
        assertTrue(shown(tickets).contains(picked.get(0)));
        assertTrue(shown(tickets).contains(picked.get(1)));
        assertEquals("Your lucky draw tickets", text(mine, R.id.ticketMsg));
    }

    @Test
    public void ticketsAreCappedAtTheOrdersCountAndThenNoOrderIsLeft() {
        HomeActivityRk home = login("9000000001");
        choose(home, R.id.enterLuckyDraw);
        click(next(LuckyDrawActivity.class), R.id.footer);
        TicketSelectionActivity selection = next(TicketSelectionActivity.class);
        // At least five rows are needed because up to left + 1 rows are clicked and left is at
        // most 4.
        RecyclerView numbers = rows(selection, 5);
        int left = 4 - ticketsOfOrder(7001).size();
        // Clicks one row more than the order allows, so the extra pick is refused: with left 4
        // there are five clicks, the counter stays "(0)" and only four tickets end up saved.
        for (int i = 0; i <= left; i++) numbers.getChildAt(i).findViewById(R.id.llayout).performClick();
        assertEquals("(0)", text(selection, R.id.countTxt));
        click(selection, R.id.footer);
        waitFor("saved", selection::isFinishing);
        assertEquals(4, ticketsOfOrder(7001).size());

        // With all four tickets used, no order is left to enter, so the screen shows its error
        // panel and hides the results panel.
        choose(home, R.id.enterLuckyDraw);
        LuckyDrawActivity orders = next(LuckyDrawActivity.class);
        waitFor("the error", () -> orders.findViewById(R.id.errorCtx).getVisibility() == View.VISIBLE);
        assertEquals("You have no orders with tickets to enter. Place an order to get lucky draw tickets.", text(orders, R.id.errorMsg));
        assertEquals(View.GONE, orders.findViewById(R.id.resultCtx).getVisibility());
    }

    @Test
    public void megaDrawShowsTheNextPrizesWithTheCountdownAndMyLastWin() {
        HomeActivityRk home = login("9000000001");
        choose(home, R.id.drawJackpot);
        MegaDrawHomeActivity mega = next(MegaDrawHomeActivity.class);
        ViewPager prizes = mega.findViewById(R.id.prizeSlider);
        // Both conditions are awaited because the slider's pages and the countdown fields are
        // filled separately.
        waitFor("prizes", () -> prizes.getAdapter().getCount() == 2 && !text(mega, R.id.daysTxt).isEmpty());
        assertTrue(shown(prizes).contains("Hatchback car (₹550000)"));

        LocalDateTime date = null;
        // Draw 4 supplies the expected date; if no draw has that id, date stays null and the
        // format call below fails.
        for (State.Draw d : server.state().draws()) if (d.DrawID == 4) date = d.date;
        assertEquals(DateTimeFormatter.ofPattern("dd-MM-yyyy").format(date), text(mega, R.id.timeTxt));
        // Time left runs from now to the draw in the system zone, and the fields show whole days
        // and the hours beyond them, each padded to two digits: 3 days 5 hours 40 minutes gives
        // "03" and "05".
        long left = Duration.between(ZonedDateTime.now(), date.atZone(ZoneId.systemDefault())).toMillis();
        assertEquals(String.format("%02d", TimeUnit.MILLISECONDS.toDays(left)), text(mega, R.id.daysTxt));
        assertEquals(String.format("%02d", TimeUnit.MILLISECONDS.toHours(left) % 24), text(mega, R.id.hrTxt));

        // For this dealer the mega screen goes on to start the own-win screen, which shows the
        // winning ticket and its prize.
        SelfMegaWinActivity win = next(SelfMegaWinActivity.class);
        assertEquals("104711", text(win, R.id.ticketNo));
        assertEquals("Scooter (₹75000)", text(win, R.id.priceName));
    }

    @Test
    public void anotherDealerSeesTheMegaDrawWinner() {
        HomeActivityRk home = login("9000000002");
        choose(home, R.id.drawJackpot);
        next(MegaDrawHomeActivity.class);
        // For a dealer who did not win, the mega screen starts the winner screen instead, which
        // shows the winner's name, shop and prize.
        MegaWinnerActivity winner = next(MegaWinnerActivity.class);
        assertEquals("Amit Patil", text(winner, R.id.winerName));
        assertEquals("Patil Auto Care", text(winner, R.id.winerShop));
        assertEquals("Scooter (₹75000)", text(winner, R.id.priceName));
    }

    @Test
    public void resultsShowTheWinnersAndTheWinnerClaimsThePrizeOnce() {
        HomeActivityRk home = login("9000000001");
        choose(home, R.id.viewResult);
        // Results are opened twice before any claim, so the second screen keeps the unclaimed
        // state for the refused claim below.
        WinnerListActivity results = next(WinnerListActivity.class);
        choose(home, R.id.viewResult);
        WinnerListActivity second = next(WinnerListActivity.class);
        RecyclerView winners = rows(results, 2);
        assertTrue(shown(winners).contains("Amit Patil"));
        assertTrue(shown(winners).contains("Sunita Rao"));
        assertTrue(shown(winners).contains("Moto 4T Race 10W-50 1 L Red"));
        assertTrue(shown(winners).contains("Turbo Synth 5W-30 1 L Amber"));
        // The slogan and the ticket appear because this dealer holds ticket 104711, a winner in
        // draw 1.
        assertEquals(View.VISIBLE, results.findViewById(R.id.winSloganCtx).getVisibility());
        assertEquals("104711", text(results, R.id.ticketNo));
        assertEquals("Claim prize", text(results, R.id.claimPrize));

        click(results, R.id.claimPrize);
        waitFor("claimed", results::isFinishing);
        assertTrue(winnerOf(1, "104711").claimed);

        // a screen opened before the claim still offers it: the server refuses it and the screen stays
        rows(second, 2);
        click(second, R.id.claimPrize);
        // The dialog closing shows that the server has answered the second claim.
        waitFor("the reply", () -> !dialog().isShowing());
        assertFalse(second.isFinishing());
        // The refused claim leaves the prize claimed exactly as the first claim left it.
        assertTrue(winnerOf(1, "104711").claimed);

        choose(home, R.id.viewResult);
        WinnerListActivity again = next(WinnerListActivity.class);
        rows(again, 2);
        // A screen opened after the claim reads the claimed state from the server and relabels the
        // button.
        assertEquals("Prize claimed", text(again, R.id.claimPrize));
    }
}
