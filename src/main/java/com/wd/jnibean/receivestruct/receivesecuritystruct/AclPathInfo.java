/*
 * Describes one capacity-allocation entry as four strings: name, path, capacity limit and owning
 * device name.
 */
package com.wd.jnibean.receivestruct.receivesecuritystruct;

public class AclPathInfo {

	private String mName;
	private String mPath;
	private String mLimit;
	private String mDevName;
	
	/**
	 * Fills all four fields in one call in a fixed order: name, path, limit, then device name;
	 * swapping path and limit in a call stores them under the wrong getters.
	 */
	public void setAclPathInfoValue(String name, String path, String limit, String devname){
		setName(name);
		setPath(path);
		setLimit(limit);
		setDevName(devname);
	}
	
	/**
	 * 容量分配名称
	 * @return
	 */
	public String getName() {
		return mName;
	}
	public void setName(String mName) {
		this.mName = mName;
	}
	/**
	 * 容量分配路径
	 * @return
	 */
	public String getPath() {
		return mPath;
	}
	public void setPath(String mPath) {
		this.mPath = mPath;
	}
	/**
	 * 限制容量
	 * @return
	 */
	public String getLimit() {
		return mLimit;
	}
	public void setLimit(String mLimit) {
		this.mLimit = mLimit;
	}
	
	/**
	 * 所属设备名称
	 * @return
	 */
	public String getDevName() {
		return mDevName;
	}
	public void setDevName(String mDevName) {
		this.mDevName = mDevName;
	}	
}
