// Stand-in for Firebase Remote Config's RolloutAssignment: which variant of a rollout is active.
package com.google.firebase.remoteconfig.interop.rollouts;

import java.util.Objects;

public final class RolloutAssignment {
    private final String rolloutId, variantId, parameterKey, parameterValue;
    private final long templateVersion;

    /**
     * Null ids pass this public constructor unchecked, unlike Firebase's class, which is made
     * through a factory that refuses null values.
     */
    public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    public String getRolloutId() { return rolloutId; }
    public String getVariantId() { return variantId; }
    public String getParameterKey() { return parameterKey; }
    public String getParameterValue() { return parameterValue; }
    public long getTemplateVersion() { return templateVersion; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RolloutAssignment)) return false;
        RolloutAssignment a = (RolloutAssignment) o;
        return rolloutId.equals(a.rolloutId) && variantId.equals(a.variantId) && parameterKey.equals(a.parameterKey)
            && parameterValue.equals(a.parameterValue) && templateVersion == a.templateVersion;
    }

    @Override
    public int hashCode() {
        return Objects.hash(rolloutId, variantId, parameterKey, parameterValue, templateVersion);
    }
}
