/*
 * Read side of a configuration: tokens, merchant details, processing options and whitelisted
 * accessories, plus a whitelist lookup returning entries paired with an error, a configured check,
 * and invalidate to discard the state.
 */
package io.mpos.shared.provider.configuration;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.util.Pair;

import java.util.List;
import java.util.Set;

public interface Configuration {

    ConfigurationToken getActiveToken();

    List<ConfigurationToken> getDeprecatedTokens();

    MerchantDetails getMerchantDetails();

    ProcessingOptionsContainer getProcessingOptionsContainer();

    Set<WhitelistAccessory> getWhitelistAccessories();

    Pair<Set<WhitelistAccessory>, MposError> getWhitelistAccessoryForAccessory(PaymentAccessory paymentAccessory);

    void invalidate();

    boolean isConfigured();

}
