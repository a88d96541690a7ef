/*
 * Stands in for the backend's lucky draw operations: tickets earned by orders, free ticket numbers to choose from,
 * saving chosen numbers, the dealer's tickets for the next draw, the lucky draw and mega draw results and prize claims.
 */
package stubserver;

import com.google.gson.JsonElement;
import stubserver.State.Dealer;
import stubserver.State.Draw;
import stubserver.State.Order;
import stubserver.State.Ticket;
import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;
import stubserver.StubServer.Reply;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static stubserver.State.money;
import static stubserver.State.row;
import static stubserver.State.s;

class DrawApi {

    static void register(StubServer server) {
        server.op("GetOrdersForTicket", DrawApi::ordersForTicket);
        server.op("GetTicketsForOrder", DrawApi::ticketsForOrder);
        server.op("SaveTicketsForOrder", DrawApi::saveTickets);
        server.op("GetDealersEligibleTickets", DrawApi::eligibleTickets);
        server.op("GetNextMegaDrawInfo", DrawApi::nextMegaDraw);
        server.op("GetMegaDrawWinner", DrawApi::megaDrawWinner);
        server.op("GetWinnersOfLastDraw", DrawApi::winnersOfLastDraw);
        server.op("ClaimPrize", DrawApi::claimPrize);
    }

    static Map<String, Object> data(String key, Object rows) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, rows);
        return m;
    }

    /** The dealer's orders, oldest first, that still have tickets to be entered. */
    static List<Order> pending(State st, Dealer d) {
        List<Order> list = new ArrayList<>();
        for (Order o : st.orders.values()) {
            if (o.DealerID == d.DealerID && st.ticketsAllowed(o) > st.ticketsTaken(o)) list.add(o);
        }
        list.sort((a, b) -> a.GeneratedOn.compareTo(b.GeneratedOn));
        return list;
    }

    static Reply ordersForTicket(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        List<Object> rows = new ArrayList<>();
        for (Order o : pending(st, d)) {
            rows.add(row("OrderID", o.OrderID, "OrderValue", Math.round(o.OrderValue), "TicketCount", o.TicketCount,
                    "ExtraTicketCount", o.ExtraTicketCount, "TicketsEntered", st.ticketsTaken(o)));
        }
        if (rows.isEmpty()) throw new Refusal("You have no orders with tickets to enter. Place an order to get lucky draw tickets.");
        return Reply.ok(data("Table", rows));
    }

    /** Free numbers offered for the dealer's oldest order with tickets left; the offer stays the same until numbers are taken. */
    static Reply ticketsForOrder(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        List<Order> pending = pending(st, d);
        if (pending.isEmpty()) throw new Refusal("You have no tickets left to enter");
        Order o = pending.get(0);
        o.offered.removeIf(st::ticketTaken);
        int span = st.settings.ticketNumberLast - st.settings.ticketNumberFirst + 1;
        Random r = new Random(o.OrderID * 31L + o.offered.size());
        Set<String> offer = new LinkedHashSet<>(o.offered);
        for (int tries = 0; offer.size() < st.settings.ticketChoices && tries < 100000; tries++) {
            String no = String.valueOf(st.settings.ticketNumberFirst + r.nextInt(span));
            if (!st.ticketTaken(no)) offer.add(no);
        }
        o.offered = new ArrayList<>(offer);
        List<Object> numbers = new ArrayList<>();
        for (String no : o.offered) numbers.add(row("TicketNo", no));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Table", List.of(row("OrderID", String.valueOf(o.OrderID), "TotalTicketCount", String.valueOf(st.ticketsAllowed(o) - st.ticketsTaken(o)))));
        m.put("Table1", numbers);
        return Reply.ok(m);
    }

    static Reply saveTickets(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        Order o = st.orders.get(c.integer("OrderID", 0));
        if (o == null || o.DealerID != d.DealerID) throw new Refusal("Order not found");
        List<String> numbers = new ArrayList<>();
        for (JsonElement e : Call.arr(c.json(), "TicketNo")) numbers.add(e.getAsString().trim());
        if (numbers.isEmpty()) throw new Refusal("Please select your ticket numbers");
        int left = st.ticketsAllowed(o) - st.ticketsTaken(o);
        if (numbers.size() > left) throw new Refusal("You can select only " + left + " ticket(s) for order " + o.OrderID);
        Set<String> seen = new LinkedHashSet<>();
        for (String no : numbers) {
            int n;
            try {
                n = Integer.parseInt(no);
            } catch (NumberFormatException e) {
                throw new Refusal("Invalid ticket number " + no);
            }
            if (n < st.settings.ticketNumberFirst || n > st.settings.ticketNumberLast) throw new Refusal("Invalid ticket number " + no);
            if (!seen.add(no) || st.ticketTaken(no)) throw new Refusal("Ticket " + no + " is already taken, please choose another");
        }
        Draw lucky = st.nextDraw(false), mega = st.nextDraw(true);
        if (lucky == null) throw new Refusal("There is no upcoming lucky draw");
        for (String no : numbers) {
            Ticket t = new Ticket();
            t.TicketID = st.nextTicketId++;
            t.TicketNo = no;
            t.DealerID = d.DealerID;
            t.OrderID = o.OrderID;
            t.LuckyDrawID = lucky.DrawID;
            t.MegaDrawID = mega == null ? 0 : mega.DrawID;
            t.savedOn = LocalDateTime.now().withNano(0);
            st.tickets.add(t);
        }
        o.offered.removeAll(numbers);
        return Reply.ok(numbers.size() + " ticket(s) saved for order " + o.OrderID, "");
    }

    static Reply eligibleTickets(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        Draw lucky = st.nextDraw(false);
        List<Object> rows = new ArrayList<>();
        if (lucky != null) {
            for (Ticket t : st.tickets) {
                if (t.DealerID == d.DealerID && t.LuckyDrawID == lucky.DrawID) {
                    rows.add(row("TicketID", t.TicketID, "TicketNo", t.TicketNo, "OrderID", t.OrderID, "DrawDate", State.ts(lucky.date)));
                }
            }
        }
        if (rows.isEmpty()) throw new Refusal("You have no tickets for the next draw yet");
        return Reply.ok(data("Table", rows));
    }

    static Reply nextMegaDraw(Call c) {
        State st = c.state;
        c.dealer();
        Draw mega = st.nextDraw(true);
        if (mega == null) throw new Refusal("No mega draw is planned yet");
        List<Object> rows = new ArrayList<>();
        for (State.Prize p : mega.prizes) {
            rows.add(row("DrawID", mega.DrawID, "MegaPrizeName", p.MegaPrizeName, "MegaPrizeValue", p.MegaPrizeValue,
                    "MegaPrizeImageURL", p.MegaPrizeImageURL, "MegaDrawDate", State.ts(mega.date)));
        }
        return Reply.ok(data("Table", rows));
    }

    static Map<String, Object> winnerPerson(State st, Ticket t) {
        Dealer w = st.dealers.get(t.DealerID);
        return row("TicketID", String.valueOf(t.TicketID), "TicketNo", t.TicketNo, "DealerID", String.valueOf(w.DealerID),
                "Name", s(w.Name), "SurName", s(w.Surname), "DealershipName", s(w.DealershipName));
    }

    /** The winners of the last mega draw; the asking dealer's own win comes first with ShowWinnerScreen 1. */
    static Reply megaDrawWinner(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        Draw mega = st.lastDraw(true);
        if (mega == null || mega.winners.isEmpty()) throw new Refusal("The mega draw result is not out yet");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Winner w : mega.winners) {
            Ticket t = st.ticket(w.TicketID);
            State.Prize p = mega.prizes.get(w.prizeIndex);
            Map<String, Object> r = winnerPerson(st, t);
            r.put("MegaPrizeName", p.MegaPrizeName);
            r.put("MegaPrizeValue", p.MegaPrizeValue);
            r.put("MegaPrizeImageURL", p.MegaPrizeImageURL);
            r.put("MegaDrawDate", State.ts(mega.date));
            r.put("IsPrizeClaimed", w.claimed);
            r.put("ShowWinnerScreen", t.DealerID == d.DealerID ? 1 : 0);
            rows.add(r);
        }
        rows.sort((a, b) -> Integer.compare((int) b.get("ShowWinnerScreen"), (int) a.get("ShowWinnerScreen")));
        return Reply.ok(data("Table", rows));
    }

    /** The winners of the last lucky draw; the asking dealer's own wins come first with ShowWinnerScreen 1. */
    static Reply winnersOfLastDraw(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        Draw lucky = st.lastDraw(false);
        if (lucky == null || lucky.winners.isEmpty()) throw new Refusal("The lucky draw result is not out yet");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Winner w : lucky.winners) {
            Ticket t = st.ticket(w.TicketID);
            State.Prize prize = lucky.prizes.get(w.prizeIndex);
            State.Product p = st.products.get(prize.ProductID);
            int cases = Math.max(1, prize.Quantity);
            Map<String, Object> r = winnerPerson(st, t);
            r.put("ProductID", p.ProductID);
            r.put("ProductName", p.ProductName);
            r.put("Colour", p.Colour);
            r.put("QtyInlit", money(p.litresPerCase() * cases));
            r.put("Price", money(State.num(p.DirectDealerPrice) * cases));
            r.put("ProductImageURL", p.ProductImageURL);
            r.put("DrawDate", State.ts(lucky.date));
            r.put("IsPrizeClaimed", w.claimed);
            r.put("ShowWinnerScreen", t.DealerID == d.DealerID ? 1 : 0);
            rows.add(r);
        }
        rows.sort((a, b) -> Integer.compare((int) b.get("ShowWinnerScreen"), (int) a.get("ShowWinnerScreen")));
        return Reply.ok(data("Table", rows));
    }

    /** A prize is claimed once, by the dealer holding the winning ticket. */
    static Reply claimPrize(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        int ticketId = c.integer("TicketID", 0);
        for (Draw draw : st.draws) {
            for (State.Winner w : draw.winners) {
                if (w.TicketID != ticketId) continue;
                if (st.ticket(ticketId).DealerID != d.DealerID) throw new Refusal("This ticket is not yours");
                if (w.claimed) throw new Refusal("The prize has already been claimed");
                w.claimed = true;
                return Reply.ok("Prize claimed. Your distributor will deliver it.", "");
            }
        }
        throw new Refusal("This ticket has not won a prize");
    }
}
