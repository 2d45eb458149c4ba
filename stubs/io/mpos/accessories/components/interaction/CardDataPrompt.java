// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.components.interaction.CardDataPrompt of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.interaction;


public enum CardDataPrompt {
    CARD_NUMBER, EXPIRY_DATE, CVV;
}
