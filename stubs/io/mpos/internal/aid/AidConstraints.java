// GENERATED-STANDIN
// Stand-in for io.mpos.internal.aid.AidConstraints of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.aid;

import java.util.List;

public class AidConstraints {
    public AidConstraints() {
    }
    public AidConstraints(List<AidConstraintRule> p0, List<AidConstraintRule> p1) {
    }

    public static class AidConstraintRule {
        public AidConstraintRule(String p0, int p1) {
        }
        protected AidConstraintRule() {
        }
    }
}
