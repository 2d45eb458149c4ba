// Stand-in for io.mpos.transactionprovider.TransactionProvider of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.accessories.components.barcode.StartScanParameters;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.platform.LocalizationToolbox;
import io.mpos.platform.PlatformToolkit;
import io.mpos.provider.ProviderMode;
import io.mpos.transactionprovider.configuration.SynchronizeConfigurationProcessListener;
import io.mpos.transactionprovider.offline.OfflineModule;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactions.parameters.TransactionParameters;
import java.util.Locale;

/**
 * Declares how callers start, amend or print transactions, read cards, scan barcodes and
 * synchronize configuration, and reach the accessory, transaction and offline modules;
 * getPlatformToolkit and getProviderMode give null unless an implementation overrides them.
 */
public interface TransactionProvider {
    TransactionProcess amendTransaction(TransactionParameters parameters, BasicTransactionProcessListener listener);
    AccessoryModule getAccessoryModule();
    LocalizationToolbox getLocalizationToolbox();
    String getMerchantIdentifier();
    OfflineModule getOfflineModule();
    default PlatformToolkit getPlatformToolkit() {
        return null;
    }
    default ProviderMode getProviderMode() {
        return null;
    }
    TransactionModule getTransactionModule();
    PrintingProcess printCustomerReceiptForTransaction(String transactionIdentifier, AccessoryParameters accessoryParameters, PrintingProcessListener listener);
    PrintingProcess printMerchantReceiptForTransaction(String transactionIdentifier, AccessoryParameters accessoryParameters, PrintingProcessListener listener);
    CardProcess readCard(AccessoryParameters accessoryParameters, ReadCardProcessListener listener);
    void setLocale(Locale locale);
    void setMerchantCredentials(ProviderMode providerMode, String merchantIdentifier, String merchantSecretKey);
    void setMerchantCredentials(String merchantIdentifier, String merchantSecretKey);
    BarcodeScanProcess startBarcodeScan(AccessoryParameters accessoryParameters, StartScanParameters scanParameters, BarcodeScanProcessListener listener);
    TransactionProcess startTransaction(TransactionParameters parameters, AccessoryParameters accessoryParameters, TransactionProcessParameters processParameters, TransactionProcessWithRegistrationListener listener);
    TransactionProcess startTransaction(TransactionParameters parameters, AccessoryParameters accessoryParameters, TransactionProcessWithRegistrationListener listener);
    TransactionProcess startTransaction(TransactionParameters parameters, io.mpos.transactions.account.AccountParameters accountParameters, BasicTransactionProcessWithRegistrationListener listener);
    TransactionProcess startTransaction(String transactionIdentifier, AccessoryParameters accessoryParameters, TransactionProcessListener listener);
    TransactionProcess startTransaction(String transactionIdentifier, AccessoryParameters accessoryParameters, TransactionProcessParameters processParameters, TransactionProcessListener listener);
    TransactionProcess startTransaction(String transactionIdentifier, io.mpos.transactions.account.AccountParameters accountParameters, BasicTransactionProcessWithRegistrationListener listener);
    void synchronizeConfiguration(SynchronizeConfigurationProcessListener listener);
}
