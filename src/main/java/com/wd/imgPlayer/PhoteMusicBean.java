package com.wd.imgPlayer;

/**
 * One music file chosen to play behind the photos; kept in App.mPhoteMusicSelectedList.
 */
public class PhoteMusicBean {
	private String PMPlayName = "";
	/**
	 * A local path when PMPlayWhere is 1; for 2 a device path that ImgPlayerActivity turns into a
	 * URL.
	 */
	private String PMPlayPath = "";
	/** 1 = phone, 2 = device */
	private int PMPlayWhere = 1;
	/** the folder the file was ticked in */
	private String PMFileCurrPath = "";

	public String getPMPlayName() {
		return PMPlayName;
	}

	public void setPMPlayName(String pMPlayName) {
		PMPlayName = pMPlayName;
	}

	public String getPMPlayPath() {
		return PMPlayPath;
	}

	public void setPMPlayPath(String pMPlayPath) {
		PMPlayPath = pMPlayPath;
	}

	public int getPMPlayWhere() {
		return PMPlayWhere;
	}

	/**
	 * ImgPlayerActivity treats only 2 as a device file; any other value is played as a local path.
	 */
	public void setPMPlayWhere(int pMPlayWhere) {
		PMPlayWhere = pMPlayWhere;
	}

	public String getPMFileCurrPath() {
		return PMFileCurrPath;
	}

	public void setPMFileCurrPath(String pMFileCurrPath) {
		PMFileCurrPath = pMFileCurrPath;
	}
}
