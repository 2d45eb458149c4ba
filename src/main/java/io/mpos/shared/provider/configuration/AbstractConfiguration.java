/*
 * Holds a configuration's pieces behind the Configuration getters: the active and deprecated
 * tokens, processing options, merchant details and whitelisted accessories. It leaves the
 * whitelist lookup and the configured check to subclasses. Values arrive through the setters, or
 * all at once through setWith, and invalidate drops them again.
 */
package io.mpos.shared.provider.configuration;

import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractConfiguration implements Configuration {

    /**
     * Starts empty rather than null, but setDeprecatedTokens, setWith and invalidate replace the
     * reference, so callers can later get null or the very list another object passed in.
     */
    private List<ConfigurationToken> deprecatedTokens = new CopyOnWriteArrayList<>();
    private ConfigurationToken activeToken;
    private ProcessingOptionsContainer processingOptionsContainer;
    private MerchantDetails merchantDetails;
    /**
     * LinkedHashSet keeps insertion order; setWhitelistAccessories refills this same instance,
     * while setWith swaps in a new one.
     */
    private Set<WhitelistAccessory> whitelistAccessories = new LinkedHashSet<>();

    @Override
    public ConfigurationToken getActiveToken() {
        return activeToken;
    }

    @Override
    public List<ConfigurationToken> getDeprecatedTokens() {
        return deprecatedTokens;
    }

    @Override
    public MerchantDetails getMerchantDetails() {
        return merchantDetails;
    }

    @Override
    public ProcessingOptionsContainer getProcessingOptionsContainer() {
        return processingOptionsContainer;
    }

    @Override
    public Set<WhitelistAccessory> getWhitelistAccessories() {
        return whitelistAccessories;
    }

    @Override
    public void invalidate() {
        activeToken = null;
        deprecatedTokens = null;
        processingOptionsContainer = null;
        merchantDetails = null;
        whitelistAccessories.clear();
    }

    public void setActiveToken(ConfigurationToken activeToken) {
        this.activeToken = activeToken;
    }

    public void setDeprecatedTokens(List<ConfigurationToken> deprecatedTokens) {
        this.deprecatedTokens = deprecatedTokens;
    }

    public void setMerchantDetails(MerchantDetails merchantDetails) {
        this.merchantDetails = merchantDetails;
    }

    public void setProcessingOptionsContainer(ProcessingOptionsContainer processingOptionsContainer) {
        this.processingOptionsContainer = processingOptionsContainer;
    }

    /**
     * Copies the elements into the set already held: holding {A, B} and passing {C} leaves {C},
     * and later changes to the passed set do not show here.
     */
    public void setWhitelistAccessories(Set<WhitelistAccessory> whitelistAccessories) {
        this.whitelistAccessories.clear();
        this.whitelistAccessories.addAll(whitelistAccessories);
    }

    /**
     * Tokens, the deprecated list, processing options and merchant details are taken as the same
     * references the other configuration returns, not copies.
     */
    public void setWith(Configuration configuration) {
        this.activeToken = configuration.getActiveToken();
        this.deprecatedTokens = configuration.getDeprecatedTokens();
        this.processingOptionsContainer = configuration.getProcessingOptionsContainer();
        // Copies the set the other configuration returns into a new set, so later changes on
        // either side do not show in the other.
        Set<WhitelistAccessory> accessories = configuration.getWhitelistAccessories();
        this.whitelistAccessories = accessories == null ? null : new LinkedHashSet<>(accessories);
        this.setMerchantDetails(configuration.getMerchantDetails());
    }
}
