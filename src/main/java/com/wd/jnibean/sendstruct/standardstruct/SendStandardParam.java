/*
 * Stores six command fields that are written together only by initSendStandardParam and read back
 * through getters. There is no setter for a single field, so changing one means calling init again
 * with all six.
 */
package com.wd.jnibean.sendstruct.standardstruct;

/**
 * Target of a protocol command: address, port, page and the module/item/action triple.
 */
public class SendStandardParam {
	private String mIP;
	private int mPort;
	private String mPage;
	private String mModule;
	private String mItem;
	private String mAction;

	/**
	 * Leaves every field null or 0 until initSendStandardParam is called; SendServiceStandardParam
	 * builds on this form.
	 */
	public SendStandardParam() {
	}

	public SendStandardParam(String IP, int Port, String Page, String Module, String Item, String Action) {
		initSendStandardParam(IP, Port, Page, Module, Item, Action);
	}

	public void initSendStandardParam(String IP, int Port, String Page, String Module, String Item, String Action) {
		this.mIP = IP;
		this.mPort = Port;
		this.mPage = Page;
		this.mModule = Module;
		this.mItem = Item;
		this.mAction = Action;
	}

	public String getIP() {
		return mIP;
	}

	public int getPort() {
		return mPort;
	}

	public String getPage() {
		return mPage;
	}

	public String getModule() {
		return mModule;
	}

	public String getItem() {
		return mItem;
	}

	public String getAction() {
		return mAction;
	}
}
