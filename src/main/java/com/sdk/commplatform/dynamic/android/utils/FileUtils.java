/*
 * Static file helpers for this module: copying files in chunks, writing a stream to a path,
 * hashing a file to hex, pulling one named entry out of a zip archive, and reading an
 * AES-encrypted properties file. zipSoFileFromApk finds an entry and hands its stream to
 * writeStreamToFile. getFileSha256 formats its digest with bytes2Hex, and readCountryFromSD reads
 * the whole file through readStreamToBytes before decrypting. Failures are mostly logged and
 * turned into false, null or a missing file rather than thrown.
 */
package com.sdk.commplatform.dynamic.android.utils;

import android.os.Environment;
import android.util.Log;

import com.sdk.commplatform.dynamic.android.tools.AES;
import com.sdk.commplatform.dynamic.android.tools.AESKEY;
import com.sdk.commplatform.dynamic.java.log.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils {

	/**
	 * 300 * 1024 = 307200 bytes, the most that copyFile asks transferTo to move per call.
	 */
	private static final int CHUNK_SIZE = 300 * 1024;
	private static final String TAG = "FileUtils";

	/**
	 * 读取流里的内容，生成指定路径的文件(如果要生成的文件存在，直接删除)
	 * 
	 */
	private static void writeStreamToFile(InputStream ins, String filePath) {
		// Replaces any existing file. The input stream is closed on success as well as on failure,
		// so the caller's stream is used up. On an exception the partial output file is deleted.
		File file = new File(filePath);
		// 如果文件已经存在，删除
		if (file.exists()) {
			file.delete();
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		byte data[] = new byte[256];
		BufferedOutputStream fout = null;
		try {
			// 输出流指向输出文件
			fout = new BufferedOutputStream(new FileOutputStream(file));
			int i;
			while ((i = ins.read(data)) != -1) {
				fout.write(data, 0, i);
			}
			fout.flush();
			fout.close();
			ins.close();
		} catch (Exception e) {
			e.printStackTrace();
			closeStream(fout);
			closeStream(ins);
			file.delete();
		}

	}

	private static boolean isEitherNull(Object obj1, Object obj2) {
		return null == obj1 || null == obj2;
	}

	/**
	 * Reads one byte at a time until end of stream and leaves the stream open for the caller to
	 * close.
	 */
	private static byte[] readStreamToBytes(InputStream is) throws IOException {
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		int b;
		while ((b = is.read()) != -1) {
			outSteam.write(b);
		}
		return outSteam.toByteArray();
	}

	public static String bytes2Hex(byte[] bytes) {
		String result = "";
		String hex = "";
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF maps negative bytes to 0..255, so byte -1 becomes "ff" and byte 10
			// becomes "a", padded to "0a" below; an empty array returns "".
			hex = Integer.toHexString(bytes[i] & 0xFF);
			// 判断是否为2个位
			if (hex.length() == 1) {
				// 位数不够前补0
				hex = '0' + hex;
			}
			result += hex;
		}
		return result;
	}

	/**
	 * A null argument counts as success; the result is false only when close throws.
	 */
	public static boolean closeStream(Closeable closeable) {
		boolean ret = true;
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			Log.e(TAG, "close stream error", e);
			ret = false;
		}
		return ret;
	}

	/**
	 * 从sourceFile复制文件到destFile 如果destFile有上级目录，使用mkdirs创建
	 * 
	 * @param sourceFile
	 *            原始文件
	 * @param destFile
	 *            输出文件
	 */
	public static boolean copyFile(File sourceFile, File destFile) {
		// Returns false if either file is null.
		if (isEitherNull(sourceFile, destFile)) {
			return false;
		}
		if (!destFile.exists()) {
			File parentDir = destFile.getParentFile();
			if (!parentDir.exists()) {
				if (!parentDir.mkdirs()) {
					Log.i(TAG, "copyFile failed, cause mkdirs return false");
					return false;
				}
			}
			try {
				destFile.createNewFile();
			} catch (Exception e) {
				Log.i(TAG, "copyFile failed, cause createNewFile failed");
				return false;
			}
		} else {
			// The existing target is deleted here; the FileOutputStream below creates it again
			// empty.
			destFile.delete();
		}
		FileInputStream fis = null;
		FileOutputStream fos = null;
		FileChannel in = null, out = null;
		try {
			fis = new FileInputStream(sourceFile);
			fos = new FileOutputStream(destFile);
			in = fis.getChannel();
			out = fos.getChannel();
			while (true) {
				// Each pass moves the smaller of the remaining bytes and CHUNK_SIZE; a 700 KB file
				// goes as 300, 300 and 100 KB. The position advances by the count actually
				// transferred, since transferTo may move fewer bytes than asked.
				if (in.position() == in.size()) {
					break;
				}
				int ceilSize = CHUNK_SIZE;
				if (in.size() - in.position() < CHUNK_SIZE) {
					ceilSize = (int) (in.size() - in.position());
				} else {
					ceilSize = CHUNK_SIZE;
				}
				long transferred = in.transferTo(in.position(), ceilSize, out);
				in.position(in.position() + transferred);
			}
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			// Closing the file streams also closes the channels taken from them.
			closeStream(fis);
			closeStream(fos);
		}
	}

	/**
	 * 根据资源路径获取文件名
	 * 
	 * @param resourceUrl
	 *            资源路径
	 */
	public static String getFileNameFromUrl(String resourceUrl) {
		// Returns "" for null or empty input, for a string without "/", or for one ending in "/";
		// "a/b/c.so" returns "c.so".
		String fileName = "";

		if (resourceUrl == null || "".equals(resourceUrl)
				|| resourceUrl.length() == 0)
			return "";

		int fPos = resourceUrl.lastIndexOf("/");
		if (fPos != -1) {
			fileName = resourceUrl.substring(fPos + 1);
		}
		return fileName;
	}

	/**
     * 获取文件的SHA256摘要，失败时返回null
     */
  public static String getFileSha256(String filename) throws IOException {
	  File file = new File(filename);
	  MessageDigest digest = null;
	  // Opened outside the try, so a missing or unreadable file throws IOException to the caller
	  // instead of returning null.
	  FileInputStream in = new FileInputStream(file);
	  try {
		  digest = MessageDigest.getInstance("SHA-256");
		  byte[] buffer = new byte[1024];
		  int len = 0;
		  while ((len = in.read(buffer)) > 0) {
			  digest.update(buffer, 0, len);
		  }
		  // SHA-256 gives 32 bytes, so the result is 64 lowercase hex characters.
		  return bytes2Hex(digest.digest());
	  } catch (NoSuchAlgorithmException e) {
		  Logger.e(TAG, "e = ", e);
	  } catch (OutOfMemoryError e) {
		  Logger.e(TAG, "e = ", e);
	  } finally {
		  in.close();
	  }
	  return null;
  }
 
    /**
     * Reads the named file from the "gameshell" folder on external storage, decrypts it with AES
     * and parses it as properties. Returns the "country" property, or null when the file is
     * missing, decryption or parsing fails, or the key is absent.
     */
    public static String readCountryFromSD(String country) {
		FileInputStream fis = null;
		Properties p = new Properties();
		try {
			File dir = new File(Environment.getExternalStorageDirectory()
					+ "/gameshell/");
			File f = new File(dir, country);
			if (f.exists()) {
				fis = new FileInputStream(f);
			}

			if (null != fis) {
				String aes128decryptString = AES.aes128decrypt(FileUtils.readStreamToBytes(fis),
						AESKEY.getKey2());
				Logger.d(TAG, "aes128decryptString = " + aes128decryptString);
				p.load(new ByteArrayInputStream(aes128decryptString.getBytes("UTF-8")));
			} else {
				Logger.d(TAG, "readCountryFromSD file is not exist.");
			}

		} catch (Exception e) {
			Logger.d(TAG, "readCountryFromSD e = " + e);
		} finally {
			closeStream(fis);
		}

		return p.getProperty("country");
	}

	public static final String COUNTRY_FILE_NAME = "country.txt";

	/**
	 * Walks the archive entries in order and writes the first one whose name exactly equals
	 * outFileName to destFullPath. Nothing is written when no entry matches, and an IOException is
	 * printed rather than thrown.
	 */
	public static void zipSoFileFromApk(String outFileName, String destFullPath,
			String apkAbsolutePath) {
		long timer = System.currentTimeMillis();
		InputStream is = null;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(apkAbsolutePath);
			Enumeration<?> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				is = zipFile.getInputStream(entry);
				String fileNameInJar = entry.getName();
				if (outFileName.equals(fileNameInJar)) {
					Log.i(TAG, "find so file");
					writeStreamToFile(is, destFullPath);
					break;
				}
			}
			long cost = System.currentTimeMillis() - timer;
			Log.i(TAG, "zip so file from apk cost time = " + cost);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeStream(zipFile);
		}
	}
}
