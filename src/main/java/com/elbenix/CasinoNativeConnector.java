/*
 * Produces and keeps a stable device identifier, plus small file, store and install helpers.
 * getDeviceId drives the lookup: it first checks a static cache, then a stored id
 * (SharedPreferences, then a file on external storage), then derives a new one from the Android
 * id, the advertising id or Build fields, in an order chosen by its priority argument. GetDeviceID
 * and GetADID save what they derive through saveSettings, so recordSetting finds it on the next
 * start. Most entry points need CasinoProjectManager to hold a project activity to act as the
 * Context.
 */
package com.elbenix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.elbenix.Casinobase.AdvertisingIdClient;
import com.elbenix.Casinobase.CasinoProjectManager;
import com.elbenix.Casinobase.sdk.CasinoBaseActivity;
import com.elbenix.Casinobase.systools.CasinoSysTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class CasinoNativeConnector {
	private static final String TAG = "NativeConnector";

	private static final String PREFS_FILE = "app_main";
	private static final String DID_KEY = "INSTALLATION";

	private static final String KEY = "KEY_PLACEHOLDER";

	public final static String FILE_NAME = "app.dt";

	/**
	 * Process-wide cache of the chosen id; an empty string means none found yet, and once filled
	 * it is returned for any later priority.
	 */
	private static String DEVICEID = "";

	public static String readInstallationFile(File installation)
			throws IOException {
		// Reads the whole file into one array sized by its length and decodes it with the platform
		// default charset, the same charset writeInstallationFile uses to encode it.
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		try {
			byte[] bytes = new byte[(int) f.length()];
			f.readFully(bytes);
			return new String(bytes);
		} finally {
			f.close();
		}
	}

	public static void writeInstallationFile(File installation, String id)
			throws IOException {
		// FileOutputStream truncates an existing file, so this replaces any earlier contents.
		FileOutputStream out = new FileOutputStream(installation);
		try {
			out.write(id.getBytes());
		} finally {
			out.close();
		}
	}

	public static String getLocalUdid(int type) {
		String udid = "";

		CasinoBaseActivity projectActivity = CasinoProjectManager.getInstance().getProjectActivity();

		// Needs the project activity for its ContentResolver; nameUUIDFromBytes gives the same
		// UUID every time for the same Android id.
		String androidId = Settings.Secure.getString(projectActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
		Log.d("getLocalUdid", "androidId222 = " + androidId);
		// A null Android id or one equal to ANDROIDID_BUG falls back to Build.SERIAL, which is
		// returned unhashed.
		if(androidId != null && !ANDROIDID_BUG.equals(androidId)){
			try {
				udid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
				Log.d("getLocalUdid", "deviceId3333 = " + udid);
			}catch (UnsupportedEncodingException e) {
				udid = android.os.Build.SERIAL;
				Log.d("getLocalUdid", "SerialNumber4444 = " + udid);
			}
		}else{
			udid = android.os.Build.SERIAL;
			Log.d("getLocalUdid", "SerialNumber55555 = " + udid);
		}

		return udid;
	}


	public static void makeDir(String path){
		File dir = new File(path);
		// The permission setters run only when the directory did not exist before this call.
		if (!dir.exists()) {
			dir.mkdirs();
			dir.setExecutable(true);
			dir.setWritable(true);
			dir.setReadable(true);
		}
	}
	/**
	 * Recursively empties a directory: each subdirectory is cleared first, because File.delete
	 * only removes empty directories; the top directory itself is kept.
	 */
	public static void deleteFilesByDirectory(String directory) {
		File file = new File(directory);
		if (file.exists()&&file.isDirectory()) {
			file.setExecutable(true);
			file.setWritable(true);
			file.setReadable(true);
			for (File item : file.listFiles()) {
				if(item.isDirectory()){
					item.setExecutable(true);
					item.setWritable(true);
					item.setReadable(true);
					deleteFilesByDirectory(item.getAbsolutePath());
					item.delete();
				}else{
					item.setExecutable(true);
					item.setWritable(true);
					item.setReadable(true);
					item.delete();
				}
			}
	    }
	}
	
	public static void delFilesProcess(String path) {
		File file = new File(path);
		// File.delete removes a file or an empty directory; a non-empty directory is left as it
		// is.
		if (file.exists()) {
			file.setExecutable(true);
			file.setWritable(true);
			file.setReadable(true);
			file.delete();
		}
	}
	
	public static String genUUID(int flag){
		UUID uuid=UUID.randomUUID();
		String str = uuid.toString();
		// Flag 1 strips the four hyphens, turning the 36-character form into 32 hex characters;
		// any other flag keeps the hyphens.
		if( flag == 1 ){
			str = str.replaceAll("-", "");
		}
		return str;
	}

	/***
	 * 在应用商店中打开本应用
	 */
	public static void openAppInStore() {
		if (CasinoProjectManager.getInstance() == null)
			return ;
		CasinoBaseActivity activity = CasinoProjectManager.getInstance().getProjectActivity();
		// The id query parameter is the running package name, so the listing opened is always this
		// app's own.
		String url = String.format("https://play.google.com/store/apps/details?id=%s", activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
	}


	public static int getInstallState(String appName){
		// Returns 1 only when CasinoSysTools reports the package installed; 0 covers both a
		// missing project manager and a missing app.
		if (CasinoProjectManager.getInstance() == null)
			return 0;
		Context context = CasinoProjectManager.getInstance().getProjectActivity();
		boolean inst = CasinoSysTools.isAppInstall(context, appName);
		if (!inst)
			return 0;
		return 1;

	}
	///
	/// 判断是否有SD卡
	///
	public static boolean isSdCardAvailable(){
		String status = Environment.getExternalStorageState();

		// True only when the state is MEDIA_MOUNTED and a storage directory exists.
		if(!TextUtils.isEmpty(status)){
			if(status.equals(Environment.MEDIA_MOUNTED) && Environment.getExternalStorageDirectory()!=null){
				return true;
			}
		}
		return false;
	}

	/**
	 * Stores the id in private preferences and, when storage is mounted, in FILE_NAME on external
	 * storage; exceptions are swallowed, so a failed write goes unreported.
	 */
	public static void saveSettings(String id,Context context) {
		if (context == null)
			return;
		try {
			SharedPreferences settings = context.getSharedPreferences(
					PREFS_FILE, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(DID_KEY, id);
			// apply commits the in-memory preferences at once and writes them to disk in the
			// background.
			editor.apply();

			String SD_DIR = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			Log.i(TAG, "SD_DIR is: " + 	SD_DIR);
			
			if(isSdCardAvailable()){
				Log.i(TAG, "writeInstallationFile is: " + 	FILE_NAME);
				File installation = new File(SD_DIR, FILE_NAME);
	
				// The file is written only if absent, so the first id saved there stays even when
				// later calls change the preference.
				if (!installation.exists())
					writeInstallationFile(installation, id);
			}
		} catch (Exception e) {

		}
	}
	

	/**
	 * Looks up a stored id, preferences first and the external file second; returns "" when
	 * neither has one or an exception occurs.
	 */
	public static String recordSetting(Context context) {
		if (context == null)
			return "";
		SharedPreferences settings = null;
		try {
			// check the local.
			settings = context
					.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
			String id = settings.getString(DID_KEY, "");
			
			Log.i(TAG, "recordSetting 1 id is: " + 	id);
			
			// A non-empty preference wins, so the external file is read only when preferences hold
			// nothing.
			if (!"".equals(id))
				return id;
			
			// check the sd file.
			String SD_DIR = Environment.getExternalStorageDirectory()
					.getAbsolutePath();

			Log.i(TAG, "recordSetting SD_DIR is: " + SD_DIR);
			File installation = new File(SD_DIR, FILE_NAME);
			if(installation.exists()){
				// The file contents are returned as read, even when the file is empty.
				id = readInstallationFile(installation);
				Log.i(TAG, "recordSetting 2 id is: " + id);
				return id;
			}
			Log.i(TAG, "recordSetting file not exist");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	private static final String ANDROIDID_BUG = "9774d56d682e549c";
	public static String GetDeviceID(Context context) {
		try {
			String device_id = android.provider.Settings.Secure.getString(
					context.getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
			Log.i(TAG, "GetDeviceID 1 android id is: " + device_id);
			// Rejects null, empty and the ANDROIDID_BUG value; otherwise the id is hashed to a
			// name-based UUID and saved before returning.
			if (device_id != null && !ANDROIDID_BUG.equals(device_id) && !"".equals(device_id)) {
				String did = UUID.nameUUIDFromBytes(device_id.getBytes("utf8"))
						.toString();
				Log.i(TAG, "GetDeviceID 2 android id is: " + did);
				saveSettings(did,context);
				return did;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String GetADID(Context context) {
		try {
			String device_id = AdvertisingIdClient.getGoogleAdId(context);
			// The advertising id is hashed the same way as the Android id, so both kinds of id
			// come out in the same UUID form.
			if (device_id != null && !"".equals(device_id)) {
				String did = UUID.nameUUIDFromBytes(device_id.getBytes("utf8"))
						.toString();
				Log.i(TAG, "GetADID 1 android id is: " + did);
				saveSettings(did,context);
				return did;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public static String GetSysID(Context context) {
		// Because the expression starts with the string "99", each length % 10 is appended as one
		// digit; with 13 Build fields the result is 15 characters, e.g. a BOARD of length 7 adds
		// the digit 7.
		String m_szDevIDShort = "99" + Build.BOARD.length() % 10
				+ Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10
				+ Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10
				+ Build.HOST.length() % 10 + Build.ID.length() % 10
				+ Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
				+ Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10
				+ Build.TYPE.length() % 10 + Build.USER.length() % 10;

		String serial = null;
		try {
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			Log.i("GetSysID", "android id = "+ androidId );
			// Unlike GetDeviceID, this path does not reject ANDROIDID_BUG and does not call
			// saveSettings, so its result is rebuilt on each start rather than restored by
			// recordSetting.
			if(androidId != null &&  !"".equals(androidId)){
				String deviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
				Log.i("GetSysID", "deviceId id = "+ deviceId );
				return deviceId;

			}else{
				serial = android.os.Build.SERIAL;
				// The two int hash codes are widened to long and used as the high and low halves
				// of the UUID.
				UUID uuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());
				return uuid.toString();
			}


		} catch (Exception exception) {
			exception.printStackTrace();
			// On any exception the Build-based UUID is built again as a fallback.
			serial = android.os.Build.SERIAL;
			try {
				UUID uuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());
				return uuid.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * Priority 0 tries the Android id, then the advertising id, then GetSysID; 1 tries the
	 * advertising id, then the Android id; any other value tries GetSysID first.
	 */
	public static String getDeviceId(int priority) {
		// if DeviceID is OK, just back.
		if (!"".equals(DEVICEID))
			return DEVICEID;

		CasinoBaseActivity activity = CasinoProjectManager.getInstance()
				.getProjectActivity();
		// Without a project activity nothing is looked up or cached, so a later call tries again.
		if (activity == null)
			return DEVICEID;
		// A stored id takes precedence over every derivation, keeping the id the same across
		// starts.
		DEVICEID = recordSetting(activity);
		if (!"".equals(DEVICEID))
			return DEVICEID;

		if (priority == 0) {
			try {
				DEVICEID = GetDeviceID(activity);
				if (!"".equals(DEVICEID))
					return DEVICEID;
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				DEVICEID = GetADID(activity);
				if (!"".equals(DEVICEID))
					return DEVICEID;
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				DEVICEID = GetSysID(activity);
				if (!"".equals(DEVICEID))
					return DEVICEID;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (priority == 1) {
			try {
				DEVICEID = GetADID(activity);
				if (!"".equals(DEVICEID))
					return DEVICEID;
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				DEVICEID = GetDeviceID(activity);
				if (!"".equals(DEVICEID))
					return DEVICEID;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				DEVICEID = GetSysID(activity);
				if (!"".equals(DEVICEID))
					return DEVICEID;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Reached only when GetSysID gave an empty result; 2 continues on the advertising-id
			// path, every other value on the Android-id path.
			if (priority == 2) {
				try {
					DEVICEID = GetSysID(activity);
					if (!"".equals(DEVICEID))
						return DEVICEID;
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					DEVICEID = GetADID(activity);
					if (!"".equals(DEVICEID))
						return DEVICEID;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					DEVICEID = GetDeviceID(activity);
					if (!"".equals(DEVICEID))
						return DEVICEID;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Returns "" when every source was empty; DEVICEID then stays empty and the next call
		// repeats the lookup.
		return DEVICEID;
	}
}
