/*
 * Holds the addresses of the remote service endpoints the app calls, as public static strings.
 * Most are built by appending a method name to one shared service base when the class initializes,
 * and the rest are written out in full, some under other service paths. Many keep angle-bracket
 * tokens such as <UID> that nothing here fills in, so these must be replaced before a request is
 * made. The fields are not final, so any code can reassign them.
 */
package com.evsarix.winnerclub.base;

public class Apis {

    /**
     * The trailing slash makes each appended method name its own path segment. The derived fields
     * copy this value once at class initialization, so they would not follow a later reassignment.
     */
    private static String baseurlotp = "https://gc9.loyalty-portal.example/LoyalityAppServices/LoyalityPointService.svc/";


    /**
     * Points at the same service as the base plus RegisterNewDealer, but is spelled out in full
     * and copied into URL_For_User_Registration when the class loads.
     */
    private static String userregistration = "https://gc9.loyalty-portal.example/LoyalityAppServices/LoyalityPointService.svc/RegisterNewDealer";


    public static String URL_GET_CONFIGRATION = baseurlotp + "GetConfiguration/<UID>";

    public static String URL_FOR_GET_LANGUAGE = "https://gc9.loyalty-portal.example/LoyalityAppServices/LoyalityPointService.svc/Getlanguages";

    public static String URL_For_User_Registration = userregistration;


    /**
     * Both <UID> and <Language> must be replaced, in that path order.
     */
    public static String URL_FOR_OTP = baseurlotp + "SendOTPToAppDealer/<UID>/<Language>";

    public static String URL_FOR_VALIDATE_USER = baseurlotp + "ValidateDealerViaOTP";

    public static String URL_FOR_POSTING_IMAGE = baseurlotp + "UploadDealerImage/<UID>";

    /**
     * Resolves to the same endpoint as URL_FOR_POSTING_IMAGE.
     */
    public static String URL_FOR_POSTING_AUDIO = baseurlotp + "UploadDealerImage/<UID>";

    /**
     * Built under the site root rather than the service base, with the whole path left as the
     * <UID> token.
     */
    public static String URL_FOR_IMAGE_DOWNLOADING = "https://gc9.loyalty-portal.example/<UID>";

    public static String URL_FOR_GET_DEALER_POINTS = baseurlotp + "GetDealerPoints";

    public static String URL_FOR_DEALERSHIP_TYPE = baseurlotp + "GetDealershipType";

    public static String URL_FOR_MARITIAL_STATUS = baseurlotp + "GetMaritalStatus";

    public static String URL_FOR_REDEEM_COUPOUN = baseurlotp + "SubmitCouponCode/<UID>";

    public static String URL_FOR_REDEEM_DEALER_POINTS = baseurlotp + "RedeemDealersPoints";

    public static String URL_FOR_REDEEM_DEALER_MECHANIC_POINTS = baseurlotp + "RedeemDealersFacilitationPoints";

    /**
     * After the token comes a fixed final segment.
     */
    public static String URL_GET_DISTRICTS = baseurlotp + "GetDistricts/<UID>/1";

    public static String URL_GET_STATES = baseurlotp + "GetStates";

    public static String URL_GET_COUPONS_STATUS = baseurlotp + "GetSubmittedCouponCodes";

    public static String URL_GET_REDEEM_STATUS = baseurlotp + "GetRedeemedPoints";

    /**
     * Here the token sits in a query string rather than in the path.
     */
    public static String URL_INVOICE = "https://gc9.loyalty-portal.example/DealerDespatchInvoice.aspx?InvoiceNo=<UID>";


    public static String URL_FOR_UPLOAD_DEALER_CARD = baseurlotp + "UploadNewDealersCard/<UID>";

    public static String URL_FOR_FEEDBACK = baseurlotp + "SaveDealersFeedback";

    public static String URL_FOR_DEALER_STATEMENT = baseurlotp + "GetDealerStatement";

    public static String URL_FOR_GET_DEALER_INFO = baseurlotp + "GetDealers";

    public static String URL_FOR_UPDATE_DEALER_INFO_OLD = baseurlotp + "UpdateDealer";
    /**
     * The two profile update fields each name a different service method on the same base.
     */
    public static String URL_FOR_UPDATE_DEALER_INFO = baseurlotp + "UpdateAppDealerProfile";

    public static String URL_FOR_EDIT_ORDER_PRODUCT = baseurlotp + "UpdateDealerOrder";

    /**
     * Same endpoint as URL_FOR_EDIT_ORDER_PRODUCT.
     */
    public static String URL_FOR_UPDATE_ORDER = baseurlotp + "UpdateDealerOrder";

    public static String URL_FOR_GET_PRODUCT_DETAILS = baseurlotp + "GetProducts";

    public static String URL_FOR_ORDER_PRODUCT = baseurlotp + "SaveUpdateDealerOrder";

    public static String URL_FOR_ORDER_HISTORY = baseurlotp + "GetDealerOrdersEXT";

    public static String URL_FOR_GETORDERITEMS = baseurlotp + "GetOrderItems";

    /**
     * Same endpoint as URL_FOR_ORDER_HISTORY.
     */
    public static String URL_FOR_ORDERASSIGNED_LIST = baseurlotp + "GetDealerOrdersEXT";

    public static String URL_FOR_ORDER_APPROVAL = baseurlotp + "ApproveOrder/<UID>/true";

    /**
     * Identical to URL_FOR_ORDER_APPROVAL except for the final segment, false instead of true.
     */
    public static String URL_FOR_ORDER_DISAPPROVAL = baseurlotp + "ApproveOrder/<UID>/false";

    public static String URL_FOR_OFFER_LIST = baseurlotp + "GetOffersForDealer/<UID>";

    public static String URL_FOR_ORDER_LIST_NEW = baseurlotp + "GetOfferDetail/<UID>/1";

    public static String URL_ORDER_WITH_REDEEM_POINTS = baseurlotp + "SaveUpdateDealerOrder";

    /**
     * Differs from URL_FOR_ORDER_LIST_NEW only in its last segment, 0 instead of 1.
     */
    public static String URL_OFFER_DETAILS = baseurlotp + "GetOfferDetail/<UID>/0";

    public static String URL_GET_FACILITED_POINTS = baseurlotp + "CalculateFacilitationPoints/<UID>";

    /**
     * The tracking service fields from here are full addresses under a separate service path and
     * do not use the base.
     */
    public static String URL_FOR_PHONE_REGISTRATION = "https://gc9.loyalty-portal.example/TrackingServices/Authentication/RegisterMechanicsPhoneNo";


    public static String URL_FOR_MECHANIC_AUTHENTICATION_SEARCH = "https://gc9.loyalty-portal.example/TrackingServices/Authentication/SearchMechanic";

    public static String URL_FOR_MECH_OTP_AUTHENTICATION = "https://gc9.loyalty-portal.example/TrackingServices/Authentication/ValidateMechanicOTP";

    public static String URL_FOR_UPDATE_MECHNAIC_DETAIL = "https://gc9.loyalty-portal.example/TrackingServices/Authentication/UpdateMechanic";

    public static String URL_FOR_UPDATE_COUPON_CODE_MECH = "https://gc9.loyalty-portal.example/TrackingServices/Tracking/SubmitUnitTrackingIds";


    public static String URL_OFFER_ORDER = baseurlotp + "CreateOffersOrder";

    /**
     * This and URL_FOR_SURL are full page addresses outside the service base.
     */
    public static String URL_FOR_FURL = "https://gc9.loyalty-portal.example/Payment/PayuResponsefailure.aspx";

    public static String URL_FOR_SURL = "https://gc9.loyalty-portal.example/Payment/PayuResponse.aspx";

    /**
     * Same address as URL_FOR_ORDER_PRODUCT and URL_ORDER_WITH_REDEEM_POINTS, but written out, so
     * it would not follow a change to the base.
     */
    public static String URL_PLACE_ORDER_DIRECT_DEALER = "https://gc9.loyalty-portal.example/LoyalityAppServices/LoyalityPointService.svc/SaveUpdateDealerOrder";

    public static String URL_PLACE_GET_DEALERCONTRACT = baseurlotp + "GetContractType/<UID>";

    public static String URL_VALIDATE_DEALER_NEW = baseurlotp + "ValidateDealerViaOTPExt";

    /**
     * The query string consists of nothing but the token.
     */
    public static String URL_FOR_HASHGENERATION = "https://gc9.loyalty-portal.example/Payment/GenerateOrderHash.aspx?<UID>";


    public static String URL_VALIDATE_VALUE_API = baseurlotp + "ValidateVirtualPaymentAddress";

    /**
     * These four catalogue fields differ only in the number after the token: 1, 2, 3, and 0 for
     * the complete one.
     */
    public static String URL_FOR_GET_PRODUCT_DETAILS_COOLANTS = baseurlotp + "GetProductCatalogue/<UID>/1";

    public static String URL_FOR_GET_PRODUCT_DETAILS_BREAKFLUID = baseurlotp + "GetProductCatalogue/<UID>/2";

    public static String URL_FOR_GET_PRODUCT_DETAILS_DIESEL_EXHAUST = baseurlotp + "GetProductCatalogue/<UID>/3";

    public static String URL_FOR_GET_PRODUCT_DETAILS_COMPLETE = baseurlotp + "GetProductCatalogue/<UID>/0";


    public static String URL_FOR_GET_RELATED_MAIL_PHONE = baseurlotp + "GetRelatedMailIDsNPhoneNos/<UID>";

    public static String URL_FOR_GETTING_CURRENT_MONTH = baseurlotp + "GetCurrentMonthsProcessedOrderInfo";

    public static String URL_FOR_COUPON_DETAILS = baseurlotp + "GetDealerPendingCoupons";

    /**
     * Carries two tokens, <UID> and <PID>, followed by fixed segments.
     */
    public static String URL_TO_PRODUCT_INFO = baseurlotp + "GetProductPriceForOrder/<UID>/<PID>/0/1";

    public static String URL_FOR_DEALER_STATEMENT_PAYU = baseurlotp + "GetDealerPaymentToCompany";

    public static String URL_FOR_DEALER_STATEMENT_MECH = baseurlotp + "GetDealerFacilitationAmount";

    public static String URL_DEALER_CREDIT_LIMIT = baseurlotp + "GetDealerCreditDetail/<UID>";

    public static String URL_EWI_PAYMENT_DATES = baseurlotp + "GetOrderInstallments/<UID>";

    public static String URL_FOR_EWI_SCHEDULE = baseurlotp + "GetInstallmentSchedule/<UID>";

    /**
     * Takes <UNAME> and <PWD> tokens in place of <UID>.
     */
    public static String URL_FOR_EWI_DETAILS =  baseurlotp +  "GetInstallmentDateDetail/<UNAME>/<PWD>";

    /**
     * Equal to the base plus this method and token, but written out in full rather than derived
     * from it.
     */
    public static String URL_DEALER_PAYMENT_TYPE = "https://gc9.loyalty-portal.example/LoyalityAppServices/LoyalityPointService.svc/GetOrderPaymentType/<UID>";

    /**
     * Needs two tokens replaced, <UID> and then <CID>.
     */
    public static String URL_SAVE_CONTRACT_DEALER = baseurlotp + "SaveDealerContract/<UID>/<CID>";

    public static String URL_GET_CONTRACT_STATUS = baseurlotp + "GetDealerContractStatus/<UID>";

    public static String URL_TO_SAVE_CONTRACT =  baseurlotp + "SaveUpdateDealerContract";

}
