/*
 * Supplies a fixed tag to the inherited logging methods: the tag is produced once, when the class
 * loads, by passing a constant through decode. getCommonTag returns that same string on every
 * call.
 */
package cn.jiguang.analytics.android.log;

import cn.jiguang.api.BaseLogger;

public final class CommonTagLogger extends BaseLogger {

	private final static String commonTag = decode("");

	// Reverses the XOR obfuscation applied to string constants.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key repeats every five characters, so characters 0 and 5 both use 38.
			switch (i % 5) {
				case 0:
					key = 38;
					break;
				case 1:
					key = 118;
					break;
				case 2:
					key = 75;
					break;
				case 3:
					key = 31;
					break;
				default:
					key = 67;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
    public final String getCommonTag() {
    	return commonTag;
    }
}
