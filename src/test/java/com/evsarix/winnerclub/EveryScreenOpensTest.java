/*
 * Opens each activity that the manifest declares under the app's own package, one after another in
 * a single logged-in session, and gathers any crashes into one failure that lists the screens.
 * declaredActivities pulls the names out of the manifest text. starts builds the intents with the
 * extras each screen's callers would pass, from the stub server's replies and from models it
 * assembles itself; a screen without an entry gets an empty intent. starts also sets two static
 * reply lists on BaseActivity, so it has to run before the loop opens any screen. After each
 * screen opens, the main looper is run for a while so its server replies are handled, and the
 * activities it starts are discarded.
 */
package com.evsarix.winnerclub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.evsarix.winnerclub.models.Arrayfororderproduct;
import com.evsarix.winnerclub.models.Arrayoforderprodctinfo;
import com.evsarix.winnerclub.models.EwiSchedulemodel;
import com.evsarix.winnerclub.models.Orderhistorymodel;
import com.evsarix.winnerclub.models.PaymentDealerDetails;
import com.evsarix.winnerclub.models.RegisterMechanic;
import com.evsarix.winnerclub.models.SelectPaymenttype;
import com.evsarix.winnerclub.models.Table0DataonCouponresponse;
import com.evsarix.winnerclub.models.Table1DataonCouponresponse;
import com.evsarix.winnerclub.models.Transactionresponsepayumoney;
import com.evsarix.winnerclub.base.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Every screen the manifest declares opens, after a login, with the extras its callers pass. */
public class EveryScreenOpensTest extends AppTest {

    /**
     * One Gson instance parses every server reply in starts into the app's model classes.
     */
    private static final Gson GSON = new Gson();

    @Test
    public void everyDeclaredScreenOpensWithItsCallersExtras() throws Exception {
        login("9000000001");
        Map<String, Intent> starts = starts();
        List<String> failed = new ArrayList<>();
        // Counts the screens that opened without throwing, for the final sanity check.
        int opened = 0;
        for (String name : declaredActivities()) {
            if (!name.startsWith("com.evsarix.winnerclub.")) continue; // library stand-ins
            // This lookup sits outside the try, so a manifest name that is not a loadable Activity
            // fails the whole test at once instead of being listed.
            Class<? extends Activity> screen = Class.forName(name).asSubclass(Activity.class);
            // The same intent object from starts is reused; setClassName then points either a
            // prepared or a bare intent at this screen.
            Intent intent = starts.containsKey(name) ? starts.get(name) : new Intent();
            intent.setClassName(app(), name);
            try {
                // setup drives the activity through create, start and resume, so a throw in any of
                // those, or in the looper rounds below, lands in the catch.
                Robolectric.buildActivity(screen, intent).setup();
                // the screen's server replies are shown
                for (int i = 0; i < 12; i++) {
                    // Twelve rounds each advance the paused main looper by 50 ms and sleep 25 ms
                    // of real time, about 600 ms of looper time and 300 ms of wall time, so
                    // background replies can arrive and their callbacks can run.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    Thread.sleep(25);
                }
                opened++;
            } catch (Throwable t) {
                // Catching Throwable keeps the loop going through errors as well as exceptions;
                // each entry holds the simple class name and the throwable's text.
                failed.add(name.substring(name.lastIndexOf('.') + 1) + ": " + t);
            }
            // getNextStartedActivity removes each start it returns, so this loop empties the
            // record before the next screen opens.
            while (shadowOf(app()).getNextStartedActivity() != null) {
                // what a screen starts by itself is not followed here
            }
        }
        assertTrue("screens that crashed:\n" + String.join("\n", failed), failed.isEmpty());
        // Keeps the first assertion from passing on an empty run: if the manifest pattern stopped
        // matching, nothing would fail and this count would stay near zero.
        assertTrue(opened > 80);
    }

    /** The manifest's activities, as the app declares them. */
    private static List<String> declaredActivities() throws Exception {
        // The path is relative to the working directory, so the test expects to run from the
        // module's directory.
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        List<String> names = new ArrayList<>();
        // Matches only activity tags whose first attribute is android:name; other attribute orders
        // are not collected, and names written with a leading dot are dropped by the package
        // filter above.
        Matcher m = Pattern.compile("<activity\\s+android:name=\"([^\"]+)\"").matcher(manifest);
        while (m.find()) names.add(m.group(1));
        return names;
    }

    /** Intents with the extras each screen's callers put, built from what the server holds. */
    private Map<String, Intent> starts() throws Exception {
        // Keys are fully qualified class names, the same form the manifest pattern yields.
        Map<String, Intent> s = new LinkedHashMap<>();
        String ui = "com.evsarix.winnerclub.ui.", order = "com.evsarix.winnerclub.ui.order.";

        // an order from the order history (DealerOrderHistory, the approval and EWI lists pass their rows)
        JsonObject history = new JsonObject();
        // Asks for page 1 with up to 1000 rows for dealer 1001; only the first row is used, so an
        // empty reply would make get(0) throw.
        history.addProperty("KeyID", 1001);
        history.addProperty("PageNo", 1);
        history.addProperty("RecordPerPage", 1000);
        history.addProperty("Key", -1);
        Orderhistorymodel anOrder = GSON.fromJson(data("GetDealerOrdersEXT", history).getAsJsonArray().get(0), Orderhistorymodel.class);
        // The same parsed order goes under "asset" to each of these six screens.
        for (String c : new String[]{"EditOrderDealer", "ReoderActivityGcruz", "OrderEditableGcruz", "Detailsoforderapproval",
                "PaymentplanImmediate", "EWipaymentoptions"}) {
            s.put(ui + c, new Intent().putExtra("asset", anOrder));
        }
        // a row of the EWI schedule as EwiPaymentschedule parses it (AdapterEwiSchedule passes it on)
        JsonObject row = new JsonObject();
        // Only the date and the amount are set; other fields of the model stay as Gson leaves them
        // when the JSON lacks them.
        row.addProperty("InstallmentDate", anOrder.getGeneratedOn());
        row.addProperty("InstallmentAmount", anOrder.getNetPayable());
        EwiSchedulemodel installment = GSON.fromJson(row, EwiSchedulemodel.class);
        s.put(ui + "EwiPaymentDetails", new Intent().putExtra("asset", installment));
        // a row of the payment statement (PayuTransactionStatement)
        JsonObject since = new JsonObject();
        since.addProperty("KeyID", 1001);
        since.addProperty("PageNo", 1);
        since.addProperty("RecordPerPage", 1000);
        // An early date as the key, so the statement reply holds rows; its first row becomes the
        // extra.
        since.addProperty("Key", "2000-01-01T00:00:00");
        s.put(ui + "Paymentdetailedinfo", new Intent().putExtra("asset",
                GSON.fromJson(data("GetDealerPaymentToCompany", since).getAsJsonArray().get(0), PaymentDealerDetails.class)));
        // a found mechanic (Mechanicsectionhomescreen / EnterMechanicNumberActivity)
        JsonObject search = new JsonObject();
        search.addProperty("DealerID", "1001");
        search.addProperty("MechanicPhoneNo", "9100000001");
        // The whole SearchMechanic reply is parsed as one mechanic; its id is passed on as a
        // string.
        RegisterMechanic mechanic = GSON.fromJson(data("SearchMechanic", search), RegisterMechanic.class);
        s.put(ui + "Mechanicregistration", new Intent().putExtra("mechanicid", String.valueOf(mechanic.getMechanicID()))
                .putExtra("mechphone", mechanic.getPhoneNo()).putExtra("mechinfo", mechanic));
        // the summary reads the coupon reply Mechanicsectionhomescreen keeps (direct transfer)
        JsonObject coupons = new JsonObject();
        // Submits one coupon id for the found mechanic with payment mode "2"; the reply's Table
        // and Table1 arrays become the two lists below.
        coupons.addProperty("DealerID", "1001");
        coupons.addProperty("mechanicPaymentMode", "2");
        JsonObject who = new JsonObject();
        who.addProperty("MechanicID", String.valueOf(mechanic.getMechanicID()));
        coupons.add("mechanic", who);
        JsonArray ids = new JsonArray();
        ids.add("WC10000006");
        coupons.add("UniqueID", ids);
        JsonObject submitted = data("SubmitUnitTrackingIds", coupons).getAsJsonObject();
        // These are static fields, so they stay set for every screen the loop opens later.
        BaseActivity.datacouponresponse = GSON.fromJson(submitted.get("Table"), new TypeToken<ArrayList<Table0DataonCouponresponse>>() { }.getType());
        BaseActivity.datacouponresponse1 = GSON.fromJson(submitted.get("Table1"), new TypeToken<ArrayList<Table1DataonCouponresponse>>() { }.getType());
        s.put(ui + "MechanicRegisterphone", new Intent().putExtra("phone", "9100000055"));
        s.put(order + "MechanicScanCuponActivity", new Intent().putExtra("phone", mechanic.getPhoneNo())
                .putExtra("mechName", mechanic.getFirstName() + " " + mechanic.getSurname())
                .putExtra("mechId", String.valueOf(mechanic.getMechanicID())));
        // a PayU result (BaseActivity.onActivityResult)
        s.put(ui + "Transactionsummary", new Intent().putExtra("asset",
                GSON.fromJson("{\"status\":\"success\"}", Transactionresponsepayumoney.class)));
        // legacy order lines of product 101 (NewOrderproductlist adds them from the catalogue)
        JsonObject product = data("GetProductCatalogue/1001/0", null).getAsJsonArray().get(0).getAsJsonObject();
        Arrayfororderproduct line = new Arrayfororderproduct();
        line.setProductID(product.get("ProductID").getAsInt());
        line.setQuantity(2);
        line.setProductScheme(false);
        Arrayoforderprodctinfo info = new Arrayoforderprodctinfo();
        // The first catalogue product is ordered twice: a price of 480 gives a cost of "960.0",
        // since String.valueOf(double) keeps a decimal part, and the litres are QtyInlit times 2
        // in the same way.
        double price = Double.parseDouble(product.get("Price").getAsString());
        String cost = String.valueOf(price * 2);
        info.setProductID(line.getProductID());
        info.setQuantity(2);
        info.setProductname(product.get("DisplayName").getAsString());
        info.setFinalordercost(cost);
        info.setNoofunits(product.get("NoOfUnits").getAsString());
        info.setPrice(String.valueOf(price));
        info.setIndividualitemtotalprice(String.valueOf(price * 2));
        info.setSelectedproductSpecialUnitDiscountInINR("0");
        info.setQtyinlitre(String.valueOf(Double.parseDouble(product.get("QtyInlit").getAsString()) * 2));
        info.setUnitqtyinlitre(product.get("QtyInlit").getAsString());
        info.setProDuctScheme(false);
        ArrayList<Arrayfororderproduct> lines = new ArrayList<>();
        lines.add(line);
        ArrayList<Arrayoforderprodctinfo> infos = new ArrayList<>();
        infos.add(info);
        ArrayList<SelectPaymenttype> types = GSON.fromJson(data("GetOrderPaymentType/1001", null),
                new TypeToken<ArrayList<SelectPaymenttype>>() { }.getType());
        // Each screen gets its own Bundle sharing the same three lists, with total and net both
        // equal to the line cost and discount "00".
        for (String c : new String[]{"OrderSummaryGcruz", "Orderdiscounts", "SelectPaymentPage", "PaylaterOptionSelected", "EWISelected"}) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("QuestionListExtra", lines);
            bundle.putSerializable("ARRAYLIST", infos);
            bundle.putSerializable("PaymentArray", types);
            s.put(ui + c, new Intent().putExtra("BUNDLE", bundle).putExtra("Discount", "00")
                    .putExtra("total", cost).putExtra("net", cost));
        }
        s.put(ui + "NewOrderproductlist", new Intent().putExtra("pId", String.valueOf(line.getProductID())));
        // the cart's checkout (CartListActivity) and the chosen payment type (SelectPaymentPageNew)
        Bundle cart = new Bundle();
        cart.putSerializable("QuestionListExtra", new ArrayList<>());
        cart.putSerializable("ARRAYLIST", new ArrayList<>());
        // The cart-based screens get empty line lists with fixed totals, so they open with no
        // order lines.
        s.put(order + "SelectPaymentPageNew", new Intent().putExtra("BUNDLE", cart).putExtra("total", "9600")
                .putExtra("net", "9600").putExtra("saving", "0"));
        // The first payment type of dealer 1001 supplies the id, days, discount, name and
        // installment flag passed below.
        SelectPaymenttype type = types.get(0);
        s.put(ui + "Immediatepaymentselcted", new Intent().putExtra("BUNDLE", cart).putExtra("total", "9600").putExtra("saving", "0")
                .putExtra("idmode", type.getOrderPaymentTypeID()).putExtra("days", type.getPaymentDays())
                .putExtra("earlyDiscount", type.getPaymentDiscount()).putExtra("modeName", type.getOrderPaymentTypeName())
                .putExtra("installment", type.isInstallment()));
        // product group 11 as the catalogue lists it (AllFragment), its schemes (ProductDetailNewActivity)
        for (String c : new String[]{order + "ProductDetailActivity", order + "ProductDetailNewActivity"}) {
            // Both product screens get group 11 with "ProductSize" as the key column; the scheme
            // screens below get group 11 with zero product and subgroup ids.
            s.put(c, new Intent().putExtra("pId", "11").putExtra("KeyColumnName", "ProductSize"));
        }
        for (String c : new String[]{ui + "SchemeOffersActivity", order + "SchemeOffersActivityNew"}) {
            s.put(c, new Intent().putExtra("pid", "0").putExtra("pGId", "11").putExtra("pSgId", "0"));
        }
        // the draws' own-win rows (LuckyDraw / MegaDrawHomeActivity pass a row of the winners' table)
        JsonObject dealer = new JsonObject();
        dealer.addProperty("DealerID", "1001");
        // The first row of each draw reply's Table is passed as JSON text under "data"; the mega
        // row below serves both the own-win screen and the winner screen.
        JsonObject lucky = data("GetWinnersOfLastDraw", dealer).getAsJsonObject().getAsJsonArray("Table").get(0).getAsJsonObject();
        s.put(order + "SelfWinActivity", new Intent().putExtra("data", lucky.toString()));
        JsonObject mega = data("GetMegaDrawWinner", dealer).getAsJsonObject().getAsJsonArray("Table").get(0).getAsJsonObject();
        s.put(order + "SelfMegaWinActivity", new Intent().putExtra("data", mega.toString()));
        s.put(order + "MegaWinnerActivity", new Intent().putExtra("data", mega.toString()));
        // the dealer's contract (HomeActivityRk.getDealerContract)
        JsonArray contracts = data("GetDealerContractStatus/1001", null).getAsJsonObject().getAsJsonArray("Table");
        // The first contract row goes over as JSON text, not as a parsed model.
        s.put(order + "MyContractsScreen", new Intent().putExtra("contract", contracts.get(0).toString()));
        // the rest
        s.put(ui + "Dashboardui", new Intent().putExtra("url", "http://www.company.example/").putExtra("name", "About us"));
        s.put(ui + "WelcomeScreen", new Intent().putExtra("name", "Amit"));
        s.put(ui + "OfferDetails", new Intent().putExtra("offer", "1"));
        s.put(ui + "MyBroadcastReceiver", new Intent().putExtra("msg", "Hello"));
        s.put(ui + "SplashActivity", new Intent().putExtra("lid", "en"));
        // A VIEW intent whose query carries a link target, a mobile number and a playstore flag
        // for the deep-link screen to read.
        s.put(order + "DeepLinkActivity", new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://winnerclub.example/open?link=home&mobile=9000000001&playstore=0")));
        return s;
    }
}
