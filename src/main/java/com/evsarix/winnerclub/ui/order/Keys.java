/*
 * Holds app-wide mutable static values, such as language codes, page size, the GST rate and
 * deep-link state, and computes dealer price figures. Each pricing helper parses the rank discount
 * percentage from the first dealer info record, so that list must be non-empty and the percentage
 * must be numeric. getEarlyDDiscountValue and getPurchasePoint also read the early discount point
 * from shared preferences and cap it at the rank-discounted price.
 */
package com.evsarix.winnerclub.ui.order;

import android.content.Context;

import com.evsarix.winnerclub.models.GetDealersInfoModel;
import com.evsarix.winnerclub.utils.CommonUtill;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;

import java.util.ArrayList;

public class Keys {
    public static String ID_ENG = "1", ID_HN = "2", ID_UR = "3", ID_KN = "4", ID_ML = "5", ID_TA = "6", ID_PU = "7", ID_GU = "8", ID_TE = "9", ID_BN = "10",ID_MR = "11";
    public static String ENGLISH = "en", HINDI = "hi", URDU = "ur", Kannada = "kn", Malyalam = "ml", Tamil = "ta", Punjabi = "pa", Gujrati = "gu",
            Telugu = "te", Bangali = "bn", MARATHI = "mr";
    public static int PAGE_LIMIT = 10;
    public static String HELP_NUMBER = "18000000000";
    /**
     * At 0, getGstAmount returns 0 for every amount.
     */
    public static double GST = 00.0;
    /**
     * Set by DeepLinkActivity, together with DEEP_MOB, before it opens the splash screen.
     */
    public static boolean IS_DEEP = false;
    public static String DEEP_MOB = "";
    public static String R_SYMBOL = "₹";
    public static String APP_VERSION = "1.6";
    public static boolean IsLastMegaDrawSeen = false;
    public static boolean IsLastLuckyDrawSeen = false;
    public static String APP_LANGUAGE = "app_language";
    public static String FCM_KEY = "fcm_key";

    /**
     * With a 10% rank discount, price 200, point 50 and qnt 50: 200 - 20 = 180, minus 50 gives
     * 130, and times 50/100 gives 65, so qnt works as a percentage.
     */
    public static float getEarlyDDiscountValue(Context context, float schemeprice, float qnt) {
        float disVal = 0;
        ArrayList<GetDealersInfoModel> arrayList = CommonUtill.getDealerinfocomplete(context);
        disVal = (Float.parseFloat(arrayList.get(0).getDDRankDiscountPercentage()) / 100) * schemeprice;
        float earlyDiscount = 0;
        // The stored point must parse as a number above zero to pass this check, e.g. "5.5"
        // passes.
        if (SharedPrefrenceHelper.getDealerdiscountpoint(context) != null && !SharedPrefrenceHelper.getDealerdiscountpoint(context).trim().isEmpty() && Float.parseFloat(SharedPrefrenceHelper.getDealerdiscountpoint(context).trim()) > 0) {
            earlyDiscount = Float.parseFloat(SharedPrefrenceHelper.getDealerdiscountpoint(context));
        }
        float sPrice = schemeprice - disVal; // all ready discounted price on price
        // Caps the point at the discounted price, so a point of 300 against 180 leaves 0 instead
        // of a negative price.
        if (sPrice < earlyDiscount) {
            earlyDiscount = sPrice;
        }
        sPrice = sPrice - earlyDiscount;
        sPrice = sPrice * (qnt / 100);

        return sPrice;
    }

    /**
     * Returns the capped point alone, with no quantity scaling: price 200 at 10% with point 50
     * gives 50, and with point 300 gives 180.
     */
    public static float getPurchasePoint(Context context, float schemeprice) {
        float disVal = 0;
        ArrayList<GetDealersInfoModel> arrayList = CommonUtill.getDealerinfocomplete(context);
        disVal = (Float.parseFloat(arrayList.get(0).getDDRankDiscountPercentage()) / 100) * schemeprice;
        float earlyDiscount = 0;
        if (SharedPrefrenceHelper.getDealerdiscountpoint(context) != null && !SharedPrefrenceHelper.getDealerdiscountpoint(context).trim().isEmpty() && Float.parseFloat(SharedPrefrenceHelper.getDealerdiscountpoint(context).trim()) > 0) {
            earlyDiscount = Float.parseFloat(SharedPrefrenceHelper.getDealerdiscountpoint(context));
        }
        float sPrice = schemeprice - disVal; // all ready discounted price on price
        if (sPrice < earlyDiscount) {
            earlyDiscount = sPrice;
        }
        return earlyDiscount;
    }

    public static double getGstAmount(Context context, float amount) {
        // The float amount is widened to double, so 500 at a rate of 18 would give 90.
        double amt = amount * (GST / 100);
        return amt;
    }

    // Rank Discount here
    public static float getRankDisValue(Context context, float schemeprice) {
        float disVal = 0;
        ArrayList<GetDealersInfoModel> arrayList = CommonUtill.getDealerinfocomplete(context);
        // Unlike the other helpers, disVal holds only the fraction: "10" makes it 0.1, and a price
        // of 200 then returns 20.
        disVal = (Float.parseFloat(arrayList.get(0).getDDRankDiscountPercentage()) / 100);
        CommonUtill.print("rankDiscount ==" + disVal);
        return schemeprice * disVal;
    }
}
