package io.mpos.cardworkflow;

public enum DetectCardState {
    CARD_NOT_SUPPORTED,
    WAITING_FOR_CARD, //the normal detect card case
    WAITING_FOR_CARD_ICC_ONLY, //detect card only for icc cards
    WAITING_FOR_CARD_ALLOW_CONTACTLESS_UPGRADE, //offer a contactless upgrade
    INSERT_REQUIRED,
    MAGSTRIPE_FALLBACK_ALLOWED //prompt for a magstripe fallback
}
