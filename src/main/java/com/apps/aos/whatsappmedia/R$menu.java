/*
 * Gives three menu resources int constants for code that inflates menus.
 */
package com.apps.aos.whatsappmedia;

public final class R$menu {
    public static final int edit_activity_actions=0x7f0d0000;
    public static final int home=0x7f0d0001;
    public static final int main=0x7f0d0002;
}
