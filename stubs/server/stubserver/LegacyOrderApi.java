/*
 * Stands in for the backend's operations that only the app's older ordering screens call: configuration, product
 * list and product price with its schemes, the dealer's approval of an order, offers (list, detail, order) and the
 * instalment schedule of the dealer's orders.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.State.Dealer;
import stubserver.State.Offer;
import stubserver.State.Order;
import stubserver.State.OrderLine;
import stubserver.State.Product;
import stubserver.State.Scheme;
import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;
import stubserver.StubServer.Reply;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.State.money;
import static stubserver.State.row;
import static stubserver.State.s;

class LegacyOrderApi {

    static void register(StubServer server) {
        server.op("GetConfiguration", LegacyOrderApi::configuration);
        server.op("GetProducts", LegacyOrderApi::products);
        server.op("GetProductPriceForOrder", LegacyOrderApi::productPrice);
        server.op("ApproveOrder", LegacyOrderApi::approve);
        server.op("GetOffersForDealer", LegacyOrderApi::offers);
        server.op("GetOfferDetail", LegacyOrderApi::offerDetail);
        server.op("CreateOffersOrder", LegacyOrderApi::offerOrder);
        server.op("GetOrderInstallments", LegacyOrderApi::orderInstallments);
        server.op("GetInstallmentSchedule", LegacyOrderApi::schedule);
        server.op("GetInstallmentDateDetail", LegacyOrderApi::dateDetail);
    }

    static Reply configuration(Call c) {
        State st = c.state;
        Dealer d = st.requireDealer(c.intArg(0));
        return Reply.ok(List.of(row("DealerID", d.DealerID, "OrderPointsPercentage", money(st.settings.orderPointsPercent),
                "DDPurchasePointsPercentage", money(st.settings.ddPurchasePointsPercent), "GST", money(st.settings.gstPercent),
                "TicketValue", money(st.settings.ticketValue))));
    }

    static Reply products(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        List<Object> rows = new ArrayList<>();
        for (Product p : st.products.values()) if (p.CanOrder) rows.add(OrderApi.productRow(st, p, d));
        return Reply.ok(rows);
    }

    /** GetProductPriceForOrder/DealerID/ProductID/..: the product and its running schemes. */
    static Reply productPrice(Call c) {
        State st = c.state;
        Dealer d = st.requireDealer(c.intArg(0));
        Product p = st.products.get(c.intArg(1));
        if (p == null) throw new Refusal("Product not found");
        List<Object> schemes = new ArrayList<>();
        for (Scheme sc : st.schemesOf(p.ProductID)) if (!OrderApi.expired(st, sc)) schemes.add(OrderApi.schemeRow(st, sc));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Products", List.of(OrderApi.productRow(st, p, d)));
        data.put("ProductSchemes", schemes);
        return Reply.ok(data);
    }

    /** ApproveOrder/OrderID/true confirms a placed order of the dealer; /false discards (cancels) it. */
    static Reply approve(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        Order o = OrderApi.ownOrder(st, d, c.intArg(0));
        if (o.statusId != State.PLACED) throw new Refusal("Order " + o.OrderID + " is " + o.statusName().toLowerCase() + " and can no longer be changed");
        if ("true".equalsIgnoreCase(c.arg(1))) {
            o.ApprovedOn = LocalDateTime.now().withNano(0);
            return Reply.ok("Order approved", List.of(OrderApi.orderRow(st, o)));
        }
        st.cancel(o);
        return Reply.ok("Order disapproved", List.of(OrderApi.orderRow(st, o)));
    }

    // ---- offers ------------------------------------------------------------------------------

    static boolean running(State st, Offer f) {
        LocalDateTime now = LocalDateTime.now();
        return !st.at(f.StartDaysFromStart).isAfter(now) && st.at(f.EndDaysFromStart).isAfter(now);
    }

    static Offer offer(State st, int id) {
        for (Offer f : st.seed.offers) if (f.OfferID == id && running(st, f)) return f;
        throw new Refusal("No offer Found");
    }

    /** Price of one case of an offer item: the dealer's case price, or the listed dealer price when no dealer is named. */
    static double itemPrice(Product p, Dealer d) {
        return d == null ? State.num(p.DealerPrice) : p.casePrice(d);
    }

    /** Value of one offer pack, before the offer discount. */
    static double packValue(State st, Offer f, Dealer d) {
        double v = 0;
        for (State.OfferItem i : f.items) v += itemPrice(st.products.get(i.ProductID), d) * i.Qty;
        return v;
    }

    static Map<String, Object> offerRow(State st, Offer f) {
        return row("OfferID", f.OfferID, "OfferName", f.OfferName, "StartDate", State.ts(st.at(f.StartDaysFromStart)),
                "EndDate", State.ts(st.at(f.EndDaysFromStart)), "Points", f.Points, "OfferDiscountPercentage", money(f.OfferDiscountPercentage),
                "OfferValue", money(packValue(st, f, null) * (100 - f.OfferDiscountPercentage) / 100));
    }

    static Reply offers(Call c) {
        State st = c.state;
        st.requireDealer(c.intArg(0));
        List<Object> rows = new ArrayList<>();
        for (Offer f : st.seed.offers) if (running(st, f)) rows.add(offerRow(st, f));
        if (rows.isEmpty()) throw new Refusal("No offer Found");
        return Reply.ok(rows);
    }

    /** GetOfferDetail/OfferID/0: the offer and its items; /1 adds where it runs (states, ranks, dealers: all of them). */
    static Reply offerDetail(Call c) {
        State st = c.state;
        Offer f = offer(st, c.intArg(0));
        List<Object> items = new ArrayList<>();
        int n = 1;
        for (State.OfferItem i : f.items) {
            Product p = st.products.get(i.ProductID);
            long price = Math.round(itemPrice(p, null));
            items.add(row("OfferItemID", f.OfferID * 100 + n++, "OfferID", f.OfferID, "ProductID", p.ProductID, "DisplayName", p.DisplayName,
                    "Qty", i.Qty, "DealerPrice", price, "TotalAmount", price * i.Qty));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Offer", List.of(offerRow(st, f)));
        data.put("OfferItems", items);
        if ("1".equals(c.arg(1))) {
            List<Object> states = new ArrayList<>(), ranks = new ArrayList<>(), dealers = new ArrayList<>();
            for (State.Region r : st.seed.states) states.add(row("StateID", r.StateID, "StateName", r.StateName));
            for (State.Rank r : st.seed.ranks) ranks.add(row("DealerrankID", r.DealerRankID, "DealerRankName", r.DealerRankName));
            for (Dealer d : st.dealers.values()) dealers.add(row("DealerID", d.DealerID, "DealershipName", s(d.DealershipName)));
            data.put("State", states);
            data.put("Rank", ranks);
            data.put("Dealer", dealers);
        }
        return Reply.ok(data);
    }

    /** An order of offer packs: their products at the usual rules, then the offer discount off the taxable value. */
    static Reply offerOrder(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        Map<Integer, OrderLine> lines = new LinkedHashMap<>();
        double discount = 0;
        int points = 0;
        List<Offer> taken = new ArrayList<>();
        List<Integer> packs = new ArrayList<>();
        for (JsonElement e : Call.arr(c.json(), "offerOrderQties")) {
            JsonObject q = e.getAsJsonObject();
            Offer f = offer(st, Call.integer(q, "OfferID", 0));
            int qty = Call.integer(q, "OfferQty", 0);
            if (qty <= 0) throw new Refusal("Please enter quanity to avail offer");
            for (State.OfferItem i : f.items) {
                OrderLine l = lines.computeIfAbsent(i.ProductID, k -> new OrderLine());
                l.ProductID = i.ProductID;
                l.Quantity += i.Qty * qty;
            }
            taken.add(f);
            packs.add(qty);
        }
        if (taken.isEmpty()) throw new Refusal("Please select offers to avail offers");
        Order o = new Order();
        o.OrderID = st.nextOrderId;
        o.DealerID = d.DealerID;
        o.GeneratedOn = LocalDateTime.now().withNano(0);
        String refusal = st.price(o, d, new ArrayList<>(lines.values()), taken.get(0).OrderPaymentTypeID, 0);
        if (refusal != null) throw new Refusal(refusal);
        for (int i = 0; i < taken.size(); i++) {
            Offer f = taken.get(i);
            discount += packValue(st, f, d) * packs.get(i) * f.OfferDiscountPercentage / 100;
            points += f.Points * packs.get(i);
        }
        o.EarlyDiscount = State.round2(o.EarlyDiscount + discount);
        o.Taxable = State.round2(o.Taxable - discount);
        o.GSTAmount = State.round2(o.Taxable * st.settings.gstPercent / 100);
        o.NetPayable = Math.round(o.Taxable + o.GSTAmount);
        o.AmountDue = o.NetPayable;
        o.PointsOnHold = (int) Math.floor(o.Taxable * st.settings.orderPointsPercent / 100) + points;
        o.DDPointsEarned = d.DirectDealer ? (int) Math.floor(o.Taxable * st.settings.ddPurchasePointsPercent / 100) : 0;
        o.TicketCount = (int) Math.floor(o.Taxable / st.settings.ticketValue);
        st.nextOrderId++;
        st.orders.put(o.OrderID, o);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Table", List.of(row("OrderID", o.OrderID, "DealerID", d.DealerID, "PhoneNo", s(d.PhoneNo), "DeviceID", s(d.DeviceID),
                "OSIndex", 1, "OrderValueWGST", money(o.Taxable + o.GSTAmount), "PurchasePoints", String.valueOf(o.PointsOnHold))));
        return Reply.ok("Offer order placed", data);
    }

    // ---- instalments -------------------------------------------------------------------------

    /** What is still due on an order falls due on one date: invoice date (or order date before invoicing) plus the payment days. */
    static LocalDateTime dueOn(State st, Order o) {
        return (o.InvoiceDate != null ? o.InvoiceDate : o.GeneratedOn).plusDays(st.paymentTypes.get(o.OrderPaymentTypeID).PaymentDays);
    }

    static Reply orderInstallments(Call c) {
        State st = c.state;
        Order o = st.orders.get(c.intArg(0));
        if (o == null) throw new Refusal("Order not found");
        List<Object> rows = new ArrayList<>();
        if (o.AmountDue > 0) rows.add(row("InstallmentDate", State.ts(dueOn(st, o)), "InstallmentAmount", money(o.AmountDue)));
        return Reply.ok(rows);
    }

    /** The dealer's amounts due, summed per date. */
    static Reply schedule(Call c) {
        State st = c.state;
        Dealer d = st.requireDealer(c.intArg(0));
        Map<String, Double> due = new TreeMap<>();
        for (Order o : st.orders.values()) {
            if (o.DealerID == d.DealerID && o.AmountDue > 0) due.merge(State.day(dueOn(st, o)), o.AmountDue, Double::sum);
        }
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Double> e : due.entrySet()) {
            rows.add(row("InstallmentDate", e.getKey() + "T00:00:00", "InstallmentAmount", money(e.getValue())));
        }
        return Reply.ok(rows);
    }

    /** GetInstallmentDateDetail/DealerID/yyyy-MM-dd: the orders whose amounts fall due that day. */
    static Reply dateDetail(Call c) {
        State st = c.state;
        Dealer d = st.requireDealer(c.intArg(0));
        String day = s(c.arg(1));
        List<Object> rows = new ArrayList<>();
        for (Order o : st.orders.values()) {
            if (o.DealerID != d.DealerID || o.AmountDue <= 0 || !State.day(dueOn(st, o)).equals(day)) continue;
            rows.add(row("OrderID", String.valueOf(o.OrderID), "InvoiceNo", s(o.InvoiceNo), "InstallmentAmount", money(o.AmountDue),
                    "InstallmentNumber", "1", "InstallmentDate", State.ts(dueOn(st, o))));
        }
        if (rows.isEmpty()) throw new Refusal("Nothing falls due on " + day);
        return Reply.ok(rows);
    }
}
