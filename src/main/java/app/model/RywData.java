/*
 * Immutable pair of a write's token and read delay. Either field may be null, and equality and
 * hash cover both.
 */
package app.model;

import java.util.Objects;

/**
 * A read-your-write receipt: the token a write returned and how long to wait before reading.
 */
public final class RywData {
   private final String rywToken;
   private final Long rywDelay;

   public RywData(String rywToken, Long rywDelay) {
      this.rywToken = rywToken;
      this.rywDelay = rywDelay;
   }

   public String getRywToken() {
      return rywToken;
   }

   public Long getRywDelay() {
      return rywDelay;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      // instanceof is false for null and for other types, so both return false here.
      if (!(o instanceof RywData)) return false;
      RywData other = (RywData) o;
      // Objects.equals treats two nulls as equal, so two receipts with both fields null are equal.
      return Objects.equals(rywToken, other.rywToken) && Objects.equals(rywDelay, other.rywDelay);
   }

   @Override
   public int hashCode() {
      return Objects.hash(rywToken, rywDelay);
   }

   @Override
   public String toString() {
      return "RywData(rywToken=" + rywToken + ", rywDelay=" + rywDelay + ")";
   }
}
