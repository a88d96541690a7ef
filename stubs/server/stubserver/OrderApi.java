/*
 * Stands in for the backend's ordering operations: catalogue (categories, groups, sub-groups, products and prices),
 * product schemes and own bundles, payment types, orders (place, list, items, edit, cancel, payment status), the
 * payment hash page and payment result pages, the invoice page and the dealer's payments to the company.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.State.Dealer;
import stubserver.State.Order;
import stubserver.State.OrderLine;
import stubserver.State.Product;
import stubserver.State.Scheme;
import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;
import stubserver.StubServer.Reply;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.State.money;
import static stubserver.State.row;
import static stubserver.State.s;

class OrderApi {

    static void register(StubServer server) {
        server.op("GetAvailableProductCategory", OrderApi::categories);
        server.op("GetProductCatalogueForApp", OrderApi::catalogue);
        server.op("GetSubGroupForApp", OrderApi::subGroups);
        server.op("GetProductsByGroupForApp", c -> productsOf(c, false));
        server.op("GetProductsBySubGroupForApp", c -> productsOf(c, true));
        server.op("GetProductsOrderingPriceForApp", OrderApi::orderingPrice);
        server.op("GetProductCatalogue", OrderApi::legacyCatalogue);
        server.op("ViewProductSchemes", OrderApi::viewSchemes);
        server.op("GetCustomProductSchemes", OrderApi::customSchemes);
        server.op("GetProductSchemeDefinition", OrderApi::schemeDefinition);
        server.op("SearchOrCreateCustomProductScheme", OrderApi::searchOrCreateBundle);
        server.op("GetProductSchemeDetail", OrderApi::schemeDetail);
        server.op("GetOrderPaymentType", OrderApi::paymentTypes);
        server.op("PayNowAmountLostForDealer", OrderApi::amountLost);
        server.op("SaveUpdateDealerOrder", OrderApi::saveOrder);
        server.op("UpdateDealerOrder", OrderApi::updateOrder);
        server.op("GetDealerOrdersEXT", OrderApi::orderHistory);
        server.op("GetOrderItems", OrderApi::orderItems);
        server.op("OrderPaymentStatusUpdateRequest", OrderApi::paymentStatusRequest);
        server.op("GenerateOrderHash.aspx", OrderApi::orderHash);
        server.op("PayuResponse.aspx", c -> paymentResult(c, true));
        server.op("PayuResponsefailure.aspx", c -> paymentResult(c, false));
        server.op("DealerDespatchInvoice.aspx", OrderApi::invoice);
        server.op("GetDealerPaymentToCompany", OrderApi::paymentsToCompany);
    }

    // ---- catalogue ---------------------------------------------------------------------------

    static State.ProductGroup group(State st, int id) {
        for (State.ProductGroup g : st.seed.productGroups) if (g.ProductGroupID == id) return g;
        return null;
    }

    static Map<String, Object> productRow(State st, Product p, Dealer d) {
        State.ProductGroup g = group(st, p.ProductGroupID);
        int schemes = st.schemesOf(p.ProductID).size();
        return row("ProductID", p.ProductID, "ProductName", p.ProductName, "DisplayName", p.DisplayName, "ProductCode", p.ProductCode,
                "ProductGroupID", p.ProductGroupID, "ProductSubGroupID", p.ProductSubGroupID, "KeyColumnName", g == null ? "" : g.KeyColumnName,
                "ProductSize", p.ProductSize, "Colour", p.Colour, "ColorCode", p.ColorCode, "ProductImageURL", p.ProductImageURL,
                "ProductDetail", p.ProductDetail, "NoOfUnits", p.NoOfUnits, "QtyInlit", money(p.litresPerCase()),
                "UnitPrice", p.UnitPrice, "DLP", p.DLP, "DealerPrice", p.DealerPrice, "DirectDealerPrice", p.DirectDealerPrice,
                "Price", money(p.casePrice(d)), "LogisticsDiscount", p.LogisticsDiscount, "CashBackpoint", p.CashBackpoint,
                "DDPurchasePoint", "0", "DDProductPurchasePoint", "0", "SpecialUnitDiscountInINR", "0",
                "DDRankDiscountPercentage", st.rank(d).DDRankDiscountPercentage, "IsSpecialPrice", p.IsSpecialPrice,
                "CanOrder", p.CanOrder, "GST", st.settings.gstPercent, "IsSchemeAvailable", schemes > 0,
                "ProductSchemeCount", String.valueOf(schemes), "IsProductScheme", false, "IsContainer", false);
    }

    static Map<String, Object> schemeRow(State st, Scheme s) {
        Product p = s.isBundle() ? null : st.products.get(s.ProductID);
        int cases = 0;
        for (State.SchemeItem i : st.schemeItems(s)) cases += i.Quantity;
        return row("ProductSchemeID", String.valueOf(s.ProductSchemeID), "ProductSchemeName", s.ProductSchemeName,
                "ProductID", s.ProductID, "ProductName", p == null ? s.ProductSchemeName : p.ProductName,
                "ProductGroupID", p == null ? 0 : p.ProductGroupID, "ProductSubGroupID", p == null ? 0 : p.ProductSubGroupID,
                "KeyColumnName", p == null ? "" : group(st, p.ProductGroupID).KeyColumnName, "Quantity", cases, "QtyInlit", String.valueOf(Math.round(st.schemeLitres(s))),
                "ProductSchemePrice", String.valueOf(Math.round(st.schemePrice(s))),
                "Saving", String.valueOf(Math.round(st.schemeListValue(s) - st.schemePrice(s))),
                "ProductSchemeStartDate", State.ts(st.start.minusDays(1)), "ProductSchemeEndDate", State.ts(st.at(s.EndDaysFromStart)),
                "IsTimeBound", s.IsTimeBound, "IsProductScheme", true, "IsSingleProductScheme", !s.isBundle(),
                "ColorCode", p == null ? "" : p.ColorCode, "ProductSchemeURL", s.ProductSchemeURL == null ? "" : s.ProductSchemeURL,
                "ProductImageURL", p == null ? "" : p.ProductImageURL, "CashBackpoint", "0", "DDPurchasePoint", "0", "LogisticsDiscount", "0");
    }

    static Reply categories(Call c) {
        State st = c.state;
        st.requireDealer(c.intArg(0));
        List<Object> rows = new ArrayList<>();
        for (State.UseType u : st.seed.useTypes) {
            List<Object> child = new ArrayList<>();
            for (State.CategoryType k : st.seed.categoryTypes) {
                boolean any = false;
                for (State.ProductGroup g : st.seed.productGroups)
                    any |= g.ProductUseTypeID == u.ProductUseTypeID && g.ProductCategoryTypeID == k.ProductCategoryTypeID;
                if (any) child.add(row("key", String.valueOf(k.ProductCategoryTypeID), "data", k.ProductCategoryTypeName));
            }
            if (!child.isEmpty()) rows.add(row("key", String.valueOf(u.ProductUseTypeID), "data", u.ProductUseTypeName, "child", child));
        }
        return Reply.ok(rows);
    }

    static Reply catalogue(Call c) {
        State st = c.state;
        c.dealer();
        int cat = c.integer("ProductCategoryTypeID", 0), use = c.integer("ProductUseTypeID", 0);
        List<State.ProductGroup> groups = new ArrayList<>();
        for (State.ProductGroup g : st.seed.productGroups)
            if (g.ProductCategoryTypeID == cat && g.ProductUseTypeID == use) groups.add(g);
        groups.sort((a, b) -> Integer.compare(a.SortOrder, b.SortOrder));
        List<Object> rows = new ArrayList<>();
        for (State.ProductGroup g : groups) {
            int count = 0;
            boolean sub = false;
            for (Product p : st.products.values()) if (p.ProductGroupID == g.ProductGroupID) count++;
            for (State.ProductSubGroup x : st.seed.productSubGroups) sub |= x.ProductGroupID == g.ProductGroupID;
            String useName = "", catName = "";
            for (State.UseType u : st.seed.useTypes) if (u.ProductUseTypeID == use) useName = u.ProductUseTypeName;
            for (State.CategoryType k : st.seed.categoryTypes) if (k.ProductCategoryTypeID == cat) catName = k.ProductCategoryTypeName;
            rows.add(row("ProductGroupID", String.valueOf(g.ProductGroupID), "ProductGroupName", g.ProductGroupName,
                    "ProductUseTypeName", useName, "ProductCategoryTypeName", catName, "PCount", String.valueOf(count),
                    "KeyColumnName", g.KeyColumnName, "SortOrder", String.valueOf(g.SortOrder), "IsSubGroupExists", sub));
        }
        return Reply.ok(rows);
    }

    static Reply subGroups(Call c) {
        State st = c.state;
        c.dealer();
        State.ProductGroup g = group(st, c.integer("ProductGroupID", 0));
        if (g == null) throw new Refusal("No product group found");
        List<Object> rows = new ArrayList<>();
        for (State.ProductSubGroup x : st.seed.productSubGroups) {
            if (x.ProductGroupID != g.ProductGroupID) continue;
            rows.add(row("ProductGroupID", String.valueOf(g.ProductGroupID), "ProductSubGroupID", String.valueOf(x.ProductSubGroupID),
                    "ProductSubGroupName", x.ProductSubGroupName, "ProductSubGroupDetail", x.ProductSubGroupDetail,
                    "ColorCode", x.ColorCode, "KeyColumnName", g.KeyColumnName));
        }
        return Reply.ok(rows);
    }

    static Reply productsOf(Call c, boolean bySubGroup) {
        State st = c.state;
        Dealer d = c.dealer();
        int groupId = c.integer("ProductGroupID", 0), subId = c.integer("ProductSubGroupID", 0);
        List<Object> rows = new ArrayList<>();
        for (Product p : st.products.values()) {
            if (p.ProductGroupID != groupId || (bySubGroup && p.ProductSubGroupID != subId)) continue;
            rows.add(productRow(st, p, d));
        }
        if (rows.isEmpty()) throw new Refusal("No products found");
        return Reply.ok(rows);
    }

    static Reply orderingPrice(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        Product p = st.products.get(c.integer("ProductID", 0));
        if (p == null) throw new Refusal("Product not found");
        List<Object> schemes = new ArrayList<>();
        for (Scheme s : st.schemesOf(p.ProductID)) if (!expired(st, s)) schemes.add(schemeRow(st, s));
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> pr = productRow(st, p, d);
        pr.put("IsSchemeAvailable", !schemes.isEmpty());
        data.put("Table", List.of(pr));
        data.put("Table1", schemes);
        return Reply.ok(data);
    }

    /** Products of one category type (0 = all) as the older ordering screens list them. */
    static Reply legacyCatalogue(Call c) {
        State st = c.state;
        Dealer d = st.requireDealer(c.intArg(0));
        int cat = c.args.size() > 1 ? c.intArg(1) : 0;
        List<Object> rows = new ArrayList<>();
        for (Product p : st.products.values()) {
            State.ProductGroup g = group(st, p.ProductGroupID);
            if (cat == 0 || (g != null && g.ProductCategoryTypeID == cat)) rows.add(productRow(st, p, d));
        }
        return Reply.ok(rows);
    }

    // ---- schemes -----------------------------------------------------------------------------

    static boolean expired(State st, Scheme s) {
        return !s.isBundle() && st.at(s.EndDaysFromStart).isBefore(LocalDateTime.now());
    }

    /** Whether a product passes the filter of a scheme request ("0" or blank = any). */
    static boolean matches(State st, Call c, Product p) {
        int pid = c.integer("ProductID", 0), gid = c.integer("ProductGroupID", 0), sid = c.integer("ProductSubGroupID", 0);
        return (pid == 0 || p.ProductID == pid) && (gid == 0 || p.ProductGroupID == gid) && (sid == 0 || p.ProductSubGroupID == sid);
    }

    static Reply viewSchemes(Call c) {
        State st = c.state;
        c.dealer();
        boolean top = c.bool("ShowTopPriorityOnly");
        List<Object> rows = new ArrayList<>();
        for (Scheme s : st.schemes.values()) {
            if (s.isBundle() || expired(st, s) || (top && !s.TopPriority)) continue;
            Product p = st.products.get(s.ProductID);
            if (p != null && matches(st, c, p)) rows.add(schemeRow(st, s));
        }
        return Reply.ok(rows);
    }

    static Reply customSchemes(Call c) {
        State st = c.state;
        c.dealer();
        List<Object> rows = new ArrayList<>();
        for (State.SchemeDefinition def : st.seed.schemeDefinitions) {
            boolean any = false;
            for (State.DefinitionProduct dp : def.products) {
                Product p = st.products.get(dp.ProductID);
                any |= p != null && matches(st, c, p);
            }
            if (any) rows.add(row("ProductSchemeDefinitionID", def.ProductSchemeDefinitionID,
                    "ProductSchemeDefinitionName", def.ProductSchemeDefinitionName,
                    "ProductSchemeDefinitionTotalUnitCount", def.ProductSchemeDefinitionTotalUnitCount));
        }
        return Reply.ok(rows);
    }

    static State.SchemeDefinition definition(State st, int id) {
        for (State.SchemeDefinition def : st.seed.schemeDefinitions) if (def.ProductSchemeDefinitionID == id) return def;
        throw new Refusal("Scheme definition not found");
    }

    static Map<String, Object> itemRow(Product p, int quantity, int defaultQty, boolean editable) {
        return row("ProductID", p.ProductID, "ProductName", p.ProductName, "DisplayName", p.DisplayName, "ProductSize", p.ProductSize,
                "ProductDetail", p.ProductDetail, "QtyInlit", (int) Math.round(p.litresPerCase()), "DefaultQty", defaultQty,
                "CanEditable", editable, "Quantity", quantity);
    }

    static Reply schemeDefinition(Call c) {
        State st = c.state;
        st.requireDealer(c.intArg(0));
        State.SchemeDefinition def = definition(st, c.intArg(1));
        List<Object> items = new ArrayList<>();
        for (State.DefinitionProduct dp : def.products) {
            Product p = st.products.get(dp.ProductID);
            items.add(itemRow(p, dp.DefaultQty, dp.DefaultQty, dp.CanEditable));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Table", List.of(row("ProductSchemeDefinitionID", def.ProductSchemeDefinitionID,
                "ProductSchemeDefinitionName", def.ProductSchemeDefinitionName,
                "ProductSchemeDefinitionTotalUnitCount", def.ProductSchemeDefinitionTotalUnitCount,
                "DiscountPercent", money(def.DiscountPercent))));
        data.put("Table1", items);
        return Reply.ok(data);
    }

    /** The dealer's own bundle: an existing one with the same products and quantities, or a new one priced from the definition. */
    static Reply searchOrCreateBundle(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        State.SchemeDefinition def = definition(st, c.integer("ProductSchemeDefinitionID", 0));
        Map<Integer, Integer> wanted = new LinkedHashMap<>();
        int total = 0;
        for (JsonElement e : Call.arr(c.json(), "ProductQuantity")) {
            JsonObject o = e.getAsJsonObject();
            int pid = Call.integer(o, "ProductID", 0), q = Call.integer(o, "Quantity", 0);
            if (q <= 0) continue;
            boolean inDef = false;
            for (State.DefinitionProduct dp : def.products) inDef |= dp.ProductID == pid;
            if (!inDef) throw new Refusal("Product " + pid + " is not part of this scheme");
            wanted.merge(pid, q, Integer::sum);
            total += q;
        }
        if (total != def.ProductSchemeDefinitionTotalUnitCount)
            throw new Refusal("Select exactly " + def.ProductSchemeDefinitionTotalUnitCount + " cases");
        Scheme found = null;
        for (Scheme s : st.schemes.values()) {
            if (!s.isBundle() || s.definitionId != def.ProductSchemeDefinitionID || s.dealerId != d.DealerID) continue;
            Map<Integer, Integer> have = new LinkedHashMap<>();
            for (State.SchemeItem i : s.items) have.put(i.ProductID, i.Quantity);
            if (have.equals(wanted)) found = s;
        }
        if (found == null) {
            found = new Scheme();
            found.ProductSchemeID = st.nextSchemeId++;
            found.definitionId = def.ProductSchemeDefinitionID;
            found.dealerId = d.DealerID;
            found.items = new ArrayList<>();
            double list = 0;
            for (Map.Entry<Integer, Integer> e : wanted.entrySet()) {
                found.items.add(new State.SchemeItem(e.getKey(), e.getValue()));
                list += State.num(st.products.get(e.getKey()).DirectDealerPrice) * e.getValue();
            }
            found.ProductSchemePrice = String.valueOf(Math.round(list * (100 - def.DiscountPercent) / 100));
            found.ProductSchemeName = def.ProductSchemeDefinitionName + " #" + found.ProductSchemeID;
            found.ProductSchemeURL = "";
            found.EndDaysFromStart = 365;
            st.schemes.put(found.ProductSchemeID, found);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Table", List.of(schemeRow(st, found)));
        return Reply.ok(data);
    }

    static Reply schemeDetail(Call c) {
        State st = c.state;
        Dealer d = st.requireDealer(c.intArg(0));
        Scheme s = st.schemes.get(c.intArg(1));
        if (s == null || (s.dealerId != 0 && s.dealerId != d.DealerID)) throw new Refusal("Scheme not found");
        List<Object> items = new ArrayList<>();
        for (State.SchemeItem i : st.schemeItems(s)) items.add(itemRow(st.products.get(i.ProductID), i.Quantity, i.Quantity, false));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Scheme", List.of(schemeRow(st, s)));
        data.put("SchemeItems", items);
        return Reply.ok(data);
    }

    // ---- payment types -----------------------------------------------------------------------

    static Reply paymentTypes(Call c) {
        State st = c.state;
        st.requireDealer(c.intArg(0));
        List<Object> rows = new ArrayList<>();
        for (State.PaymentType t : st.paymentTypes.values()) {
            rows.add(row("OrderPaymentTypeID", String.valueOf(t.OrderPaymentTypeID), "OrderPaymentTypeName", t.OrderPaymentTypeName,
                    "PaymentDays", String.valueOf(t.PaymentDays), "IsActive", true, "IsInstallment", t.IsInstallment,
                    "NumberOfInstallment", "0", "InstallmentFrequency", "0", "PaymentDiscount", money(t.PaymentDiscount),
                    "OrderPaymentTypeDetail", t.OrderPaymentTypeDetail));
        }
        return Reply.ok(rows);
    }

    /** What the dealer's orders would have saved had they been paid with the best early payment discount. */
    static Reply amountLost(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        double best = 0;
        for (State.PaymentType t : st.paymentTypes.values()) best = Math.max(best, t.PaymentDiscount);
        double lost = 0;
        for (Order o : st.orders.values()) {
            if (o.DealerID != d.DealerID || o.statusId == State.CANCELLED) continue;
            double disc = st.paymentTypes.get(o.OrderPaymentTypeID).PaymentDiscount;
            lost += (o.Taxable + o.EarlyDiscount) * (best - disc) / 100;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Table", List.of(row("DealerID", d.DealerID, "AmountLost", State.round2(lost))));
        return Reply.ok(data);
    }

    // ---- orders ------------------------------------------------------------------------------

    static Map<String, Object> orderRow(State st, Order o) {
        Dealer d = st.dealers.get(o.DealerID);
        State.PaymentType pt = st.paymentTypes.get(o.OrderPaymentTypeID);
        LocalDateTime due = o.InvoiceDate == null ? null : o.InvoiceDate.plusDays(pt.PaymentDays);
        boolean timeout = pt.PaymentDays == 0 && o.AmountDue > 0 && o.statusId == State.PLACED
                && o.GeneratedOn.plusDays(1).isBefore(LocalDateTime.now());
        double afterRank = o.OrderValue - o.RankDiscount;
        return row("OrderID", String.valueOf(o.OrderID), "DealerID", o.DealerID, "GeneratedOn", State.ts(o.GeneratedOn),
                "OrderValue", money(o.OrderValue), "TotalValueAfterRankDiscount", money(afterRank),
                "DDProductPurchasePointToBeRedeemed", String.valueOf(o.PointsRedeemed),
                "TotalEarlyPaymentDiscount", money(o.EarlyDiscount), "TotalValueAfterEarlyPaymentDiscount", money(o.Taxable),
                "GSTAmount", money(o.GSTAmount), "OrderValueWGST", money(o.Taxable + o.GSTAmount), "NetPayable", String.valueOf(o.NetPayable),
                "AmountDue", money(o.AmountDue), "PointsOnHold", o.PointsOnHold, "PurchasePoints", String.valueOf(o.DDPointsEarned),
                "DDPurchasePointOnHold", String.valueOf(o.DDPointsEarned), "IsApproved", true,
                "OrderStatusID", String.valueOf(o.statusId), "OrderStatusName", o.statusName(),
                "OrderPaymentTypeID", String.valueOf(o.OrderPaymentTypeID), "OrderPaymentTypeName", pt.OrderPaymentTypeName,
                "PaymentDays", String.valueOf(pt.PaymentDays), "PaymentDiscount", money(pt.PaymentDiscount),
                "OrderPaymentTypeDetail", pt.OrderPaymentTypeDetail, "IsInstallment", pt.IsInstallment,
                "NumberOfInstallment", "0", "InstallmentFrequency", "0",
                "InvoiceNo", s(o.InvoiceNo), "InvoiceDate", State.ts(o.InvoiceDate),
                "InvoiceValue", o.InvoiceNo == null ? "" : String.valueOf(o.NetPayable),
                "TempInvoiceNo", s(o.InvoiceNo), "TempInvoiceDate", State.ts(o.InvoiceDate), "DueDate", State.ts(due),
                "CurrentDateTime", State.ts(LocalDateTime.now().withNano(0)), "PaymentTimeout", timeout,
                "OrderPaymentStatusRequestID", o.OrderPaymentStatusRequestID, "TicketCount", o.TicketCount,
                "ExtraTicketCount", o.ExtraTicketCount, "CreatedBy", String.valueOf(o.DealerID), "CreatorsName", d.fullName(),
                "IsOffer", false, "OfferID", 0, "OfferName", "", "OfferQty", "", "MarketingRepID", String.valueOf(d.MarketingRepID1),
                "DSRID", "0", "DealershipName", s(d.DealershipName), "Name", s(d.Name), "MiddleName", s(d.MiddleName),
                "SurName", s(d.Surname), "PhoneNo", s(d.PhoneNo), "EMail", s(d.EMail), "Address", s(d.Address),
                "AreaName", s(d.AreaName), "DistrictName", s(d.DistrictName), "PINCode", s(d.PinCode));
    }

    /** The order lines sent; a line whose scheme flag is missing or false keeps the kind it has in the order being edited. */
    static List<OrderLine> lines(State st, JsonArray items, Order existing) {
        List<OrderLine> list = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            OrderLine l = new OrderLine();
            l.ProductID = Call.integer(o, "ProductID", 0);
            l.Quantity = Call.integer(o, "Quantity", 0);
            l.IsProductScheme = Call.bool(o, "IsProductScheme") || Call.bool(o, "isProductScheme") || Call.bool(o, "ProductScheme");
            if (existing != null && !l.IsProductScheme) {
                for (OrderLine old : existing.items) if (old.ProductID == l.ProductID) l.IsProductScheme = old.IsProductScheme;
            }
            list.add(l);
        }
        return list;
    }

    static Order ownOrder(State st, Dealer d, int orderId) {
        Order o = st.orders.get(orderId);
        if (o == null || o.DealerID != d.DealerID) throw new Refusal("Order not found");
        return o;
    }

    /** New order (OrderID 0), change of an order, or cancellation (OrderCancelled). */
    static Reply saveOrder(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        int orderId = c.integer("OrderID", 0);
        if (c.bool("OrderCancelled") || orderId != 0) return change(c, d, ownOrder(st, d, orderId));
        Order o = new Order();
        o.OrderID = st.nextOrderId;
        o.DealerID = d.DealerID;
        o.GeneratedOn = LocalDateTime.now().withNano(0);
        String refusal = st.price(o, d, lines(st, Call.arr(c.json(), "orderItem"), null), c.integer("OrderPaymentTypeID", 0),
                c.integer("DDProductPurchasePointToBeRedeemed", 0));
        if (refusal != null) throw new Refusal(refusal);
        st.nextOrderId++;
        st.orders.put(o.OrderID, o);
        return Reply.ok("Order placed", List.of(orderRow(st, o)));
    }

    static Reply updateOrder(Call c) {
        Dealer d = c.dealer();
        return change(c, d, ownOrder(c.state, d, c.integer("OrderID", 0)));
    }

    static Reply change(Call c, Dealer d, Order o) {
        State st = c.state;
        if (o.statusId != State.PLACED) throw new Refusal("Order " + o.OrderID + " is " + o.statusName().toLowerCase() + " and can no longer be changed");
        if (c.bool("OrderCancelled")) {
            st.cancel(o);
            return Reply.ok("Order cancelled", List.of(orderRow(st, o)));
        }
        List<OrderLine> items = lines(st, Call.arr(c.json(), "orderItem"), o);
        if (items.isEmpty()) throw new Refusal("There are no products in order list, please add products or cancel the order");
        int type = c.integer("OrderPaymentTypeID", 0);
        String refusal = st.price(o, d, items, type == 0 ? o.OrderPaymentTypeID : type, o.PointsRedeemed);
        if (refusal != null) throw new Refusal(refusal);
        return Reply.ok("Order updated", List.of(orderRow(st, o)));
    }

    static Reply orderHistory(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        int key = c.integer("Key", -1), page = Math.max(1, c.integer("PageNo", 1)), per = c.integer("RecordPerPage", 1000);
        if (per <= 0) per = 1000;
        List<Order> list = new ArrayList<>();
        for (Order o : st.orders.values()) if (o.DealerID == d.DealerID && (key <= 0 || o.statusId == key)) list.add(o);
        list.sort((a, b) -> b.GeneratedOn.compareTo(a.GeneratedOn));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * per; i < list.size() && i < page * per; i++) rows.add(orderRow(st, list.get(i)));
        return Reply.ok(rows);
    }

    static Reply orderItems(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        Order o = ownOrder(st, d, c.integer("OrderID", 0));
        List<Object> items = new ArrayList<>();
        for (OrderLine l : o.items) {
            double total = l.price * l.Quantity;
            items.add(row("OrderItemID", l.OrderItemID, "OrderID", o.OrderID, "DealerID", o.DealerID, "ProductID", l.ProductID,
                    "DisplayName", l.DisplayName, "Quantity", l.Quantity, "DealerPrice", money(l.price), "TotalAmount", money(total),
                    "GST", money(st.settings.gstPercent), "GSTAmount", money(total * st.settings.gstPercent / 100),
                    "TotalAmountWGST", money(total * (100 + st.settings.gstPercent) / 100), "QtyInlit", money(l.litres * l.Quantity),
                    "IsProductScheme", l.IsProductScheme, "GeneratedOn", State.ts(o.GeneratedOn), "SuppliedQuantity", "0"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Table", items);
        data.put("Table1", List.of(row("OrderID", o.OrderID, "OrderValue", money(o.OrderValue), "OrderPaymentTypeID", o.OrderPaymentTypeID,
                "NetPayable", String.valueOf(o.NetPayable), "OrderStatusID", String.valueOf(o.statusId))));
        return Reply.ok(data);
    }

    /** The dealer says an order with an amount due, invoiced or not (as the app offers it), has been paid; the request is noted. */
    static Reply paymentStatusRequest(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        Order o = ownOrder(st, d, c.integer("OrderID", 0));
        if (o.AmountDue <= 0) throw new Refusal("Nothing is due on order " + o.OrderID);
        if (o.OrderPaymentStatusRequestID > 0) throw new Refusal("A payment update for order " + o.OrderID + " is already pending");
        o.OrderPaymentStatusRequestID = st.nextPaymentRequestId++;
        return Reply.ok("Payment status update requested", row("OrderID", o.OrderID, "OrderPaymentStatusRequestID", o.OrderPaymentStatusRequestID));
    }

    // ---- payments ----------------------------------------------------------------------------

    /** HashSeq = key|txnid|amount|productinfo|firstname|email|udf1|..|udf5||||||salt, Hash = its SHA-512 in hex. */
    static Reply orderHash(Call c) {
        State st = c.state;
        Map<String, String> q = c.query;
        st.hashRequests.add(new LinkedHashMap<>(q));
        if (!st.settings.payuKey.equals(q.get("key"))) throw new Refusal("Invalid merchant key");
        String txnid = s(q.get("txnid")).trim();
        if (txnid.isEmpty()) throw new Refusal("Transaction id missing");
        double amount;
        try {
            amount = Double.parseDouble(s(q.get("amount")).trim());
        } catch (NumberFormatException e) {
            throw new Refusal("Invalid amount");
        }
        if (amount <= 0) throw new Refusal("Invalid amount");
        StringBuilder seq = new StringBuilder();
        for (String k : new String[]{"key", "txnid", "amount", "productinfo", "firstname", "email", "udf1", "udf2", "udf3", "udf4", "udf5"}) {
            seq.append(s(q.get(k))).append('|');
        }
        seq.append("|||||").append(st.settings.payuSalt);
        String hashSeq = seq.toString();
        return Reply.ok(row("Hash", State.sha512(hashSeq), "HashSeq", hashSeq));
    }

    static Map<String, String> form(Call c) {
        Map<String, String> f = new LinkedHashMap<>(c.query);
        String body = new String(c.body, StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) f.put(StubServer.decode(pair.substring(0, eq)), StubServer.decode(pair.substring(eq + 1).replace('+', ' ')));
        }
        return f;
    }

    /** The payment gateway's report of a transaction (success or failure page); a success is taken off the order. */
    static Reply paymentResult(Call c, boolean successPage) {
        State st = c.state;
        Map<String, String> f = form(c);
        Order o = null;
        try {
            o = st.orders.get(Integer.parseInt(s(f.get("productinfo")).trim()));
        } catch (NumberFormatException e) {
            // not an order number
        }
        if (o == null) return Reply.html(404, "<html><body><h3>Unknown order</h3></body></html>");
        boolean ok = successPage && "success".equalsIgnoreCase(s(f.get("status")));
        State.Payment p = new State.Payment();
        p.DealerID = o.DealerID;
        p.OrderID = o.OrderID;
        p.TrxnID = s(f.get("txnid"));
        p.TrxnAmount = s(f.get("amount"));
        p.Mode = s(f.get("mode"));
        p.TrxnStatus = ok ? "Success" : "Failure";
        p.TrxnMessage = s(f.getOrDefault("field9", f.get("error_Message")));
        p.BankRefNum = s(f.get("bank_ref_num"));
        p.when = LocalDateTime.now().withNano(0);
        st.payments.add(p);
        if (ok) st.settle(o, State.num(p.TrxnAmount));
        return Reply.html(200, "<html><body><h3>Payment " + (ok ? "received" : "failed") + " for order " + o.OrderID + "</h3></body></html>");
    }

    static Reply paymentsToCompany(Call c) {
        State st = c.state;
        Dealer d = c.dealer();
        LocalDateTime from = fromDate(c.str("Key"));
        List<State.Payment> list = new ArrayList<>();
        for (State.Payment p : st.payments) if (p.DealerID == d.DealerID && !p.when.isBefore(from)) list.add(p);
        list.sort((a, b) -> b.when.compareTo(a.when));
        List<Object> rows = new ArrayList<>();
        for (State.Payment p : list) {
            boolean ok = "success".equalsIgnoreCase(p.TrxnStatus);
            rows.add(row("TrxnID", p.TrxnID, "TrxnStatus", p.TrxnStatus, "TrxnAmount", p.TrxnAmount, "TrxnMessage", s(p.TrxnMessage),
                    "IssuerReferenceNo", s(p.BankRefNum), "FirstName", s(d.Name), "Email", s(d.EMail), "TrxnDate", State.ts(p.when),
                    "IsTrxnSuccessful", String.valueOf(ok), "Mode", s(p.Mode), "PG_Type", s(p.Mode), "Error", ok ? "" : "E000",
                    "Error_Message", ok ? "" : s(p.TrxnMessage), "Net_Amount_Debit", p.TrxnAmount, "EncryptedPaymentId", "",
                    "Bank_Ref_Num", s(p.BankRefNum), "BankCode", "", "MerchantTxnId", p.TrxnID, "PayuMoneyId", "",
                    "OrderID", String.valueOf(p.OrderID)));
        }
        return Reply.ok(rows);
    }

    /** "2024-05-01T00:00:00", "2024-5-1T00:00:00" (as the date pickers send it) or just the date, as the start of that day. */
    static LocalDateTime fromDate(String key) {
        try {
            return LocalDate.parse(s(key).trim().split("T")[0], DateTimeFormatter.ofPattern("u-M-d")).atStartOfDay();
        } catch (Exception e) {
            throw new Refusal("Please select a valid date");
        }
    }

    static Reply invoice(Call c) {
        State st = c.state;
        String no = s(c.query.get("InvoiceNo")).trim();
        Order o = null;
        for (Order x : st.orders.values()) if (no.equals(x.InvoiceNo)) o = x;
        if (o == null) return Reply.html(404, "<html><body><h3>Invoice " + esc(no) + " not found</h3></body></html>");
        Dealer d = st.dealers.get(o.DealerID);
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><title>Invoice ").append(esc(no)).append("</title></head><body>");
        sb.append("<h2>Tax invoice ").append(esc(no)).append("</h2>");
        sb.append("<p>Date: ").append(State.day(o.InvoiceDate)).append("<br>Order: ").append(o.OrderID).append("<br>Dealer: ")
                .append(esc(s(d.DealershipName))).append(", ").append(esc(s(d.Address))).append(" ").append(esc(s(d.PinCode)))
                .append("<br>GSTIN: ").append(esc(s(d.GSTNo))).append("</p>");
        sb.append("<table border=\"1\"><tr><th>Item</th><th>Qty</th><th>Price</th><th>Amount</th></tr>");
        for (OrderLine l : o.items) {
            sb.append("<tr><td>").append(esc(l.DisplayName)).append("</td><td>").append(l.Quantity).append("</td><td>")
                    .append(money(l.price)).append("</td><td>").append(money(l.price * l.Quantity)).append("</td></tr>");
        }
        sb.append("</table><p>Order value: ").append(money(o.OrderValue)).append("<br>Rank discount: ").append(money(o.RankDiscount))
                .append("<br>Points redeemed: ").append(o.PointsRedeemed).append("<br>Early payment discount: ").append(money(o.EarlyDiscount))
                .append("<br>Taxable value: ").append(money(o.Taxable)).append("<br>GST: ").append(money(o.GSTAmount))
                .append("<br><b>Net payable: ").append(o.NetPayable).append("</b><br>Amount due: ").append(money(o.AmountDue))
                .append("</p></body></html>");
        return Reply.html(200, sb.toString());
    }

    static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
