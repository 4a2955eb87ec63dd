/*
 * Supplies title, subtitle and hint strings, each looked up by an integer position.
 */
package unnamed;

public interface LabelProvider {
    String getTitle(int position);

    String getSubtitle(int position);

    String getHint(int position);
}
