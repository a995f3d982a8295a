/*
 * Holds a list's scroll state as three counts: total items, first visible index and visible item
 * count. All three start at 0, and the setters store any value unchecked.
 */
package com.wd.bean;

public class HandleThumbItem {
	private int totalItemCount=0;
	private int firstVisibleItem=0;
	private int visibleItemCount=0;

	public void setFirstVisibleItem(int firstVisibleItem){
		this.firstVisibleItem=firstVisibleItem;
	}
	
	public int getFirstVisibleItem(){
		return firstVisibleItem;
	}
	
	public void setVisibleItemCount(int visibleItemCount){
		this.visibleItemCount=visibleItemCount;
	}
	
	public int getVisibleItemCount(){
		return visibleItemCount;
	}
	
	
	public void setTotalItemCount(int totalItemCount){
		this.totalItemCount=totalItemCount;
	}

	public int getTotalItemCount(){
		return totalItemCount;
	}
}
