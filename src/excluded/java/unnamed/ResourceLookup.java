/*
 * Static facade that picks one implementation when the class loads, based on platform version: on
 * API 23 and later, lookups go to ResourceLookupImpl, and otherwise a fallback returns 1 for every
 * resource id and null for every string.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

final class ResourceLookup
{
	private static BaseImpl impl;

	public static int getResourceId(Context context, String name, String defType)
	{
		return impl.getResourceId(context, name, defType);
	}

	

	
	private static class BaseImpl
	{

		public int getResourceId(Context context, String name, String defType)
		{
			return 1;
		}

		public String getStringValue(String name)
		{
			return null;
		}

	}

	
	private static class Api23Impl extends BaseImpl
	{

		@Override
		public int getResourceId(Context context, String name, String defType)
		{
			return ResourceLookupImpl.getResourceId(context, name, defType);
		}

		@Override
		public String getStringValue(String name)
		{
			return ResourceLookupImpl.getStringValue(name);
		}

		private Api23Impl()
		{
			super();
		}

	}

	
	/**
	 * Runs during class initialization, before any static method can run, so impl is already set
	 * when getResourceId or getStringValue dereferences it.
	 */
	static 
	{
		if (android.os.Build.VERSION.SDK_INT >= 23)
		{
			impl = new Api23Impl();
		}
		else
		{
			impl = new BaseImpl();
		}
	}


	public static String getStringValue(String s)
	{
		return impl.getStringValue(s);
	}
}
