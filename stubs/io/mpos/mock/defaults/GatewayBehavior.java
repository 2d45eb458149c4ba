// GENERATED-STANDIN
// Stand-in for io.mpos.mock.defaults.GatewayBehavior of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.mock.defaults;


public enum GatewayBehavior {
    APPROVE_PARTIALLY, DECLINE, APPROVE_EARLY, DECLINE_FORBIDDEN_APPLICATION, APPROVE, DECLINE_VERIFICATION_FAILED, ERROR_DURING_EXECUTE, ERROR_DURING_FINALIZE_OR_VOID, INCONCLUSIVE_DURING_FINALIZE_OR_VOID;

    public static class DECLINE {
    }
}
