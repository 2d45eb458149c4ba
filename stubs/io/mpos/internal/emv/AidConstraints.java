// GENERATED-STANDIN
// Stand-in for io.mpos.internal.emv.AidConstraints of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.emv;

import java.util.List;

public class AidConstraints {
    public AidConstraints(List<AidConstraintRule> p0, List<AidConstraintRule> p1) {
    }
    protected AidConstraints() {
    }

    public static class AidConstraintRule {
        public AidConstraintRule(String p0, int p1) {
        }
        protected AidConstraintRule() {
        }
    }
}
