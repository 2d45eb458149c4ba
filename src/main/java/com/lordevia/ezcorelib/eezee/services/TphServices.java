/*
 * Wraps a Retrofit client for the payment backend behind a lazily created singleton. Its methods
 * turn plain arguments into request bodies and return Retrofit Call objects that have not run yet,
 * so the caller must execute or enqueue them. init must run first: it stores the client id, builds
 * an OkHttp client with 90-second timeouts and an interceptor made from the api id and secret, can
 * add the Stetho network inspector, and creates the api proxy. Every method except forgotPassword
 * checks isInitiated, directly or through an overload, and returns null instead of a Call when the
 * check fails, so callers must null-check the result. The calls cover login, buyers and cards,
 * amount limits, transactions, receipts, taxi trips and bookings, wallets and products.
 */
package com.lordevia.ezcorelib.eezee.services;

import android.os.Build;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lordevia.ezcorelib.eezee.managers.TokenManager;
import com.lordevia.ezcorelib.eezee.model.AmountLimitSetting;
import com.lordevia.ezcorelib.eezee.model.Buyer;
import com.lordevia.ezcorelib.eezee.model.BuyerInfo;
import com.lordevia.ezcorelib.eezee.model.Card;
import com.lordevia.ezcorelib.eezee.model.CardData;
import com.lordevia.ezcorelib.eezee.model.CardToken;
import com.lordevia.ezcorelib.eezee.model.ClientInfo;
import com.lordevia.ezcorelib.eezee.model.CompanyType;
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
import com.lordevia.ezcorelib.eezee.taxi.TaxiUtils;
import com.lordevia.ezcorelib.eezee.transaction.TransactionUtils;
import com.lordevia.ezcorelib.eezee.utils.ServerDateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;

public class TphServices {

    /**
     * Base URLs a caller can pass to init as apiBaseEndpointUrl; nothing in this class picks one
     * on its own.
     */
    public static final String TEST_ENVIRONMENT = "https://test.eezeepay.net/";
    public static final String QA_ENVIRONMENT = "https://qa.eezeepay.net/";
    public static final String PROD_ENVIRONMENT = "https://live.eezeepay.net";

    /**
     * Retrofit proxy created by init. It stays null until then, which makes isInitiated false and
     * every guarded wrapper return null.
     */
    private TphServicesApi api;
    private static TphServices instance;
    /**
     * Set by init. It is sent with every token request and reused as the device UniqueId in
     * registerDevice. It is null before init.
     */
    private String clientId;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards. A new
     * instance has no api until init is called on it.
     */
    public static TphServices getsInstance() {
        if (instance == null) {
            instance = new TphServices();
        }
        return instance;
    }

    /**
     * Must be called before any request method. Calling it again replaces both api and clientId;
     * Calls created earlier keep using the client they were built with.
     */
    public void init(String apiBaseEndpointUrl, String apiId, String apiSecretKey, String clientId, boolean shouldUseStetho) {
        this.clientId = clientId;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Read and connect wait up to 90 seconds each. No write timeout is set, so OkHttp's
        // default applies to writes.
        builder.readTimeout(90, TimeUnit.SECONDS);
        builder.connectTimeout(90, TimeUnit.SECONDS);
        // Added as an application interceptor, so it runs once per call, before any network
        // interceptor, whatever retries or redirects follow.
        builder.addInterceptor(new TphServicesInterceptor(apiId, apiSecretKey));
        if (shouldUseStetho) {
            // Stetho is a network interceptor, so it sees each real network exchange. It is added
            // only when shouldUseStetho is true.
            builder.addNetworkInterceptor(new StethoInterceptor());
        }

        // Gson turns the model objects into JSON request bodies and parses responses back into the
        // declared types. Retrofit throws IllegalArgumentException if the base URL is malformed or
        // if its path does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
               .baseUrl(apiBaseEndpointUrl)
               .addConverterFactory(GsonConverterFactory.create())
               .client(builder.build())
               .build();

        // The proxy turns each TphServicesApi method call into a Call bound to the OkHttp client
        // built above.
        api = retrofit.create(TphServicesApi.class);
    }

    /**
     * Both conditions must hold: init has created api, and TokenManager reports itself initiated.
     * With either missing, the wrappers return null rather than throw.
     */
    public boolean isInitiated() {
        return api != null && TokenManager.getInstance().isInitiated();
    }

    /*
     * Authentication endpoints.
     */
    public Call<Token> loginWithPassword(String username, String password) {
        // Uses the OAuth2 "password" grant with the user's credentials and clientId. The three
        // token methods call getToken overloads of different arity.
        return isInitiated() ? api.getToken("password", username, password, clientId) : null;
    }

    public Call<Token> loginWithClientCredentials() {
        // The client_credentials grant sends only clientId as an argument; any api id and secret
        // reach the request through the interceptor set in init.
        return isInitiated() ? api.getToken("client_credentials", clientId) : null;
    }

    public Call<Token> refreshToken() {
        // The refresh token is read from TokenManager when this Call is created, not when it runs,
        // so a token stored later is not picked up by this Call.
        return isInitiated() ? api.getToken("refresh_token", TokenManager.getInstance().getRefreshToken(), clientId) : null;
    }

    /*
     * User info.
     */
    public Call<MerchantInfo> getMerchantClientInfo() {
        return isInitiated() ? api.getMerchantClientInfo() : null;
    }

    /*
     * Buyer endpoints.
     */
    public Call<List<Buyer>> getBuyer() { return isInitiated() ? api.getBuyer() : null; }

    public Call<List<Card>> getCards(String buyerId) {
        return isInitiated() ? api.getCards(buyerId) : null;
    }

    public Call<ResponseBody> addCard(String cardAlias, String cardType, int expiryMonth, int expiryYear,
                                    String primaryAccountNumber, boolean isCardDefault, String otToken, String buyerId) {
        // Wraps the one-time token otToken as a single key/value entry in cardDataList, under the
        // fixed key "RegistrationIdentifier" with a fixed provider name.
        CardData cardData = new CardData();
        cardData.key = "RegistrationIdentifier";
        cardData.value = otToken;
        cardData.cardOnFileProvider = "Sydatra Mobile";

        Card data = new Card();
        data.aliasName = cardAlias;
        data.cardType = cardType;
        data.expiryMonth = expiryMonth;
        // The primaryAccountNumber argument is stored in maskedCardNumber as passed.
        data.maskedCardNumber = primaryAccountNumber;
        data.expiryYear = expiryYear;
        data.primaryCard = isCardDefault;
        // A fresh public id is generated on every call, so calling addCard twice sends two
        // different ids for the same card data.
        data.publicId = TransactionUtils.generateTransactionId();
        data.cardDataList = new ArrayList<>();
        data.cardDataList.add(cardData);

        // The body is built before the guard, so it is built and then thrown away when the service
        // is not initiated.
        return isInitiated() ? api.addCard(buyerId, data) : null;
    }

    public Call<ResponseBody> updateCard(String buyerId, String cardId, String alias, String cardType, int expiryMonth, int expiryYear,
                                       String maskedCardNumber, boolean isDefault) {
        // cardId is sent both as the path argument and as publicId in the body. No cardDataList is
        // set, so only the listed display fields are sent.
        Card data = new Card();
        data.primaryCard = isDefault;
        data.publicId = cardId;
        data.maskedCardNumber = maskedCardNumber;
        data.expiryYear = expiryYear;
        data.expiryMonth = expiryMonth;
        data.cardType = cardType;
        data.aliasName = alias;

        return isInitiated() ? api.updateCard(buyerId, cardId, data) : null;
    }

    public Call<ResponseBody> deleteCard(String buyerId, String cardId) {
        return isInitiated() ? api.deleteCard(buyerId, cardId) : null;
    }

    /**
     * Returns the raw response as a String. The Sdk variants below use their own pair of
     * endpoints.
     */
    public Call<String> checkoutCardTokenization() {
        return isInitiated() ? api.checkoutCardTokenization() : null;
    }

    public Call<ResponseBody> completeCardTokenization(String cardAlias, boolean isDefault, String buyerId) {
        // Only the alias and the primary flag go in the body; the buyer is named by the buyerId
        // argument.
        CompleteCheckoutRequest data = new CompleteCheckoutRequest();
        data.aliasName = cardAlias;
        data.primaryCard = isDefault;

        return isInitiated() ? api.completeCardTokenization(buyerId, data) : null;
    }

    public Call<String> checkoutCardTokenizationSdk() {
        return isInitiated() ? api.checkoutCardTokenizationSdk() : null;
    }

    public Call<CompleteCardTokenizationResponse> completeCardTokenizationSdk(String tokenId) {
        // The tokenId argument is passed straight through, and the result is parsed into
        // CompleteCardTokenizationResponse.
        return isInitiated() ? api.completeCardTokenizationSdk(tokenId) : null;
    }

    public Call<List<AmountLimitSetting>> getAmountLimits(String buyerId) {
        // Passes null as the merchant argument; getAmountLimitsForMerchant uses the same endpoint
        // with a merchant id.
        return isInitiated() ? api.getAmountLimits(buyerId, null) : null;
    }

    public Call<List<AmountLimitSetting>> getAmountLimitsForCurrency(String buyerId, String currency) {
        // Currency-filtered form with a null merchant; the ForMerchant variant below supplies one.
        return isInitiated() ? api.getAmountLimitsForCurrency(buyerId, currency, null) : null;
    }

    public Call<List<AmountLimitSetting>> getAmountLimitsForMerchant(String buyerId, String merchantId) {
        return isInitiated() ? api.getAmountLimits(buyerId, merchantId) : null;
    }

    public Call<List<AmountLimitSetting>> getAmountLimitsForCurrencyForMerchant(String buyerId, String currency, String merchantId) {
        return isInitiated() ? api.getAmountLimitsForCurrency(buyerId, currency, merchantId) : null;
    }


    public Call<ResponseBody> updateAmountLimits(double amountLimitAuthorization, double amountLimitPayment, double amountLimitPerDay, double amountLimitPerMonth,
                                               String buyerId, String currencySymbol, String merchantId) {

        // The body matches the one in addAmountLimits field for field; the two methods differ only
        // in which endpoint receives it. buyerId goes both into the body and into the path
        // argument.
        AmountLimitSetting amountLimitSetting = new AmountLimitSetting();
        amountLimitSetting.amountLimitAuthorization = amountLimitAuthorization;
        amountLimitSetting.amountLimitPayment = amountLimitPayment;
        amountLimitSetting.amountLimitPerDay = amountLimitPerDay;
        amountLimitSetting.amountLimitPerMonth = amountLimitPerMonth;
        amountLimitSetting.buyerId = buyerId;
        amountLimitSetting.currencySymbol = currencySymbol;
        amountLimitSetting.merchantId = merchantId;

        return isInitiated() ? api.updateAmountLimitsSettings(buyerId, amountLimitSetting) : null;
    }

    public Call<ResponseBody> addAmountLimits(double amountLimitAuthorization, double amountLimitPayment, double amountLimitPerDay, double amountLimitPerMonth,
                                            String buyerId, String currencySymbol, String merchantId) {

        // Same body as updateAmountLimits, sent to the add endpoint. Each of the four limits is a
        // double taken unchanged from the caller.
        AmountLimitSetting amountLimitSetting = new AmountLimitSetting();
        amountLimitSetting.amountLimitAuthorization = amountLimitAuthorization;
        amountLimitSetting.amountLimitPayment = amountLimitPayment;
        amountLimitSetting.amountLimitPerDay = amountLimitPerDay;
        amountLimitSetting.amountLimitPerMonth = amountLimitPerMonth;
        amountLimitSetting.buyerId = buyerId;
        amountLimitSetting.currencySymbol = currencySymbol;
        amountLimitSetting.merchantId = merchantId;

        return isInitiated() ? api.addAmountLimitsSettings(buyerId, amountLimitSetting) : null;
    }

    public Call<ResponseBody> deleteAmountLimits(String buyerId, String currencySymbol) {
        // Deletes by buyer and currency with a null merchant; deleteAmountLimitsForMerchant passes
        // a merchant id to the same endpoint.
        return isInitiated() ? api.deleteAmountLimitsSettings(buyerId, currencySymbol, null) : null;
    }

    public Call<ResponseBody> deleteAmountLimitsForMerchant(String buyerId, String currencySymbol, String merchantId) {
        return isInitiated() ? api.deleteAmountLimitsSettings(buyerId, currencySymbol, merchantId) : null;
    }

    public Call<MobileRegistrationResponse> checkRegistrationStatus(String phoneNumber, String phoneNumberCountryCode) {

        // checkRegistrationStatus and sendMobileInvite build the same two-field request and send
        // it to different endpoints.
        MobileRegistrationRequest data = new MobileRegistrationRequest();
        data.phoneNumber = phoneNumber;
        data.phoneNumberCountryCode = phoneNumberCountryCode;

        return isInitiated() ? api.checkRegistrationStatus(data) : null;
    }

    public Call<ResponseBody> sendMobileInvite(String phoneNumber, String phoneNumberCountryCode) {

        MobileRegistrationRequest data = new MobileRegistrationRequest();
        data.phoneNumber = phoneNumber;
        data.phoneNumberCountryCode = phoneNumberCountryCode;

        return isInitiated() ? api.sendMobileInvite(data) : null;
    }

    /*
     * User endpoints
     */
    public Call<ResponseBody> forgotPassword(String email, boolean askBySms, boolean askByEmail) {
        // No isInitiated guard here: the call is made straight on api. It needs init to have run,
        // since api is null before that, but it does not need TokenManager to be initiated.
        return api.forgotPassword(new ForgotPasswordData(email, askBySms, askByEmail));
    }

    public Call<ResponseBody> registerUser(String email, String password, String firstName, String lastName, String confirmPassword) {
        // The User constructor takes firstName, lastName, password, confirmPassword, email, which
        // differs from this method's parameter order; keep them aligned if either changes.
        User user = new User(firstName, lastName, password, confirmPassword, email);
        return isInitiated() ? api.registerUser(user) : null;
    }

    public Call<Status> checkBuyerEmailStatus(String email) {
        // The email is wrapped in a one-field EmailId body. changeEmail and verifyEmailAddress
        // below build the same body for their own endpoints.
        EmailId emailId = new EmailId(email);
        return isInitiated() ? api.checkMail(emailId) : null;
    }

    public Call<Status> checkBuyerPhoneStatus(String phone) {
        // The Phone wrapper is reused by changePhone and sendVerificationSms with the same single
        // field.
        Phone phoneData = new Phone(phone);
        return isInitiated() ? api.checkPhone(phoneData) : null;
    }

    public Call<ResponseBody> confirmPhoneNumber(String verificationCode) {
        VerificationCode v = new VerificationCode(verificationCode);
        return isInitiated() ? api.confirmPhoneNumber(v) : null;
    }

    public Call<ResponseBody> changePhone(String phone) {
        Phone phoneData = new Phone(phone);
        return isInitiated() ? api.changePhone(phoneData) : null;
    }

    public Call<ResponseBody> changeEmail(String email) {
        EmailId emailId = new EmailId(email);
        return isInitiated() ? api.changeEmail(emailId) : null;
    }

    public Call<ResponseBody> verifyEmailAddress(String email) {
        EmailId emailId = new EmailId(email);
        return isInitiated() ? api.verifyEmailAddress(emailId) : null;
    }

    public Call<ResponseBody> resetPassword(String email, String verificationCode, String password, String confirmPassword) {
        // All four values travel in one body; the constructor order is email, code, password,
        // confirmation.
        ResetPasswordData data = new ResetPasswordData(email, verificationCode, password, confirmPassword);
        return isInitiated() ? api.resetPassword(data) : null;
    }

    public Call<ResponseBody> updateBuyer(String buyerId, String firstName, String lastName, String phone, Date dateOfBirth) {

        Buyer b = new Buyer();
        // The date of birth is formatted into the server's string format by ServerDateUtils before
        // being sent.
        b.DateOfBirth = ServerDateUtils.getServerDateFormat(dateOfBirth);
        b.FirstName = firstName;
        b.LastName = lastName;
        // buyerId is both the body's PublicId and the separate path argument to updateBuyer.
        b.PublicId = buyerId;
        b.PhoneNumber = phone;

        return isInitiated() ? api.updateBuyer(b, buyerId) : null;
    }

    public Call<ResponseBody> addBuyer(String firstName, String lastName, Date dateOfBirth) {

        Buyer b = new Buyer();
        b.DateOfBirth = ServerDateUtils.getServerDateFormat(dateOfBirth);
        b.FirstName = firstName;
        b.LastName = lastName;
        // A new buyer gets its PublicId from the client-side id generator, not from the server.
        b.PublicId = TransactionUtils.generateTransactionId();

        return isInitiated() ? api.addBuyer(b) : null;
    }

    public Call<BuyerInfo> getBuyerInfo() {
        return isInitiated() ? api.getBuyerInfo() : null;
    }

    public Call<ResponseBody> registerDevice(String pnToken) {
        Device device = new Device();
        // Every device is registered under the same fixed alias.
        device.Alias = "My Phone";
        // Manufacturer is filled from Build.MANUFACTURER, while Model comes from Build.MODEL.
        // SystemVersion uses the incremental build string, not the release number.
        device.Manufacturer = android.os.Build.MANUFACTURER;
        device.Model = android.os.Build.MODEL;
        // The push notification system is sent as the fixed code 1.
        device.PushNotificationSystem = 1;
        device.SystemName = "Android";
        device.SystemVersion = Build.VERSION.INCREMENTAL;
        device.Token = pnToken;
        // UniqueId is the clientId given to init, not a per-handset value; it is null if init has
        // not run.
        device.UniqueId = this.clientId;
        return isInitiated() ? api.device(device) : null;
    }

    public Call<ResponseBody> unregisterDevice() {
        // Unregisters through the no-argument device overload, with no body.
        return isInitiated() ? api.device() : null;
    }

    public Call<ResponseBody> sendVerificationSms(String phone) {
        Phone phoneData = new Phone(phone);
        return isInitiated() ? api.sendVerificationSms(phoneData) : null;
    }

    public Call<TransactionDetails> getTransaction(String transactionId) {
        return isInitiated() ? api.getTransaction(transactionId) : null;
    }

    public Call<ResponseBody> confirmTransaction(String cardId, String transactionId, boolean transactionAnswer, int paymentType) {
        TransactionConfirmation tc = new TransactionConfirmation();
        tc.CardId = cardId;
        tc.TransactionId = transactionId;
        // The boolean answer is sent as an int: true becomes 1 and false becomes 0.
        tc.TransactionConfirmAnswer = transactionAnswer ? 1 : 0;
        tc.PaymentType = paymentType;
        return isInitiated() ? api.confirmTransaction(tc) : null;
    }

    public Call<TransactionConfirmationResponse> confirmTransaction3dSupport(String cardId, String transactionId, boolean transactionAnswer, int paymentType) {
        TransactionConfirmation tc = new TransactionConfirmation();
        tc.CardId = cardId;
        tc.TransactionId = transactionId;
        tc.TransactionConfirmAnswer = transactionAnswer ? 1 : 0;
        tc.PaymentType = paymentType;
        // Builds the same body as confirmTransaction but sends it to a different endpoint, whose
        // reply is parsed into TransactionConfirmationResponse.
        return isInitiated() ? api.confirmTransaction3dSupport(tc) : null;
    }

    public Call<PagedTransactions> getPagedTransactions(Integer page, Integer size, Date startDate, Date endDate, String filter) {
        // Both dates are turned into server date strings with ServerDateUtils.serverDate. page and
        // size are boxed Integers and are passed as given.
        return isInitiated() ? api.getPagedTransactions(page, size, ServerDateUtils.serverDate(startDate), ServerDateUtils.serverDate(endDate), filter) : null;
    }

    public Call<PagedTransactions> getPagedTransactions(Integer page, Integer size, Date startDate, Date endDate) {
        // Convenience overload that sends a null filter.
        return getPagedTransactions(page, size, startDate, endDate, null);
    }

    public Call<PagedTransactions> getPagedTransactionsSummary(Integer page, Integer size, Date startDate, Date endDate, String filter) {
        // Summary form with the same parameters and date conversion as getPagedTransactions, sent
        // to the summary endpoint.
        return isInitiated() ? api.getPagedTransactionsSummary(page, size, ServerDateUtils.serverDate(startDate), ServerDateUtils.serverDate(endDate), filter) : null;
    }

    public Call<ResponseBody> preacceptedTransaction(String buyerId, String merchantId, String siteId, String terminalId,
                                                     double baseAmount, double surchargeAmount, double extraAmount,
                                                     Boolean vatEnabled, double vatRate, double vatAmount,
                                                     String currencySymbol, String chargeIdentity, String transactionId, String cardId) {
        TransactionRequest transactionRequest = new TransactionRequest();
        transactionRequest.baseAmount = baseAmount;
        transactionRequest.extraAmount = extraAmount;
        transactionRequest.surchargeAmount = surchargeAmount;
        // vatEnabled is a boxed Boolean here, so a null value throws NullPointerException when
        // unboxed. When it is false, vatRate and vatAmount are not copied into the request.
        if (vatEnabled) {
            transactionRequest.vatRate = vatRate;
            transactionRequest.vatAmount = vatAmount;
        }
        transactionRequest.cardId = cardId;
        transactionRequest.currencySymbol = currencySymbol;
        transactionRequest.chargeIdentity = chargeIdentity;
        // chargeIdentityType 0, transactionConfirmAnswer 1 and paymentType 0 are fixed, so this
        // request always arrives already confirmed.
        transactionRequest.chargeIdentityType = 0;
        transactionRequest.transactionId = transactionId;
        transactionRequest.transactionConfirmAnswer = 1;
        transactionRequest.paymentType = 0;
        // The buyer, merchant, site and terminal ids go as separate arguments; only the amounts
        // and ids above go in the body.
        return isInitiated() ? api.preacceptedTransaction(buyerId, merchantId, siteId, terminalId, transactionRequest) : null;
    }

    public Call<ResponseBody> cashTransactionRequest(double baseAmount, double surchargeAmount, double extraAmount,
                                                          boolean vatEnabled, double vatRate, double vatAmount,
                                                          String currencySymbol, String transactionId, String userReference) {
        TransactionRequest transactionRequest = new TransactionRequest();
        transactionRequest.transactionId = transactionId;
        transactionRequest.baseAmount = baseAmount;
        transactionRequest.surchargeAmount = surchargeAmount;
        transactionRequest.extraAmount = extraAmount;
        // Here vatEnabled is a primitive boolean, so null cannot reach it. VAT fields are set only
        // when it is true.
        if (vatEnabled) {
            transactionRequest.vatRate = vatRate;
            transactionRequest.vatAmount = vatAmount;
        }
        transactionRequest.currencySymbol = currencySymbol;
        transactionRequest.userReference = userReference;

        // Cash requests use paymentType 2 and carry no card or charge identity.
        transactionRequest.paymentType = 2;
        return isInitiated() ? api.cashTransactionRequest(transactionRequest) : null;
    }

    public Call<ResponseBody> cardTransactionRequest(double baseAmount, double surchargeAmount, double extraAmount,
                                                          boolean vatEnabled, double vatRate, double vatAmount,
                                                          String currencySymbol, String transactionId, String transactionReference, String userReference) {
        TransactionRequest transactionRequest = new TransactionRequest();
        transactionRequest.transactionId = transactionId;
        transactionRequest.baseAmount = baseAmount;
        transactionRequest.surchargeAmount = surchargeAmount;
        transactionRequest.extraAmount = extraAmount;
        if (vatEnabled) {
            transactionRequest.vatRate = vatRate;
            transactionRequest.vatAmount = vatAmount;
        }
        transactionRequest.currencySymbol = currencySymbol;
        transactionRequest.userReference = userReference;
        // Only card requests carry transactionReference; they use paymentType 1.
        transactionRequest.transactionReference = transactionReference;
        transactionRequest.paymentType = 1;
        return isInitiated() ? api.cardTransactionRequest(transactionRequest) : null;
    }

    public Call<ResponseBody> mobileTransactionRequest(double baseAmount, double surchargeAmount, double extraAmount,
                                                            boolean vatEnabled, double vatRate, double vatAmount,
                                                            String currencySymbol, String transactionId, String chargeIdentity, String userReference) {
        TransactionRequest transactionRequest = new TransactionRequest();
        transactionRequest.transactionId = transactionId;
        transactionRequest.baseAmount = baseAmount;
        transactionRequest.surchargeAmount = surchargeAmount;
        transactionRequest.extraAmount = extraAmount;
        if (vatEnabled) {
            transactionRequest.vatRate = vatRate;
            transactionRequest.vatAmount = vatAmount;
        }
        transactionRequest.currencySymbol = currencySymbol;
        transactionRequest.userReference = userReference;
        transactionRequest.chargeIdentity = chargeIdentity;
        transactionRequest.chargeIdentityType = 0;
        // Mobile requests use paymentType 0 with chargeIdentityType 0, like
        // preacceptedTransaction, but without a confirm answer or card id.
        transactionRequest.paymentType = 0;
        return isInitiated() ? api.mobileTransactionRequest(transactionRequest) : null;
    }

    public Call<List<OfflineTransactionResponse>> offlineTransactionsBatchRequest(List<OfflineTransactionRequest> transactions) {
        // The list of offline transactions is sent as given, and one response list is parsed back.
        return isInitiated() ? api.offlineTransactionsBatchRequest(transactions) : null;
    }

    public Call<ResponseBody> taxiTransactionRequest(String taxiCompanyId, double baseAmount, String currencySymbol, String transactionId, String chargeIdentity, String userReference, String cardId) {
        // Taxi payments send only the base amount: no surcharge, extra amount or VAT is set.
        TransactionRequest transactionRequest = new TransactionRequest();
        transactionRequest.transactionId = transactionId;
        transactionRequest.baseAmount = baseAmount;
        transactionRequest.currencySymbol = currencySymbol;
        transactionRequest.userReference = userReference;
        transactionRequest.chargeIdentity = chargeIdentity;
        transactionRequest.chargeIdentityType = 0;
        transactionRequest.paymentType = 0;
        // Like preacceptedTransaction, the request is already confirmed (answer 1) and is tied to
        // the given card.
        transactionRequest.transactionConfirmAnswer = 1;
        transactionRequest.cardId = cardId;

        return isInitiated() ? api.taxiTransactionRequest(taxiCompanyId, transactionRequest) : null;
    }

    public Call<ResponseBody> finishCardTransaction(String transactionId, String referenceId) {
        // Both ids are passed straight to the endpoint; no body is built.
        return isInitiated() ? api.finishCardTransaction(transactionId, referenceId) : null;
    }

    public Call<ResponseBody> refundCardTransaction(String transactionId, String transactionIdentifier, String originalTransactionIdentifier, String userReference) {
        RefundOrCancelTransaction rt = new RefundOrCancelTransaction();
        // Refunds are marked with paymentType 10.
        rt.paymentType = 10;
        rt.transactionId = transactionId;
        // The new and original transaction identifiers are stored in the provider identifier
        // fields of the request.
        rt.sydatraTransactionIdentifier = transactionIdentifier;
        rt.sydatraOriginalTransactionIdentifier = originalTransactionIdentifier;
        rt.userReference = userReference;

        return isInitiated() ? api.refundCardTransaction(rt) : null;
    }

    public Call<ResponseBody> cancelTransaction(String transactionId) {
        RefundOrCancelTransaction rt = new RefundOrCancelTransaction();
        // A cancel request carries only the transaction id; every other field is left unset.
        rt.transactionId = transactionId;
        return isInitiated() ? api.cancelTransaction(rt) : null;
    }

    public Call<ResponseBody> sendEmail(String from, String fromName, String to, String toName, String title, String body, String bodyHtml) {
        // title is sent as subject, body as bodyText and fromName as name; bodyHtml and bodyText
        // are sent side by side.
        EmailData emailData = new EmailData();
        emailData.bodyHtml = bodyHtml;
        emailData.bodyText = body;
        emailData.fromAddress = from;
        emailData.toAddress = to;
        emailData.subject = title;
        emailData.toName = toName;
        emailData.name = fromName;
        return isInitiated() ? api.sendEmail(emailData) : null;
    }

    public Call<List<Country>> getCountries() {
        return isInitiated() ? api.getCountries() : null;
    }

    public Call<MerchantInfo> getMerchantInfo() {
        return isInitiated() ? api.getMerchantInfo() : null;
    }

    /**
     * Sends no arguments.
     */
    public Call<ResponseBody> setBuyerCultureCode() {
        return isInitiated() ? api.setBuyerCultureCode() : null;
    }

    public Call<ResponseBody> changePassword(String oldPassword, String newPassword, String confirmPassword) {
        // All three password values are sent as given.
        NewPasswordData data = new NewPasswordData();
        data.oldPassword = oldPassword;
        data.newPassword = newPassword;
        data.confirmPassword = confirmPassword;
        return isInitiated() ? api.changePassword(data) : null;
    }

    public Call<ResponseBody> changeUserReference(String merchantTerminalId, String userReference) {
        UserReferenceData data = new UserReferenceData();
        // Only the default user reference is sent, for the terminal given in merchantTerminalId.
        data.defaultUserReference = userReference;
        return isInitiated() ? api.changeSettingsUserReference(merchantTerminalId, data) : null;
    }

    public Call<ResponseBody> changeVat(String merchantTerminalId, Boolean vatEnabled, Double vatRate, Boolean vatOnSurcharge) {
        // All three values are boxed and copied as they are, so nulls reach the request body.
        VatData data = new VatData();
        data.vatEnabled = vatEnabled;
        data.defaultVatRate = vatRate;
        data.vatOnSurcharge = vatOnSurcharge;
        return isInitiated() ? api.changeSettingsVat(merchantTerminalId, data) : null;
    }

    /*
     * Taxi stuff
     */

    public Call<ClientInfo> getClientInfo() {
        return isInitiated() ? api.getClientInfo() : null;
    }

    /**
     * Company-specific overload of getClientInfo.
     */
    public Call<ClientInfo> getClientInfo(String taxiCompanyId) {
        return isInitiated() ? api.getClientInfo(taxiCompanyId) : null;
    }

    public Call<DailyReport> getDailyReport(Date startDate, Date endDate) {
        // Uses the date-only format from ServerDateUtils, unlike the paged transaction calls,
        // which use serverDate.
        return isInitiated() ? api.getDailyReport(ServerDateUtils.getServerDateFormatNoTime(startDate), ServerDateUtils.getServerDateFormatNoTime(endDate)) : null;
    }

    public Call<ResponseBody> resendMobileTransactionEmailReceipt(String transactionId, String emailAddress) {
        // This receipt endpoint takes an Email body; the card receipt below uses EmailAddress, so
        // the two are not interchangeable.
        Email email = new Email(emailAddress);
        return isInitiated() ? api.resendMobileTransactionEmailReceipt(email, transactionId) : null;
    }

    public Call<ResponseBody> sendCardTransactionReceiptByEmail(String transactionId, String emailAddress) {
        EmailAddress email = new EmailAddress(emailAddress);
        return isInitiated() ? api.sendCardTransactionReceiptByEmail(email, transactionId) : null;
    }

    public Call<ResponseBody> acceptTermsAndConditions(boolean accepted, String buyerId) {
        // The flag is sent as the string "True" or "False" with a capital first letter, not as a
        // boolean.
        String acc = accepted ? "True" : "False";
        return isInitiated() ? api.acceptTermsAndConditions(acc, buyerId) : null;
    }

    public Call<List<TaxiCompany>> getTaxiCompanies() {
        return isInitiated() ? api.getTaxiCompanies() : null;
    }

    public Call<TaxiCompany> getTaxiCompany(String company) {
        // The company argument is passed straight through as the company key.
        return isInitiated() ? api.getTaxiCompany(company) : null;
    }

    public Call<List<TaxiUserTrip>> getUserTrips() {
        return isInitiated() ? api.getUserTrips() : null;
    }

    public Call<List<TaxiUserTrip>> getUserTripsForTaxiCompany(String taxiCompanyId) {
        // Same as getUserTrips but limited to one taxi company.
        return isInitiated() ? api.getUserTripsForTaxiCompany(taxiCompanyId) : null;
    }

    public Call<TaxiUserTrip> getUserTripForTaxiCompany(String taxiCompanyId, String trip) {
        return isInitiated() ? api.getUserTripForTaxiCompany(taxiCompanyId, trip) : null;
    }

    public Call<ResponseBody> deleteTaxiTrip(String trip) {
        // Deletes a trip by its id alone, with no taxi company argument.
        return isInitiated() ? api.deleteTaxiTrip(trip) : null;
    }

    public Call<ResponseBody> addUserTripsForTaxiCompany(TaxiUserTrip trip, String taxiCompanyId) {
        // Note the argument order: the trip body comes first, then the company id.
        return isInitiated() ? api.addUserTripsForTaxiCompany(trip, taxiCompanyId) : null;
    }

    public Call<ResponseBody> addTaxiTrip(TaxiUserTrip trip) {
        // Adds a trip without naming a company, through addUserTrip.
        return isInitiated() ? api.addUserTrip(trip) : null;
    }

    public Call<ResponseBody> updateTaxiTrip(String tripId, TaxiUserTrip trip) {
        // The trip id names the record to replace; the whole trip object is sent as the new
        // content.
        return isInitiated() ? api.updateTaxiTrip(tripId, trip) : null;
    }

    public Call<List<TaxiUserLocation>> getUserLocations() {
        return isInitiated() ? api.getUserLocations() : null;
    }

    public Call<List<TaxiUserLocation>> getUserLocationsForTaxiCompany(String taxiCompanyId) {
        // Same as getUserLocations but limited to one taxi company.
        return isInitiated() ? api.getUserLocationsForTaxiCompany(taxiCompanyId) : null;
    }

    public Call<ResponseBody> deleteTaxiLocation(String locationId) {
        return isInitiated() ? api.deleteTaxiLocation(locationId) : null;
    }

    public Call<ResponseBody> addUserLocationForTaxiCompany(TaxiUserLocation location, String taxiCompanyId) {
        // As with trips, the location body comes before the company id.
        return isInitiated() ? api.addUserLocationForTaxiCompany(location, taxiCompanyId) : null;
    }

    public Call<ResponseBody> updateTaxiLocation(String locationId, TaxiUserLocation taxiUserLocation) {
        return isInitiated() ? api.updateTaxiLocation(locationId, taxiUserLocation) : null;
    }

    public Call<ResponseBody> addTaxiLocation(TaxiUserLocation taxiUserLocation) {
        return isInitiated() ? api.addTaxiLocation(taxiUserLocation) : null;
    }

    public Call<TaxiBookingStatus> deleteTaxiBookingForTaxiCompany(String taxiCompanyId, String bookingId) {
        // The delete reply is parsed as a TaxiBookingStatus rather than a raw body.
        return isInitiated() ? api.deleteTaxiBookingForTaxiCompany(taxiCompanyId, bookingId) : null;
    }

    public Call<TaxiBooking> getTaxiBookingByIdForTaxiCompany(String taxiCompanyId, String bookingId) {
        return isInitiated() ? api.getTaxiBookingByIdForTaxiCompany(taxiCompanyId, bookingId) : null;
    }

    public Call<TaxiBookingRecords> getTaxiBookingsForTaxiCompany(String taxiCompanyId, int page, int size) {
        // page and size are primitive ints, so they cannot be null, unlike the Integer parameters
        // of getPagedTransactions.
        return isInitiated() ? api.getTaxiBookingsForTaxiCompany(taxiCompanyId, page, size) : null;
    }

    public Call<TaxiBookingNewStatus> addTaxiBookingForTaxiCompany(@Body TaxiBooking requestBooking, String taxiCompanyId) {
        // The @Body annotation on requestBooking does nothing in this class; the booking is simply
        // forwarded to api.addTaxiBookingForTaxiCompany.
        return isInitiated() ? api.addTaxiBookingForTaxiCompany(requestBooking, taxiCompanyId) : null;
    }

    public Call<TaxiBookingRecords> getTaxiBookings(int page, int size) {
        // Lists bookings across companies, paged by page and size.
        return isInitiated() ? api.getTaxiBookings(page, size) : null;
    }

    public Call<TaxiBookingStatus> getTaxiBookingStatus(String taxiCompanyId, String bookingId) {
        return isInitiated() ? api.getTaxiBookingStatus(taxiCompanyId, bookingId) : null;
    }

    public Call<TaxiBookingStatus> cancelTaxiBookingForTaxiCompany(String taxiCompanyId, String bookingId) {
        // Cancel and delete both return TaxiBookingStatus but use separate endpoints.
        return isInitiated() ? api.cancelTaxiBookingForTaxiCompany(taxiCompanyId, bookingId) : null;
    }

    public Call<ResponseBody> validateTaxiCompanyZone(String taxiCompanyId, double longitude, double latitude) {
        // Longitude is passed before latitude; swapping them would check a different point.
        return isInitiated() ? api.validateTaxiCompanyZone(taxiCompanyId, longitude, latitude) : null;
    }

    public Call<TaxiTripPrice> getTaxiTripPriceForCompany(TaxiUserTrip trip, String taxiCompanyId) {
        // The trip is converted to a TaxiBooking with TaxiUtils.map before the guard, so the
        // conversion runs even when null is returned.
        TaxiBooking taxiBooking = TaxiUtils.map(trip);
        return isInitiated() ? api.getTaxiTripPriceForCompany(taxiBooking, taxiCompanyId) : null;
    }

    public Call<TaxiTripPrice> getTaxiTripPriceForCompany(TaxiBooking taxiBooking, String taxiCompanyId) {
        // Overload for callers that already have a TaxiBooking; it uses the same endpoint as the
        // trip form.
        return isInitiated() ? api.getTaxiTripPriceForCompany(taxiBooking, taxiCompanyId) : null;
    }

    public Call<TransactionReceipt> getTransactionReceipt(String transactionId) {
        // Fetches the printer receipt for one transaction.
        return isInitiated() ? api.getPrinterReceiptForTransaction(transactionId) : null;
    }

    public Call<CardToken> tokenizeCard(String cardAlias, String token, String lastDigits) {
        // cardAlias is sent as cardHolder, token as cardRegistrationIdentifier and lastDigits as
        // maskedCardNumber.
        TokenizeCardRequest request = new TokenizeCardRequest();
        request.cardHolder = cardAlias;
        request.cardRegistrationIdentifier = token;
        request.maskedCardNumber = lastDigits;
        return isInitiated() ? api.tokenizeCard(request) : null;
    }

    public Call<ResponseBody> tokenizedCardPayment(String cardToken, String transactionId, double baseAmount, double surchargeAmount, double extraAmount, double bonusAmount, String currencySymbol, String userReference) {
        TokenizedCardPayment request = new TokenizedCardPayment();
        request.cardToken = cardToken;
        request.transactionId = transactionId;
        request.baseAmount = baseAmount;
        request.surchargeAmount = surchargeAmount;
        request.extraAmount = extraAmount;
        request.bonusAmount = bonusAmount;
        request.currencySymbol = currencySymbol;
        request.userReference = userReference;
        // Tokenized card payments use paymentType 3 and are the only requests here that carry a
        // bonusAmount.
        request.paymentType = 3;
        return isInitiated() ? api.tokenizedCardPayment(request) : null;
    }

    public Call<List<ShoppingCountry>> getShoppingCountries() {
        return isInitiated() ? api.getShoppingCountries() : null;
    }


    public Call<List<Wallet>> getWallets() {
        // Delegates with no company type, which becomes a null argument below.
        return getWallets(null);
    }

    public Call<List<Wallet>> getWallets(CompanyType companyType) {
        // A null companyType is passed on as null; otherwise its getValue() result is sent.
        return isInitiated() ? api.getWallets(companyType != null ? companyType.getValue() : null) : null;
    }

    public Call<ResponseProductList> getRootProductGroups() {
         return isInitiated() ? api.getRootProductGroups() : null;
    }

    public Call<ResponseProductList> getNestedProductGroups(String nodeId) {
        return isInitiated() ? api.getNestedProductGroups(nodeId) : null;
    }

    public Call<ResponseVendingInfo> getProductVendingInfo(String productId) {
        // Delegates with a null company type.
        return getProductVendingInfo(productId, null);
    }

    public Call<ResponseVendingInfo> getProductVendingInfo(String productId, CompanyType companyType) {
        // Same null handling of companyType as getWallets.
        return isInitiated() ? api.getProductVendingInfo(productId, companyType != null ? companyType.getValue() : null) : null;
    }

    public Call<ResponseProductPurchase> performProductPurchase(RequestProductPurchase request) {
        // The caller builds the RequestProductPurchase; it is forwarded unchanged.
        return isInitiated() ? api.performProductPurchase(request) : null;
    }

    public Call<List<Site>> getProductSites(String productGroupId, String merchantId) {
        // Delegates with a null productId, so sites are found by product group and merchant only.
        return getProductSites(productGroupId, merchantId, null);
    }

    public Call<List<Site>> getProductSites(String productGroupId, String merchantId, String productId) {
        // productId may be null; the other two ids are passed as given.
        return isInitiated() ? api.getProductSites(productGroupId, merchantId, productId) : null;
    }

    public Call<List<SiteProduct>> getProductSiteProducts(String siteId) {
        // Lists the products of one site.
        return isInitiated() ? api.getProductSiteProducts(siteId) : null;
    }

    public Call<ResponseWalletTransactionSummaryPage> getPagedWalletTransactionsSummary(String walletId, int page, int size) {
        // Pages one wallet's transaction summaries using int page and size.
        return isInitiated() ? api.getPagedWalletTransactionsSummary(walletId, page, size) : null;
    }

    public Call<List<MembershipInfo>> getMembershipInfo() {
        // Takes no arguments; the reply is parsed as a list of MembershipInfo.
        return isInitiated() ? api.getMembershipInfo() : null;
    }

}
