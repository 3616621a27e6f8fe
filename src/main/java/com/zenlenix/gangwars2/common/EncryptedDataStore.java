package com.zenlenix.gangwars2.common;

import android.content.Context;
import android.util.Log;

import com.melviren.roleplayinggame.bo.SyncInfo;

import java.io.ObjectOutputStream;

/**
 * Keeps the pending sync record in the application's private storage, so that the stats of a
 * crashed session are not lost.
 */
public class EncryptedDataStore {

	static final String SYNC_INFO_FILE = "syncinfo.dat";

	public static void saveSyncInfo(Context context, SyncInfo syncInfo) {
		if (syncInfo == null)
			return;
		try {
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(SYNC_INFO_FILE, Context.MODE_PRIVATE));
			out.writeObject(syncInfo);
			out.close();
		} catch (Exception e) {
			Log.e("EncryptedDataStore", "sync info not saved", e);
		}
	}
}
