// Stand-in for sun.misc.BASE64Decoder, which Java 9 and later no longer ship:
// hands on to java.util.Base64's MIME decoder, which skips line breaks.
package sun.misc;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

	public byte[] decodeBuffer(String text) throws IOException {
		return Base64.getMimeDecoder().decode(text);
	}
}
