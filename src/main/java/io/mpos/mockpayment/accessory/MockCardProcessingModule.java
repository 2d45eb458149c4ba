/*
 * Simulates a card reader's card-processing module: each entry point reads the current
 * MockConfiguration and answers the given listener with canned card data, PIN display updates and
 * outcomes. A start call (startTransaction, startNFCTransaction or
 * continueTransactionWithAppSelection) stores its listener in startListener, fills the transaction
 * with fixed payment details, may run a scripted PIN sequence, and then, on a Bolts background
 * task, picks decline, cancel, failure, identification, DCC selection or online authorization.
 * Later continuation calls report the final result through that same startListener, so a start
 * call must come first. Delays use Thread.sleep: the configured long and short delays on
 * background tasks, while scripted PIN updates sleep on the caller's thread.
 */
package io.mpos.mockpayment.accessory;

import bolts.Task;

import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.defaults.MockConfigurationProvider;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.paymentdetails.PinInformationStatus;
import io.mpos.shared.accessories.displayupdate.DefaultPINDisplayUpdateSupport;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.CardProcessingAbortTransactionListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingContinueTransactionListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingDetectCardListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingRemoveCardListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingRequestPINListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingStartTransactionListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.events.BusProvider;
import io.mpos.shared.events.providercomponent.AccessoryDisplayedTextUpdateBusEvent;
import io.mpos.shared.paymentdetails.DefaultApplicationInformation;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.DefaultPinInformation;
import io.mpos.shared.paymentdetails.IccInformation;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.transactions.DefaultDccDetails;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.DefaultTransactionStatusDetails;
import io.mpos.shared.workflows.evaluator.AidEvaluator;
import io.mpos.specs.bertlv.TLVHelper;
import io.mpos.specs.helper.ByteHelper;
import io.mpos.specs.helper.EnDecodeHelper;
import io.mpos.transactions.DccStatusDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class MockCardProcessingModule extends AbstractCardProcessingModule {
    public MockCardProcessingModule(final PaymentAccessory accessory) {
        super(accessory);
    }

    @Override
    public void setNewTransaction(DefaultTransaction transaction) {
        // Nothing to do here.
    }

    /**
     * Only reports a failure with TRANSACTION_ERROR to a non-null listener; with a null listener
     * nothing happens. Background tasks that were already scheduled are left running and may still
     * call startListener.
     */
    @Override
    public void abortTransaction(DefaultTransaction transaction, CardProcessingAbortTransactionListener listener) {
        if (listener != null) {
            listener.failure(mAccessory, transaction, new DefaultMposError(ErrorType.TRANSACTION_ERROR, "DefaultTransaction aborted"));
        }
    }

    /**
     * Routes by the configured accessory source. The MAGSTRIPE and both ICC sources simulate a
     * card that must be read on another interface: after the long delay, alternativeCard is
     * reported with either magstripe data or no data. Every other source runs the contactless mock
     * flow with source NFC_MAGSTRIPE.
     */
    @Override
    public void startNFCTransaction(DefaultTransaction transaction, EnumSet<ProcessingOptions.Behavior> behaviors, EnumSet<ActiveInterface> activeInterfaces, CardProcessingStartTransactionListener listener) {
        // Stored before anything else because startMockTransaction, runPinEntry and the background
        // tasks report through startListener, not through the parameter.
        startListener = listener;
        final MockConfiguration configuration = MockConfigurationProvider.getConfiguration();
        if (configuration.getPaymentAccessorySource() == MockConfiguration.PaymentAccessorySource.MAGSTRIPE) {
            // If the needed interface is not active, the call returns and no listener callback
            // ever happens for this start.
            if (!activeInterfaces.contains(ActiveInterface.MAGSTRIPE)) return;
            Task.callInBackground(() -> alternativeMagstripeCard(configuration, listener, transaction));
        } else if ((configuration.getPaymentAccessorySource() == MockConfiguration.PaymentAccessorySource.ICC) || (configuration.getPaymentAccessorySource() == MockConfiguration.PaymentAccessorySource.ICC_WITH_MULTIPLE_APPS)) {
            if (!activeInterfaces.contains(ActiveInterface.ICC)) return;
            Task.callInBackground(() -> alternativeIccCard(configuration, listener, transaction));
        } else {
            // In the contactless path the PIN script runs only when ONLINE_PIN is set, so
            // PIN_ASK_OK or PIN_WRONG on their own do not produce PIN updates here.
            boolean orderFallbackPin = configuration.getPaymentAccessoryOptions().contains(MockConfiguration.PaymentAccessoryOptions.ONLINE_PIN);
            startMockTransaction(transaction, PaymentDetailsSource.NFC_MAGSTRIPE, orderFallbackPin);
        }
    }

    /**
     * Listener shared across the whole flow: written by both start methods and read by
     * startMockTransaction, handleAccessoryBehavior, completeOnlineAuthorization, both
     * task-failure handlers and continueTransactionWithDccSelection. It is null until a start
     * call; only handleAccessoryBehavior and completeOnlineAuthorization check for null before
     * use. It is written on the caller's thread and read on background tasks without
     * synchronization.
     */
    CardProcessingStartTransactionListener startListener;

    /**
     * With ICC_WITH_MULTIPLE_APPS it only offers two applications and stops; the flow resumes in
     * continueTransactionWithAppSelection. Any other source runs the ICC flow synchronously with
     * the PIN script enabled, so the scripted PIN updates and their sleeps happen on this caller's
     * thread.
     */
    @Override
    public void startTransaction(final DefaultTransaction transaction, boolean expectMultipleRequests, AidEvaluator aidEvaluator, final CardProcessingStartTransactionListener listener, Integer preferredLanguageHashCode, EnumSet<ProcessingOptions.Behavior> behaviors) {
        startListener = listener;
        final MockConfiguration configuration = MockConfigurationProvider.getConfiguration();

        if (configuration.getPaymentAccessorySource() == MockConfiguration.PaymentAccessorySource.ICC_WITH_MULTIPLE_APPS) {
            List<ApplicationInformation> applicationInformations = new ArrayList<>();
            // The two lists differ only by the configured scheme; each has entries with indices 0
            // and 1 and fixed names and identifiers.
            if (configuration.getPaymentDetailsScheme() == PaymentDetailsScheme.MASTERCARD) {
                applicationInformations.add(new DefaultApplicationInformation(0, "Mocked MasterCard", "a000000004101001"));
                applicationInformations.add(new DefaultApplicationInformation(1, "Mocked MasterCard Checkings", "a000000004101002"));
            } else {
                applicationInformations.add(new DefaultApplicationInformation(0, "Mocked VISA", "A000000003101001"));
                applicationInformations.add(new DefaultApplicationInformation(1, "Mocked VISA DEBIT", "A000000003101002"));
            }
            // The listener picks an application and calls continueTransactionWithAppSelection,
            // which builds the same payment details whichever entry was chosen.
            startListener.appSelection(mAccessory, transaction, applicationInformations);
        } else {
            startMockTransaction(transaction, PaymentDetailsSource.ICC, true);
        }
    }

    @Override
    public void continueTransactionWithOnlineAuthorization(final DefaultTransaction transaction, boolean expectOnlineAuthorization, CardProcessingContinueTransactionListener listener) {
        // The continueWith handler runs after the task whether it succeeded or not; it reports
        // cancellation or an exception to startListener, not to the listener passed here.
        Task.callInBackground(() -> completeOnlineAuthorization(listener,transaction))
            .continueWith(task -> handleAuthorizationTaskFailure(transaction,task));
    }

    @Override
    public void continueTransactionWithAppSelection(final DefaultTransaction transaction, ApplicationInformation appIdentifier, GenericOperationSuccessFailureListener<PaymentAccessory, DefaultTransaction> listener) {
        // The success notice goes out on a background task while startMockTransaction runs on this
        // thread, including any PIN script sleeps, so the order of the success callback and the
        // PIN updates is not fixed.
        Task.callInBackground(() -> notifyAppSelectionSuccess(listener));
        startMockTransaction(transaction, PaymentDetailsSource.ICC, true);
    }

    @Override
    public void continueTransactionWithDccSelection(DefaultTransaction transaction, CardProcessingContinueTransactionListener listener) {
        // After the parent's handling, the flow goes straight to online authorization through
        // startListener, which must already be set by a start call.
        super.continueTransactionWithDccSelection(transaction, listener);
        startListener.onlineAuthorization(mAccessory, transaction);
    }

    @Override
    public void requestPIN(final DefaultTransaction transaction, boolean expectPIN, final CardProcessingRequestPINListener listener) {
        // The configuration is fetched again on the next line and in the sleep below rather than
        // reusing one reference.
        final EnumSet<MockConfiguration.PaymentAccessoryOptions> paymentAccessoryOptions = MockConfigurationProvider.getConfiguration().getPaymentAccessoryOptions();
        // ABORT is tested before PIN_BYPASS, so with both configured the PIN request is cancelled.
        if (MockConfiguration.PaymentAccessoryBehavior.ABORT == MockConfigurationProvider.getConfiguration().getPaymentAccessoryBehavior()) {
            listener.cancel(mAccessory, transaction);
            return;
        }
        if (paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.PIN_BYPASS)) {
            // Bypass shows a single update with zero digits entered. Passing a null listener to
            // sendPinUpdate sends it to the event bus instead of to a listener.
            DefaultPinInformation pinInformation = new DefaultPinInformation(PinInformationStatus.UPDATED, PinInformation.PinType.ANY, 0);
            String[] updatedPinText = DefaultPinInformation.constructPINEntryText(pinInformation, mAccessory.getDisplayModule().getLineWidth(), mAccessory.getLocale());
            sendPinUpdate(mAccessory, transaction, pinInformation, updatedPinText, null);
            try {
                // Blocks the caller for the short delay. An interrupt is printed and swallowed,
                // clearing the flag, and the bypass is still reported.
                Thread.sleep(MockConfigurationProvider.getConfiguration().getDelayShort());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            listener.bypass(mAccessory, transaction);
            return;
        }
        // With a null listener, five updates showing 0 through 4 digits are posted to the bus 30
        // ms apart before the PIN block is returned.
        showPinRetries(transaction, null, 4);
        // Fixed mock encrypted PIN block and its KSN
        byte[] encryptedPIN = ByteHelper.fromHexString("BD52CFFC08402010");
        byte[] ksn = ByteHelper.fromHexString("000101026BDE5C000006");
        // The fixed block and KSN are returned regardless of the transaction; the last two
        // arguments are passed as null.
        listener.success(mAccessory, transaction, encryptedPIN, ksn, null, null);
    }

    @Override
    public void detectCardOnInterface(EnumSet<ActiveInterface> activeInterfaces, EnumSet<CardProcessingTrait> expectedTraits, CardProcessingDetectCardListener listener) {
        final MockConfiguration configuration = MockConfigurationProvider.getConfiguration();
        if (configuration.getPaymentAccessorySource() == MockConfiguration.PaymentAccessorySource.MAGSTRIPE) {
            if (!activeInterfaces.contains(ActiveInterface.MAGSTRIPE)) return;
            if (configuration.getPaymentAccessoryBehavior() == MockConfiguration.PaymentAccessoryBehavior.ABORT) {
                // Cancellation is reported at once, on the caller's thread, without the long delay
                // used for detection.
                listener.cancel(mAccessory, CancelReason.USER_CANCELED);
            } else {
                Task.callInBackground(() -> detectMagstripeCard(configuration, listener));
            }
        } else {
            // Every non-MAGSTRIPE source ends up here, and ABORT is not checked on this path, so
            // the chip card is still detected.
            if (!activeInterfaces.contains(ActiveInterface.ICC)) return;
            Task.callInBackground(() -> detectIccCard(configuration, listener));
        }
    }

    @Override
    public void detectCardRemoval(CardProcessingRemoveCardListener listener, boolean transactionInitialized) {
        // Removal succeeds after the short delay whether or not the transaction was initialized.
        Task.callInBackground(() -> simulateCardRemoval(listener));
    }

    private void startMockTransaction(final DefaultTransaction transaction, PaymentDetailsSource paymentDetailsSource, boolean orderFallbackPin) {
        // Payment details must be set first: runPinEntry casts them to DefaultPaymentDetails to
        // set the verification method, and declineTransaction wraps them to attach decline data.
        transaction.setPaymentDetails(createPaymentDetails(paymentDetailsSource));
        final MockConfiguration configuration = MockConfigurationProvider.getConfiguration();
        // A true result means runPinEntry has already cancelled or declined the transaction, so
        // the behavior task must not run and report a second outcome. When orderFallbackPin is
        // false, runPinEntry is not entered at all.
        if (orderFallbackPin && runPinEntry(transaction, startListener)) {
            return;
        }
        // handleAccessoryBehavior waits the long delay and then decides the outcome.
        // handleStartTaskFailure turns a cancelled or faulted task into a failure on
        // startListener.
        Task.callInBackground(() -> handleAccessoryBehavior(configuration,transaction))
            .continueWith(task -> handleStartTaskFailure(transaction,task));

    }


    /**
     * Partial fall-through is used here to control the output
     */
    private boolean runPinEntry(DefaultTransaction transaction, CardProcessingStartTransactionListener listener) {
        // Returns true when it has ended the transaction itself and false when the caller should
        // go on. Traced cases: PIN_ASK_OK shows STARTED, digits 0 to 4, then COMPLETED with 4
        // digits, and returns false. PIN_WRONG shows STARTED, digits 0 to 4, then INCORRECT,
        // declines with DECLINED_PIN_WRONG and returns true. ONLINE_PIN shows STARTED and digits 0
        // to 4, then returns false with an online verification method. ABORT cancels after digits
        // 0 to 2.
        EnumSet<MockConfiguration.PaymentAccessoryOptions> paymentAccessoryOptions = MockConfigurationProvider.getConfiguration().getPaymentAccessoryOptions();
        // At least one of these three options is required; otherwise it returns false without
        // touching the transaction or the listener.
        if (paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.PIN_ASK_OK)
            || paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.PIN_WRONG)
            || paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.ONLINE_PIN)) {
            // ONLINE_PIN takes precedence, so combining it with PIN_ASK_OK or PIN_WRONG still
            // records online PIN verification.
            PaymentDetailsCustomerVerificationDetailed cvmDetailed = paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.ONLINE_PIN)
                                                                     ? PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE
                                                                     : PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_ENCIPHERED;
            ((DefaultPaymentDetails) transaction.getPaymentDetails()).setCustomerVerificationDetailed(cvmDetailed);
            DefaultPinInformation pinInformation = new DefaultPinInformation(PinInformationStatus.STARTED, PinInformation.PinType.ONLINE, 0);
            String[] updatedPinText = DefaultPinInformation.constructPINEntryText(pinInformation, mAccessory.getDisplayModule().getLineWidth(), mAccessory.getLocale());
            listener.pinUpdate(mAccessory, transaction, pinInformation, updatedPinText);
        } else {
            return false;
        }
        // Either option adds an extra round before the final one: digits 0 to 4, then INCORRECT if
        // PIN_RETRY is set (even together with PIN_LAST_TRY), otherwise LAST_TRY.
        if (paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.PIN_LAST_TRY)
            || paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.PIN_RETRY)) {
            showPinRetries(transaction, listener, 4);
            PinInformationStatus status = paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.PIN_RETRY)
                                          ? PinInformationStatus.INCORRECT
                                          : PinInformationStatus.LAST_TRY;
            DefaultPinInformation pinInformation = new DefaultPinInformation(status, PinInformation.PinType.ONLINE, 0);
            String[] updatedPinText = DefaultPinInformation.constructPINEntryText(pinInformation, mAccessory.getDisplayModule().getLineWidth(), mAccessory.getLocale());
            listener.pinUpdate(mAccessory, transaction, pinInformation, updatedPinText);
        }
        // ABORT is checked only after the optional retry round, so a retry may already have been
        // shown before the cancel.
        if (MockConfiguration.PaymentAccessoryBehavior.ABORT == MockConfigurationProvider.getConfiguration().getPaymentAccessoryBehavior()) {
            showPinRetries(transaction, listener, 2);
            listener.cancel(mAccessory, transaction, CancelReason.USER_CANCELED);
            return true;
        }
        // Each path that continues shows five updates, 0 to 4 digits, taking at least 150 ms on
        // the calling thread.
        showPinRetries(transaction, listener, 4);
        // For online PIN no result is simulated here; returning false lets the behavior task carry
        // the transaction on.
        if (paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.ONLINE_PIN)) {
            return false;
        }

        // Checked before PIN_WRONG, so with both set the PIN counts as correct and the transaction
        // continues.
        if (paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.PIN_ASK_OK)) {
            DefaultPinInformation pinInformation = new DefaultPinInformation(PinInformationStatus.COMPLETED, PinInformation.PinType.ONLINE, 4);
            String[] updatedPinText = DefaultPinInformation.constructPINEntryText(pinInformation, mAccessory.getDisplayModule().getLineWidth(), mAccessory.getLocale());
            listener.pinUpdate(mAccessory, transaction, pinInformation, updatedPinText);
            return false;
        }

        // By this point PIN_WRONG must be set, because the other two entry options have already
        // returned above.
        if (paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.PIN_WRONG)) {
            DefaultPinInformation pinInformation = new DefaultPinInformation(PinInformationStatus.INCORRECT, PinInformation.PinType.ONLINE, 4);
            String[] updatedPinText = DefaultPinInformation.constructPINEntryText(pinInformation, mAccessory.getDisplayModule().getLineWidth(), mAccessory.getLocale());
            listener.pinUpdate(mAccessory, transaction, pinInformation, updatedPinText);
        }
        // The DECLINED status is set synchronously, while the declined callback follows after the
        // long delay. The true result stops the caller from scheduling the behavior task.
        declineTransaction(transaction, TransactionStatusDetailsCodes.DECLINED_PIN_WRONG);
        Task.callInBackground(() -> declineAfterDelay(listener, transaction));
        return true;
    }

    /* ***********************************************************************
     * private helpers
     * ***********************************************************************/
    private DefaultPaymentDetails createPaymentDetails(PaymentDetailsSource paymentDetailsSource) {
        // Builds fixed card data for the configured scheme. The ICC wrapper is built over
        // paymentDetails and receives the application name, identifier, ICC information and ARQC
        // data, and the method returns the underlying paymentDetails.
        DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();
        paymentDetails.setSource(paymentDetailsSource);
        IccInformation iccInformation = new IccInformation();
        iccInformation.setCardSequenceNumber("2");
        iccInformation.setExpirationDate("200606");

        PaymentDetailsIccWrapper paymentDetailsIccWrapper = new PaymentDetailsIccWrapper(paymentDetails);
        paymentDetailsIccWrapper.setIccInformation(iccInformation);

        final MockConfiguration configuration = MockConfigurationProvider.getConfiguration();
        // Only the scheme tested here gets its own data. Every other configured scheme, including
        // VALUE_LINK, is given the data of the else branch and has its scheme set accordingly.
        if (configuration.getPaymentDetailsScheme() == PaymentDetailsScheme.MASTERCARD) {
            paymentDetails.setScheme(PaymentDetailsScheme.MASTERCARD);
            paymentDetailsIccWrapper.setApplicationName("Mocked MasterCard");
            paymentDetailsIccWrapper.setApplicationIdentifier(EnDecodeHelper.toHex("a0000000041010"));
            iccInformation.setMaskedAccountNumber("541333******0045");
            iccInformation.setSredData("0de70cc437d4a3b263af9b3b51203bf7dcf31a37279ee329");
            iccInformation.setSredKSN("ffff9900022222e00265");
            // The ARQC data is a fixed hex string parsed into flat TLV objects; it does not depend
            // on the transaction's amount or currency.
            paymentDetailsIccWrapper.setDataArqc(TLVHelper.deserializeFlatTlvObjects(ByteHelper.fromHexString("9F2701809F360200199F2608C9963104653807E69F3901059F4104000000515F3401039F10120210A0000F240000420300000000000000FF9F37042B4B2523950500000480009A031405149F21031034319C01005F2A020978820258009F1A0202769F34034203009F3303E040C89F3501229F1E0831323334353637388408A0000000041010029F090200029B02E8009F0607A00000000410109F02060000000010009F03060000000000009F120A4D6173746572436172645F25030401015F280200569F4502DAC09F0E0500000000009F0F05F870A498009F0D05FC50A000009F4005F000F0A0019F160F2020202020202020202020202020205F20104D54495030382D32204D4344203930415F2D06656E646566729F080200025F3601025F300202018E1C0000000000000000410342031E031F00000000000000000000000000")));
        } else {
            paymentDetails.setScheme(PaymentDetailsScheme.VISA);
            paymentDetailsIccWrapper.setApplicationName("Mocked VISA");
            paymentDetailsIccWrapper.setApplicationIdentifier(EnDecodeHelper.toHex("A0000000031010"));
            iccInformation.setMaskedAccountNumber("476173******0119");
            iccInformation.setSredData("8738ccd2aa71b0766d77a23f833bd9ede284304c68ff91f0");
            iccInformation.setSredKSN("ffff9900022222e0025f");
            paymentDetailsIccWrapper.setDataArqc(TLVHelper.deserializeFlatTlvObjects(ByteHelper.fromHexString("9F2701809F360200729F2608A396CC549D69B3DB9F3901059F41040000004F5F3401019F100706010A03A000009F3704B713B895950500000480009A031405149F21031015039C01005F2A02097882025C009F1A0202769F34030203009F3303E040C89F3501229F1E0831323334353637388407A00000000310109F0902008C9B02E8009F0607A00000000310109F02060000000010009F03060000000000009F120F4352454449544F20444520564953415F25030907015F280208409F4502DAC59F0E0500100000009F0F05F0400098009F0D05F0400088009F4005F000F0A0019F160F2020202020202020202020202020205F201A56495341204143515549524552205445535420434152442030319F0802008C5F3601025F300202018E1C00000000000000001E0302031F000000000000000000000000000000")));
        }

        return paymentDetails;
    }

    /**
     * Unlike createPaymentDetails, this has three branches, including VALUE_LINK. Any other scheme
     * falls through to the last branch. The KSN chosen in each branch is applied once after the
     * branch.
     */
    private MagstripeInformation createMagstripeInformation(PaymentDetailsScheme scheme) {
        MagstripeInformation magstripeInformation;
        String sredKSN;
        if (scheme == PaymentDetailsScheme.MASTERCARD) {
            magstripeInformation = new MagstripeInformation(";510000*********0069=1412101085130111?<");
            magstripeInformation.setSredData("bb1380f00f839e062bfa1c47c0e9bb790ba11520bb29b0cd04acff8a6078dc1dbee66ddcefb2308caa8ff0812d864d9d");
            sredKSN = "ffff0203d1daa400000d";
        } else if (scheme == PaymentDetailsScheme.VALUE_LINK) {
            magstripeInformation = new MagstripeInformation("601056XXXXXX4481D0001000XXXXXXXXXXXXX");
            magstripeInformation.setSredData("91F21042A18C4FF914477ED4329BDBDF30AC7235FE0ACD66DDEA3093138CCE28617C156D8AD356AA35DBE1BFF9247CC69FBEEFD74E63D6BB09C186B09ABCCDDF4671DAAFC1E1338423B25A2B1B2BE3B1E43015915C8CC100CAE138029496147A545B88FEB85E60EEBE98E62B4DF0C52ABE2556015049BE410080972A3A926B07");
            sredKSN = "FFFF99000200068004A8";
        } else {
            magstripeInformation = new MagstripeInformation(";476173XXXXXX0671=15121011350607689?6");
            magstripeInformation.setSredData("9ad308d38b76c96276e5630d4031c4fe51bebe68621100aa7cb7e684aa0d559c5b4c3e3edbe66635");
            sredKSN = "ffff0203d1daa4000009";
        }
        magstripeInformation.setSredKSN(sredKSN);
        return magstripeInformation;
    }

    /**
     * Returns null in every case. A normal completion is ignored, since the task body already
     * reported its own outcome.
     */
    private Object handleStartTaskFailure(DefaultTransaction transaction, Task task) throws Exception {
        if (task.isCancelled() || task.isFaulted()) {
            startListener.failure(mAccessory, transaction, new DefaultMposError(task.getError()));
        }
        return null;
    }

    /**
     * Same logic as handleStartTaskFailure. The failure goes to startListener, so the continue
     * listener passed to continueTransactionWithOnlineAuthorization never hears about it.
     */
    private Object handleAuthorizationTaskFailure(DefaultTransaction transaction, Task task) throws Exception {
        if (task.isCancelled() || task.isFaulted()) {
            startListener.failure(mAccessory, transaction, new DefaultMposError(task.getError()));
        }
        return null;
    }

    //Callable
    private Void detectMagstripeCard(MockConfiguration configuration,CardProcessingDetectCardListener listener) throws Exception {
        // The sleep is not caught here, so an interrupt ends the task before the listener is
        // called; the caller adds no continuation to report it.
        Thread.sleep(configuration.getDelayLong());
        listener.success(mAccessory, CardType.MAGSTRIPE, createMagstripeInformation(configuration.getPaymentDetailsScheme()));
        return null;
    }

    private Void alternativeMagstripeCard(MockConfiguration configuration,CardProcessingStartTransactionListener listener,DefaultTransaction transaction) throws Exception {
        Thread.sleep(configuration.getDelayLong());
        // The magstripe data is built from the configured scheme, and the final flag is passed as
        // false.
        listener.alternativeCard(mAccessory, transaction, CardType.MAGSTRIPE, createMagstripeInformation(configuration.getPaymentDetailsScheme()), false);
        return null;
    }

    //Callable
    private Void detectIccCard(MockConfiguration configuration,CardProcessingDetectCardListener listener) throws Exception {
        Thread.sleep(configuration.getDelayLong());
        // Reports an EMV card with no card data; payment details are produced later, when
        // startTransaction runs the mock flow.
        listener.success(mAccessory, CardType.EMV, null);
        return null;
    }

    private Void alternativeIccCard(MockConfiguration configuration,CardProcessingStartTransactionListener listener,DefaultTransaction transaction) throws Exception {
        Thread.sleep(configuration.getDelayLong());
        // This path reports CardType.ICC, whereas detectIccCard reports CardType.EMV.
        listener.alternativeCard(mAccessory, transaction, CardType.ICC, null, false);
        return null;
    }

    //Callable
    private Object simulateCardRemoval(CardProcessingRemoveCardListener listener) throws Exception {
        try {
            // The interrupt is swallowed, so removal is still reported, only earlier than planned.
            Thread.sleep(MockConfigurationProvider.getConfiguration().getDelayShort());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (listener != null) {
            listener.success(mAccessory);
        }

        return null;
    }

    private Object handleAccessoryBehavior(MockConfiguration configuration,DefaultTransaction transaction) throws Exception {
        // If no start call has set startListener, the task ends without any outcome or delay.
        if (this.startListener == null) { return null; }
        try {
            Thread.sleep(configuration.getDelayLong());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Outcome precedence: DECLINE_OFFLINE, then ABORT, then ERROR. Any other behavior,
        // DECLINE_ONLINE included, goes on to identification, and that online decline is decided
        // later in completeOnlineAuthorization.
        if (configuration.getPaymentAccessoryBehavior().equals(MockConfiguration.PaymentAccessoryBehavior.DECLINE_OFFLINE)) {
            declineTransaction(transaction, TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED);
            startListener.declined(mAccessory, transaction);
        } else if (configuration.getPaymentAccessoryBehavior().equals(MockConfiguration.PaymentAccessoryBehavior.ABORT)) {
            this.startListener.cancel(mAccessory, transaction, CancelReason.USER_CANCELED);
        } else if (configuration.getPaymentAccessoryBehavior().equals(MockConfiguration.PaymentAccessoryBehavior.ERROR)) {
            this.startListener.failure(mAccessory, transaction, new DefaultMposError(ErrorType.ACCESSORY_ERROR));
        } else {
            // This runs after runPinEntry, so ASK_SIGNATURE replaces a PIN verification method set
            // there.
            if (configuration.getPaymentAccessoryOptions().contains(MockConfiguration.PaymentAccessoryOptions.ASK_SIGNATURE)) {
                ((DefaultPaymentDetails) transaction.getPaymentDetails()).setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.SIGNATURE);
            }

            // When the listener declines to continue, only identified is reported and the flow
            // stops here until another call resumes it.
            if (!startListener.continueAfterIdentification(mAccessory, transaction)) {
                startListener.identified(mAccessory, transaction);
            } else if(configuration.getGatewayOptions().contains(MockConfiguration.GatewayOptions.DCC_SUPPORTED)) {
                // The transaction's DCC details are cast to DefaultDccDetails and marked applied,
                // with both schemes supported.
                DefaultDccDetails dccDetails = (DefaultDccDetails) transaction.getDccDetails();
                dccDetails.setStatusDetails(DccStatusDetails.APPLIED);
                dccDetails.setSupportedSchemes(EnumSet.of(PaymentDetailsScheme.VISA, PaymentDetailsScheme.MASTERCARD));
                // If the listener takes over DCC selection, the flow pauses;
                // continueTransactionWithDccSelection later triggers onlineAuthorization.
                if(startListener.dccSelection(mAccessory, transaction)) {
                    return null;
                }
                startListener.onlineAuthorization(mAccessory, transaction);
            } else {
                startListener.onlineAuthorization(mAccessory, transaction);
            }
        }
        return null;
    }

    private Object completeOnlineAuthorization(CardProcessingContinueTransactionListener listener,DefaultTransaction transaction) throws Exception {
        // The continue listener gets success at once, before the delay, and before the approve or
        // decline decision is made.
        if (listener != null) {
            listener.success(mAccessory, transaction);
        }

        final MockConfiguration configuration = MockConfigurationProvider.getConfiguration();
        // A null startListener ends the task after the success above, without an approve or
        // decline callback.
        if (this.startListener == null) { return null; }
        try {
            Thread.sleep(configuration.getDelayLong());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // This flag sends offline-mode ICC transactions down the approve branch below.
        boolean forcedAapprove = transaction.getMode() == TransactionMode.OFFLINE && transaction.getPaymentDetails().getSource() == PaymentDetailsSource.ICC;
        // Unless approval is forced, either DECLINE_ONLINE or QUICK_CHIP ends the transaction
        // as declined. Every other case ends it approved.
        if (!forcedAapprove && (configuration.getPaymentAccessoryBehavior().equals(MockConfiguration.PaymentAccessoryBehavior.DECLINE_ONLINE) ||
                configuration.getProcessingWorkflowBehaviors().contains(ProcessingOptions.Behavior.QUICK_CHIP))) {
            // Example: an online ICC transaction with QUICK_CHIP configured lands here, while the
            // same transaction in OFFLINE mode is approved.
            declineTransaction(transaction, TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED);
            startListener.declined(mAccessory, transaction);
        } else {
            startListener.approved(mAccessory, transaction);
        }
        return null;
    }

    //Callable
    private Object notifyAppSelectionSuccess(GenericOperationSuccessFailureListener listener) throws Exception {
        if (listener != null) {
            // The success callback receives null in place of the transaction.
            listener.onOperationSuccess(mAccessory, null);
        }
        return null;
    }

    //Callable
    private Object declineAfterDelay(CardProcessingStartTransactionListener listener, DefaultTransaction transaction) throws Exception {
        try {
            // The transaction was already marked declined before this task was scheduled. An
            // interrupt is swallowed and the declined callback still follows.
            Thread.sleep(MockConfigurationProvider.getConfiguration().getDelayLong());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        listener.declined(mAccessory, transaction);
        return null;
    }

    private void declineTransaction(DefaultTransaction transaction, TransactionStatusDetailsCodes statusDetailsCode) {
        // Requires payment details to be set, because the fixed AAC data is attached through a new
        // ICC wrapper over them. The status detail texts are empty strings.
        transaction.setStatus(TransactionStatus.DECLINED);
        transaction.setStatusDetails(new DefaultTransactionStatusDetails(statusDetailsCode, "", ""));
        final PaymentDetailsIccWrapper iccWrapper = new PaymentDetailsIccWrapper(transaction.getPaymentDetails());
        iccWrapper.setDataAac(TLVHelper.deserializeFlatTlvObjects(ByteHelper.fromHexString("8a0101")));
    }

    private void sendPinUpdate(PaymentAccessory accessory, Transaction transaction, PinInformation pinInformation, String[] updatedPinText, CardProcessingStartTransactionListener listener) {
        if (listener != null) {
            // The update is sent through mAccessory. The transaction is cast to
            // DefaultTransaction, so it must be one.
            listener.pinUpdate(mAccessory, (DefaultTransaction) transaction, pinInformation, updatedPinText);
        } else {
            // Without a listener the PIN update is posted on the bus
            AccessoryDisplayedTextUpdateBusEvent event = new AccessoryDisplayedTextUpdateBusEvent(null, DisplayUpdateType.PIN, new DefaultPINDisplayUpdateSupport(mAccessory, pinInformation));
            BusProvider.getInstance().post(event);
        }
    }

    /**
     * Loops from 0 up to numberOfTries inclusive, so 4 yields five updates showing 0, 1, 2, 3 and
     * 4 entered digits, 30 ms apart. This blocks the calling thread for at least 150 ms. An
     * interrupt is swallowed per step and the loop goes on.
     */
    private void showPinRetries(Transaction transaction, CardProcessingStartTransactionListener listener, int numberOfTries) {
        for (int i = 0; i <= numberOfTries; i++) {
            DefaultPinInformation pinInformation = new DefaultPinInformation(PinInformationStatus.UPDATED, PinInformation.PinType.ANY, i);
            String[] updatedPinText = DefaultPinInformation.constructPINEntryText(pinInformation, mAccessory.getDisplayModule().getLineWidth(), mAccessory.getLocale());
            sendPinUpdate(mAccessory, transaction, pinInformation, updatedPinText, listener);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
