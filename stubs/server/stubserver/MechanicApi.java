/*
 * Stands in for the backend's mechanic operations (the tracking services): mechanic search, registration and
 * update, coupon unit tracking ids submitted for a mechanic, and the dealer's facilitation points (balance,
 * redemption, statement).
 */
package stubserver;

import com.google.gson.JsonElement;
import stubserver.State.Coupon;
import stubserver.State.Dealer;
import stubserver.State.Mechanic;
import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;
import stubserver.StubServer.Reply;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.State.row;
import static stubserver.State.s;

class MechanicApi {

    static void register(StubServer server) {
        server.op("SearchMechanic", MechanicApi::search);
        server.op("RegisterMechanicsPhoneNo", MechanicApi::registerPhone);
        server.op("UpdateMechanic", MechanicApi::update);
        server.op("SubmitUnitTrackingIds", MechanicApi::submitCoupons);
        server.op("CalculateFacilitationPoints", MechanicApi::facilitationPoints);
        server.op("RedeemDealersFacilitationPoints", c -> DealerApi.redeem(c, true));
        server.op("GetDealerFacilitationAmount", MechanicApi::statement);
    }

    static Map<String, Object> mechanicRow(Mechanic m) {
        return row("MechanicID", m.MechanicID, "PhoneNo", s(m.PhoneNo), "FirstName", s(m.FirstName), "Surname", s(m.Surname),
                "PinCode", s(m.PinCode), "UPIAddress", s(m.UPIAddress), "PaytmAddress", s(m.PaytmAddress),
                "UPITransferPreferred", m.UPITransferPreferred, "IsApproved", m.IsApproved, "DeviceID", s(m.DeviceID),
                "PointsEarned", m.PointsEarned);
    }

    static Reply search(Call c) {
        State st = c.state;
        c.dealer();
        String phone = s(c.str("MechanicPhoneNo")).trim();
        Mechanic m = st.mechanicByPhone(phone);
        if (m == null || !m.IsApproved) throw new Refusal("Mechanic " + phone + " is not registered. Please register the mechanic first.");
        return Reply.ok(mechanicRow(m));
    }

    static Reply registerPhone(Call c) {
        State st = c.state;
        String phone = s(c.str("PhoneNo")).trim();
        if (!phone.matches("\\d{10}")) throw new Refusal("Please enter a valid mechanic phone number");
        if (st.dealerByPhone(phone) != null) throw new Refusal("This number belongs to a dealer");
        Mechanic m = st.mechanicByPhone(phone);
        if (m != null && m.IsApproved) throw new Refusal("Mechanic " + phone + " is already registered");
        if (m == null) {
            m = new Mechanic();
            m.MechanicID = st.nextMechanicId++;
            m.PhoneNo = phone;
            st.mechanics.put(m.MechanicID, m);
        }
        String otp = String.format("%04d", st.random.nextInt(10000));
        st.otps.put(phone, otp);
        st.otpExpiry.put(phone, LocalDateTime.now().plusMinutes(st.settings.otpValidMinutes));
        st.lastOtp.put(phone, otp);
        st.sendSms(phone, otp + " is the OTP to register as a mechanic. Do not share it with anyone.");
        return Reply.ok("Please complete the mechanic's details", mechanicRow(m));
    }

    static Reply update(Call c) {
        State st = c.state;
        Mechanic m = st.mechanics.get(c.integer("MechanicID", 0));
        if (m == null) throw new Refusal("Mechanic not found");
        String first = s(c.str("FirstName")).trim(), upi = s(c.str("UPIAddress")).trim(), paytm = s(c.str("PaytmAddress")).trim();
        String pin = s(c.str("PinCode")).trim(), phone = s(c.str("PhoneNo")).trim();
        if (first.isEmpty()) throw new Refusal("Please enter the mechanic's first name");
        if (!phone.isEmpty() && !phone.equals(m.PhoneNo)) throw new Refusal("The phone number cannot be changed");
        if (!upi.isEmpty() && !DealerApi.plausibleVpa(upi)) throw new Refusal("Enter valid upi id");
        if (!paytm.isEmpty() && !paytm.matches("\\d{10}")) throw new Refusal("Enter valid paytm number");
        if (!pin.isEmpty() && !pin.matches("\\d{6}")) throw new Refusal("Enter valid pincode");
        boolean upiPreferred = c.bool("UPITransferPreferred");
        if (upiPreferred && upi.isEmpty()) throw new Refusal("Enter valid upi id");
        m.FirstName = first;
        m.Surname = s(c.str("Surname")).trim();
        m.PinCode = pin;
        m.UPIAddress = upi;
        m.PaytmAddress = paytm;
        m.UPITransferPreferred = upiPreferred;
        m.DeviceID = s(c.str("DeviceID"));
        m.IsApproved = true;
        return Reply.ok("Mechanic registered", mechanicRow(m));
    }

    /**
     * Checks each unit tracking id against those issued: an unused one earns its points (CheckedStatus 1), an unknown or
     * used one is marked -1. The mechanic gets the points; the dealer's facilitation points grow by the dealer charge, and
     * also by the mechanic's points when the dealer paid the mechanic in cash (payment mode "1").
     */
    static Reply submitCoupons(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        Mechanic m = st.mechanics.get(Call.integer(Call.obj(c.json(), "mechanic"), "MechanicID", 0));
        if (m == null || !m.IsApproved) throw new Refusal("Mechanic not registered");
        String mode = s(c.str("mechanicPaymentMode")).trim();
        if (!mode.equals("1") && !mode.equals("2")) throw new Refusal("Please select how the mechanic is paid");
        Set<String> codes = new LinkedHashSet<>();
        for (JsonElement e : Call.arr(c.json(), "UniqueID")) {
            String code = e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
            if (!code.isEmpty()) codes.add(code);
        }
        if (codes.isEmpty()) throw new Refusal("Please submit coupon codes");
        LocalDateTime now = LocalDateTime.now().withNano(0);
        int points = 0, valid = 0;
        List<Object> status = new ArrayList<>();
        for (String code : codes) {
            Coupon k = st.coupons.get(code);
            String comment;
            int earned = 0, checked;
            if (k == null) {
                checked = -1;
                comment = "Invalid coupon";
            } else if (k.UsedByMechanicID != 0) {
                checked = -1;
                comment = "Coupon already used";
            } else {
                checked = 1;
                comment = "Accepted";
                earned = k.Points;
                k.UsedByMechanicID = m.MechanicID;
                k.UsedByDealerID = d.DealerID;
                k.usedOn = now;
                points += earned;
                valid++;
            }
            status.add(row("ReferenceNo", code, "UnitTrackingID", code, "CheckedStatus", checked, "CheckedComment", comment,
                    "PointEarned", String.valueOf(earned), "UnitPrice", "0", "ProductId", k == null ? "" : String.valueOf(k.ProductID),
                    "IsContainer", false));
        }
        int charges = (int) Math.round(points * st.settings.mechanicDealerChargePercent / 100);
        boolean cash = mode.equals("1");
        int dealerGets = charges + (cash ? points : 0);
        m.PointsEarned += points;
        d.FacilitationPointsCollected += dealerGets;
        if (valid > 0) {
            State.FacilitationEntry f = new State.FacilitationEntry();
            f.DealerID = d.DealerID;
            f.MechanicID = m.MechanicID;
            f.Amount = dealerGets;
            f.Comment = valid + " coupon(s), " + (cash ? "paid in cash" : "direct transfer");
            f.when = now;
            st.facilitation.add(f);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Table", List.of(row("TotalPointEarned", String.valueOf(points), "DealerCharges", String.valueOf(charges),
                "DealerPoints", String.valueOf(dealerGets), "PaymentMode", mode, "PointToMechanic", String.valueOf(points),
                "DirectTransfterToMechanic", cash ? "0" : String.valueOf(points), "CashToMechanic", cash ? String.valueOf(points) : "0",
                "DealerPhoneNo", s(d.PhoneNo), "MechanicPhoneNo", s(m.PhoneNo), "IsUpiPreferred", String.valueOf(m.UPITransferPreferred),
                "VirtualPaymentAddress", s(m.UPIAddress), "PaytmNo", s(m.PaytmAddress),
                "MerchantOrderID", valid > 0 ? "MO" + st.facilitation.size() : "0",
                "MechanicTransactionRequestID", valid > 0 ? String.valueOf(st.facilitation.size()) : "0")));
        data.put("Table1", status);
        return Reply.ok(valid + " coupon(s) accepted", data);
    }

    static Reply facilitationPoints(Call c) {
        Dealer d = c.state.requireDealer(c.intArg(0));
        return Reply.ok(List.of(row("DealerID", d.DealerID, "TotalFacilitationPoints", d.FacilitationPointsCollected,
                "RedeemedFacilitationPoints", d.FacilitationPointsRedeemed, "RemainingFacilitationPoints", d.remainingFacilitationPoints())));
    }

    /** The dealer's facilitation points from mechanics' coupons since the date asked (Key). */
    static Reply statement(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        LocalDateTime from;
        try {
            // the app sends the picked day unpadded, e.g. 2025-3-5T00:00:00
            from = LocalDate.parse(s(c.str("Key")).split("T")[0].trim(), DateTimeFormatter.ofPattern("y-M-d")).atStartOfDay();
        } catch (Exception e) {
            throw new Refusal("Please select a valid date");
        }
        List<Object> rows = new ArrayList<>();
        for (int i = st.facilitation.size() - 1; i >= 0; i--) {
            State.FacilitationEntry f = st.facilitation.get(i);
            if (f.DealerID != d.DealerID || f.when.isBefore(from)) continue;
            Mechanic m = st.mechanics.get(f.MechanicID);
            rows.add(row("GeneratedOn", State.ts(f.when), "MechanicID", m.MechanicID, "FirstName", s(m.FirstName), "SurName", s(m.Surname),
                    "PhoneNo", s(m.PhoneNo), "Comment", f.Comment, "Amount", String.valueOf(f.Amount)));
        }
        return Reply.ok(rows);
    }
}
