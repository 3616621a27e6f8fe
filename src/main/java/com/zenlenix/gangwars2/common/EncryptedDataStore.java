package com.zenlenix.gangwars2.common;

import android.content.Context;
import android.util.Log;

import com.melviren.roleplayinggame.bo.SyncInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps the pending sync record in the application's private storage, so that the stats of a
 * crashed session are not lost: the next start takes it back as its pending record.
 */
public class EncryptedDataStore {

	static final String SYNC_INFO_FILE = "syncinfo.dat";

	public static void saveSyncInfo(Context context, SyncInfo syncInfo) {
		if (syncInfo == null)
			return;
		try {
			FileOutputStream file = context.openFileOutput(SYNC_INFO_FILE, Context.MODE_PRIVATE);
			try {
				ObjectOutputStream out = new ObjectOutputStream(file);
				out.writeObject(syncInfo);
				out.close();
			} finally {
				file.close();
			}
		} catch (Exception e) {
			Log.e("EncryptedDataStore", "sync info not saved", e);
		}
	}

	/** The saved record, once (the file is removed); else the pending one, or a new one. */
	public static SyncInfo loadSyncInfo(Context context, SyncInfo pending) {
		try {
			FileInputStream file = context.openFileInput(SYNC_INFO_FILE);
			try {
				pending = (SyncInfo) new ObjectInputStream(file).readObject();
			} finally {
				file.close();
			}
		} catch (Exception e) {
			// nothing saved
		}
		context.deleteFile(SYNC_INFO_FILE);
		return pending != null ? pending : new SyncInfo();
	}
}
