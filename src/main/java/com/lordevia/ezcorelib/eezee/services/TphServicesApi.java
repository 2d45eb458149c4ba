/*
 * Declares, as Retrofit annotations, the HTTP contract a client uses to talk to the payment
 * backend, covering merchant settings, card tokenization, product purchases, login and
 * registration, account info, transactions and receipts, buyer limits and cards, devices, reports,
 * offline card transactions, access tokens and taxi bookings. Retrofit builds the implementation
 * from these annotations, so no method here does any work itself. Each method returns a Call that
 * sends nothing until it is executed or enqueued, and one Call can run only once. Tokenization and
 * checkout "Complete" endpoints are addressed by a checkout id path segment, pairing them with the
 * matching "Checkout" endpoints.
 */
package com.lordevia.ezcorelib.eezee.services;

import com.lordevia.ezcorelib.eezee.model.AmountLimitSetting;
import com.lordevia.ezcorelib.eezee.model.Buyer;
import com.lordevia.ezcorelib.eezee.model.BuyerInfo;
import com.lordevia.ezcorelib.eezee.model.Card;
import com.lordevia.ezcorelib.eezee.model.CardToken;
import com.lordevia.ezcorelib.eezee.model.ClientInfo;
import com.lordevia.ezcorelib.eezee.model.CompleteCardTokenizationResponse;
import com.lordevia.ezcorelib.eezee.model.CompleteCheckoutRequest;
import com.lordevia.ezcorelib.eezee.model.Country;
import com.lordevia.ezcorelib.eezee.model.DailyReport;
import com.lordevia.ezcorelib.eezee.model.Device;
import com.lordevia.ezcorelib.eezee.model.Email;
import com.lordevia.ezcorelib.eezee.model.EmailAddress;
import com.lordevia.ezcorelib.eezee.model.EmailData;
import com.lordevia.ezcorelib.eezee.model.EmailId;
import com.lordevia.ezcorelib.eezee.model.ForgotPasswordData;
import com.lordevia.ezcorelib.eezee.model.MembershipInfo;
import com.lordevia.ezcorelib.eezee.model.MerchantInfo;
import com.lordevia.ezcorelib.eezee.model.MobileRegistrationRequest;
import com.lordevia.ezcorelib.eezee.model.MobileRegistrationResponse;
import com.lordevia.ezcorelib.eezee.model.NewPasswordData;
import com.lordevia.ezcorelib.eezee.model.OfflineTransactionRequest;
import com.lordevia.ezcorelib.eezee.model.OfflineTransactionResponse;
import com.lordevia.ezcorelib.eezee.model.PagedTransactions;
import com.lordevia.ezcorelib.eezee.model.Phone;
import com.lordevia.ezcorelib.eezee.model.RefundOrCancelTransaction;
import com.lordevia.ezcorelib.eezee.model.RequestProductPurchase;
import com.lordevia.ezcorelib.eezee.model.ResetPasswordData;
import com.lordevia.ezcorelib.eezee.model.ResponseProductList;
import com.lordevia.ezcorelib.eezee.model.ResponseProductPurchase;
import com.lordevia.ezcorelib.eezee.model.ResponseVendingInfo;
import com.lordevia.ezcorelib.eezee.model.ResponseWalletTransactionSummaryPage;
import com.lordevia.ezcorelib.eezee.model.ShoppingCountry;
import com.lordevia.ezcorelib.eezee.model.Site;
import com.lordevia.ezcorelib.eezee.model.SiteProduct;
import com.lordevia.ezcorelib.eezee.model.Status;
import com.lordevia.ezcorelib.eezee.model.TaxiBooking;
import com.lordevia.ezcorelib.eezee.model.TaxiBookingNewStatus;
import com.lordevia.ezcorelib.eezee.model.TaxiBookingRecords;
import com.lordevia.ezcorelib.eezee.model.TaxiBookingStatus;
import com.lordevia.ezcorelib.eezee.model.TaxiCompany;
import com.lordevia.ezcorelib.eezee.model.TaxiTripPrice;
import com.lordevia.ezcorelib.eezee.model.TaxiUserLocation;
import com.lordevia.ezcorelib.eezee.model.TaxiUserTrip;
import com.lordevia.ezcorelib.eezee.model.Token;
import com.lordevia.ezcorelib.eezee.model.TokenizeCardRequest;
import com.lordevia.ezcorelib.eezee.model.TokenizedCardPayment;
import com.lordevia.ezcorelib.eezee.model.TransactionConfirmation;
import com.lordevia.ezcorelib.eezee.model.TransactionConfirmationResponse;
import com.lordevia.ezcorelib.eezee.model.TransactionDetails;
import com.lordevia.ezcorelib.eezee.model.TransactionReceipt;
import com.lordevia.ezcorelib.eezee.model.TransactionRequest;
import com.lordevia.ezcorelib.eezee.model.User;
import com.lordevia.ezcorelib.eezee.model.UserReferenceData;
import com.lordevia.ezcorelib.eezee.model.VatData;
import com.lordevia.ezcorelib.eezee.model.VerificationCode;
import com.lordevia.ezcorelib.eezee.model.Wallet;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Must stay an interface for Retrofit to build a proxy from it. Every method needs exactly one
 * HTTP verb annotation, and every parameter needs a Retrofit parameter annotation, or building the
 * proxy or calling the method fails.
 */
public interface TphServicesApi {

    //VatData
    @PUT("/api/v1/Merchant/{merchantId}/MerchantSetting/VatInfo")
    Call<ResponseBody> changeSettingsVat(@Path("merchantId") String id, @Body VatData data);

    /**
     * Like the VAT endpoint above, this path starts with "/", so Retrofit resolves it against the
     * host root and drops any path prefix in the base URL. The other endpoints here have no
     * leading slash and resolve relative to the base URL.
     */
    @PUT("/api/v1/Merchant/{merchantId}/MerchantSetting/UserReference")
    Call<ResponseBody> changeSettingsUserReference(@Path("merchantId") String id, @Body UserReferenceData data);
    //VatData

    // Card Tokenization
    @POST("api/v1/CardTokenization/Checkout")
    Call<String> checkoutCardTokenizationSdk();

    /**
     * The v1 completion sends no body and gets a typed CompleteCardTokenizationResponse. The v2
     * completion below posts a CompleteCheckoutRequest and leaves the reply as a raw ResponseBody
     * for the caller to read.
     */
    @POST("api/v1/TokenizedCard/{checkoutId}/Complete")
    Call<CompleteCardTokenizationResponse> completeCardTokenizationSdk(@Path("checkoutId") String checkoutId);

    @POST("api/v2/CardTokenization/Checkout")
    Call<String> checkoutCardTokenization();

    @POST("api/v2/CardTokenization/{checkoutId}/Complete")
    Call<ResponseBody> completeCardTokenization(@Path("checkoutId") String checkoutId, @Body CompleteCheckoutRequest completeCheckoutRequest);
    // Card Tokenization

    @POST("api/v1/TokenizedCard/PaymentRequest")
    Call<ResponseBody> tokenizedCardPayment(@Body TokenizedCardPayment tokenizedCardPayment);

    /**
     * Returns the created CardToken directly, unlike the checkout flow, which needs a second
     * Complete call.
     */
    @POST("api/v1/TokenizedCard")
    Call<CardToken> tokenizeCard(@Body TokenizeCardRequest mobileCardTokenizationRequest);

    @POST("api/v1/ProductPurchase")
    Call<ResponseProductPurchase> performProductPurchase(@Body RequestProductPurchase productPurchase);

    /**
     * Path values are URL-encoded by Retrofit by default, so a siteId containing "/" or spaces is
     * escaped rather than adding path segments.
     */
    @GET("api/v1/ProductSite/{siteId}/Product")
    Call<List<SiteProduct>> getProductSiteProducts(@Path("siteId") String siteId);

    /**
     * A null query argument is left out of the URL entirely, so any of location, countryCode or
     * searchString can be skipped by passing null.
     */
    @GET("api/v1/ProductSite")
    Call<List<Site>> getProductSites(@Query("location") String location, @Query("countryCode") String countryCode, @Query("searchString") String searchString);

    @GET("api/v1/Product/Country")
    Call<List<ShoppingCountry>> getShoppingCountries();

    @GET("api/v1/ProductGroup")
    Call<ResponseProductList> getRootProductGroups();

    /**
     * Root groups and nested groups share the ResponseProductList shape, so the product tree can
     * be walked by feeding group ids back into this call.
     */
    @GET("api/v1/ProductGroup/{groupId}")
    Call<ResponseProductList> getNestedProductGroups(@Path("groupId") String groupId);

    /**
     * companyType is a boxed Integer, so null omits the parameter instead of sending a default 0.
     */
    @GET("api/v1/Product/{productId}/VendingInfo")
    Call<ResponseVendingInfo> getProductVendingInfo(@Path("productId") String productId, @Query("companyType") Integer companyType);

    //Registration
    @POST("api/v1/Login/ChangePhoneNumber")
    Call<ResponseBody> changePhone(@Body Phone phone);

    /**
     * Same Phone body as changePhone but a separate OTP endpoint, so the backend decides which
     * flow applies from the path alone.
     */
    @POST("api/v1/Login/ChangePhoneNumberOTP")
    Call<ResponseBody> changePhoneWithVerification(@Body Phone phone);

    @POST(" api/v1/Login/SendPhoneVerificationOTP")
    Call<ResponseBody> sendVerificationSms(@Body Phone phone);

    /**
     * Unlike most login endpoints, which return raw bodies, this one returns a parsed Status.
     */
    @POST("api/v1/Login/PhoneNumberStatus")
    Call<Status> checkPhone(@Body Phone phoneStatus);

    @POST("api/v1/Login/ChangeEmailIDVerificationURL")
    Call<ResponseBody> changeEmail(@Body EmailId emailId);

    @POST("api/v1/Login/Register")
    Call<ResponseBody> registerUser(@Body User user);

    @POST("api/v1/Login/ConfirmPhoneNumber")
    Call<ResponseBody> confirmPhoneNumber(@Body VerificationCode verificationCode);

    /**
     * The token goes out as the whole request body, serialized by whatever converter the Retrofit
     * instance was built with. shortCode is placed in the path.
     */
    @POST("api/v2/Login/User/Terms/{shortCode}")
    Call<ResponseBody> acceptTermsAndConditions(@Body String token, @Path("shortCode") String shortCode);

    /**
     * Mirrors checkPhone for email addresses, reusing the EmailId body type also sent by
     * changeEmail and verifyEmailAddress.
     */
    @POST("api/v1/Login/EmailStatus")
    Call<Status> checkMail(@Body EmailId mailStatus);

    @POST("api/v1/Login/VerifyEmailAddress")
    Call<ResponseBody> verifyEmailAddress(@Body EmailId emailId);

    @POST("api/v1/Login/ChangePassword")
    Call<ResponseBody> changePassword(@Body NewPasswordData changePass);

    /**
     * Forgot-password and send-mail are v2 paths, while change and reset password stay on v1.
     */
    @POST("api/v2/Login/ForgotPassword")
    Call<ResponseBody> forgotPassword(@Body ForgotPasswordData forgotPass);

    @POST("api/v2/Mail")
    Call<ResponseBody> sendEmail(@Body EmailData mailData);

    @POST("api/v1/Login/ResetPasswordUsingToken")
    Call<ResponseBody> resetPassword(@Body ResetPasswordData passRset);
    //Registration

    @GET("api/v2/Buyer/Info")
    Call<BuyerInfo> getBuyerInfo();

    /**
     * Both merchant-client and merchant info endpoints deserialize into the same MerchantInfo
     * type.
     */
    @GET("api/v2/MerchantClient/Info")
    Call<MerchantInfo> getMerchantClientInfo();

    @GET("api/v2/Merchant/Info")
    Call<MerchantInfo> getMerchantInfo();

    @GET("api/v2/Client/Info")
    Call<ClientInfo> getClientInfo();

    /**
     * Overload of getClientInfo. Without an id the path carries no client, and with an id the
     * ClientId segment selects one.
     */
    @GET("api/v2/Client/{ClientId}/Info")
    Call<ClientInfo> getClientInfo(@Path("ClientId") String clientId);

    @GET("api/v2/Membership")
    Call<List<MembershipInfo>> getMembershipInfo();

    /**
     * A null companyType drops the query parameter.
     */
    @GET("api/v2/Wallet")
    Call<List<Wallet>> getWallets(@Query("companyType") Integer companyType);

    /**
     * The same MobileRegistrationRequest body serves both the status check here and the invite
     * below.
     */
    @POST("api/v1/Buyer/RegistrationStatus")
    Call<MobileRegistrationResponse> checkRegistrationStatus(@Body MobileRegistrationRequest registration);

    @POST("api/v1/Buyer/Invite")
    Call<ResponseBody> sendMobileInvite(@Body MobileRegistrationRequest registration);

    /**
     * Retrofit binds arguments by annotation, not position, so the body can come before the path
     * value.
     */
    @POST("api/v2/Transaction/{TransactionId}/Buyer/Receipt")
    Call<ResponseBody> resendMobileTransactionEmailReceipt(@Body Email mail, @Path("TransactionId") String TransactionId);

    @GET("api/v2/Transaction/{TransactionId}")
    Call<TransactionDetails> getTransaction(@Path("TransactionId") String TransactionId);

    /**
     * All five filters are nullable and omitted when null. For example, getPagedTransactions(1,
     * 20, null, null, null) requests api/v2/Transaction?page=1&pageSize=20.
     */
    @GET("api/v2/Transaction")
    Call<PagedTransactions> getPagedTransactions(
            @Query("page") Integer page,
            @Query("pageSize") Integer pageSize,
            @Query("initiatedFrom") String initiatedFrom,
            @Query("initiatedTo") String initiatedTo,
            @Query("result") String result);

    /**
     * Same query set as getPagedTransactions, aimed at the summary path but parsed into the same
     * PagedTransactions type.
     */
    @GET("api/v2/Transaction/Summary")
    Call<PagedTransactions> getPagedTransactionsSummary(
            @Query("page") Integer page,
            @Query("pageSize") Integer pageSize,
            @Query("initiatedFrom") String initiatedFrom,
            @Query("initiatedTo") String initiatedTo,
            @Query("result") String result);

    /**
     * The merchant is fixed by the path, and only paging is adjustable. Null page or pageSize is
     * omitted.
     */
    @GET("api/v2/Merchant/{merchantId}/Wallet/Transaction")
    Call<ResponseWalletTransactionSummaryPage> getPagedWalletTransactionsSummary(
            @Path("merchantId") String merchantId,
            @Query("page") Integer page,
            @Query("pageSize") Integer pageSize);

    //Transaction
    //working with transactions
    @POST("api/v1/TransactionRequest")
    Call<ResponseBody> mobileTransactionRequest(@Body TransactionRequest transactionRequest);

    /**
     * Cash, card and mobile requests share the TransactionRequest body. Only the endpoint path
     * tells the backend which payment method applies.
     */
    @POST("api/v1/CashTransactionRequest")
    Call<ResponseBody> cashTransactionRequest(@Body TransactionRequest transactionRequest);

    @POST("api/v1/CardTransactionRequest")
    Call<ResponseBody> cardTransactionRequest(@Body TransactionRequest transactionRequest);

    @PUT("api/v1/TransactionConfirm")
    Call<ResponseBody> confirmTransaction(@Body TransactionConfirmation completeTransaction);

    /**
     * The v2 confirmation returns a parsed TransactionConfirmationResponse, whereas the v1 call
     * above leaves the reply raw.
     */
    @PUT("api/v2/TransactionConfirm")
    Call<TransactionConfirmationResponse> confirmTransaction3dSupport(@Body TransactionConfirmation passcode);

    /**
     * Cancel and refund take the same RefundOrCancelTransaction body and differ only by path.
     */
    @PUT("api/v1/TransactionCancel")
    Call<ResponseBody> cancelTransaction(@Body RefundOrCancelTransaction refundOrCancelTransaction);

    @PUT("api/v1/TransactionRefund")
    Call<ResponseBody> refundCardTransaction(@Body RefundOrCancelTransaction refundOrCancelTransaction);

    @GET("api/v1/Transaction/{transactionId}/Receipt")
    Call<TransactionReceipt> getPrinterReceiptForTransaction(@Path("transactionId") String transactionId);

    /**
     * Builds the path from transactionId and posts the EmailAddress as the body.
     */
    @POST("api/v1/Transaction/{transactionId}/Receipt/Email")
    Call<ResponseBody> sendCardTransactionReceiptByEmail(@Body EmailAddress emailAddress, @Path("transactionId") String transactionId);
    //working with transactions

    //buyer
    @GET("api/v1/Buyer/")
    Call<List<Buyer>> getBuyer();

    /**
     * Creates with POST on the collection. Updates go to PUT with the id in the path.
     */
    @POST("api/v1/Buyer")
    Call<ResponseBody> addBuyer(@Body Buyer buyerData);

    @PUT("api/v1/Buyer/{id}")
    Call<ResponseBody> updateBuyer(@Body Buyer buyerData, @Path("id") String id);

    /**
     * Sends an empty PUT body, so the request's content comes from the path and headers alone.
     */
    @PUT("api/v1/Buyer/CultureCode")
    Call<ResponseBody> setBuyerCultureCode();

    /**
     * Add and update share the same path and body type, and only the HTTP verb distinguishes them.
     */
    @POST("api/v1/Buyer/{buyerId}/AmountLimitSetting")
    Call<ResponseBody> addAmountLimitsSettings(@Path("buyerId") String buyerId, @Body AmountLimitSetting amountLimit);

    @GET("api/v1/Buyer/{buyer}/AmountLimitSetting")
    Call<List<AmountLimitSetting>> getAmountLimits(@Path("buyer") String id,@Query("merchantId") String merchantId);

    @GET("api/v1/Buyer/{buyer}/AmountLimitSetting/{currency}")
    Call<List<AmountLimitSetting>> getAmountLimitsForCurrency(@Path("buyer") String id, @Path("currency") String currency,@Query("merchantId") String merchantId);

    @PUT("api/v1/Buyer/{buyerId}/AmountLimitSetting")
    Call<ResponseBody> updateAmountLimitsSettings(@Path("buyerId") String buyerId, @Body AmountLimitSetting amountLimit);

    /**
     * Deletion is scoped by buyer and currency in the path plus an optional merchantId query.
     */
    @DELETE("api/v1/Buyer/{buyerId}/AmountLimitSetting/{currency}")
    Call<ResponseBody> deleteAmountLimitsSettings(@Path("buyerId") String buyerId, @Path("currency") String currency,@Query("merchantId") String merchantId);

    //Country
    @GET("api/v1/Country")
    Call<List<Country>> getCountries();
    //Country

    //card
    @GET("api/v1/Buyer/{buyer}/Card")
    Call<List<Card>> getCards(@Path("buyer") String id);

    /**
     * Cards live under a buyer, so every card call needs the buyer id as its first path value.
     */
    @POST("api/v1/Buyer/{buyer}/Card")
    Call<ResponseBody> addCard(@Path("buyer") String id, @Body Card card);

    /**
     * The Card body is sent alongside both ids in the path.
     */
    @PUT("api/v1/Buyer/{buyer}/Card/{card}")
    Call<ResponseBody> updateCard(@Path("buyer") String id, @Path("card") String CardId, @Body Card card);

    @DELETE("api/v1/Buyer/{buyer}/Card/{card}")
    Call<ResponseBody> deleteCard(@Path("buyer") String id, @Path("card") String CardId);
    //card

    //Device
    @PUT("api/v1/Device")
    Call<ResponseBody> device(@Body Device device);

    /**
     * Overloads device: PUT with a Device body registers or updates, and this DELETE with no
     * arguments removes the device record.
     */
    @DELETE("api/v1/Device")
    Call<ResponseBody> device();

    //Reports
    @GET("api/v2/Reporting/Transaction/Summary/json")
    Call<DailyReport> getDailyReport(@Query("startDate") String startDate, @Query("endDate") String endDate);
    //Reports

    //offline transactions

    @POST("api/v1/CardTransactionOfflineRequest")
    Call<OfflineTransactionResponse> offlineTransactionRequest(@Body OfflineTransactionRequest transactionRequest);

    /**
     * Posts a JSON list of offline requests in one call and parses a list of
     * OfflineTransactionResponse in reply.
     */
    @POST("api/v1/CardTransactionOfflineRequest/Batch")
    Call<List<OfflineTransactionResponse>> offlineTransactionsBatchRequest(@Body List<OfflineTransactionRequest> transactionRequests);
    //offline transactions

    @POST("api/v1/Transaction/TransactionGatewayDetails/{tphTransactionId}/{acqTransactionId}")
    Call<ResponseBody> finishCardTransaction(@Path("tphTransactionId") String tphTransactionId, @Path("acqTransactionId") String acqTransactionId);

    //Security
    @FormUrlEncoded
    @POST("Token")
    Call<Token> getToken(@Field("grant_type") String name, @Field("username") String username, @Field("password") String password, @Field("deviceUniqueId") String deviceUniqueId);

    @FormUrlEncoded
    @POST("Token")
    Call<Token> getToken(@Field("grant_type") String name, @Field("refresh_token") String refresh_token, @Field("deviceUniqueId") String deviceUniqueId);

    /**
     * The minimal overload sends only grant_type and deviceUniqueId.
     */
    @FormUrlEncoded
    @POST("Token")
    Call<Token> getToken(@Field("grant_type") String name, @Field("deviceUniqueId") String deviceUniqueId);
    //Security


    //Taxi
    @POST("api/v2/TaxiCompany/{taxiCompanyId}/TripPrice")
    Call<TaxiTripPrice> getTaxiTripPriceForCompany(@Body TaxiBooking tripPriceRequest, @Path("taxiCompanyId") String taxiCompanyId);

    /**
     * Posts a TaxiBooking, the same body type the trip-price request uses, and parses a
     * TaxiBookingNewStatus.
     */
    @POST("api/v2/TaxiCompany/{taxiCompanyId}/TaxiBooking")
    Call<TaxiBookingNewStatus> addTaxiBookingForTaxiCompany(@Body TaxiBooking taxiBooking, @Path("taxiCompanyId") String taxiCompanyId);

    /**
     * Fetches one booking by company and booking id.
     */
    @GET("api/v2/TaxiCompany/{taxiCompanyId}/TaxiBooking/{taxiBookingId}")
    Call<TaxiBooking> getTaxiBookingByIdForTaxiCompany(@Path("taxiCompanyId") String taxiCompanyId, @Path("taxiBookingId") String taxiBookingId);

    /**
     * page and pageSize are primitive ints, so they are always sent. For example, page 0 and
     * pageSize 10 produce ?page=0&pageSize=10, unlike the nullable Integer paging elsewhere.
     */
    @GET("api/v2/TaxiCompany/{taxiCompanyId}/TaxiBooking")
    Call<TaxiBookingRecords> getTaxiBookingsForTaxiCompany(@Path("taxiCompanyId") String taxiCompanyId, @Query("page") int page,
                                                           @Query("pageSize") int pageSize);

    /**
     * Lists taxi companies. The companyId values used in the paths below are passed in by the
     * caller.
     */
    @GET("api/v2/TaxiCompany")
    Call<List<TaxiCompany>> getTaxiCompanies();

    @GET("api/v2/TaxiCompany/{taxiCompanyId}")
    Call<TaxiCompany> getTaxiCompany(@Path("taxiCompanyId") String taxiCompanyId);

    /**
     * User locations can be managed without a company (api/v2/User/Location) or per company (under
     * TaxiCompany/{id}).
     */
    @DELETE("api/v2/User/Location/{locationId}")
    Call<ResponseBody> deleteTaxiLocation(@Path("locationId") String locationId);

    @PUT("api/v2/User/Location/{locationId}")
    Call<ResponseBody> updateTaxiLocation(@Path("locationId") String locationId, @Body TaxiUserLocation location);

    @POST("api/v2/User/Location")
    Call<ResponseBody> addTaxiLocation(@Body TaxiUserLocation location);

    /**
     * Company-scoped variant of addTaxiLocation with the same TaxiUserLocation body.
     */
    @POST("api/v2/TaxiCompany/{taxiCompanyId}/User/Location")
    Call<ResponseBody> addUserLocationForTaxiCompany(@Body TaxiUserLocation location, @Path("taxiCompanyId") String taxiCompanyId);

    /**
     * Pages the user's bookings across all companies, using always-sent int paging.
     */
    @GET("api/v2/User/TaxiBooking")
    Call<TaxiBookingRecords> getTaxiBookings(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Status, cancel and delete all return TaxiBookingStatus for the same company and booking
     * pair.
     */
    @GET("api/v2/TaxiCompany/{taxiCompanyId}/TaxiBooking/{taxiBookingId}/Status")
    Call<TaxiBookingStatus> getTaxiBookingStatus(@Path("taxiCompanyId") String taxiCompanyId, @Path("taxiBookingId") String taxiBookingId);

    /**
     * Cancel is a POST to a Cancel sub-path, separate from the DELETE below.
     */
    @POST("api/v2/TaxiCompany/{taxiCompanyId}/TaxiBooking/{taxiBookingId}/Cancel")
    Call<TaxiBookingStatus> cancelTaxiBookingForTaxiCompany(@Path("taxiCompanyId") String taxiCompanyId, @Path("taxiBookingId") String taxiBookingId);

    @DELETE("api/v2/TaxiCompany/{taxiCompanyId}/TaxiBooking/{taxiBookingId}")
    Call<TaxiBookingStatus> deleteTaxiBookingForTaxiCompany(@Path("taxiCompanyId") String taxiCompanyId, @Path("taxiBookingId") String taxiBookingId);

    /**
     * The coordinates are primitive doubles, always sent as query parameters in declaration order,
     * so the URL reads ?longitude=…&latitude=…. The raw reply is left for the caller to interpret.
     */
    @GET("api/v2/TaxiCompany/{taxiCompanyId}/Zone")
    Call<ResponseBody> validateTaxiCompanyZone(@Path("taxiCompanyId") String taxiCompanyId, @Query("longitude") double longitude, @Query("latitude") double latitude);

    @GET("api/v2/User/Trip")
    Call<List<TaxiUserTrip>> getUserTrips();

    /**
     * Lists all of the user's saved locations. The next method narrows the list to one company.
     */
    @GET("api/v2/User/Location")
    Call<List<TaxiUserLocation>> getUserLocations();

    @GET("api/v2/TaxiCompany/{taxiCompanyId}/User/Location")
    Call<List<TaxiUserLocation>> getUserLocationsForTaxiCompany(@Path("taxiCompanyId") String taxiCompanyId);

    /**
     * Trip create, read, update and delete follow the same split as locations: user-wide paths
     * plus TaxiCompany-scoped variants.
     */
    @POST("api/v2/User/Trip")
    Call<ResponseBody> addUserTrip(@Body TaxiUserTrip trip);

    @GET("api/v2/TaxiCompany/{taxiCompanyId}/User/Trip/{tripId}")
    Call<TaxiUserTrip> getUserTripForTaxiCompany(@Path("taxiCompanyId") String taxiCompanyId, @Path("tripId") String tripId);

    /**
     * Lists one company's trips for the user.
     */
    @GET("api/v2/TaxiCompany/{taxiCompanyId}/User/Trip")
    Call<List<TaxiUserTrip>> getUserTripsForTaxiCompany(@Path("taxiCompanyId") String taxiCompanyId);

    @DELETE("api/v2/User/Trip/{tripId}")
    Call<ResponseBody> deleteTaxiTrip(@Path("tripId") String tripId);

    /**
     * Replaces a trip by id with the supplied TaxiUserTrip body.
     */
    @PUT("api/v2/User/Trip/{tripId}")
    Call<ResponseBody> updateTaxiTrip(@Path("tripId") String tripId, @Body TaxiUserTrip trip);

    @POST("api/v2/TaxiCompany/{taxiCompanyId}/User/Trip")
    Call<ResponseBody> addUserTripsForTaxiCompany(@Body TaxiUserTrip trip, @Path("taxiCompanyId") String taxiCompanyId);

    /**
     * Uses the v2 TransactionRequest path. A null taxiCompanyId drops the query parameter.
     */
    @POST("api/v2/TransactionRequest")
    Call<ResponseBody> taxiTransactionRequest(@Query("taxiCompanyId") String taxiCompanyId, @Body TransactionRequest request);
    //Taxi

    @POST("api/v1/TransactionRequest")
    Call<ResponseBody> preacceptedTransaction(@Query("merchantId") String merchentId, @Query("terminalId") String terminalId, @Query("clientId") String clientId, @Query("clientSecret") String clientSecret, @Body TransactionRequest request);

}
