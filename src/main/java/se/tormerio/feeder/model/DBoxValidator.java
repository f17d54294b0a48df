/*
 * Static checks for a box's description, display name and IMEI; null text fails both length
 * checks, and lengths count UTF-16 chars.
 */
package se.tormerio.feeder.model;

import java.util.regex.Pattern;

/**
 * Static class for holding the box specific validation rules.
 */
public class DBoxValidator {

    private static final int DESC_MAX_LENGTH = 1024;
    public static final int NAME_MAX_LENGTH = 24;

    public static boolean validDescription(String description) {
        return description != null && description.length() <= DESC_MAX_LENGTH;
    }

    public static boolean validDisplayNameFormat(String displayName) {
        return displayName != null
                && displayName.length() <= NAME_MAX_LENGTH;
    }

    /**
     * matches() needs the whole string to be 15 digits, so 14 or 16 digits fail; a null imei
     * throws.
     */
    public static boolean validImei(String imei) {
        Pattern p = Pattern.compile("[0-9]{15}");
        return p.matcher(imei).matches();
    }
}
