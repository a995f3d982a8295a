/*
 * Declares read-only getters for a song's descriptive text fields.
 */
package com.wd.audio.bean;

public interface PublicInfo {

	String getAlbum();

	String getArtist();
	
	String getComment();
	
	String getGenre();
	
	String getTitle();
	
	String getYear();
}
