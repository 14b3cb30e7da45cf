/*
 * Stand-in for the SMS gateway the app's server sends login codes through: it makes a random
 * 6-digit code per mobile and "delivers" it by printing it on the console. lastCode reads the
 * phone, for tests and for the start.
 */
package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class SmsGateway {

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();

    synchronized String send(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": code " + code);
        return code;
    }

    /** The last code sent to the mobile, or null when none was sent. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }
}
