/*
 * Names the preferences entry under which the fragments read the user key.
 */
package app.selrelia.activity.util;

public class Constant {
    public static String userKey = "userKey";

}
