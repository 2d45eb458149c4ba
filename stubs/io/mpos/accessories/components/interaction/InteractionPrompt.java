// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.components.interaction.InteractionPrompt of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.interaction;


public enum InteractionPrompt {
    ENTER_TOTAL_AMOUNT, ENTER_TIP, EMPTY, ENTER_ZIPCODE, ENTER_STREET, ENTER_EAN, PRESS_GREEN_TO_BYPASS;
}
