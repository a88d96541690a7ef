/*
 * Integer codes that tag API requests so that a caller can tell which request a response belongs
 * to. The class has only public static final int constants, and most of them follow a running
 * sequence from 2212 up to 2267. A few values are shared by two names, so code that switches on
 * these values cannot give both names separate cases.
 */
package com.evsarix.winnerclub.utils;

/**
 * Class used to store API request code
 */
public class ApiRequestCodes {

    /**
     * Codes for login, states, asset identifiers and orders, kept in the 2001–2017 range.
     */
    public static final int REQUEST_LOGIN = 2001;
    public static final int REQUEST_GET_STATES = 2009;
    public static final int REQUEST_GET_ASSET_IDENTIFIER = 2016;
    public static final int REQUEST_GET_ORDERS = 2017;


    /**
     * Codes from 2043 to 2048 for configuration, marketing, coupons, monthly info and order
     * editing.
     */
    public static final int REQUEST_GET_CONFIGRATION = 2043;
    public static final int REQUEST_GET_DETAILS_FOR_MARKETING = 2044;
    public static final int REQUEST_GIFT_COUPONS = 2045;
    public static final int REQUEST_MONTHLY_INFO = 2046;
    public static final int REQUEST_EDIT_ORDER = 2047;
    /**
     * Has the same value, 2047, as REQUEST_EDIT_ORDER, so the two codes cannot be told apart.
     */
    public static final int REQUEST_UPDATE_ORDER = 2047;
    public static final int REQUEST_EDIT_RESPONSE = 2048;



    /**
     * Registration, OTP and validation codes begin the sequence that runs from 2212 onwards.
     */
    public static final int REQUEST_USER_REGISTRATION = 2212;
    public static final int REQUEST_USER_OTP = 2213;
    public static final int REQUEST_VALIDATE_USER = 2214;
    //Image Upload
    public static final int REQUEST_POST_IMAGE = 2215;
    //Points
    public static final int REQUEST_DEALER_POINTS = 2216;
    //Dealership Types
    public static final int REQUEST_DEALERSHIP_TYPES = 2217;
    //MARITIAL status
    public static final int REQUEST_MARITIAL_STATUS = 2218;
    //Redeem Coupon
    public static final int REQUEST_REDEEM_COUPON = 2219;
    //REQUEST_REDEEM_DEALER_POINTS
    public static final int REQUEST_REDEEM_DEALER_POINTS = 2220;

    /**
     * Codes for districts and the coupon and redeem status lookups.
     */
    public static final int REQUEST_GET_DISTRICTS = 2221;
    public static final int REQUEST_GET_COUPON_STATUS = 2222;
    public static final int REQUEST_GET_REDEEM_STATUS = 2223;

    public static final int REQUEST_UPLOAD_DEALERCARD = 2224;
    public static final int REQUEST_USER_FEEDBACK = 2225;

    public static final int REQUEST_GET_DEALER_STATEMENT = 2226;
    public static final int REQUEST_GET_DEALER_INFO = 2227;
    public static final int REQUEST_UPDATE_DEALER_INFO = 2228;
    public static final int REQUEST_PRODUCT_DETAILS = 2229;
    public static final int REQUEST_ORDER_PRODUCT = 2230;
    public static final int REQUEST_ORDER_HISTORY_DEALER = 2231;
    public static final int REQUEST_GET_ORDER_ITEMS = 2232;

    /**
     * The order approval and disapproval codes. The disapproval value, 2234, is also used by
     * REQUEST_OFFER_LIST below.
     */
    public static final int REQUEST_FOR_ORDER_APPROVAL = 2233;
    public static final int REQUEST_FOR_ORDER_DISAPPROVAL = 2234;

    public static final int REQUEST_OFFER_DETAILS = 2235;
    public static final int  REQUEST_POINTS_WITH_ORDER = 2236;
    public static final int REQUEST_GET_OFFER_DETAILS = 2237;
    public static final int REQUEST_PLACE_OFFER_ORDER = 2238;
    public static final int REQUEST_VALIDATE_USER_NEW = 2239;
    public static final int REQUEST_PRODUCT_DETAILS_COOLANTS = 2240;
    public static final int REQUEST_PRODUCT_DETAILS_BREAKFLUID = 2241;
    public static final int REQUEST_PRODUCT_DETAILS_DIESEL_EXHAUST = 2242;
    /**
     * Lies below the 2212 start of the sequence, just before REQUEST_USER_REGISTRATION.
     */
    public static final int REQUEST_GET_LOCATION = 2211;
    /**
     * Has the same value as REQUEST_FOR_ORDER_DISAPPROVAL.
     */
    public static final int REQUEST_OFFER_LIST = 2234;

    public static final int REQUEST_MECHNANIC_OTP = 2248;
    public static final int REQUEST_MECHNANIC_VALIDATE_OTP = 2249;
    public static final int REQUEST_MECHNANIC_DEALER_AUTHENTICATION = 2250;
    public static final int REQUEST_MECHNANIC_UPDATE = 2251;
    public static final int REQUEST_SUBMIT_API_COUPON_CODE_MECH = 2252;
    /**
     * The MECH and PAYU statement codes are 2256 and 2255, so they are out of order here. Their
     * neighbours 2253 and 2254 follow below.
     */
    public static final int REQUEST_GET_DEALER_STATEMENT_MECH = 2256;
    public static final int REQUEST_GET_DEALER_STATEMENT_PAYU = 2255;
    public static final int REQUEST_LANGUAGE_TYPES = 2253;
    /**
     * Has no REQUEST_ prefix, but it uses the same numbering as the other codes.
     */
    public static final int HASH_GENERATION = 2254;


    /**
     * Placed after 2254 in the file, but its value, 2247, comes before the mechanic codes.
     */
    public static final int REQUEST_USER_VALIDATE_API = 2247;

    public static final int REQUEST_GET_DEALER_LIMIT = 2257;

    public static final int REQUEST_GET_DEALER_PAYMENT_OPTION = 2258;

    public static final int REQUEST_DIRECT_DEALER_ORDER = 2259;

    //ewi

    public static final int REQUEST_EWI_PAYMNET_HISTORY = 2260;

    public static final int REQUEST_EWI_SCHEDULE = 2261;


    public static final int REQUEST_EWI_DETAILS = 2262;


    public static final int REQUEST_GET_DEALER_CONTRACT = 2263;
    public static final int REQUEST_GET_DEALER_CONTRACT_STATUS = 2264;

    /**
     * REQUEST_SAVE_DEALER_CONTRACT (2265) and REQUEST_SAVE_DELER_CONTRACT (2266) differ only by
     * one letter, yet they hold distinct values.
     */
    public static final int REQUEST_SAVE_DEALER_CONTRACT = 2265;

    public static final int REQUEST_SAVE_DELER_CONTRACT = 2266;

    /**
     * Holds the highest value in the running sequence.
     */
    public static final int REQUEST_GET_DELER_PRODUCT_INFO = 2267;
}
