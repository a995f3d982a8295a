package com.wd.audio;

/**
 * One MPEG audio frame: the 4-byte frame header and the body that follows it.
 */
public class FrameData {
	private static final int[] BIT_RATE = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
	private static final int[] SAMPLE_RATE = {44100, 48000, 32000, 0};
	private byte[] frameHead;
	private byte[] bitData;

	public FrameData(byte[] frameHead){
		this.frameHead = frameHead;
	}

	/**
	 * Body size in bytes of an MPEG-1 Layer III frame (144*bitrate/samplerate + padding - 4);
	 * 0 when the header is not a valid one.
	 */
	public int getBitSize(){
		// Checks the sync bits plus MPEG-1 and Layer III; the protection bit is ignored.
		if((frameHead[0]&0xff)!=0xff || (frameHead[1]&0xfe)!=0xfa){
			return 0;
		}
		int bitRate = BIT_RATE[(frameHead[2]>>4)&0x0f];
		// Rate index 3 is reserved and gives 0. Bitrate indexes 0 and 15 give 0 too.
		int sampleRate = SAMPLE_RATE[(frameHead[2]>>2)&0x03];
		if(bitRate==0 || sampleRate==0){
			return 0;
		}
		// 128 kbps at 44100 Hz without padding: 144*128*1000/44100 = 417, minus the 4 header bytes
		// = 413.
		return 144*bitRate*1000/sampleRate + ((frameHead[2]>>1)&0x01) - 4;
	}

	public void setBitData(byte[] bitData){
		this.bitData = bitData;
	}
}
