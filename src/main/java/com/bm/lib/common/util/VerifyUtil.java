/*
 * Checks username, password and phone strings for emptiness and length only. Each check returns an
 * int code from the matching nested status class, where 0 is RIGHT. Inputs must not be null,
 * because isEmpty is called on them directly.
 */
package com.bm.lib.common.util;

public class VerifyUtil {
    public static final class UsernameStatus {
        public static final int RIGHT = 0;
        public static final int WRONG_EMPTY = 1;
        public static final int WRONG_LENGTH = 2;
        public static final int WRONG_FORMAT = 3;
    }

    public static final class PasswordStatus {
        public static final int RIGHT = 0;
        public static final int WRONG_EMPTY = 1;
        public static final int WRONG_LENGTH = 2;
        public static final int WRONG_FORMAT = 3;
    }

    public static final class PhoneStatus {
        public static final int RIGHT = 0;
        public static final int WRONG_EMPTY = 1;
        public static final int WRONG_LENGTH = 2;
    }

    /**
     * 验证用户名，默认仅验证非空和长度(4-11字符)
     */
    public static int checkUsername(String username) {
        return checkUsername(username, 4, 11);

    }

    /**
     * Emptiness is checked first, then length, and both bounds are inclusive. With the defaults 4
     * and 11, "abc" gives WRONG_LENGTH and "abcd" gives RIGHT.
     */
    public static int checkUsername(String username, int lengthMin, int lengthMax) {
        if (username.isEmpty()) {
            return UsernameStatus.WRONG_EMPTY;
        }
        int length = username.length();
        if (length < lengthMin || length > lengthMax) {
            return UsernameStatus.WRONG_LENGTH;
        }

        return UsernameStatus.RIGHT;
    }

    /**
     * 验证手机号，默认验证非空及长度(11)
     */
    public static int checkPhone(String phone) {
        if (phone.isEmpty()) {
            return PhoneStatus.WRONG_EMPTY;
        }
        int length = phone.length();
        // Only a lower bound of 11 characters is applied and the characters themselves are not
        // inspected, so a 12-character string returns RIGHT.
        if (length < 11) {
            return PhoneStatus.WRONG_LENGTH;
        }

        return PhoneStatus.RIGHT;
    }

    /**
     * 验证密码，默认验证非空及长度(6-12)，如需其它验证可自己扩充
     */
    public static int checkPasswrod(String password) {
        return checkPasswrod(password, 6, 12);
    }

    /**
     * Follows the same rule as checkUsername with an inclusive range. With the defaults, a
     * 6-character password passes and a 13-character one gives WRONG_LENGTH.
     */
    public static int checkPasswrod(String password, int lengthMin, int lengthMax) {
        if (password.isEmpty()) {
            return PasswordStatus.WRONG_EMPTY;
        }
        int length = password.length();
        if (length < lengthMin || length > lengthMax) {
            return PasswordStatus.WRONG_LENGTH;
        }

        return PasswordStatus.RIGHT;
    }
}
