/*
 * Reads the 10-byte ID3v2 tag header, from a stream or from a byte array, into identifier,
 * version, revision and flag strings plus the tag size. The size is decoded from four synchsafe
 * bytes and is the value returned through PrivateInfo. The stream constructor stores version and
 * revision as decimal digit text, while the array constructor stores each as a one-char string of
 * the raw byte.
 */
package com.wd.audio.bean;

import java.io.InputStream;

public class DataInfo implements PrivateInfo{
	private String id3;
	private String ver;
	private String revision;
	private String flag;
	
	private int size;
	/**
	 * Drops each byte's top bit and joins the four 7-bit groups, high byte first, so the result is
	 * below 2^28; bytes 00 00 02 01 give (2<<7)|1 = 257. Needs at least four bytes.
	 */
	public int getSizeByByte(byte[] temp){
		int value=0;
		int v0=temp[0]&0x7f;
		int v1=temp[1]&0x7f;
		int v2=temp[2]&0x7f;
		int v3=temp[3]&0x7f;
		v0<<=21;
		v1<<=14;
		v2<<=7;
		value=v0|v1|v2|v3;
		return value;
	}

	public DataInfo(InputStream is) throws Exception{
		byte[] temp=new byte[3];
		int pos=0;
		is.read(temp);
		id3=new String(temp);
		
		pos+=temp.length;
		
		ver=is.read()+"";
		
		pos++;
		
		revision=is.read()+"";
		
		pos++;
		
		flag=is.read()+"";
		
		pos++;
		temp=new byte[4];
		is.read(temp);
		size=getSizeByByte(temp);
	}
	
	public DataInfo(byte[] data) throws Exception{
		// Accepts exactly ten bytes; any other length prints a message and throws.
		if(data.length!=10){
			System.out.println("数据不足10字节或者大于10字节！");
			throw new Exception();
		}
		byte[] temp=new byte[3];
		int pos=0;
				
		System.arraycopy(data, pos, temp, 0, 3);
		id3=new String(temp);
		
		pos+=temp.length;
		
		temp=new byte[1];
		System.arraycopy(data, pos, temp, 0, 1);
		ver=new String(temp);
		
		pos+=temp.length;
		
		temp=new byte[1];
		System.arraycopy(data, pos, temp, 0, 1);
		revision=new String(temp);
		
		pos+=temp.length;
		
		temp=new byte[1];
		System.arraycopy(data, pos, temp, 0, 1);
		flag=new String(temp);
		
		pos+=temp.length;
		temp=new byte[4];
		System.arraycopy(data, pos, temp, 0, 4);
		// Without an ID3v2 tag the data starts with audio, so there is no tag to skip.
		size=id3.equals("ID3")?getSizeByByte(temp):0;
	}
	
	public int getSize(){
		return size;
	}

	/**
	 * ID3v2.4 frame sizes are synchsafe like the tag size; earlier versions write them plain.
	 */
	public boolean isSyncsafeFrame(){
		return ver.equals("\4");
	}
}
