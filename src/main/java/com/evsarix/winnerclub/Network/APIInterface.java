/*
 * Retrofit 1 service interface for the loyalty and tracking back-end. Each method returns void and
 * delivers the raw reply asynchronously to a Callback<String>, so the adapter's converter must
 * produce Strings. Annotated paths are relative and are joined to the endpoint of the RestAdapter
 * that creates the implementation. @Body objects such as SendData and RegisterDealer are
 * serialised as the POST body. @Path arguments are substituted into the braces of the GET paths.
 */
package com.evsarix.winnerclub.Network;

import com.evsarix.winnerclub.models.CreateOwnSchemePostData;
import com.evsarix.winnerclub.models.MechanicSubmitinfo;
import com.evsarix.winnerclub.models.PhoneNomech;
import com.evsarix.winnerclub.models.RegisterDealer;
import com.evsarix.winnerclub.models.SaveDealerOrder;
import com.evsarix.winnerclub.models.SearchMechanic;
import com.evsarix.winnerclub.models.SendData;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PartMap;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

/**
 * Methods fall into two path groups: /LoyalityAppServices/... for dealer, scheme, draw and order
 * calls, and /TrackingServices/... for mechanic registration, search and unit tracking.
 */
public interface APIInterface {

    /**
     * Both searching for and creating a custom scheme go through this single POST; the
     * CreateOwnSchemePostData body decides which happens on the server.
     */
    @POST("/LoyalityAppServices/LoyalityPointService.svc/SearchOrCreateCustomProductScheme")
    void SearchOrCreateCustomProductScheme(@Body CreateOwnSchemePostData Post, Callback<String> response);

    @POST("/LoyalityAppServices/LoyalityPointService.svc/GetNextMegaDrawInfo")
    void GetNextMegaDrawInfo(@Body RegisterDealer Post, Callback<String> response);

    @POST("/LoyalityAppServices/LoyalityPointService.svc/GetMegaDrawWinner")
    void GetMegaDrawWinner(@Body RegisterDealer Post, Callback<String> response);


    @POST("/LoyalityAppServices/LoyalityPointService.svc/GetDealersEligibleTickets")
    void GetDealersEligibleTickets(@Body RegisterDealer Post, Callback<String> response);


    @POST("/LoyalityAppServices/LoyalityPointService.svc/GetTicketsForOrder")
    void GetTicketsForOrder(@Body RegisterDealer Post, Callback<String> response);

    @POST("/LoyalityAppServices/LoyalityPointService.svc/GetOrdersForTicket")
    void GetOrdersForTicket(@Body RegisterDealer Post, Callback<String> response);

    @POST("/LoyalityAppServices/LoyalityPointService.svc/SaveTicketsForOrder")
    void SaveTicketsForOrder(@Body SendData Post, Callback<String> response);

    /**
     * Many calls post a RegisterDealer or a SendData as the body; which fields are filled is
     * decided by the callers.
     */
    @POST("/LoyalityAppServices/LoyalityPointService.svc/PayNowAmountLostForDealer")
    void PayNowAmountLostForDealer(@Body RegisterDealer Post, Callback<String> response);


    @POST("/LoyalityAppServices/LoyalityPointService.svc/OrderPaymentStatusUpdateRequest")
    void OrderPaymentStatusUpdateRequest(@Body SaveDealerOrder Post, Callback<String> response);


    @GET("/LoyalityAppServices/LoyalityPointService.svc/GetDealerContractStatus/{DealerID}")
    void GetDealerContractStatus(@Path("DealerID") String DealerID, Callback<String> response);


    /**
     * Belongs to the tracking service group rather than the loyalty service, and posts a
     * PhoneNomech body.
     */
    @POST("/TrackingServices/Authentication/RegisterMechanicsPhoneNo")
    void RegisterMechanicsPhoneNo(@Body PhoneNomech Post, Callback<String> response);

    @GET("/LoyalityAppServices/LoyalityPointService.svc/GetProductSchemes/{DealerID}/{ProductID}/{ShowTopPriorityOnly}")
    void GetProductSchemes(@Path("DealerID") String DealerID, @Path("ProductID") String ProductID, @Path
            ("ShowTopPriorityOnly") String ShowTopPriorityOnly, Callback<String> response);


    @Multipart
    @POST("/LoyalityAppServices/LoyalityPointService.svc/SaveDealersVoiceOrder/{userId}")
    void SaveDealersVoiceOrder(@Path("userId") String userId, @PartMap Map<String, TypedFile> args, Callback<String> response);

    /**
     * Part of the tracking service group; the MechanicSubmitinfo body is serialised as the
     * request.
     */
    @POST("/TrackingServices/Tracking/SubmitUnitTrackingIds")
    void SubmitUnitTrackingIds(@Body MechanicSubmitinfo Post, Callback<String> response);

    @POST("/TrackingServices/Authentication/SearchMechanic")
    void SearchMechanic(@Body SearchMechanic Post, Callback<String> response);


    @POST("/LoyalityAppServices/LoyalityPointService.svc/SimValidationSuccess")
    void SimValidationSuccess(@Body SendData Post, Callback<String> response);

    @POST("/LoyalityAppServices/LoyalityPointService.svc/ViewProductSchemes")
    void ViewProductSchemes(@Body SendData Post, Callback<String> response);

    @GET("/LoyalityAppServices/LoyalityPointService.svc/GetAvailableProductCategory/{DealerID}")
    void GetAvailableProductCategory(@Path("DealerID") String DealerID, Callback<String> response);


    @POST("/LoyalityAppServices/LoyalityPointService.svc/GetDealersUnpaidOrders")
    void GetDealersUnpaidOrders(@Body SendData Post, Callback<String> response);

    @POST("/LoyalityAppServices/LoyalityPointService.svc/GetSubGroupForApp")
    void GetSubGroupForApp(@Body SendData Post, Callback<String> response);

    @POST("/LoyalityAppServices/LoyalityPointService.svc/GetProductsByGroupForApp")
    void GetProductsByGroupForApp(@Body SendData Post, Callback<String> response);

    @POST("/LoyalityAppServices/LoyalityPointService.svc/VerifyAppCredentials")
    void VerifyAppCredentials(@Body SendData Post, Callback<String> response);

    @POST("/LoyalityAppServices/LoyalityPointService.svc/GetWinnersOfLastDraw")
    void GetWinnersOfLastDraw(@Body RegisterDealer Post, Callback<String> response);


    @POST("/LoyalityAppServices/LoyalityPointService.svc/GetProductsBySubGroupForApp")
    void GetProductsBySubGroupForApp(@Body SendData Post, Callback<String> response);

    @POST("/LoyalityAppServices/LoyalityPointService.svc/ClaimPrize")
    void ClaimPrize(@Body SendData Post, Callback<String> response);

    @POST("/LoyalityAppServices/LoyalityPointService.svc/GetProductCatalogueForApp")
    void GetProductCatalogueForApp(@Body SendData Post, Callback<String> response);

    @POST("/LoyalityAppServices/LoyalityPointService.svc/GetProductsOrderingPriceForApp")
    void GetProductsOrderingPriceForApp(@Body SendData Post, Callback<String> response);

    /**
     * The trailing 0/1/0 is fixed in the path, so only the dealer and product vary: DealerID "12"
     * and ProductID "5" give .../GetProductPriceForOrder/12/5/0/1/0.
     */
    @GET("/LoyalityAppServices/LoyalityPointService.svc/GetProductPriceForOrder/{DealerID}/{ProductID}/0/1/0")
    void GetProductPriceForOrder(@Path("DealerID") String DealerID,@Path("ProductID") String ProductID,
                                 Callback<String> response);

    @POST("/LoyalityAppServices/LoyalityPointService.svc/GetCustomProductSchemes")
    void GetCustomProductSchemes(@Body SendData Post, Callback<String> response);


    @GET("/LoyalityAppServices/LoyalityPointService.svc/GetProductSchemeDefinition/{DealerID}/{schemeID}")
    void GetProductSchemeDefinition(@Path("DealerID") String DealerID, @Path("schemeID") String schemeID, Callback<String> response);


    /**
     * cat and subcat are required path segments, so callers must pass a value for each.
     */
    @GET("/LoyalityAppServices/LoyalityPointService.svc/GetProductCatalogue/{DealerID}/{cat}/{subcat}")
    void GetProductCatalogue(@Path("DealerID") String DealerID, @Path("cat") String cat, @Path("subcat") String subcat,  Callback<String> response);


    @GET("/LoyalityAppServices/LoyalityPointService.svc/GetProductSchemeDetail/{DealerID}/{ProductSchemeID}")
    void GetProductSchemeDetail(@Path("DealerID") String DealerID, @Path("ProductSchemeID") String ProductSchemeID, Callback<String> response);

    /**
     * The only call with no request data; the callback alone receives the language list.
     */
    @GET("/LoyalityAppServices/LoyalityPointService.svc/GetLanguages")
    void GetLanguage(Callback<String> response);

    /**
     * The language update is sent as a GET with both IDs in the path, not as a POST body.
     */
    @GET("/LoyalityAppServices/LoyalityPointService.svc/UpdateDealerLanguage/{DealerID}/{LanguageID}")
    void UpdateDealerLanguage(@Path("DealerID") String DealerID, @Path("LanguageID") String LanguageID, Callback<String> response);

}
