/*
 * Declares one size query; DataInfo implements it with the decoded ID3v2 tag size.
 */
package com.wd.audio.bean;

public interface PrivateInfo {
	int getSize();
}
