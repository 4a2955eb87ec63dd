/*
 * Forwards each JUnit Test method to the wrapped test field, which must be set before any call or
 * a NullPointerException follows; run goes through runTest, so a subclass can override runTest to
 * act around the delegated run.
 */
package unnamed;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestResult;

public class TestWrapper extends Assert implements Test {
    protected Test test;

    @Override
    public int countTestCases() {
        return test.countTestCases();
    }

    public void runTest(TestResult result) {
        test.run(result);
    }

    public Test getTest() {
        return test;
    }

    @Override
    public void run(TestResult result) {
        runTest(result);
    }

    @Override
    public String toString() {
        return test.toString();
    }
}
