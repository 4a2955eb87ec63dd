/*
 * Single-method callback that receives a pair of strings.
 */
package unnamed;

public interface KeyValueCallback {
    void accept(String str, String str2);
}
