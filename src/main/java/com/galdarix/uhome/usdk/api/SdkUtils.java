/*
 * Parses device identifier strings into a device type, a special id and a device id, and also
 * checks SDK readiness, filters device lists by type, locates the SDK's private files directory
 * and validates the server executable. parseUplusId checks the string's shape, then hands it to
 * parseV1Id or parseV2Id. Both read single bytes through extractBits and render trailing bytes
 * with charOrZero. getSdkDir is the shared directory that the start code copies files into and
 * runs the server from.
 */
package com.galdarix.uhome.usdk.api;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.util.ListUtil;
import com.galdarix.library.common.util.Md5Util;
import com.galdarix.uhome.usdk.util.NativeUtil;

import java.io.File;
import java.util.List;

/**
 * 工具类 用来解析协议ID中设备类型等字段
 * 
 * 关于 UplusId 的类型介绍<br>
 * <ol>
 *  <li> v1版本中，以0开头<br>
 *  <li> v2版本中，以非0数字开头<br>
 *      <ul>
 *          deviceType　= (第17, 18) <br>
 *          specialId =(第19,20) <br>
 *          后面组成设备的唯一标识 <br>
 *      </ul>
 * </ol>
 */
public class SdkUtils
{
    /**
     * Character index (0-based) where a V2 identifier's type byte starts: the type occupies
     * characters 16–17, the special id 18–19, and the device id begins at 20.
     */
    private static final int SPECIAL_ID_OFFSET = 16;
    /**
     * Character index where a V1 identifier's type field starts; V1 fields straddle hex pairs, so
     * each is read with a 2-bit left and 6-bit right split.
     */
    private static final int TYPE_OFFSET = 14;
    private static final String V1_PREFIX="0";
    private static final String V2_PREFIX_PATTERN="^[1-9].*$";
    

	/***
	 * 检查sdk是否可用, 一定在一个子线程中执行
	 * 
	 * @return RET_USDK_OK:1、sdk可用。其他：不可用.
	 */
	public final static uSDKErrorConst checkSdkAvailable() {
		// The not-started check takes priority over the main-thread check, so when both hold only
		// ERR_USDK_UNSTARTED is returned.
		uSDKErrorConst errType = uSDKErrorConst.RET_USDK_OK;
		if (!uSDKManager.getSingleInstance().isSDKStart()) {
			Logger.error("sdk is not start,please start first!");
			return uSDKErrorConst.ERR_USDK_UNSTARTED;
		} else if (Looper.getMainLooper() == Looper.myLooper()) {
			Logger.error("checkConditions error, this thread is UI Thread!");
			errType = uSDKErrorConst.ERR_USDK_RUN_TIME_CONSUMING_OPERATION_ON_MAIN_THREAD;
		}
		return errType;
	}

    public static List<uSDKDevice> filterDevicesByType(List<uSDKDevice> devices, final uSDKDeviceTypeConst type) {
        // Null inputs and ALL_TYPE return the caller's own list object, not a filtered copy, so
        // the result may be the same list as the argument.
        if (null == devices || null == type || type == uSDKDeviceTypeConst.ALL_TYPE) {
            return devices;
        }
        
        List<uSDKDevice> resultDevices = ListUtil.filter(devices, new ListUtil.Filter<uSDKDevice>() {

            @Override
            public boolean accept(uSDKDevice element) {
                // Compared with ==, so a device matches only when getType() returns the same
                // constant instance.
                return element.getType() == type;
            }
            
        });

        return resultDevices;

    }
    
    
    /**
     * These defaults (specialId 0, UNKNOWN type, empty deviceId) are what callers receive when
     * parsing is rejected.
     */
    public static class UplusIdInfo{
        public int specialId;
        public uSDKDeviceTypeConst deviceType = uSDKDeviceTypeConst.UNKNOWN;
        public String deviceId="";
    }
    
    public static UplusIdInfo parseUplusId(String uplusId){
        UplusIdInfo result = new UplusIdInfo();

        // matches() requires the whole string to fit: either 32 hex characters starting with 0
        // (V1) or 64 starting with 1–9 (V2); anything else, including null or empty, yields the
        // default info.
        if(TextUtils.isEmpty(uplusId) || !uplusId.matches("^(0[0-9a-fA-F]{31})|([1-9][0-9a-fA-F]{63})$")){
            Logger.error(  "parse %s type and specialId failed.",uplusId);
            return result;
        }

        // Because the regex fixes the first character, exactly one branch below runs; an exception
        // part-way leaves whatever fields were already set.
        try {
            if(uplusId.startsWith(V1_PREFIX)){
                parseV1Id(uplusId, result);
            }else if( uplusId.matches(V2_PREFIX_PATTERN)){
                parseV2Id(uplusId,result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("Invalid uplusId:%s", uplusId);
        }
        
        return result;
    }

    private static void parseV2Id(String uplusId, UplusIdInfo result) {
        // With numCount 1, leftShift 4 and rightShift 0, extractBits joins two hex digits into one
        // byte: characters "3A" give (3<<4)+10 = 58.
        result.deviceType= uSDKDeviceTypeConst.getInstance(extractBits(uplusId, SPECIAL_ID_OFFSET, 1, 4, 0));
        result.specialId= extractBits(uplusId, SPECIAL_ID_OFFSET+2, 1, 4, 0);
        
        int offset = SPECIAL_ID_OFFSET+4; // 20,21,22,23,24,25,..
        int highBit =  extractBits(uplusId, offset+10, 1, 4,0);
        int mediumBit =extractBits(uplusId, offset+12, 1, 4,0);
        int lowerBit= extractBits(uplusId, offset+14, 1, 4,0);
        
        // deviceId is characters 20–29 copied verbatim, followed by the bytes at 30–31, 32–33 and
        // 34–35, each rendered as a character, or "0" when the byte is 0.
        result.deviceId=String.format("%s%s%s%s",uplusId.substring(offset, offset+10), charOrZero(highBit),charOrZero(mediumBit),charOrZero(lowerBit));
    }

    private static void parseV1Id(String uplusId, UplusIdInfo out){ 
        // V1 fields start two bits into a byte: with "12C0" at index 14, (0x12<<2)+(0xC0>>6) =
        // 72+3 = 75, and the &0xff in extractBits drops the top two bits of the first byte.
        out.deviceType= uSDKDeviceTypeConst.getInstance(extractBits(uplusId, TYPE_OFFSET, 2, 2, 6));
        out.specialId= extractBits(uplusId, TYPE_OFFSET+2, 2, 2, 6);
        
        int offset = TYPE_OFFSET+4; // 18,20,22,24,26
        int id =0;
        // Packs the bytes at 18, 20 and 22 most significant first, each shift making room for the
        // next; the byte at 24 is added after the loop, then two more bits come from the top of
        // the byte at 26.
        for (int i=0;i<3;i++){
            id += extractBits(uplusId, offset+i*2, 2, 2, 6);
            id <<= 8;
        }
        
        id  += extractBits(uplusId, offset+6, 2, 2, 6);
        id <<=2;
        id+= extractBits(uplusId, offset+8, 2, 2, 6) >>6;
        
        // leftShift 4 with rightShift 4 on two-character pairs takes the low nibble of one byte
        // and the high nibble of the next.
        int highBit =extractBits(uplusId, offset+8, 2, 4,4);
        
        int mediumBit =  extractBits(uplusId, offset+10, 2, 4,4);
        
        // The numeric part is zero-padded to at least 10 decimal digits, then followed by the two
        // characters built from the nibble-shifted bytes at 26 and 28.
        out.deviceId= String.format("%010d%s%s", id, charOrZero(highBit),charOrZero(mediumBit)); 
    }
    
    private static final String charOrZero(int value ){
        // Zero maps to the string "0"; any positive value becomes the character with that code.
        return value >0? String.format("%c", value): V1_PREFIX;
    }
    /**
     * 从 pos 起取两段各 numCount 位的16进制数，前段左移 leftShift 位，后段右移 rightShift 位，相加后取低8位
     */
    private static int extractBits(String uplusId, int pos, int numCount, int leftShift, int rightShift) {
        // Non-hex text throws here; parseUplusId catches such exceptions.
        int left = Integer.parseInt(uplusId.substring(pos, pos + numCount), 16)<<leftShift;
        int right = Integer.parseInt(uplusId.substring(pos+numCount, pos + numCount*2), 16)>>rightShift;
        
        int v = left+right; 
        
        return v&0xff;
    }

	/**
	 * Returns filesDir/com.galdarix.uhome.usdk and creates it if missing; a null context throws
	 * IllegalArgumentException.
	 */
	public static File getSdkDir(Context cxt) {
		if (cxt == null) {
			throw new IllegalArgumentException("Context should not be null");
		}
		File sdkDir = new File(String.format("%s/%s",cxt
				.getFilesDir().getAbsolutePath(), "com.galdarix.uhome.usdk"));
		// Failure to create the directory is fatal: it logs and throws rather than returning a
		// path that cannot be written.
		if (!sdkDir.exists()) {
			if (!sdkDir.mkdirs()) {
				Logger.error("create SDK file dir failed");
				throw new RuntimeException("create SDK file dir failed");
			}
		}
		return sdkDir;
	}
	
    public static boolean isServerFileValid(File serverFile) {
        boolean ret = false;
        // Any exception from hashing or the native check, such as an unreadable file, is swallowed
        // and the file is reported as invalid.
        try {
            String actual = Md5Util.md5(serverFile);
            // The native side decides validity from the file's MD5 and the platform API level.
            ret = NativeUtil.checkServerMd5(actual, Build.VERSION.SDK_INT);

            Logger.info("%s is available:%s.", serverFile.getAbsolutePath(), ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

}
