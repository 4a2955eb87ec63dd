package unnamed;

public class SubstringMatcher extends MatcherBase {

  public SubstringMatcher(String substring) {
    super(substring);
  }
  
  /**
   * Static factory equivalent to calling the constructor with s.
   */
  public static Matcher<String> containing(String s) {
    return new SubstringMatcher(s);
  }
  
  @Override
  protected boolean matches(String s) {
    // indexOf returns -1 only when substring does not occur, so any non-negative result is a
    // match.
    return s.indexOf(substring) >= 0;
  }

  @Override
  protected String describe() {
    return "containing";
  }

}
