/*
 * Holds share entries added one by one through addListAclInfo; the getter returns the live list,
 * so callers see later clears and additions.
 */
package com.wd.jnibean.receivestruct.receivesecuritystruct;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's share list (容量分配目录列表).
 */
public class AclDirList {

	private List<AclPathInfo> mListAclInfo = new ArrayList<AclPathInfo>();

	public List<AclPathInfo> getListAclInfo() {
		return mListAclInfo;
	}

	/**清理列表**/
	public void clearListAclInfo(){
		mListAclInfo.clear();
	}

	/**增加列表**/
	public void addListAclInfo(AclPathInfo aclPathInfo){
		mListAclInfo.add(aclPathInfo);
	}
}
