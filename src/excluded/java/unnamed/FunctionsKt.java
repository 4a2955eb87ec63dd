package unnamed;

/**
 * Each static method here passes its arguments unchanged to the MathBase static method of the same
 * name and returns that result. No method adds checks or conversions, so any behaviour on
 * out-of-range or null input is whatever MathBase does.
 */
public final class FunctionsKt extends MathBase {

  public static Range2 shiftRight(Range2 pair, int count) {
      return MathBase.shiftRight(pair, count);
  }

  public static int clampInt(int a, int min, int max) {
      return MathBase.clampInt(a, min, max);
  }

  public static Range3 newRange(int min, int max) {
      return MathBase.newRange(min, max);
  }

  public static Range2 newPair(int min, int max) {
      return MathBase.newPair(min, max);
  }

  public static long minLong(long a, long b) {
      return MathBase.minLong(a, b);
  }

  public static int compareRanges(Range3 a, Comparator b) {
      return MathBase.compareRanges(a, b);
  }

  public static int maxInt(int a, int b) {
      return MathBase.maxInt(a, b);
  }

  public static int minInt(int a, int b) {
      return MathBase.minInt(a, b);
  }

  public static long applyLong(Function a, Comparator b) {
      return MathBase.applyLong(a, b);
  }

  public static long maxLong(long a, long b) {
      return MathBase.maxLong(a, b);
  }

}
