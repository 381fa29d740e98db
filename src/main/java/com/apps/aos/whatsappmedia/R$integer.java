/*
 * Holds one int constant for the abc_max_action_buttons integer resource.
 */
package com.apps.aos.whatsappmedia;

public final class R$integer {
    public static final int abc_max_action_buttons=0x7f0a0000;
}
