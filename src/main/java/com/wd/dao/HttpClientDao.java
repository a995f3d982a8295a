package com.wd.dao;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads device files over HTTP (GET), either whole into memory or copied to a local file.
 */
public class HttpClientDao {

	/**
	 * conn holds only the latest connection, so one instance should serve one transfer at a time
	 * or httpShutdown closes the wrong one.
	 */
	private HttpURLConnection conn = null;
	private boolean isDownloadTempStop = false;

	public HttpClientDao(){
	}

	/**
	 * Opens a GET on url and returns the response body stream.
	 */
	public InputStream getHttpEntity(String url, boolean flag) throws Exception {
		// The connection is kept in conn so that httpShutdown can disconnect it after the body has
		// been read.
		conn = (HttpURLConnection) new URL(url).openConnection();
		return conn.getInputStream();
	}

	/**
	 * Reads is to its end and closes it; the whole body is held in memory at once.
	 */
	public byte[] readByte(InputStream is) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int len;
		while ((len = is.read(buf)) != -1) {
			bos.write(buf, 0, len);
		}
		is.close();
		return bos.toByteArray();
	}

	public void httpShutdown() {
		if (conn != null) {
			conn.disconnect();
			conn = null;
		}
	}

	public void setDownloadTempStop(boolean isDownloadTempStop) {
		this.isDownloadTempStop = isDownloadTempStop;
	}

	/**
	 * Copies url to savePath. Returns false, and deletes the partial file, when stopped by
	 * setDownloadTempStop(true) or on an error.
	 */
	public boolean downloadTempFile(String url, String savePath) {
		File file = new File(savePath);
		FileOutputStream fos = null;
		boolean isOk = false;
		try {
			file.getParentFile().mkdirs();
			InputStream is = getHttpEntity(url, false);
			fos = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int len;
			// The stop flag is checked before each 8192-byte read, so a stop takes effect within
			// one block.
			while (!isDownloadTempStop && (len = is.read(buf)) != -1) {
				fos.write(buf, 0, len);
			}
			is.close();
			// A stop during the copy leaves isOk false even though no exception occurred.
			isOk = !isDownloadTempStop;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs after success, error and stop alike, so the connection is released and a
			// partial file removed.
			httpShutdown();
			if (!isOk) {
				file.delete();
			}
		}
		return isOk;
	}
}
