/*
 * Splits PROPFIND results into two lists, one for application documents and one for folders, each
 * with its own add, clear, get and set.
 */
package com.wd.jnibean.receivestruct.receivewebdavstruct;

import java.util.ArrayList;
import java.util.List;

public class ReceiveWebdavProfindFileList {
	
	private List<ReceiveWebdavProfindFileInfo> mListAppInfo = new ArrayList<ReceiveWebdavProfindFileInfo>();
	private List<ReceiveWebdavProfindFileInfo> mListFolderInfo = new ArrayList<ReceiveWebdavProfindFileInfo>();
	
	public List<ReceiveWebdavProfindFileInfo> getListAppInfo() {
		return mListAppInfo;
	}
	/**
	 * The setter swaps in the caller's list object, so later add and clear calls change that list
	 * directly, and a null makes them throw.
	 */
	public void setListAppInfo(List<ReceiveWebdavProfindFileInfo> mListAppInfo) {
		this.mListAppInfo = mListAppInfo;
	}
	public List<ReceiveWebdavProfindFileInfo> getListFolderInfo() {
		return mListFolderInfo;
	}
	public void setListFolderInfo(List<ReceiveWebdavProfindFileInfo> mListFolderInfo) {
		this.mListFolderInfo = mListFolderInfo;
	}
	
	/**清理应用文档列表**/
	public void clearListAppInfo(){
		// Clearing empties the current list in place, so any reference handed out by the getter
		// becomes empty too.
		mListAppInfo.clear();
	}
	
	/**清理文件夹列表**/
	public void clearListFolderInfo(){
		mListFolderInfo.clear();
	}
	
	/**增加应用文档列表**/
	public void addListAppInfo(ReceiveWebdavProfindFileInfo rwpfApp){
		mListAppInfo.add(rwpfApp);
	}
	
	/**增加文件夹列表**/
	public void addListFolderInfo(ReceiveWebdavProfindFileInfo rwpfFolder){
		mListFolderInfo.add(rwpfFolder);
	}
	
}
