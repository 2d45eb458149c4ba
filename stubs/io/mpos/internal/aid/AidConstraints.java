// Stand-in for io.mpos.internal.aid.AidConstraints of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.aid;

import java.util.List;

public class AidConstraints {
    public AidConstraints() {
    }
    public AidConstraints(List<AidConstraintRule> primaryAids, List<AidConstraintRule> secondaryAids) {
    }

    public static class AidConstraintRule {
        public AidConstraintRule(String aid, int value) {
        }
        protected AidConstraintRule() {
        }
    }
}
