/*
 * Builds strings from SecureRandom: each position is a digit half the time, otherwise a letter,
 * upper or lower case with equal chance.
 */
package unnamed;

import java.security.SecureRandom;

public class RandomStrings {
    public static SecureRandom RANDOM = new SecureRandom();

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            boolean isChar = (RANDOM.nextInt(2) % 2 == 0);
            if (isChar) {
                // 65 is 'A' and 97 is 'a'.
                int choice = RANDOM.nextInt(2) % 2 == 0 ? 65 : 97;
                sb.append((char) (choice + RANDOM.nextInt(26)));
            } else {
                sb.append(Integer.toString(RANDOM.nextInt(10)));
            }
        }
        return sb.toString();
    }
}
