/*
 * Holds a boolean read once when the class initialises; checkEnabled copies it into a local and
 * returns nothing.
 */
package unnamed;

public final class FlagHelper {
    private static boolean enabled = xyz.doikki.videoplayer.player.this_.do__3().new__3;

    public static void checkEnabled(String flag) {
        boolean enabled = FlagHelper.enabled;
    }
}
