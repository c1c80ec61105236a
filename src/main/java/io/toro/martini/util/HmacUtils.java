package io.toro.martini.util;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacUtils
{

	private HmacUtils()
	{
		throw new AssertionError("Intentionally unimplemented");
	}

	/**
	 * 
	 * @param data source
	 * @param secretKey key
	 * @return hash data
	 */
	public static String sha256(String data, String secretKey) {
		try
		{
			// Key and data are encoded as UTF-8.
			final Charset charSet = Charset.forName("UTF-8");
			// get an hmac_sha256 key from the raw key bytes
			Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
			SecretKeySpec secret_key = new SecretKeySpec(secretKey.getBytes(charSet), "HmacSHA256");
			sha256_HMAC.init(secret_key);

			// compute the hmac on input data bytes
			byte[] mac_data = sha256_HMAC.doFinal(data.getBytes(charSet));

			// hex-encode the hmac
			String result = "";
			// Adding 0x100 forces three hex digits, and substring(1) keeps the low two with a
			// leading zero: 0x0a -> "10a" -> "0a". The output is 64 lowercase hex characters.
			for (byte element : mac_data)
			{
				result += Integer.toString((element & 0xff) + 0x100, 16).substring(1);
			}
			return result;
		}
		catch (Exception e)
		{
			// All failures, including an invalid key or a missing algorithm, are reported as
			// IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}

}
