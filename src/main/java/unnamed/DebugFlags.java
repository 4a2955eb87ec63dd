/*
 * Global mutable logging and tracing switches, both off by default.
 */
package unnamed;

public class DebugFlags {
  public static boolean loggingEnabled = false;
  public static boolean tracingEnabled = false;
}
