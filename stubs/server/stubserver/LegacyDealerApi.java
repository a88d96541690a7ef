/*
 * Stands in for the backend's older dealer operations: gift coupons and coupon code submission, the submitted-coupon,
 * redemption and points statements, sales contract types and contract sign-up/update, the mechanic OTP check and the
 * dealer's unpaid orders.
 */
package stubserver;

import stubserver.State.ContractType;
import stubserver.State.Dealer;
import stubserver.State.GiftCoupon;
import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;
import stubserver.StubServer.Reply;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.State.row;
import static stubserver.State.s;

class LegacyDealerApi {

    static void register(StubServer server) {
        server.op("GetDealerPendingCoupons", LegacyDealerApi::pendingCoupons);
        server.op("SubmitCouponCode", LegacyDealerApi::submitCoupon);
        server.op("GetSubmittedCouponCodes", LegacyDealerApi::submittedCoupons);
        server.op("GetRedeemedPoints", LegacyDealerApi::redeemedPoints);
        server.op("GetDealerStatement", LegacyDealerApi::statement);
        server.op("GetContractType", LegacyDealerApi::contractTypes);
        server.op("SaveDealerContract", LegacyDealerApi::signContract);
        server.op("SaveUpdateDealerContract", LegacyDealerApi::saveContract);
        server.op("ValidateMechanicOTP", LegacyDealerApi::validateMechanicOtp);
        server.op("GetDealersUnpaidOrders", LegacyDealerApi::unpaidOrders);
    }

    // ---- gift coupons ------------------------------------------------------------------------

    /** The dealer's gift coupons whose code has not been submitted yet. */
    static Reply pendingCoupons(Call c) {
        Dealer d = c.dealer();
        List<Object> rows = new ArrayList<>();
        for (GiftCoupon g : c.state.seed.giftCoupons) {
            if (g.DealerID != d.DealerID || g.submittedOn != null) continue;
            rows.add(row("GiftID", g.GiftID, "GiftCouponCode", g.GiftCouponCode, "GiftCouponPoints", g.GiftCouponPoints,
                    "DealerID", g.DealerID, "GeneratedOn", State.ts(g.generatedOn)));
        }
        return Reply.ok(rows);
    }

    /** A gift coupon code of the dealer is taken once: its points are added to the dealer's points. */
    static Reply submitCoupon(Call c) {
        Dealer d = c.dealer();
        String code = s(c.arg(0)).trim();
        GiftCoupon coupon = null;
        for (GiftCoupon g : c.state.seed.giftCoupons) if (g.GiftCouponCode.equalsIgnoreCase(code)) coupon = g;
        if (coupon == null || coupon.DealerID != d.DealerID) throw new Refusal("Invalid coupon code " + code);
        if (coupon.submittedOn != null) throw new Refusal("Coupon code " + code + " is already submitted");
        coupon.submittedOn = LocalDateTime.now().withNano(0);
        d.TotalPointsCollected += coupon.GiftCouponPoints;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Table", List.of(row("Points", coupon.GiftCouponPoints)));
        data.put("Table1", List.of(row("TotalPointsCollected", d.TotalPointsCollected,
                "TotalPointsPointsRedeemed", d.TotalPointsPointsRedeemed, "RemainingPoints", d.remainingPoints())));
        return Reply.ok("Coupon submitted", data);
    }

    /** Rows of a page (PageNo from 1, RecordPerPage rows). */
    static List<Object> page(Call c, List<Object> all) {
        int page = Math.max(1, c.integer("PageNo", 1)), per = c.integer("RecordPerPage", 100);
        if (per <= 0) per = 100;
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * per; i < all.size() && i < page * per; i++) rows.add(all.get(i));
        return rows;
    }

    static Reply submittedCoupons(Call c) {
        Dealer d = c.dealer();
        List<GiftCoupon> list = new ArrayList<>();
        for (GiftCoupon g : c.state.seed.giftCoupons) if (g.DealerID == d.DealerID && g.submittedOn != null) list.add(g);
        list.sort((a, b) -> b.submittedOn.compareTo(a.submittedOn));
        List<Object> rows = new ArrayList<>();
        for (GiftCoupon g : list) {
            rows.add(row("CouponCode", g.GiftCouponCode, "GeneratedOn", State.ts(g.submittedOn), "Points", String.valueOf(g.GiftCouponPoints)));
        }
        return Reply.ok(page(c, rows));
    }

    /** The dealer's loyalty point redemptions, newest first. */
    static Reply redeemedPoints(Call c) {
        Dealer d = c.dealer();
        List<Object> rows = new ArrayList<>();
        List<State.Redemption> all = c.state.redemptions;
        for (int i = all.size() - 1; i >= 0; i--) {
            State.Redemption r = all.get(i);
            if (r.DealerID != d.DealerID || !"loyalty".equals(r.kind)) continue;
            rows.add(row("RedemptionID", r.RequestReferenceNo, "PointsRedeemed", r.Points, "GeneratedOn", State.ts(r.when)));
        }
        return Reply.ok(page(c, rows));
    }

    /**
     * Points earned (invoiced orders, submitted gift coupons) and redeemed since the date asked ("2024-3-5T00:00:00",
     * parts not padded), oldest first.
     */
    static Reply statement(Call c) {
        State st = c.state;
        Dealer d = st.requireDealer(c.integer("ID", 0));
        LocalDateTime from = startOf(c.str("DateFrom"));
        List<Object[]> entries = new ArrayList<>();
        for (State.Order o : st.orders.values()) {
            if (o.DealerID == d.DealerID && o.InvoiceDate != null && o.PointsOnHold > 0) {
                entries.add(new Object[]{o.InvoiceDate, String.valueOf(o.PointsOnHold), "", "Order", String.valueOf(o.OrderID)});
            }
        }
        for (GiftCoupon g : st.seed.giftCoupons) {
            if (g.DealerID == d.DealerID && g.submittedOn != null) {
                entries.add(new Object[]{g.submittedOn, String.valueOf(g.GiftCouponPoints), "", "Coupon", g.GiftCouponCode});
            }
        }
        for (State.Redemption r : st.redemptions) {
            if (r.DealerID == d.DealerID && "loyalty".equals(r.kind)) {
                entries.add(new Object[]{r.when, "", String.valueOf(r.Points), "Redeem", r.reference});
            }
        }
        entries.sort((a, b) -> ((LocalDateTime) a[0]).compareTo((LocalDateTime) b[0]));
        List<Object> rows = new ArrayList<>();
        for (Object[] e : entries) {
            if (((LocalDateTime) e[0]).isBefore(from)) continue;
            rows.add(row("TrxnDate", State.ts((LocalDateTime) e[0]), "PointsEarned", e[1], "PointRedeemed", e[2], "TrxnType", e[3], "Reference", e[4]));
        }
        return Reply.ok(rows);
    }

    static LocalDateTime startOf(String dateFrom) {
        try {
            String[] p = s(dateFrom).trim().split("T")[0].split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])).atStartOfDay();
        } catch (Exception e) {
            throw new Refusal("Please select a valid date");
        }
    }

    // ---- sales contracts ---------------------------------------------------------------------

    static ContractType contractType(State st, int id) {
        for (ContractType t : st.seed.contractTypes) if (t.ContractTypeID == id) return t;
        throw new Refusal("Please select a valid contract");
    }

    /** The contract types a dealer can sign (both the names of the contract list and of the contract form). */
    static Reply contractTypes(Call c) {
        State st = c.state;
        st.requireDealer(c.intArg(0));
        List<Object> rows = new ArrayList<>();
        for (ContractType t : st.seed.contractTypes) {
            double reward = State.num(t.TargetSaleValue) * State.num(t.DefaultRewardPercentage) / 100;
            rows.add(row("ContractTypeID", t.ContractTypeID, "ContractID", t.ContractTypeID, "ContractName", t.ContractName,
                    "ContractDurationInDays", String.valueOf(t.ContractDurationInDays), "MinSalesVolume", t.MinSalesVolume,
                    "SalesVolume", t.MinSalesVolume, "TargetSaleValue", t.TargetSaleValue,
                    "DefaultRewardPercentage", t.DefaultRewardPercentage, "RewardPoints", State.money(reward), "IsActive", true));
        }
        return Reply.ok(rows);
    }

    static State.Contract newContract(State st, Dealer d, ContractType t) {
        State.Contract k = new State.Contract();
        int id = 1;
        for (State.Contract x : st.seed.contracts) id = Math.max(id, x.DealerContractID + 1);
        k.DealerContractID = id;
        k.DealerID = d.DealerID;
        k.StartDaysFromStart = Duration.between(st.start, LocalDateTime.now()).toMinutes() / (24.0 * 60);
        apply(k, t, t.TargetSaleValue, t.MinSalesVolume, t.DefaultRewardPercentage);
        st.seed.contracts.add(k);
        return k;
    }

    static void apply(State.Contract k, ContractType t, String value, String volume, String reward) {
        k.ContractTypeID = t.ContractTypeID;
        k.ContractDurationInDays = t.ContractDurationInDays;
        k.TargetSalesValue = State.num(s(value).isEmpty() ? t.TargetSaleValue : value);
        k.TargetSalesVolume = s(volume).isEmpty() ? t.MinSalesVolume : volume;
        k.RewardPercentage = s(reward).isEmpty() ? t.DefaultRewardPercentage : reward;
    }

    /** Signs the dealer up for a contract type with its own target (SaveDealerContract/<DealerID>/<ContractTypeID>). */
    static Reply signContract(Call c) {
        State st = c.state;
        Dealer d = st.requireDealer(c.intArg(0));
        ContractType t = contractType(st, c.intArg(1));
        newContract(st, d, t);
        return Reply.ok("Contract activated", List.of(row("ContractName", t.ContractName,
                "ContractDurationInDays", String.valueOf(t.ContractDurationInDays))));
    }

    /** A new contract (DealerContractID 0) or a change of the dealer's contract's type, target, volume and reward. */
    static Reply saveContract(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        ContractType t = contractType(st, c.integer("ContractTypeID", 0));
        String volume = s(c.str("TargetSalesVolume")).trim();
        if (!volume.isEmpty() && !volume.matches("\\d+")) throw new Refusal("Please Enter Valid Sales Volume");
        int id = c.integer("DealerContractID", 0);
        State.Contract k;
        if (id == 0) {
            k = newContract(st, d, t);
        } else {
            k = null;
            for (State.Contract x : st.seed.contracts) if (x.DealerContractID == id && x.DealerID == d.DealerID) k = x;
            if (k == null) throw new Refusal("Contract not found");
        }
        apply(k, t, c.str("TargetSaleValue"), volume, c.str("RewardPercentage"));
        LocalDateTime from = st.at(k.StartDaysFromStart);
        return Reply.ok("Contract saved", List.of(row("DealerContractID", k.DealerContractID, "DealerID", d.DealerID,
                "ContractTypeID", String.valueOf(k.ContractTypeID), "ContractStartDate", State.day(from),
                "ContractEndDate", State.day(from.plusDays(k.ContractDurationInDays)),
                "ContractDurationInDays", String.valueOf(k.ContractDurationInDays), "TargetSalesVolume", k.TargetSalesVolume,
                "TargetSaleValue", State.money(k.TargetSalesValue), "RewardPercentage", k.RewardPercentage,
                "AchievedSalesVolume", "0", "AchievedSalesValue", "0", "IsApproved", c.bool("IsApproved"), "IsExpired", false,
                "IsCancelled", false, "IsAchieved", false, "Comment", s(c.str("Comment")), "IsRedeemed", false,
                "MarketingRepID", String.valueOf(d.MarketingRepID1))));
    }

    // ---- mechanic OTP ------------------------------------------------------------------------

    /** Checks the OTP sent to the mechanic's phone when it was registered. */
    static Reply validateMechanicOtp(Call c) {
        State st = c.state;
        String phone = s(c.str("PhoneNo")).trim();
        State.Mechanic m = st.mechanicByPhone(phone);
        if (m == null) throw new Refusal("Mechanic " + phone + " is not registered");
        String expected = st.otps.get(phone);
        if (expected == null || st.otpExpiry.get(phone).isBefore(LocalDateTime.now())) throw new Refusal("OTP expired, please request a new one");
        if (!expected.equals(s(c.str("OTP")).trim())) throw new Refusal("Invalid OTP");
        st.otps.remove(phone);
        return Reply.ok("OTP verified", MechanicApi.mechanicRow(m));
    }

    // ---- unpaid orders -----------------------------------------------------------------------

    /** The dealer's orders with an amount still due, newest first. */
    static Reply unpaidOrders(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        List<State.Order> list = new ArrayList<>();
        for (State.Order o : st.orders.values()) {
            if (o.DealerID == d.DealerID && o.statusId != State.CANCELLED && o.AmountDue > 0) list.add(o);
        }
        list.sort((a, b) -> b.GeneratedOn.compareTo(a.GeneratedOn));
        List<Object> rows = new ArrayList<>();
        for (State.Order o : list) rows.add(OrderApi.orderRow(st, o));
        return Reply.ok(page(c, rows));
    }
}
