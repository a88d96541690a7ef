/*
 * Stands in for the backend's data store (dealers, catalogue, schemes, orders, tickets and draws, mechanics and
 * coupons, points, payments): kept in memory, seeded from one JSON file (stubs/server/seed.json, or the file named by
 * the system property winnerclub.seed). Field names of the seed classes are the keys of that file.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class State {

    // ---- seed classes (also the live records) ------------------------------------------------

    public static class Settings {
        public String appVersion, rankInfoURL, priceListURL, payuKey, payuSalt;
        public double gstPercent, ticketValue, orderPointsPercent, ddPurchasePointsPercent, mechanicDealerChargePercent;
        public int ticketNumberFirst, ticketNumberLast, ticketChoices, otpValidMinutes;
    }

    public static class Language {
        public int LanguageID;
        public String LanguageName, LanguageNameUnicode, LanguageCode;
    }

    public static class DealershipType {
        public int DealershipTypeID;
        public String DealershipTypeName;
    }

    public static class MaritalStatus {
        public int MaritalStatusID;
        public String MaritalStatusName;
    }

    public static class District {
        public int DistrictID;
        public String DistrictName;
    }

    public static class Region {
        public int StateID, StateCode, CountryID;
        public String StateName, CountryName;
        public List<District> districts = new ArrayList<>();
    }

    public static class Rank {
        public int DealerRankID;
        public String DealerRankName, DDRankDiscountPercentage, RankImageURL;
    }

    public static class Distributor {
        public int DistributorID;
        public String DistributorName, DistributorPhoneNo, DistributorAddress, DistributorDistrictName, DistributorEmail;
    }

    public static class MarketingRep {
        public int MarketingRepID;
        public String Name, PhoneNo, EMail;
    }

    public static class Dealer {
        public int DealerID;
        public String PhoneNo, Name, MiddleName, Surname, DealershipName;
        public boolean DirectDealer;
        public int DealershipTypeID, DealerRankID;
        public String Address, Address1, Address2, AreaName, PinCode;
        public int StateID;
        public String DistrictName, EMail, PaytmNo, VirtualPaymentAddress, VirtualPaymentAddressName;
        public boolean IsUPIPreferred;
        public String GSTNo, PANNo, AadharNumber, LanguageID;
        public boolean EngineOils, Coolants, BrakeFluids, Others, IsApproved;
        public String DealerImageURL;
        public int DistributorID, MarketingRepID1;
        public int TotalPointsCollected, TotalPointsPointsRedeemed, DDPurchasePointsCollected, DDPurchasePointsUsed;
        public int FacilitationPointsCollected, FacilitationPointsRedeemed;
        /** False until the first successful login (IsFirstTime is 1 on that login). */
        public boolean FirstLoginDone;
        /** Device of the last login; VerifyAppCredentials asks for a logout when another device calls. */
        public String DeviceID;
        /** Marital status, birth date and the like sent with a registration (kept as sent). */
        public Map<String, String> extra = new LinkedHashMap<>();

        public int remainingPoints() {
            return TotalPointsCollected - TotalPointsPointsRedeemed;
        }

        public int remainingDDPurchasePoints() {
            return DDPurchasePointsCollected - DDPurchasePointsUsed;
        }

        /** Points an order can use, as the app reckons them: a direct dealer's purchase points, any other's remaining points. */
        public int orderPoints() {
            return DirectDealer ? remainingDDPurchasePoints() : remainingPoints();
        }

        /** Books points an order uses (given back when negative) to the balance that orderPoints draws on. */
        void useOrderPoints(int points) {
            if (DirectDealer) DDPurchasePointsUsed += points;
            else TotalPointsPointsRedeemed += points;
        }

        public int remainingFacilitationPoints() {
            return FacilitationPointsCollected - FacilitationPointsRedeemed;
        }

        public String fullName() {
            return (s(Name) + " " + s(Surname)).trim();
        }
    }

    public static class UseType {
        public int ProductUseTypeID;
        public String ProductUseTypeName;
    }

    public static class CategoryType {
        public int ProductCategoryTypeID;
        public String ProductCategoryTypeName;
    }

    public static class ProductGroup {
        public int ProductGroupID, ProductUseTypeID, ProductCategoryTypeID, SortOrder;
        public String ProductGroupName, KeyColumnName;
    }

    public static class ProductSubGroup {
        public int ProductSubGroupID, ProductGroupID;
        public String ProductSubGroupName, ProductSubGroupDetail, ColorCode;
    }

    public static class Product {
        public int ProductID, ProductGroupID, ProductSubGroupID, NoOfUnits;
        public String ProductName, DisplayName, ProductCode, ProductSize, Colour, ColorCode;
        public double LitresPerUnit;
        public String UnitPrice, DLP, DealerPrice, DirectDealerPrice, LogisticsDiscount, CashBackpoint;
        public boolean IsSpecialPrice, CanOrder;
        public String ProductDetail, ProductImageURL;

        /** Price of one case for this dealer: the direct dealer price less the logistics discount (direct dealers) or the cash back. */
        public double casePrice(Dealer d) {
            return num(DirectDealerPrice) - (d.DirectDealer ? num(LogisticsDiscount) : num(CashBackpoint));
        }

        public double litresPerCase() {
            return LitresPerUnit * NoOfUnits;
        }
    }

    public static class SchemeItem {
        public int ProductID, Quantity;

        SchemeItem() {
        }

        SchemeItem(int productId, int quantity) {
            ProductID = productId;
            Quantity = quantity;
        }
    }

    /** A product scheme: a pack of Quantity cases of one product, or a bundle (items) built from a definition. */
    public static class Scheme {
        public int ProductSchemeID, ProductID, Quantity;
        public String ProductSchemeName, ProductSchemePrice, ProductSchemeURL;
        public boolean TopPriority, IsTimeBound;
        public double EndDaysFromStart;
        public int definitionId, dealerId;
        public List<SchemeItem> items;

        public boolean isBundle() {
            return items != null;
        }
    }

    public static class DefinitionProduct {
        public int ProductID, DefaultQty;
        public boolean CanEditable;
    }

    public static class SchemeDefinition {
        public int ProductSchemeDefinitionID, ProductSchemeDefinitionTotalUnitCount;
        public String ProductSchemeDefinitionName;
        public double DiscountPercent;
        public List<DefinitionProduct> products = new ArrayList<>();
    }

    public static class PaymentType {
        public int OrderPaymentTypeID, PaymentDays;
        public double PaymentDiscount;
        public boolean IsInstallment;
        public String OrderPaymentTypeName, OrderPaymentTypeDetail;
    }

    public static class OrderLine {
        public int OrderItemID, ProductID, Quantity;
        public boolean IsProductScheme;
        public String DisplayName;
        /** Price of one line unit (a case, or a scheme pack) for the dealer. */
        public double price, litres;
    }

    public static final int PLACED = 1, DISPATCHED = 5, CANCELLED = 10, PAID = 400;

    public static class Order {
        public int OrderID, DealerID, OrderPaymentTypeID;
        public LocalDateTime GeneratedOn;
        public List<OrderLine> items = new ArrayList<>();
        public double OrderValue, RankDiscount, EarlyDiscount, Taxable, GSTAmount, AmountDue;
        public int PointsRedeemed, PointsOnHold, DDPointsEarned, TicketCount, ExtraTicketCount;
        public long NetPayable;
        public int statusId = PLACED;
        public String InvoiceNo;
        public LocalDateTime InvoiceDate;
        public int OrderPaymentStatusRequestID;
        /** When the dealer approved the order (ApproveOrder), or null. */
        public LocalDateTime ApprovedOn;
        /** Ticket numbers offered to the dealer for this order (GetTicketsForOrder). */
        public List<String> offered = new ArrayList<>();

        public String statusName() {
            switch (statusId) {
                case DISPATCHED: return "Dispatched";
                case CANCELLED: return "Cancelled";
                case PAID: return "Paid";
                default: return "Order placed";
            }
        }
    }

    public static class OfferItem {
        public int ProductID, Qty;
    }

    /** An offer: packs of products at a discount, with points for each pack ordered; runs between two days. */
    public static class Offer {
        public int OfferID, Points, OrderPaymentTypeID;
        public String OfferName;
        public double OfferDiscountPercentage, StartDaysFromStart, EndDaysFromStart;
        public List<OfferItem> items = new ArrayList<>();
    }

    public static class Ticket {
        public int TicketID, DealerID, OrderID, LuckyDrawID, MegaDrawID;
        public String TicketNo;
        public LocalDateTime savedOn;
    }

    public static class Prize {
        public int ProductID, Quantity;
        public String MegaPrizeName, MegaPrizeValue, MegaPrizeImageURL;
    }

    public static class Winner {
        public int prizeIndex, TicketID;
        public boolean claimed;
    }

    public static class Draw {
        public int DrawID;
        public String Kind;
        public double DaysFromStart;
        public List<Prize> prizes = new ArrayList<>();
        public transient LocalDateTime date;
        public boolean run;
        public List<Winner> winners = new ArrayList<>();

        public boolean mega() {
            return "mega".equalsIgnoreCase(Kind);
        }
    }

    public static class Contract {
        public int DealerContractID, DealerID, ContractTypeID, ContractDurationInDays;
        public double StartDaysFromStart, TargetSalesValue;
        public String TargetSalesVolume, RewardPercentage;
    }

    /** A kind of sales contract a dealer may sign: its duration, target and reward. */
    public static class ContractType {
        public int ContractTypeID, ContractDurationInDays;
        public String ContractName, MinSalesVolume, TargetSaleValue, DefaultRewardPercentage;
    }

    /** A gift coupon issued to a dealer; its points are credited when the dealer submits its code. */
    public static class GiftCoupon {
        public int GiftID, DealerID, GiftCouponPoints;
        public String GiftCouponCode;
        public double DaysFromStart;
        public transient LocalDateTime generatedOn, submittedOn;
    }

    public static class Mechanic {
        public int MechanicID;
        public String PhoneNo, FirstName, Surname, PinCode, UPIAddress, PaytmAddress, DeviceID;
        public boolean UPITransferPreferred, IsApproved;
        public int PointsEarned;
    }

    public static class Coupon {
        public String UnitTrackingID;
        public int ProductID, Points, UsedByMechanicID, UsedByDealerID;
        public transient LocalDateTime usedOn;
    }

    public static class UpiAccount {
        public String VirtualPaymentAddress, Name;
    }

    /** Points a dealer earned by a mechanic's coupon submission (the facilitation statement). */
    public static class FacilitationEntry {
        public int DealerID, MechanicID, Amount;
        public String Comment;
        public LocalDateTime when;
    }

    public static class Redemption {
        public int RequestReferenceNo, DealerID, Points;
        public String kind, destination, reference;
        public LocalDateTime when;
    }

    public static class Feedback {
        public int DealerFeedbackID, DealerID, Rating;
        public String Message;
        public LocalDateTime when;
    }

    public static class Payment {
        public int DealerID, OrderID;
        public double DaysFromStart;
        public String TrxnID, TrxnAmount, Mode, TrxnStatus, TrxnMessage, BankRefNum;
        public transient LocalDateTime when;
    }

    static class SeedOrder {
        int OrderID, DealerID, OrderPaymentTypeID;
        double DaysFromStart;
        boolean Dispatched;
        String InvoiceNo;
        List<OrderLine> items = new ArrayList<>();
    }

    static class SeedTicket {
        String TicketNo;
        int DealerID, OrderID, LuckyDrawID, MegaDrawID;
    }

    static class Seed {
        Settings settings;
        List<Language> languages = new ArrayList<>();
        List<DealershipType> dealershipTypes = new ArrayList<>();
        List<MaritalStatus> maritalStatuses = new ArrayList<>();
        List<Region> states = new ArrayList<>();
        List<Rank> ranks = new ArrayList<>();
        List<Distributor> distributors = new ArrayList<>();
        List<MarketingRep> marketingReps = new ArrayList<>();
        List<Dealer> dealers = new ArrayList<>();
        List<UseType> useTypes = new ArrayList<>();
        List<CategoryType> categoryTypes = new ArrayList<>();
        List<ProductGroup> productGroups = new ArrayList<>();
        List<ProductSubGroup> productSubGroups = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<Scheme> schemes = new ArrayList<>();
        List<SchemeDefinition> schemeDefinitions = new ArrayList<>();
        int firstCustomSchemeID = 9001;
        List<PaymentType> paymentTypes = new ArrayList<>();
        List<SeedOrder> orders = new ArrayList<>();
        List<Payment> payments = new ArrayList<>();
        List<Contract> contracts = new ArrayList<>();
        List<ContractType> contractTypes = new ArrayList<>();
        List<GiftCoupon> giftCoupons = new ArrayList<>();
        List<Mechanic> mechanics = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<UpiAccount> upiAccounts = new ArrayList<>();
        List<Draw> draws = new ArrayList<>();
        List<SeedTicket> tickets = new ArrayList<>();
        List<Offer> offers = new ArrayList<>();
    }

    // ---- live state ---------------------------------------------------------------------------

    final LocalDateTime start = LocalDateTime.now().withNano(0);
    public final Settings settings;
    final Seed seed;
    final Map<Integer, Dealer> dealers = new LinkedHashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<Integer, Scheme> schemes = new LinkedHashMap<>();
    final Map<Integer, PaymentType> paymentTypes = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final List<Ticket> tickets = new ArrayList<>();
    final List<Draw> draws = new ArrayList<>();
    final Map<Integer, Mechanic> mechanics = new LinkedHashMap<>();
    final Map<String, Coupon> coupons = new LinkedHashMap<>();
    final List<FacilitationEntry> facilitation = new ArrayList<>();
    final List<Redemption> redemptions = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    final List<Payment> payments = new ArrayList<>();
    final Map<Integer, byte[]> dealerImages = new LinkedHashMap<>();
    final List<Map<String, String>> hashRequests = new ArrayList<>();
    final List<String> sms = new ArrayList<>();
    final Map<String, String> otps = new LinkedHashMap<>();
    final Map<String, LocalDateTime> otpExpiry = new LinkedHashMap<>();
    final Map<String, String> lastOtp = new LinkedHashMap<>();
    final Random random = new SecureRandom();
    int nextDealerId = 2001, nextOrderId = 7101, nextOrderItemId = 1, nextTicketId = 1, nextMechanicId = 401;
    int nextSchemeId, nextRedemptionRef = 880001, nextFeedbackId = 1, nextPaymentRequestId = 1, nextImage = 1;

    public static String seedPath() {
        return System.getProperty("winnerclub.seed", "stubs/server/seed.json");
    }

    public static State load(String path) {
        try {
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            return new State(new Gson().fromJson(text, Seed.class));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed file " + path, e);
        }
    }

    State(Seed seed) {
        this.seed = seed;
        this.settings = seed.settings;
        for (Dealer d : seed.dealers) {
            if (d.extra == null) d.extra = new LinkedHashMap<>();
            dealers.put(d.DealerID, d);
        }
        for (Product p : seed.products) products.put(p.ProductID, p);
        for (Scheme s : seed.schemes) schemes.put(s.ProductSchemeID, s);
        nextSchemeId = seed.firstCustomSchemeID;
        for (PaymentType t : seed.paymentTypes) paymentTypes.put(t.OrderPaymentTypeID, t);
        for (Mechanic m : seed.mechanics) mechanics.put(m.MechanicID, m);
        for (Coupon c : seed.coupons) {
            if (c.UsedByMechanicID != 0) c.usedOn = start.minusDays(1);
            coupons.put(c.UnitTrackingID, c);
        }
        for (SeedOrder so : seed.orders) {
            Order o = new Order();
            o.OrderID = so.OrderID;
            o.DealerID = so.DealerID;
            o.GeneratedOn = at(so.DaysFromStart);
            String refusal = price(o, requireDealer(so.DealerID), so.items, so.OrderPaymentTypeID, 0);
            if (refusal != null) throw new IllegalStateException("seed order " + so.OrderID + ": " + refusal);
            orders.put(o.OrderID, o);
            nextOrderId = Math.max(nextOrderId, o.OrderID + 1);
            if (so.Dispatched) dispatch(o, so.InvoiceNo, o.GeneratedOn.plusDays(2));
        }
        for (Payment p : seed.payments) {
            p.when = at(p.DaysFromStart);
            payments.add(p);
            Order o = orders.get(p.OrderID);
            if (o != null && "success".equalsIgnoreCase(p.TrxnStatus)) settle(o, num(p.TrxnAmount));
        }
        for (GiftCoupon g : seed.giftCoupons) g.generatedOn = at(g.DaysFromStart);
        for (Draw d : seed.draws) {
            d.date = at(d.DaysFromStart);
            draws.add(d);
        }
        for (SeedTicket st : seed.tickets) {
            Ticket t = new Ticket();
            t.TicketID = nextTicketId++;
            t.TicketNo = st.TicketNo;
            t.DealerID = st.DealerID;
            t.OrderID = st.OrderID;
            t.LuckyDrawID = st.LuckyDrawID;
            t.MegaDrawID = st.MegaDrawID;
            t.savedOn = start.minusDays(10);
            tickets.add(t);
        }
        runDueDraws();
    }

    // ---- test-facing access -------------------------------------------------------------------

    /** The OTP last sent by SMS to this phone (kept after use), or null. */
    public synchronized String lastOtp(String phone) {
        return lastOtp.get(phone);
    }

    /** Every SMS sent, as "phone: text". */
    public synchronized List<String> smsSent() {
        return new ArrayList<>(sms);
    }

    public synchronized Dealer dealer(int dealerId) {
        return dealers.get(dealerId);
    }

    public synchronized Dealer dealerByPhone(String phone) {
        for (Dealer d : dealers.values()) if (d.PhoneNo != null && d.PhoneNo.equals(phone)) return d;
        return null;
    }

    public synchronized List<Dealer> dealers() {
        return new ArrayList<>(dealers.values());
    }

    public synchronized Order order(int orderId) {
        return orders.get(orderId);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    public synchronized List<Order> ordersOf(int dealerId) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.DealerID == dealerId) list.add(o);
        return list;
    }

    public synchronized List<Ticket> tickets() {
        return new ArrayList<>(tickets);
    }

    public synchronized List<Ticket> ticketsOf(int dealerId) {
        List<Ticket> list = new ArrayList<>();
        for (Ticket t : tickets) if (t.DealerID == dealerId) list.add(t);
        return list;
    }

    public synchronized List<Draw> draws() {
        return new ArrayList<>(draws);
    }

    public synchronized Product product(int productId) {
        return products.get(productId);
    }

    public synchronized Scheme scheme(int schemeId) {
        return schemes.get(schemeId);
    }

    public synchronized Mechanic mechanic(int mechanicId) {
        return mechanics.get(mechanicId);
    }

    public synchronized Mechanic mechanicByPhone(String phone) {
        for (Mechanic m : mechanics.values()) if (phone != null && phone.equals(m.PhoneNo)) return m;
        return null;
    }

    public synchronized List<Mechanic> mechanics() {
        return new ArrayList<>(mechanics.values());
    }

    public synchronized Coupon coupon(String unitTrackingId) {
        return coupons.get(unitTrackingId);
    }

    public synchronized List<GiftCoupon> giftCoupons() {
        return new ArrayList<>(seed.giftCoupons);
    }

    public synchronized List<Contract> contracts() {
        return new ArrayList<>(seed.contracts);
    }

    public synchronized List<FacilitationEntry> facilitationEntries() {
        return new ArrayList<>(facilitation);
    }

    public synchronized List<Redemption> redemptions() {
        return new ArrayList<>(redemptions);
    }

    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized List<Payment> payments() {
        return new ArrayList<>(payments);
    }

    /** The last image uploaded for the dealer, or null. */
    public synchronized byte[] dealerImage(int dealerId) {
        return dealerImages.get(dealerId);
    }

    /** Query parameters of every GenerateOrderHash call. */
    public synchronized List<Map<String, String>> hashRequests() {
        return new ArrayList<>(hashRequests);
    }

    /** Dispatches (invoices) a placed order, as the company's back office would: it gets an invoice number and its points are credited. */
    public synchronized Order dispatchOrder(int orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.statusId != PLACED) throw new IllegalStateException("order " + orderId + " cannot be dispatched");
        dispatch(o, "INV-" + o.OrderID, LocalDateTime.now().withNano(0));
        return o;
    }

    /** Holds the draw now over the tickets held for it (for draws whose date has not come yet). */
    public synchronized Draw runDraw(int drawId) {
        for (Draw d : draws) {
            if (d.DrawID == drawId) {
                if (!d.run) {
                    d.date = LocalDateTime.now().withNano(0);
                    run(d);
                }
                return d;
            }
        }
        throw new IllegalStateException("no draw " + drawId);
    }

    // ---- shared rules ---------------------------------------------------------------------------

    Dealer requireDealer(int id) {
        Dealer d = dealers.get(id);
        if (d == null) throw new StubServer.Refusal("Dealer not found");
        return d;
    }

    Rank rank(Dealer d) {
        for (Rank r : seed.ranks) if (r.DealerRankID == d.DealerRankID) return r;
        return seed.ranks.get(0);
    }

    double rankPercent(Dealer d) {
        return num(rank(d).DDRankDiscountPercentage);
    }

    LocalDateTime at(double daysFromStart) {
        return start.plusMinutes(Math.round(daysFromStart * 24 * 60));
    }

    void sendSms(String phone, String text) {
        sms.add(phone + ": " + text);
        System.out.println("[SMS to " + phone + "] " + text);
    }

    /** Price of a scheme pack for the dealer (seeded packs have a fixed price, bundles their computed one). */
    double schemePrice(Scheme s) {
        return num(s.ProductSchemePrice);
    }

    /** What the pack would cost at the plain direct dealer price. */
    double schemeListValue(Scheme s) {
        double v = 0;
        for (SchemeItem i : schemeItems(s)) v += num(products.get(i.ProductID).DirectDealerPrice) * i.Quantity;
        return v;
    }

    double schemeLitres(Scheme s) {
        double v = 0;
        for (SchemeItem i : schemeItems(s)) v += products.get(i.ProductID).litresPerCase() * i.Quantity;
        return v;
    }

    List<SchemeItem> schemeItems(Scheme s) {
        if (s.isBundle()) return s.items;
        return Collections.singletonList(new SchemeItem(s.ProductID, s.Quantity));
    }

    List<Scheme> schemesOf(int productId) {
        List<Scheme> list = new ArrayList<>();
        for (Scheme s : schemes.values()) if (!s.isBundle() && s.ProductID == productId) list.add(s);
        list.sort((a, b) -> Integer.compare(a.Quantity, b.Quantity));
        return list;
    }

    /**
     * Fills the order's lines and totals from the items sent: product lines at the dealer's case price, scheme lines
     * at the pack price; then rank discount, points redeemed (Dealer.orderPoints), early payment discount, GST, points
     * and tickets. Returns a refusal message, or null.
     */
    String price(Order o, Dealer d, List<OrderLine> sent, int paymentTypeId, int pointsWanted) {
        PaymentType pt = paymentTypes.get(paymentTypeId);
        if (pt == null) return "Please select a payment mode";
        if (sent == null || sent.isEmpty()) return "Please add products to order";
        List<OrderLine> lines = new ArrayList<>();
        double gross = 0;
        int schemeLines = 0;
        for (OrderLine in : sent) {
            if (in.Quantity <= 0) return "Please enter valid Quantity";
            OrderLine l = new OrderLine();
            l.ProductID = in.ProductID;
            l.Quantity = in.Quantity;
            l.IsProductScheme = in.IsProductScheme;
            if (in.IsProductScheme) {
                Scheme s = schemes.get(in.ProductID);
                if (s == null || (s.dealerId != 0 && s.dealerId != d.DealerID)) return "Scheme " + in.ProductID + " is not available";
                l.DisplayName = s.ProductSchemeName;
                l.price = schemePrice(s);
                l.litres = schemeLitres(s);
                schemeLines++;
            } else {
                Product p = products.get(in.ProductID);
                if (p == null || !p.CanOrder) return "Product " + in.ProductID + " is not available";
                l.DisplayName = p.DisplayName;
                l.price = p.casePrice(d);
                l.litres = p.litresPerCase();
            }
            l.OrderItemID = nextOrderItemId++;
            gross += l.price * l.Quantity;
            lines.add(l);
        }
        double rankDis = round2(gross * rankPercent(d) / 100);
        int available = d.orderPoints() + o.PointsRedeemed;
        int points = (int) Math.max(0, Math.min(Math.min(pointsWanted, available), Math.floor(gross - rankDis)));
        double afterPoints = gross - rankDis - points;
        double early = round2(afterPoints * pt.PaymentDiscount / 100);
        double taxable = round2(afterPoints - early);
        double gst = round2(taxable * settings.gstPercent / 100);

        d.useOrderPoints(points - o.PointsRedeemed);
        o.items = lines;
        o.OrderPaymentTypeID = paymentTypeId;
        o.OrderValue = round2(gross);
        o.RankDiscount = rankDis;
        o.PointsRedeemed = points;
        o.EarlyDiscount = early;
        o.Taxable = taxable;
        o.GSTAmount = gst;
        o.NetPayable = Math.round(taxable + gst);
        o.AmountDue = o.NetPayable;
        o.PointsOnHold = (int) Math.floor(taxable * settings.orderPointsPercent / 100);
        o.DDPointsEarned = d.DirectDealer ? (int) Math.floor(taxable * settings.ddPurchasePointsPercent / 100) : 0;
        o.TicketCount = (int) Math.floor(taxable / settings.ticketValue);
        o.ExtraTicketCount = schemeLines;
        return null;
    }

    void dispatch(Order o, String invoiceNo, LocalDateTime when) {
        Dealer d = dealers.get(o.DealerID);
        o.statusId = DISPATCHED;
        o.InvoiceNo = invoiceNo;
        o.InvoiceDate = when;
        d.TotalPointsCollected += o.PointsOnHold;
        d.DDPurchasePointsCollected += o.DDPointsEarned;
    }

    /** Takes a payment off the amount due; a fully paid order is marked paid. */
    void settle(Order o, double amount) {
        o.AmountDue = Math.max(0, Math.round(o.AmountDue - amount));
        if (o.AmountDue == 0 && o.statusId == DISPATCHED) o.statusId = PAID;
    }

    void cancel(Order o) {
        Dealer d = dealers.get(o.DealerID);
        d.useOrderPoints(-o.PointsRedeemed);
        o.PointsRedeemed = 0;
        o.statusId = CANCELLED;
        o.AmountDue = 0;
        tickets.removeIf(t -> t.OrderID == o.OrderID);
    }

    int ticketsAllowed(Order o) {
        return o.statusId == CANCELLED ? 0 : o.TicketCount + o.ExtraTicketCount;
    }

    int ticketsTaken(Order o) {
        int n = 0;
        for (Ticket t : tickets) if (t.OrderID == o.OrderID) n++;
        return n;
    }

    boolean ticketTaken(String ticketNo) {
        for (Ticket t : tickets) if (t.TicketNo.equals(ticketNo)) return true;
        return false;
    }

    /** The next draw of the kind that has not been held, or null. */
    Draw nextDraw(boolean mega) {
        runDueDraws();
        Draw next = null;
        for (Draw d : draws) {
            if (d.mega() == mega && !d.run && (next == null || d.date.isBefore(next.date))) next = d;
        }
        return next;
    }

    /** The last draw of the kind that has been held, or null. */
    Draw lastDraw(boolean mega) {
        runDueDraws();
        Draw last = null;
        for (Draw d : draws) {
            if (d.mega() == mega && d.run && (last == null || d.date.isAfter(last.date))) last = d;
        }
        return last;
    }

    void runDueDraws() {
        LocalDateTime now = LocalDateTime.now();
        for (Draw d : draws) if (!d.run && !d.date.isAfter(now)) run(d);
    }

    /** Deals the prizes over the tickets held for the draw, in an order fixed by the draw id. */
    void run(Draw d) {
        List<Ticket> pool = new ArrayList<>();
        for (Ticket t : tickets) if ((d.mega() ? t.MegaDrawID : t.LuckyDrawID) == d.DrawID) pool.add(t);
        pool.sort((a, b) -> Integer.compare(a.TicketID, b.TicketID));
        Collections.shuffle(pool, new Random(d.DrawID * 7919L));
        for (int i = 0; i < d.prizes.size() && i < pool.size(); i++) {
            Winner w = new Winner();
            w.prizeIndex = i;
            w.TicketID = pool.get(i).TicketID;
            d.winners.add(w);
        }
        d.run = true;
    }

    Ticket ticket(int ticketId) {
        for (Ticket t : tickets) if (t.TicketID == ticketId) return t;
        return null;
    }

    /** The holder of a payment address, from dealers, mechanics and the bank's accounts; null if none is known. */
    String upiHolder(String vpa) {
        for (Dealer d : dealers.values()) if (vpa.equalsIgnoreCase(s(d.VirtualPaymentAddress))) return d.fullName();
        for (Mechanic m : mechanics.values()) if (vpa.equalsIgnoreCase(s(m.UPIAddress))) return (s(m.FirstName) + " " + s(m.Surname)).trim();
        for (UpiAccount a : seed.upiAccounts) if (vpa.equalsIgnoreCase(a.VirtualPaymentAddress)) return a.Name;
        return null;
    }

    // ---- small helpers ---------------------------------------------------------------------------

    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    static String ts(LocalDateTime t) {
        return t == null ? "" : TS.format(t);
    }

    static String day(LocalDateTime t) {
        return t == null ? "" : DAY.format(t);
    }

    static String s(String v) {
        return v == null ? "" : v;
    }

    static double num(String v) {
        if (v == null || v.trim().isEmpty()) return 0;
        return Double.parseDouble(v.trim());
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Money as text: whole amounts without decimals ("4800"), others with two ("4606.40"). */
    static String money(double v) {
        double r = round2(v);
        if (r == Math.rint(r)) return String.valueOf((long) r);
        return String.format(java.util.Locale.ROOT, "%.2f", r);
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    static String sha512(String text) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
