/*
 * Wraps another value matcher. Matching and mismatch descriptions pass straight through to it, and
 * only the description gains an "is " prefix. isEqualTo combines this wrapper with an equality
 * matcher.
 */
package unnamed;

/**
 * A decorator for {@link ValueMatcher}
 */
public class IsMatcher<T> extends BaseValueMatcher<T> {

  private final ValueMatcher<T> matcher;

  public IsMatcher(ValueMatcher<T> matcher) {
    this.matcher = matcher;
  }
  
  public static <T> ValueMatcher<T> isEqualTo(T value) {
    return is(EqualityMatcher.equalTo(value));
  }

  public static <T> ValueMatcher<T> is(ValueMatcher<T> matcher) {
    return new IsMatcher<T>(matcher);
  }
  
  @Override
  public void describeMismatch(Object item, MatchDescription mismatchDescription) {
    matcher.describeMismatch(item, mismatchDescription);
  }

  @Override
  public void describeTo(MatchDescription description) {
    // The resulting text reads "is " followed by the wrapped matcher's own description.
    description.appendText("is ").appendDescriptionOf(matcher);
  }

  @Override
  public boolean matches(Object arg) {
    return matcher.matches(arg);
  }
  
}
