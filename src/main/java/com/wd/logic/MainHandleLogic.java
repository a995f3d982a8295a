/*
 * Operations the main browser screen calls on its file logic: item clicks, buttons, list queries,
 * selection, search and thumbnail generation.
 */
package com.wd.logic;

import com.wd.bean.FileinfoBean;

public interface MainHandleLogic 
{
	void onBtnEditClick(boolean isEdit,boolean isRefresh);
	void onItemClick(FileinfoBean fib);
	void onLongItemClick(FileinfoBean fib);
	void onBtnBackClick();
	void queryFileList();
	void onBtnDeleteClick();
	/**
	 * The arguments describe the list's visible window: first visible index, visible count and
	 * total count.
	 */
	void getNeedGenerateThumeItem(int firstVisiableItem, int iVisibleCount,
			int iTotalItemCount);
	void onBtnSelectClick(boolean isAllSelect);
	void onBtnHomeClick();
	void onBtnClick();
	void setCurrentselect(int position);
	void onBtnSearchClick(String str);
	void queryRootFileList();
	boolean deviceAndLocalSwitch();
	
	//1.生成缩略图
	//2.缩略图生成完毕回调：刷新文件列表图片数据，刷新adapter
	void generateThume();
}
