/*
 * Computes a file's MD5 as a 32-character lowercase hex string and compares it with an expected
 * digest. verifyMd5 returns false for empty input or any failed computation. computeMd5 returns
 * null when the algorithm or the file cannot be opened, and throws an unchecked exception on a
 * read error.
 */
package app.init;

import com.lanmeto.libs.smalllib.utils.TLog;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static boolean verifyMd5(String md5, final File FILE) {
        if (TextUtils.isEmpty(md5) || FILE == null) {
            TLog.INSTANCE.warning("MD5", "MD5 string empty or File null");
            return false;
        }
        final String CALCULATED_DIGEST = computeMd5(FILE);
        if (CALCULATED_DIGEST == null) {
            TLog.INSTANCE.warning("MD5", "calculatedDigest null");
            return false;
        }
        TLog.INSTANCE.info("MD5", "Calculated digest: " + CALCULATED_DIGEST);
        TLog.INSTANCE.info("MD5", "Provided digest: " + md5);
        // Ignoring case lets an uppercase expected digest match the lowercase hex that computeMd5
        // produces.
        return CALCULATED_DIGEST.equalsIgnoreCase(md5);
    }

    public static String computeMd5(final File FILE) {
        final MessageDigest DIGEST;
        try {
            DIGEST = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            TLog.INSTANCE.warning("MD5", "Exception while getting digest" + e);
            return null;
        }

        final FileInputStream IS;
        try {
            IS = new FileInputStream(FILE);
        } catch (FileNotFoundException e) {
            TLog.INSTANCE.warning("MD5", "Exception while getting FileInputStream" + e);
            return null;
        }

        final byte[] BUFFER = new byte[8192];
        int read;
        try {
            while ((read = IS.read(BUFFER)) > 0) {
                DIGEST.update(BUFFER, 0, read);
            }
            // BigInteger drops leading zero nibbles, so a digest starting with byte 0x0f prints
            // only 31 digits; %32s left-pads it with a space, which is then turned into a zero.
            return String.format("%32s",
                    new BigInteger(1, DIGEST.digest()).toString(16))
                    .replace(' ', '0');
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5" + e);
        } finally {
            // The stream is closed whether hashing succeeds or throws, and a failure to close is
            // only logged.
            try {
                IS.close();
            } catch (IOException e) {
                TLog.INSTANCE.warning("MD5", "Exception on closing MD5 input stream" + e);
            }
        }
    }
}
