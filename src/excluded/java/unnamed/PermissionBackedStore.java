/*
 * Saves and loads a client id for the shared-store base class, checking the write-settings
 * permission through SettingsUtils and keeping the value under a key that SettingsUtils builds
 * from an empty string.
 */
package unnamed;

import android.content.Context;

/**
 * A {@link SharedStoreBase} implementation that is available when the application
 * has the write-settings permission.
 */
public final class PermissionBackedStore extends SharedStoreBase
{
	public PermissionBackedStore(Context context)
	{
		super(context);
	}

	@Override
	protected final boolean hasWriteSettingsPermission()
	{
		return SettingsUtils.hasPermission(super.context, "android.permission.WRITE_SETTINGS");
	}

	@Override
	protected final void saveValue(String clientId)
	{
		// Save and load both lock this instance, so on one store object a load cannot interleave
		// with a save.
		synchronized (this)
		{
			com.tencent.wxop.stat.common.g.a(super.context).a(SettingsUtils.buildKey(""), clientId);
		}
	}

	@Override
	protected final String loadValue()
	{
		String clientId;
		synchronized (this)
		{
			clientId = com.tencent.wxop.stat.common.g.a(super.context).a(SettingsUtils.buildKey(""));
		}

		return clientId;
	}
}
