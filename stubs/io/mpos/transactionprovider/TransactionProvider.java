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

public interface TransactionProvider {
    TransactionProcess amendTransaction(TransactionParameters p0, BasicTransactionProcessListener p1);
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
    PrintingProcess printCustomerReceiptForTransaction(String p0, AccessoryParameters p1, PrintingProcessListener p2);
    PrintingProcess printMerchantReceiptForTransaction(String p0, AccessoryParameters p1, PrintingProcessListener p2);
    CardProcess readCard(AccessoryParameters p0, ReadCardProcessListener p1);
    void setLocale(Locale p0);
    void setMerchantCredentials(ProviderMode p0, String p1, String p2);
    void setMerchantCredentials(String p0, String p1);
    BarcodeScanProcess startBarcodeScan(AccessoryParameters p0, StartScanParameters p1, BarcodeScanProcessListener p2);
    TransactionProcess startTransaction(TransactionParameters p0, AccessoryParameters p1, TransactionProcessParameters p2, TransactionProcessWithRegistrationListener p3);
    TransactionProcess startTransaction(TransactionParameters p0, AccessoryParameters p1, TransactionProcessWithRegistrationListener p2);
    TransactionProcess startTransaction(TransactionParameters p0, io.mpos.transactions.account.AccountParameters p1, BasicTransactionProcessWithRegistrationListener p2);
    TransactionProcess startTransaction(String p0, AccessoryParameters p1, TransactionProcessListener p2);
    TransactionProcess startTransaction(String p0, AccessoryParameters p1, TransactionProcessParameters p2, TransactionProcessListener p3);
    TransactionProcess startTransaction(String p0, io.mpos.transactions.account.AccountParameters p1, BasicTransactionProcessWithRegistrationListener p2);
    void synchronizeConfiguration(SynchronizeConfigurationProcessListener p0);
}
