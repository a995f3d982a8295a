/*
 * Parses an MP3's ID3 tag: a 10-byte header becomes a DataInfo whose size gives the tag body
 * length, and ID3ByHeadList cuts that body into frames appended to the shared frameInfoList. The
 * file-name and byte-array loaders also read the final 128 bytes into a SongInfo built together
 * with that list, while the stream and thumbnail loaders stop after the tag and leave songInfo
 * null. getBitmapData then looks up the APIC frame in the list. No loader clears frameInfoList, so
 * loading twice into one instance keeps the frames from both loads.
 */
package com.wd.audio;

import com.wd.audio.bean.DataInfo;
import com.wd.audio.bean.FrameDataInfo;
import com.wd.audio.bean.SongInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MP3 {

	/**
	 * Filled by ID3ByHeadList and getID3ByHeadList and read by getBitmapData and SongInfo;
	 * deleteObject sets it to null.
	 */
	private List<FrameDataInfo> frameInfoList = new ArrayList<FrameDataInfo>(); 
	private DataInfo dataInfo;
	private SongInfo songInfo;
	/**
	 * Replaced with a new list on each analyseFrame call.
	 */
	private List<FrameData> frameList;
	/**
	 * MP3文件
	 */
	private File file = null;
	/**
	 * 限制解析大小，如果ID3超过此值则不处理
	 */
	private static final long HEND_SIZE = 5*1024*1024;

	/**
	 * Holds no data until one of the loadMP3 methods is called.
	 */
	public MP3(){}
	/**
	 * 设置文件流
	 */
	public MP3(InputStream buf)throws Exception{
		loadMP3(buf);
	}
	
	/**
	 * 设置文件名
	 */
	public MP3(String fileName) throws Exception{
		loadMP3(fileName);
	}
	/**
	 * 设置文件名
	 */
	public MP3(String fileName,boolean isThumb) throws Exception{
		loadMP3(fileName,isThumb);
	}
	/**
	 * 设置字节数组
	 */
	public MP3(byte[] buf) throws Exception{
		loadMP3(buf);
	}
	/**
	 * 设置文件名，并且创建了读取流
	 */
	public void loadMP3(String fileName)throws Exception{
		FileInputStream in = null;
		try {
			file = new File(fileName);
			in = new FileInputStream(file);
			byte[] bufFront = new byte[10];
			in.read(bufFront,0,10);
			dataInfo = new DataInfo(bufFront);
			// A tag size larger than the file ends the load here, with no frames parsed and
			// songInfo left null.
			if(dataInfo.getSize()>file.length())return;
			byte[] headLabel = new byte[dataInfo.getSize()];
			in.read(headLabel,0,headLabel.length);
			ID3ByHeadList(headLabel);
			System.out.println(file.length());
			System.out.println(headLabel.length);
			// After the 10 + tag bytes already read, this skip lands 128 bytes before the end; for
			// a 1000-byte file with a 200-byte tag it reads 210 bytes, skips 662 and reaches
			// offset 872.
			in.skip(file.length()-128-10-headLabel.length);
			byte[] bufLast = new byte[128];
			in.read(bufLast,0,128);
			songInfo = new SongInfo(bufLast,frameInfoList);
			
		}catch (FileNotFoundException e) {
			System.out.println("文件路径："+file.getAbsolutePath()+" 不存在。");
			// A missing file is rethrown to the caller, while an IOException is only printed and
			// the load returns normally.
			throw e;
		} catch (IOException e) {
			System.out.println("文件读取错误："+file.getAbsolutePath()+" 文件长度不足128。");
			e.printStackTrace();
		}finally{
			if(in != null){
				in.close();
			}
			System.gc(); 
		}
	}
	
	public void loadMP3(String fileName,boolean isThumb)throws Exception{
		FileInputStream in = null;
		try {
			file = new File(fileName);
			in = new FileInputStream(file);
			byte[] bufFront = new byte[10];
			in.read(bufFront,0,10);
			dataInfo = new DataInfo(bufFront);
			if(dataInfo.getSize()>file.length())return;
			// Tags of 5 MiB (5242880 bytes) or more are not read, so the frame list stays empty,
			// and this loader never reads the trailing 128 bytes.
			if(dataInfo.getSize()<HEND_SIZE){
				byte[] headLabel = new byte[dataInfo.getSize()];
				in.read(headLabel,0,headLabel.length);
				ID3ByHeadList(headLabel);
			}
		}catch (FileNotFoundException e) {
			System.out.println("文件路径："+file.getAbsolutePath()+" 不存在。");
		} catch (IOException e) {
			System.out.println("文件读取错误："+file.getAbsolutePath()+" 文件长度不足128。");
			e.printStackTrace();
		}finally{
			if(in != null){
				in.close();
			}
			System.gc(); 
		}
	}
	/**
	 * 设置文件流
	 */
	public void loadMP3(InputStream is)throws Exception{
		byte[] bufFront = new byte[10];
		try {
			is.read(bufFront,0,10);
			dataInfo = new DataInfo(bufFront);
			// Tags over 50 MiB are skipped; this loader does not read the trailing 128 bytes, so
			// songInfo stays null.
			if(dataInfo.getSize()>50*1024*1024)return;
			byte[] headLabel = new byte[dataInfo.getSize()];
			is.read(headLabel,0,headLabel.length);
			ID3ByHeadList(headLabel);
		} catch (FileNotFoundException e) {
			System.out.println("文件不存在。");
		} catch (IOException e) {
			System.out.println("文件读取错误：文件长度不足128。");
			e.printStackTrace();
		}finally{
			// The caller's stream is closed here in every case, including after the early return.
			is.close();
			System.gc();
		}
	}
	
	/**
	 * 设置字节数组
	 */
	public void loadMP3(byte[] buf) throws Exception{
		int pix = 0;
		try
		 {
			byte[] bufFront = new byte[10];
			// A buffer shorter than 10 bytes, or shorter than 10 plus the tag size, makes
			// arraycopy throw an index exception, which these catch blocks do not handle.
			System.arraycopy(buf, pix, bufFront, 0, bufFront.length);
			dataInfo = new DataInfo(bufFront);
			if(dataInfo.getSize()>buf.length)return;
			byte[] headLabel = new byte[dataInfo.getSize()];
			pix += 10;
			System.arraycopy(buf, pix, headLabel, 0, headLabel.length);
			ID3ByHeadList(headLabel);
			byte[] bufLast = new byte[128];
			// The last 128 bytes are taken from the end of the buffer, whatever the tag size.
			System.arraycopy(buf, buf.length-128, bufLast, 0, 128);
			songInfo = new SongInfo(bufLast,frameInfoList);
		} catch (FileNotFoundException e) {
			System.out.println("文件路径："+file.getAbsolutePath()+" 不存在。");
		} catch (IOException e) {
			System.out.println("文件读取错误："+file.getAbsolutePath()+" 文件长度不足128。");
			e.printStackTrace();
		} finally{
			System.gc(); 
		}
	}
	/**
	 * 根据byte数组获取数据大小
	 */
	public int getDataSize(byte[] size){
		int result=0;
		// Reads the four bytes as a big-endian value; each mask keeps a negative byte from
		// spreading sign bits, so {0x00,0x00,0x01,0x02} gives 258.
		result |= (size[0]<<24)&0xff000000; 
        result |= (size[1]<<16)&0x00ff0000; 
        result |= (size[2]<<8)&0x0000ff00; 
        result |= size[3]&0x000000ff;
        return result;
	}
	
	/**
	 * 提取ID3数据信息的方法
	 */
	private List<FrameDataInfo> ID3ByHeadList(byte[] buf){
		
		int pix = 0;
		
		System.out.println(new String(buf));
		try{
			while(pix < buf.length){
				// Each frame needs a 10-byte header (4-byte name, 4-byte size, 2-byte flag), so 10
				// or fewer remaining bytes end the loop.
				if(buf.length-pix<=10){
					System.out.println(pix);
					break;
				}
				
				byte[] head = new byte[4];
				System.arraycopy(buf, pix, head, 0, head.length);
				pix = pix + head.length;
				
				byte[] size = new byte[4];
				System.arraycopy(buf, pix, size, 0, size.length);
				pix = pix + size.length;
				
				byte[] flag = new byte[2];
				System.arraycopy(buf, pix, flag, 0, flag.length);
				pix = pix + flag.length;
				
				// DataInfo decides the size encoding: when it reports syncsafe frames, it decodes
				// the size, otherwise getDataSize reads it as a plain 32-bit integer.
				int dataLeng = dataInfo.isSyncsafeFrame() ? dataInfo.getSizeByByte(size) : getDataSize(size);
				if(dataLeng<0)break;
				// pix has already moved past the 10-byte header, so a zero-size frame is skipped
				// and parsing continues at the next header.
				if(dataLeng==0)continue;
				// The header is skipped but its data is not, so the next iteration reads the
				// following bytes as a new header; a size larger than the remaining bytes throws
				// instead, which ends parsing.
				if(dataLeng>buf.length)continue;
				byte[] dataBuf = new byte[dataLeng];
				System.arraycopy(buf, pix, dataBuf, 0, dataBuf.length);
				pix = pix + dataLeng;
				
				String name = new String(head);
				FrameDataInfo fdi = new FrameDataInfo();
				fdi.setFrameHead(name);
				fdi.setFrameData(dataBuf,name);
				frameInfoList.add(fdi);
			}
		}catch(Exception e){
			// 解析出错时返回已解析的部分
		}finally{
			System.gc();
		}
		return frameInfoList;
	}
	
	/**
	 * 通过字节数组获取ID3
	 */
	public int getID3ByHeadList(int pix,byte[] buf){
		try{
			// Reads one frame with a 3-byte name, 2 ignored bytes and a 1-byte size; starting at
			// pix 0, the size is at offset 5 and the data begins at offset 6.
			if(buf.length-pix<=10){
				System.out.println(pix);
			}else{
				byte[] head = new byte[3];
				System.arraycopy(buf, pix, head, 0, head.length);
				new String(head,"UTF-8");
				pix = pix + head.length;
				
				pix +=2;
				
				byte[] size = new byte[1];
				System.arraycopy(buf, pix, size, 0, size.length);
				pix = pix + size.length;
				
				
				// Masking gives a length from 0 to 255.
				int dataLeng = (size[0] & 0xFF);
				if(dataLeng<0){
				}else if(dataLeng==0){
				}else if(dataLeng>buf.length){
				}else{
					byte[] dataBuf = new byte[dataLeng];
					System.arraycopy(buf, pix, dataBuf, 0, dataBuf.length);
					pix = pix + dataLeng;
	
					String name = new String(head);
					FrameDataInfo fdi = new FrameDataInfo();
					fdi.setFrameHead(name);
					fdi.setFrameData(dataBuf,name);
					frameInfoList.add(fdi);
				}
			}
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		// Returns the offset after the frame's data, or after the size byte when the length is
		// zero or too large, or pix unchanged when 10 or fewer bytes remain.
		return pix;
	}

	/**
	 * 分解单一帧
	 * @param frameByte MPEG文件中分到的帧字节数组
	 */
	private void analyseFrame(byte[] frameByte) throws Exception{
		// Splits MPEG audio into frames: each 4-byte header becomes a FrameData whose getBitSize
		// gives the length of the data that follows.
		frameList = new LinkedList<FrameData>();
		int pix = 0;
		try {
			while(pix<frameByte.length){
				byte[] frameHead = new byte[4];
				System.arraycopy(frameByte, pix, frameHead, 0, frameHead.length);
				pix = pix + frameHead.length;
				// A header with no bytes after it ends the split.
				if(pix>=frameByte.length){
					break;
				}
				FrameData frame = new FrameData(frameHead);
				
				int size = frame.getBitSize();
				if(size>0){
					byte[] frameData = new byte[size];
					System.out.println("SIZE:"+size+"  获取源数组开始位置:"+pix+"  新数组大小:"+frameData.length+"  长度： "+frame.getBitSize()+"  总大小："+frameByte.length);
					System.arraycopy(frameByte, pix, frameData, 0, frame.getBitSize());
					pix = pix + frame.getBitSize();
					System.out.println("PIX:"+pix+"   SIZE:"+size);
					// A frame whose data ends exactly at the end of the array is not added to the
					// list.
					if(pix<frameByte.length){
						frame.setBitData(frameData);
						frameList.add(frame);
					}else{
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			System.gc();
		}
	}
	/**
	 * 获取缩略图
	 * @return 返回数据byte数组，需自己new Image出来
	 */
	public byte[] getBitmapData(){
		for(int i=0;i<frameInfoList.size();i++){
			// Returns the data of the first APIC frame found, or null when no APIC frame is
			// present.
			if(frameInfoList.get(i).getFrameHead().equals("APIC")){
				return frameInfoList.get(i).getFrameData();
			}
		}
		return null;
	}
	
	public SongInfo getSongInfo() {
		return songInfo;
	}
	/**
	 * 删除本类中一切可删除的Object
	 */
	public void deleteObject(){
		for(int i=0;i<this.frameInfoList.size();i++){
			this.frameInfoList.get(i).clearFrameData();
		}
		// After this call, getBitmapData and any further load throw a NullPointerException, so it
		// should be the last call on the instance.
		this.frameInfoList = null;
		this.songInfo = null;
		this.dataInfo = null;
		System.gc();
	}
	public void deleteMp3File(){
		// file is set only by the file-name loaders; after a stream or byte-array load it is still
		// null.
		file.delete();
	}
}
