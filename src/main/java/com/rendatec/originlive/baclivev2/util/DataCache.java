/*
 * Caches Serializable objects and byte arrays as files, one per key, in a directory whose size and
 * count limits go to FileCache. Instances are shared per directory and process id. Objects are
 * serialized and stored through the byte-array put. getBytes runs every file's bytes through
 * TimestampCodec, deleting the file and returning null when isExpired reports it expired, else
 * returning the stripped bytes.
 */
package com.rendatec.originlive.baclivev2.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DataCache {
	/**
	 * Keyed by absolute directory path plus "_" and the process id; lookup and insert build the
	 * same string, so a directory path P in process 1234 gives key P + "_1234".
	 */
	private static Map<String, DataCache> instances = new HashMap<String, DataCache>();
	private FileCache cache;

	public static DataCache get(Context ctx) {
		return get(ctx, "ACache");
	}

	public static DataCache get(Context ctx, String cacheName) {
		File f = new File(ctx.getCacheDir(), cacheName);
		// Default limits: size 50,000,000 and count Integer.MAX_VALUE, as FileCache interprets
		// them.
		return get(f, 50 * 1000 * 1000, Integer.MAX_VALUE);
	}

	public static DataCache get(File cacheDir, long max_zise, int max_count) {
		DataCache manager = instances.get(cacheDir.getAbsoluteFile()
				+ pidSuffix());
		if (manager == null) {
			manager = new DataCache(cacheDir, max_zise, max_count);
			instances.put(cacheDir.getAbsolutePath() + pidSuffix(), manager);
		}
		return manager;
	}

	private static String pidSuffix() {
		return "_" + android.os.Process.myPid();
	}

	private DataCache(File cacheDir, long max_zise, int max_count) {
		// Throws a RuntimeException when the directory is missing and cannot be created, so
		// construction fails rather than yielding an instance without its directory.
		if (!cacheDir.exists() && !cacheDir.mkdirs()) {
			throw new RuntimeException("can't make dirs in "
					+ cacheDir.getAbsolutePath());
		}
		cache = new FileCache(this, cacheDir, max_zise, max_count);
	}

	public void put(String key, Serializable value) {
		put(key, value, -1);
	}

	public void put(String key, Serializable value, int saveTimeSeconds) {
		ObjectOutputStream oos = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			oos.writeObject(value);
			byte[] data = baos.toByteArray();
			// -1 means no expiry and routes to the plain byte-array put; any other value goes
			// through the timed put.
			if (saveTimeSeconds != -1) {
				put(key, data, saveTimeSeconds);
			} else {
				put(key, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				oos.close();
			} catch (IOException e) {
			}
		}
	}

	public void put(String key, byte[] value) {
		File file = cache.fileFor(key);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(value);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Runs in finally, so reserveSpace is handed the file even when the write failed.
			cache.reserveSpace(file);
		}
	}

	/**
	 * The stored bytes are the output of TimestampCodec.prependTimestamp, not value itself.
	 */
	public void put(String key, byte[] value, int saveTimeSeconds) {
		put(key, TimestampCodec.prependTimestamp(saveTimeSeconds, value));
	}

	public byte[] getBytes(String key) {
		RandomAccessFile RAFile = null;
		boolean removeFile = false;
		try {
			File file = cache.fileFor(key);
			if (!file.exists())
				return null;
			RAFile = new RandomAccessFile(file, "r");
			byte[] byteArray = new byte[(int) RAFile.length()];
			RAFile.read(byteArray);
			// Expired data is not returned; the flag defers removal to finally so the file is
			// closed before remove(key) deletes it.
			if (TimestampCodec.isExpired(byteArray)) {
				removeFile = true;
				return null;
			}
			return TimestampCodec.stripTimestamp(byteArray);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (RAFile != null) {
				try {
					RAFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (removeFile) {
				remove(key);
			}
		}
	}

	/**
	 * Returns null for a missing, expired or unreadable entry and for bytes that fail to
	 * deserialize.
	 */
	public Object getObject(String key) {
		byte[] data = getBytes(key);
		if (data != null) {
			ByteArrayInputStream bais = null;
			ObjectInputStream ois = null;
			try {
				bais = new ByteArrayInputStream(data);
				ois = new ObjectInputStream(bais);
				return ois.readObject();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			} finally {
				if (bais != null) {
					try {
						bais.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (ois != null) {
					try {
						ois.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}

	public boolean remove(String key) {
		return cache.removeFile(key);
	}

}
