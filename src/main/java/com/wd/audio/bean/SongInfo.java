/*
 * Fills a song's title, artist, album, year, comment and genre from a 128-byte ID3v1 block, using
 * the given ID3v2 frames as a fallback. A block that doesn't start with TAG takes only title,
 * artist and album, from the TIT2, TPE1 and TALB frames, and leaves the other fields null. Frame
 * text is decoded by its own encoding byte, or for encoding 0 by probing its first two bytes for a
 * Chinese charset.
 */
package com.wd.audio.bean;

import com.wd.audio.CnCharsetChecker;
import com.wd.common.UtilTools;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SongInfo{
	private String tag;
	private String title;
	private String artist;
	private String album;
	private String year;
	private String comment;
	private String reserve;
	private String track;
	private String genre;
	
	private List<FrameDataInfo> frameInfoList = new ArrayList<FrameDataInfo>();

	public SongInfo(byte[] data,List<FrameDataInfo> frameInfoList)throws Exception{	
		// Stored before any parsing because getInfo searches this list.
		this.frameInfoList=frameInfoList;
		if(data.length!=128){
			System.out.println("数据不足128字节或者大于128字节！");
			throw new Exception();
		}
		byte[] temp = null;
		int pos = 0;
		
		temp = new byte[3];
		System.arraycopy(data, pos, temp, 0, 3);
		tag = new String(temp);
		
		pos += temp.length;
		if(!tag.equals("TAG")){
			title=getInfo("TIT2");
			artist=getInfo("TPE1");
			album=getInfo("TALB");
		}else{
			// Fixed layout: 3 tag, 30 title, 30 artist, 30 album, 4 year and 28 comment bytes,
			// then one byte each for reserve, track and genre, 128 in all.
			temp = new byte[30];
			System.arraycopy(data, pos, temp, 0, 30);
			title = new String(temp,"GB2312");
			// trim() drops every char up to space, including NUL padding, so an all-zero field
			// counts as blank and the frame text is used instead.
			if(title.trim().equals("")){
				title=getInfo("TIT2");
			}
			pos += temp.length;

			temp = new byte[30];
			System.arraycopy(data, pos, temp, 0, 30);
			artist = new String(temp,"GB2312");
			if(artist.trim().equals("")){
				artist=getInfo("TPE1");
			}
			pos += temp.length;

			temp = new byte[30];
			System.arraycopy(data, pos, temp, 0, 30);
			album = new String(temp,"GB2312");
			if(album.trim().equals("")){
				album=getInfo("TALB");
			}
			pos += temp.length;

			temp = new byte[4];
			System.arraycopy(data, pos, temp, 0, 4);
			year = new String(temp);
			pos += temp.length;

			temp = new byte[28];
			System.arraycopy(data, pos, temp, 0, 28);
			comment = new String(temp,"GB2312");
			pos += temp.length;

			temp = new byte[1];
			System.arraycopy(data, pos, temp, 0, 1);
			reserve = new String(temp);
			pos += temp.length;

			temp = new byte[1];
			System.arraycopy(data, pos, temp, 0, 1);
			track = new String(temp);
			pos += temp.length;

			temp = new byte[1];
			System.arraycopy(data, pos, temp, 0, 1);
			// The genre byte is read signed, so values from 0x80 up give a negative lookup key.
			genre = UtilTools.style.get(new Byte(temp[0]).intValue());
		}
	}

	/**
	 * Returns the decoded text of the first frame whose ID equals frameT, or an empty string when
	 * no frame matches.
	 */
	private String getInfo(String frameT) {
		String frameName = "";
		for (int i = 0; i < frameInfoList.size(); i++) {
			if (frameInfoList.get(i).getFrameHead().equals(frameT)) {
				frameName = getFrameName(frameInfoList.get(i).getFrameData());
				break;
			}
		}
		return frameName;
	}

	public String getAlbum() {
		return album;
	}

	public String getArtist() {
		return artist;
	}

	public String getComment() {
		return comment;
	}

	public String getGenre() {
		return genre;
	}

	public String getTitle() {
		return title;
	}

	public String getYear() {
		return year;
	}

	private String getFrameName(byte[] frameData) {
		String frameName = "";
		// Data of one byte or less holds no text after the encoding byte, so the result stays
		// empty.
		if (frameData.length > 1) {
			// Byte 0 names the encoding: 1 UTF-16 with BOM, 2 UTF-16BE, 3 UTF-8, 0 a local charset.
			byte enc = frameData[0];
			frameData = Arrays.copyOfRange(frameData, 1, frameData.length);
			if (enc >= 1 && enc <= 3) {
				frameName = charsetInfo(frameData, new String[] {"UTF-16", "UTF-16BE", "UTF-8"}[enc - 1]);
			} else if (frameData.length < 2) {
				frameName = charsetInfo(frameData, "");
			} else if (CnCharsetChecker.isGB2312(frameData[0], frameData[1])) {
				frameName = charsetInfo(frameData, "GB2312");
			} else if (CnCharsetChecker.isBIG5(frameData[0], frameData[1])) {
				frameName = charsetInfo(frameData, "Big5");
			} else if (CnCharsetChecker.isGBK(frameData[0], frameData[1])) {
				frameName = charsetInfo(frameData, "GBK");
			} else {
				frameName = charsetInfo(frameData, "");
			}
		}
		return frameName;
	}
	
	private String charsetInfo(byte[] frameData, String charset) {
		String frameName = "";
		try {
			// An empty charset means GB2312; a charset the platform doesn't support prints a trace
			// and yields an empty string.
			if (charset.equals("")) {
				frameName =  new String(frameData, "GB2312");
			} else {
				frameName =  new String(frameData, charset);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return frameName;
	}
}
