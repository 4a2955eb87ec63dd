/*
 * Removes a system property, swallows any failure, and returns an empty string.
 */
package unnamed;

public final class SystemPropertyUtil
{
	public static String clearSystemProperty(String s)
	{
		try
		{
			System.clearProperty(s);
		}
		catch(Throwable throwable) { }
		return "";
	}
}
