/*
 * Holds one tag frame's ID and body. Storing data through the two-argument setter strips the
 * picture header from APIC or PIC frames, so the stored body starts at the image bytes.
 */
package com.wd.audio.bean;

public class FrameDataInfo{
	private String mFrameHead;
	private byte[] mFrameData;

	public void setFrameHead(String mFrameHead){
		this.mFrameHead = mFrameHead;
	}

	public String getFrameHead(){
		return mFrameHead;
	}

	public void setFrameData(byte[] mFrameData){
		this.mFrameData=mFrameData;
	}
	
	public byte[] getFrameData(){
		return mFrameData;
	}

	public void setFrameData(byte[] mFrameData,String name){
		if(name.equals("APIC")||name.equals("PIC")){
			this.mFrameData=getImage(mFrameData);
		}else{
			this.mFrameData=mFrameData;
		}
	}
	
	// Skips the picture header up to the second zero byte and returns the rest
	private byte[] getImage(byte []imageData){
		char c = 0x0;
		int curridx = 0;
		byte[] dataBuf2 = null;
		try {
			int idxStart = 0;
			int isJumpTwo = -1;
			// From index 1 this counts zero bytes and skips the byte after each one. With data
			// 0,'i','m','g','/','j','p','e','g',0,3,0 the zero at 9 counts, 10 (the picture type)
			// is skipped, the zero at 11 counts, and idxStart becomes 12.
			for (int i = 1; i < imageData.length; i++) {
				
				if(isJumpTwo==i){
					continue;
				}
				if (c == imageData[i]) {
					curridx++;
					isJumpTwo=i+1;
					System.out.println(i+""+"It is exists");
				}
				idxStart=i+1;
				if (curridx == 2) {
					break;
				}else {
					continue;
				}
				
			}

			// A UTF-16 description (encoding 1 or 2) ends with a zero pair on a two-byte boundary.
			if (imageData[0] == 1 || imageData[0] == 2) {
				idxStart = 1;
				while (imageData[idxStart] != 0) {
					idxStart++;
				}
				// Steps past the MIME terminator and the picture type byte, then scans two bytes
				// at a time.
				idxStart += 2;
				while (imageData[idxStart] != 0 || imageData[idxStart + 1] != 0) {
					idxStart += 2;
				}
				idxStart += 2;
			}

			dataBuf2 = new byte[imageData.length - idxStart];
			System.arraycopy(imageData, idxStart, dataBuf2, 0,imageData.length- idxStart);
		} catch (Exception e) {
			// Any exception, such as an index past the end, leaves dataBuf2 null, so null becomes
			// the stored frame data.
			e.printStackTrace();
		}
		return dataBuf2;
	}
	
	public void clearFrameData(){
		mFrameData=null;
		System.gc();
	}
}
