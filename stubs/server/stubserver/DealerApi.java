/*
 * Stands in for the backend's dealer operations: OTP login, app credential check, languages, dealer profile and
 * registration, points and their redemption, profile image upload, contract status, contact details, feedback,
 * UPI address validation, and the look-up lists (dealership types, marital statuses, states, districts).
 */
package stubserver;

import com.google.gson.JsonObject;
import stubserver.State.Dealer;
import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;
import stubserver.StubServer.Reply;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.State.money;
import static stubserver.State.row;
import static stubserver.State.s;

class DealerApi {

    static void register(StubServer server) {
        server.op("SendOTPToAppDealer", DealerApi::sendOtp);
        server.op("ValidateDealerViaOTPExt", DealerApi::validateOtp);
        server.op("SimValidationSuccess", DealerApi::simValidation);
        server.op("VerifyAppCredentials", DealerApi::verifyAppCredentials);
        server.op("GetLanguages", c -> Reply.ok(c.state.seed.languages));
        server.op("GetDealers", c -> Reply.ok(List.of(dealerRow(c.state, c.dealer()))));
        server.op("GetDealerPoints", DealerApi::points);
        server.op("GetDealerContractStatus", DealerApi::contractStatus);
        server.op("RedeemDealersPoints", c -> redeem(c, false));
        server.op("UploadDealerImage", DealerApi::uploadImage);
        server.op("GetDealershipType", c -> Reply.ok(c.state.seed.dealershipTypes));
        server.op("GetMaritalStatus", c -> Reply.ok(c.state.seed.maritalStatuses));
        server.op("GetStates", DealerApi::states);
        server.op("GetDistricts", DealerApi::districts);
        server.op("UpdateAppDealerProfile", DealerApi::updateProfile);
        server.op("RegisterNewDealer", DealerApi::registerDealer);
        server.op("GetRelatedMailIDsNPhoneNos", DealerApi::contacts);
        server.op("SaveDealersFeedback", DealerApi::feedback);
        server.op("ValidateVirtualPaymentAddress", DealerApi::validateVpa);
    }

    /** A dealer as every dealer list of the service shows it (the login record and the full profile alike). */
    static Map<String, Object> dealerRow(State st, Dealer d) {
        State.Rank r = st.rank(d);
        State.Distributor dist = null;
        for (State.Distributor x : st.seed.distributors) if (x.DistributorID == d.DistributorID) dist = x;
        State.MarketingRep rep = rep(st, d);
        String typeName = "";
        for (State.DealershipType t : st.seed.dealershipTypes) if (t.DealershipTypeID == d.DealershipTypeID) typeName = t.DealershipTypeName;
        String stateName = "";
        for (State.Region g : st.seed.states) if (g.StateID == d.StateID) stateName = g.StateName;
        return row("DealerID", d.DealerID, "Name", s(d.Name), "MiddleName", s(d.MiddleName), "Surname", s(d.Surname),
                "DealershipName", s(d.DealershipName), "PhoneNo", s(d.PhoneNo), "DeviceID", s(d.DeviceID),
                "DirectDealer", d.DirectDealer, "DealerTypeID", String.valueOf(d.DealershipTypeID),
                "DealershipTypeID", d.DealershipTypeID, "DealershipTypeName", typeName,
                "DealerRankID", String.valueOf(r.DealerRankID), "DealerRankName", r.DealerRankName,
                "DDRankDiscountPercentage", r.DDRankDiscountPercentage, "RankImageURL", r.RankImageURL,
                "Address", s(d.Address), "Address1", s(d.Address1), "Address2", s(d.Address2), "AreaName", s(d.AreaName),
                "PinCode", s(d.PinCode), "StateID", d.StateID, "StateName", stateName, "DistrictName", s(d.DistrictName),
                "EMail", s(d.EMail), "PaytmNo", s(d.PaytmNo), "VirtualPaymentAddress", s(d.VirtualPaymentAddress),
                "VirtualPaymentAddressName", s(d.VirtualPaymentAddressName), "IsUPIPreferred", d.IsUPIPreferred,
                "GSTNo", s(d.GSTNo), "PANNo", s(d.PANNo), "AadharNumber", s(d.AadharNumber), "LanguageID", s(d.LanguageID),
                "EngineOils", d.EngineOils, "Coolants", d.Coolants, "BrakeFluids", d.BrakeFluids, "Others", d.Others,
                "IsApproved", d.IsApproved, "DealerImageURL", s(d.DealerImageURL), "DealerCardURL", "",
                "DistributorID", d.DistributorID, "DistributorName", dist == null ? "" : dist.DistributorName,
                "DistributorPhoneNo", dist == null ? "" : dist.DistributorPhoneNo,
                "DistributorAddress", dist == null ? "" : dist.DistributorAddress,
                "DistributorDistrictName", dist == null ? "" : dist.DistributorDistrictName,
                "MarketingRepID1", d.MarketingRepID1, "MarketingRepName1", rep == null ? "" : rep.Name, "MarketingRepID2", "",
                "OESTypeID", "", "AssignedValue", "", "AssignedTimeDays", "", "CurrentValue", "", "LimitDate", "");
    }

    static State.MarketingRep rep(State st, Dealer d) {
        for (State.MarketingRep x : st.seed.marketingReps) if (x.MarketingRepID == d.MarketingRepID1) return x;
        return null;
    }

    static Dealer byPhone(State st, String phone) {
        Dealer d = phone == null ? null : st.dealerByPhone(phone.trim());
        if (d == null) throw new Refusal("This phone number is not registered with us");
        return d;
    }

    static Reply sendOtp(Call c) {
        State st = c.state;
        Dealer d = byPhone(st, c.arg(0));
        String otp = String.format("%04d", st.random.nextInt(10000));
        st.otps.put(d.PhoneNo, otp);
        st.otpExpiry.put(d.PhoneNo, LocalDateTime.now().plusMinutes(st.settings.otpValidMinutes));
        st.lastOtp.put(d.PhoneNo, otp);
        boolean hindi = "2".equals(c.arg(1));
        st.sendSms(d.PhoneNo, hindi ? otp + " aapka OTP hai. Ise kisi ko na batayein."
                : otp + " is your OTP to log in. Do not share it with anyone.");
        return Reply.ok("OTP sent to " + d.PhoneNo, "");
    }

    static Reply validateOtp(Call c) {
        State st = c.state;
        Dealer d = byPhone(st, c.str("PhoneNo"));
        String otp = s(c.str("OTP")).trim();
        String expected = st.otps.get(d.PhoneNo);
        if (expected == null || st.otpExpiry.get(d.PhoneNo).isBefore(LocalDateTime.now()))
            throw new Refusal("OTP expired, please request a new one");
        if (!expected.equals(otp)) throw new Refusal("Invalid OTP");
        st.otps.remove(d.PhoneNo);
        return login(st, d, c);
    }

    /** The phone number was confirmed by the phone itself (SIM hint), so no OTP is asked. */
    static Reply simValidation(Call c) {
        return login(c.state, byPhone(c.state, c.str("PhoneNo")), c);
    }

    static Reply login(State st, Dealer d, Call c) {
        d.DeviceID = c.str("DeviceID");
        int lang = c.integer("LanguageID", 0);
        if (lang > 0) d.LanguageID = String.valueOf(lang);
        int first = d.FirstLoginDone ? 0 : 1;
        d.FirstLoginDone = true;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Dealer", List.of(dealerRow(st, d)));
        data.put("IsFirstTime", List.of(row("IsFirstTime", first)));
        return Reply.ok("Login successful", data);
    }

    static Reply verifyAppCredentials(Call c) {
        State st = c.state;
        Dealer d = byPhone(st, c.str("PhoneNo"));
        boolean update = compareVersions(s(c.str("AppVersion")), st.settings.appVersion) < 0;
        String device = c.str("DeviceID");
        boolean logout = d.DeviceID != null && device != null && !d.DeviceID.equals(device);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Table", List.of(row("GST", st.settings.gstPercent, "IsUpdateAvailable", update, "Logout", logout,
                "CurrentAppVersion", st.settings.appVersion, "RankInfoURL", st.settings.rankInfoURL, "PriceListURL", st.settings.priceListURL)));
        data.put("Table1", List.of(dealerRow(st, d)));
        return Reply.ok(data);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            int cmp;
            try {
                cmp = Integer.compare(Integer.parseInt(p), Integer.parseInt(q));
            } catch (NumberFormatException e) {
                cmp = p.compareTo(q);
            }
            if (cmp != 0) return cmp;
        }
        return 0;
    }

    static Reply points(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        int onHold = 0, ddPending = 0;
        for (State.Order o : st.orders.values()) {
            if (o.DealerID == d.DealerID && o.statusId == State.PLACED) {
                onHold += o.PointsOnHold;
                ddPending += o.DDPointsEarned;
            }
        }
        return Reply.ok(List.of(row("TotalPointsCollected", d.TotalPointsCollected, "TotalPointsPointsRedeemed", d.TotalPointsPointsRedeemed,
                "RemainingPoints", d.remainingPoints(), "OrderPointsCollected", d.TotalPointsCollected,
                "OrderPointsUsed", d.TotalPointsPointsRedeemed, "RemainingOrderPoints", d.remainingPoints(),
                "DDPurchasePointsCollected", d.DDPurchasePointsCollected, "DDPurchasePointsUsed", d.DDPurchasePointsUsed,
                "RemainingDDPurchasePoints", d.remainingDDPurchasePoints(), "TotalOrderPointsOnHold", onHold,
                "TotalOrderPointsPending", ddPending, "IsUPIPreferred", String.valueOf(d.IsUPIPreferred),
                "VirtualPaymentAddress", s(d.VirtualPaymentAddress), "VirtualPaymentAddressName", s(d.VirtualPaymentAddressName))));
    }

    /** The dealer's sales contract: its progress is the value of the dealer's orders in the contract period, month by month. */
    static Reply contractStatus(Call c) {
        State st = c.state;
        Dealer d = st.requireDealer(c.intArg(0));
        List<Object> table = new ArrayList<>(), months = new ArrayList<>();
        for (State.Contract k : st.seed.contracts) {
            if (k.DealerID != d.DealerID) continue;
            LocalDateTime from = st.at(k.StartDaysFromStart), to = from.plusDays(k.ContractDurationInDays);
            double achieved = 0;
            int monthCount = Math.max(1, k.ContractDurationInDays / 30);
            double[] monthly = new double[monthCount];
            for (State.Order o : st.orders.values()) {
                if (o.DealerID != d.DealerID || o.statusId == State.CANCELLED) continue;
                if (o.GeneratedOn.isBefore(from) || !o.GeneratedOn.isBefore(to)) continue;
                achieved += o.OrderValue;
                int m = (int) Math.min(monthCount - 1, java.time.Duration.between(from, o.GeneratedOn).toDays() / 30);
                monthly[m] += o.OrderValue;
            }
            boolean isAchieved = achieved >= k.TargetSalesValue;
            boolean expired = !LocalDateTime.now().isBefore(to);
            double reward = isAchieved ? Math.round(k.TargetSalesValue * State.num(k.RewardPercentage) / 100) : 0;
            table.add(row("DealerContractID", k.DealerContractID, "DealerID", d.DealerID, "ContractTypeID", String.valueOf(k.ContractTypeID),
                    "ContractStartDate", State.day(from), "ContractEndDate", State.day(to),
                    "ContractDurationInDays", String.valueOf(k.ContractDurationInDays), "TargetSaleValue", money(k.TargetSalesValue),
                    "TargetSalesVolume", k.TargetSalesVolume, "RewardPercentage", k.RewardPercentage,
                    "AchievedSalesValue", State.round2(achieved), "AchievedSalesVolume", "0", "IsApproved", true,
                    "IsExpired", expired, "IsAchieved", isAchieved, "IsCancelled", false, "IsRedeemed", false, "IsEditEnabled", false,
                    "ContractPointsCollected", money(reward)));
            for (int i = 0; i < monthCount; i++) {
                months.add(row("MonthNo", i + 1, "MonthlyAchievedSaleValue", State.round2(monthly[i])));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Table", table);
        data.put("Table1", months);
        return Reply.ok(data);
    }

    /** Pays points out to the dealer's UPI address or Paytm number (facilitation points when facilitation is set). */
    static Reply redeem(Call c, boolean facilitation) {
        State st = c.state;
        Dealer d = c.dealer();
        int points = c.integer("PointsToBeRedeemed", 0);
        int remaining = facilitation ? d.remainingFacilitationPoints() : d.remainingPoints();
        if (points <= 0) throw new Refusal("Please enter points to redeem");
        if (points > remaining) throw new Refusal("You have only " + remaining + " points to redeem");
        String to = d.IsUPIPreferred ? s(d.VirtualPaymentAddress).trim() : s(d.PaytmNo).trim();
        if (to.isEmpty()) throw new Refusal(d.IsUPIPreferred ? "No UPI ID is registered" : "No Paytm number is registered");
        if (facilitation) d.FacilitationPointsRedeemed += points;
        else d.TotalPointsPointsRedeemed += points;
        State.Redemption r = new State.Redemption();
        r.RequestReferenceNo = st.nextRedemptionRef++;
        r.DealerID = d.DealerID;
        r.Points = points;
        r.kind = facilitation ? "facilitation" : "loyalty";
        r.destination = to;
        r.reference = (d.IsUPIPreferred ? "UPI" : "PTM") + r.RequestReferenceNo;
        r.when = LocalDateTime.now().withNano(0);
        st.redemptions.add(r);
        return Reply.ok("Points redeemed", List.of(row("RequestReferenceNo", r.RequestReferenceNo, "status", "SUCCESS",
                "statusMessage", "Rs " + points + " sent to " + to, "PayTMTrxnReference", r.reference,
                "MerchantTxnID", "MT" + r.RequestReferenceNo, "CheckStatus", "1")));
    }

    /** Multipart upload of the dealer's photo (part "cover"); the reply holds the login record and also carries status 2215 and a message. */
    static Reply uploadImage(Call c) {
        State st = c.state;
        Dealer d = st.requireDealer(c.intArg(0));
        byte[] image = filePart(c, "cover");
        if (image == null || image.length == 0) throw new Refusal("No image received");
        st.dealerImages.put(d.DealerID, image);
        d.DealerImageURL = "/DealerImages/" + d.DealerID + "_" + st.nextImage++ + ".png";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rs", 0);
        m.put("msg", "Image uploaded");
        m.put("data", Map.of("Dealer", List.of(dealerRow(st, d))));
        m.put("status", "2215");
        m.put("message", "Profile photo updated");
        return Reply.json(m);
    }

    /** The content of the named part of a multipart/form-data body (or of its first file part). */
    static byte[] filePart(Call c, String name) {
        String type = s(c.contentType);
        int b = type.indexOf("boundary=");
        if (b < 0) throw new Refusal("Expected a multipart body");
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] body = c.body, sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] first = null;
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int headStart = pos + sep.length;
            if (headStart + 2 <= body.length && body[headStart] == '-' && body[headStart + 1] == '-') break;
            headStart += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.ISO_8859_1);
            int next = indexOf(body, sep, headEnd + 4);
            if (next < 0) break;
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            if (head.contains("name=\"" + name + "\"")) return content;
            if (first == null && head.contains("filename=")) first = content;
            pos = next;
        }
        return first;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    static Reply states(Call c) {
        List<Object> rows = new ArrayList<>();
        for (State.Region g : c.state.seed.states) {
            rows.add(row("StateID", g.StateID, "StateCode", g.StateCode, "StateName", g.StateName, "Detail", "",
                    "CountryID", g.CountryID, "CountryName", g.CountryName));
        }
        return Reply.ok(rows);
    }

    static Reply districts(Call c) {
        int stateId = c.intArg(0);
        for (State.Region g : c.state.seed.states) {
            if (g.StateID != stateId) continue;
            List<Object> rows = new ArrayList<>();
            for (State.District x : g.districts) rows.add(row("DistrictID", x.DistrictID, "DistrictName", x.DistrictName, "StateID", g.StateID));
            return Reply.ok(rows);
        }
        // the app drops this message silently: it asks for districts before a state is chosen
        throw new Refusal("No State Found");
    }

    static Reply updateProfile(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        String phone = c.str("PhoneNo");
        if (phone != null && !phone.trim().isEmpty() && !phone.trim().equals(d.PhoneNo)) throw new Refusal("The phone number cannot be changed");
        apply(st, d, c.json(), false);
        return Reply.ok("User profile updated", List.of(dealerRow(st, d)));
    }

    /** A new dealer, or more details of a known one (matched by DealerID or phone number). */
    static Reply registerDealer(Call c) {
        State st = c.state;
        JsonObject o = c.json();
        String phone = s(Call.str(o, "PhoneNo")).trim();
        Dealer d = st.dealers.get(Call.integer(o, "DealerID", 0));
        if (d == null && !phone.isEmpty()) d = st.dealerByPhone(phone);
        if (d != null) {
            if (!phone.isEmpty() && !phone.equals(d.PhoneNo)) throw new Refusal("The phone number cannot be changed");
            apply(st, d, o, true);
            return Reply.ok("Dealer details saved", List.of(dealerRow(st, d)));
        }
        if (!phone.matches("\\d{10}")) throw new Refusal("Please enter a valid phone number");
        if (s(Call.str(o, "Name")).trim().isEmpty()) throw new Refusal("Please enter your name");
        d = new Dealer();
        d.DealerID = st.nextDealerId++;
        d.PhoneNo = phone;
        d.DealerRankID = st.seed.ranks.get(0).DealerRankID;
        d.DealershipTypeID = st.seed.dealershipTypes.get(0).DealershipTypeID;
        d.LanguageID = "1";
        d.IsApproved = false;
        apply(st, d, o, true);
        st.dealers.put(d.DealerID, d);
        return Reply.ok("Dealer registered", List.of(dealerRow(st, d)));
    }

    /** Copies the editable profile fields that the body carries (only non-blank ones when onlyFilled is set). */
    static void apply(State st, Dealer d, JsonObject o, boolean onlyFilled) {
        String[] texts = {"Name", "MiddleName", "Surname", "DealershipName", "PinCode", "GSTNo", "PANNo", "Address", "Address1", "Address2",
                "AreaName", "DistrictName", "EMail", "PaytmNo", "VirtualPaymentAddress", "AadharNumber", "LanguageID"};
        Map<String, String> v = new LinkedHashMap<>();
        for (String k : texts) {
            String x = Call.str(o, k);
            if (x == null || (onlyFilled && x.trim().isEmpty())) continue;
            v.put(k, x.trim());
        }
        String paytm = v.get("PaytmNo");
        if (paytm != null && !paytm.isEmpty() && !paytm.matches("\\d{10}")) throw new Refusal("Enter valid paytm number");
        String vpa = v.get("VirtualPaymentAddress");
        if (vpa != null && !vpa.isEmpty() && !plausibleVpa(vpa)) throw new Refusal("Invalid UPI ID");
        int typeId = Call.integer(o, "DealershipTypeID", 0);
        if (typeId != 0) {
            boolean known = false;
            for (State.DealershipType t : st.seed.dealershipTypes) known |= t.DealershipTypeID == typeId;
            if (!known) throw new Refusal("Select dealership type");
            d.DealershipTypeID = typeId;
        }
        if (v.containsKey("Name")) d.Name = v.get("Name");
        if (v.containsKey("MiddleName")) d.MiddleName = v.get("MiddleName");
        if (v.containsKey("Surname")) d.Surname = v.get("Surname");
        if (v.containsKey("DealershipName")) d.DealershipName = v.get("DealershipName");
        if (v.containsKey("PinCode")) d.PinCode = v.get("PinCode");
        if (v.containsKey("GSTNo")) d.GSTNo = v.get("GSTNo");
        if (v.containsKey("PANNo")) d.PANNo = v.get("PANNo");
        if (v.containsKey("Address")) d.Address = v.get("Address");
        if (v.containsKey("Address1")) d.Address1 = v.get("Address1");
        if (v.containsKey("Address2")) d.Address2 = v.get("Address2");
        if (v.containsKey("AreaName")) d.AreaName = v.get("AreaName");
        if (v.containsKey("DistrictName")) d.DistrictName = v.get("DistrictName");
        if (v.containsKey("EMail")) d.EMail = v.get("EMail");
        if (v.containsKey("PaytmNo")) d.PaytmNo = v.get("PaytmNo");
        if (v.containsKey("AadharNumber")) d.AadharNumber = v.get("AadharNumber");
        if (v.containsKey("LanguageID")) d.LanguageID = v.get("LanguageID");
        if (vpa != null && !vpa.equalsIgnoreCase(s(d.VirtualPaymentAddress))) {
            d.VirtualPaymentAddress = vpa;
            String holder = vpa.isEmpty() ? "" : st.upiHolder(vpa);
            d.VirtualPaymentAddressName = holder != null ? holder : nameFromVpa(vpa);
        }
        int stateId = Call.integer(o, "StateID", 0);
        if (stateId != 0) d.StateID = stateId;
        for (String k : new String[]{"EngineOils", "Coolants", "BrakeFluids", "Others", "IsUPIPreferred"}) {
            if (!o.has(k) || o.get(k).isJsonNull()) continue;
            boolean b = Call.bool(o, k);
            switch (k) {
                case "EngineOils": d.EngineOils = b; break;
                case "Coolants": d.Coolants = b; break;
                case "BrakeFluids": d.BrakeFluids = b; break;
                case "Others": d.Others = b; break;
                default: d.IsUPIPreferred = b;
            }
        }
        for (String k : new String[]{"DOB", "DateOfBirth", "MaritalStatusID", "DistrictID"}) {
            String x = Call.str(o, k);
            if (x != null && !x.trim().isEmpty()) d.extra.put(k, x.trim());
        }
    }

    static Reply contacts(Call c) {
        State st = c.state;
        Dealer d = st.requireDealer(c.intArg(0));
        State.Distributor dist = null;
        for (State.Distributor x : st.seed.distributors) if (x.DistributorID == d.DistributorID) dist = x;
        State.MarketingRep rep = rep(st, d);
        return Reply.ok(List.of(row("DealerID", d.DealerID,
                "DistributorName", dist == null ? "" : dist.DistributorName, "DistributorPhoneNo", dist == null ? "" : dist.DistributorPhoneNo,
                "DistributorEmail", dist == null ? "" : dist.DistributorEmail,
                "MarketingRep1Name", rep == null ? "" : rep.Name, "MarketingRep1PhoneNo", rep == null ? "" : rep.PhoneNo,
                "MarketingRep1EmailID", rep == null ? "" : rep.EMail)));
    }

    static Reply feedback(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        String message = s(c.str("Message")).trim();
        if (message.isEmpty()) throw new Refusal("Please Enter Feedback");
        int rating = c.integer("Rating", 0);
        if (rating < 0 || rating > 5) throw new Refusal("Rating must be between 0 and 5");
        State.Feedback f = new State.Feedback();
        f.DealerFeedbackID = st.nextFeedbackId++;
        f.DealerID = d.DealerID;
        f.Rating = rating;
        f.Message = message;
        f.when = LocalDateTime.now().withNano(0);
        st.feedback.add(f);
        return Reply.ok("Thank you for your feedback", List.of(row("DealerFeedbackID", f.DealerFeedbackID)));
    }

    static boolean plausibleVpa(String vpa) {
        return vpa.matches("[A-Za-z0-9][A-Za-z0-9._-]{1,255}@[A-Za-z][A-Za-z0-9]{1,63}");
    }

    static String nameFromVpa(String vpa) {
        StringBuilder sb = new StringBuilder();
        for (String w : vpa.substring(0, vpa.indexOf('@')).split("[._\\-0-9]+")) {
            if (w.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1).toLowerCase());
        }
        return sb.toString();
    }

    /** A plausible name@bank address is accepted with its holder's name; anything else is refused. */
    static Reply validateVpa(Call c) {
        State st = c.state;
        st.requireDealer(c.integer("DealerID", 0));
        String vpa = s(c.str("VirtualPaymentAddress")).trim();
        if (vpa.isEmpty()) throw new Refusal("Please enter UPI ID");
        if (!plausibleVpa(vpa)) throw new Refusal("Invalid UPI ID " + vpa);
        String holder = st.upiHolder(vpa);
        if (holder == null) holder = nameFromVpa(vpa);
        return Reply.ok("UPI ID verified", List.of(row("VirtualPaymentAddressName", holder, "VirtualPaymentAddress", vpa,
                "Status", "VALID", "StatusDescription", "UPI ID verified")));
    }
}
