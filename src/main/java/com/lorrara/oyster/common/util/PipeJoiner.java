/*
 * Joins strings with "|" between them; no arguments give an empty string.
 */
package com.lorrara.oyster.common.util;

public final class PipeJoiner {

    public static String join(String... menuIds) {
        String menuIdsString;
        if (menuIds.length == 0) {
            menuIdsString = "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (String menuId : menuIds) {
                sb.append(menuId);
                sb.append("|");
            }
            // Removes the trailing separator: join("a", "b") builds "a|b|" and returns "a|b".
            sb.deleteCharAt(sb.lastIndexOf("|"));
            menuIdsString = sb.toString();
        }
        return menuIdsString;
    }

}
