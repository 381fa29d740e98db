/*
 * Gives each string resource name an int constant that code passes to the resource lookup
 * returning the text, for example when setting a label or message. The constants share the 0x7f05
 * prefix but, unlike the layout constants, are not numbered in listing order. Terms_and_Conditions
 * comes first because uppercase sorts ahead of lowercase, yet its value is 0x7f050029, while
 * app_name holds 0x7f050000. Code must therefore never derive one string ID from another by
 * arithmetic.
 */
package com.apps.aos.whatsappmedia;

public final class R$string {
    /**
     * In the value sequence this falls between text_for_videomerger (0x28) and start_marker
     * (0x2a), even though both are listed far below it.
     */
    public static final int Terms_and_Conditions=0x7f050029;
    public static final int abc_action_bar_home_description=0x7f05000a;
    public static final int abc_action_bar_home_description_format=0x7f05000e;
    public static final int abc_action_bar_home_subtitle_description_format=0x7f05000f;
    public static final int abc_action_bar_up_description=0x7f05000b;
    public static final int abc_action_menu_overflow_description=0x7f05000c;
    public static final int abc_action_mode_done=0x7f050009;
    public static final int abc_activity_chooser_view_see_all=0x7f050016;
    public static final int abc_activitychooserview_choose_application=0x7f050015;
    public static final int abc_searchview_description_clear=0x7f050012;
    public static final int abc_searchview_description_query=0x7f050011;
    public static final int abc_searchview_description_search=0x7f050010;
    public static final int abc_searchview_description_submit=0x7f050013;
    public static final int abc_searchview_description_voice=0x7f050014;
    public static final int abc_shareactionprovider_share_with=0x7f050018;
    public static final int abc_shareactionprovider_share_with_application=0x7f050017;
    public static final int abc_toolbar_collapse_description=0x7f05000d;
    public static final int about_text=0x7f05007b;
    public static final int about_title=0x7f05007a;
    public static final int action_settings=0x7f05001c;
    public static final int alert_dialog_addnewtext_title=0x7f050022;
    public static final int alert_dialog_edittext_title=0x7f050023;
    public static final int alert_no_button=0x7f050067;
    public static final int alert_ok_button=0x7f050065;
    public static final int alert_title_failure=0x7f050064;
    public static final int alert_title_success=0x7f050063;
    public static final int alert_yes_button=0x7f050066;
    /**
     * app_name (0x00), app_title_name (0x19), full_app_name (0x02) and ringdroid_app_name (0x33)
     * are four distinct strings. Each lookup returns only the text stored under the exact name
     * used.
     */
    public static final int app_name=0x7f050000;
    public static final int app_title_name=0x7f050019;
    public static final int artist_name=0x7f050058;
    public static final int bad_extension_error=0x7f050025;
    public static final int button_options=0x7f05003a;
    public static final int button_start_record_activity=0x7f050036;
    public static final int choose_contact_ringtone_button=0x7f050041;
    public static final int choose_contact_title=0x7f050072;
    /**
     * commandText (0x08) and commandTextView (0x07) are separate strings whose values run opposite
     * to their listing order.
     */
    public static final int commandText=0x7f050008;
    public static final int commandTextView=0x7f050007;
    public static final int confirm_delete_non_ringdroid=0x7f05005f;
    public static final int confirm_delete_ringdroid=0x7f05005e;
    public static final int context_menu_contact=0x7f05004d;
    public static final int context_menu_default_notification=0x7f05004e;
    public static final int context_menu_default_ringtone=0x7f05004c;
    public static final int context_menu_delete=0x7f05004b;
    public static final int context_menu_edit=0x7f05004a;
    public static final int customupload_name=0x7f05001a;
    public static final int default_notification_success_message=0x7f05006a;
    public static final int default_ringtone_success_message=0x7f050069;
    public static final int delete_alarm=0x7f05005a;
    public static final int delete_audio=0x7f05005d;
    public static final int delete_cancel_button=0x7f050061;
    public static final int delete_failed=0x7f050062;
    public static final int delete_music=0x7f05005c;
    public static final int delete_notification=0x7f05005b;
    public static final int delete_ok_button=0x7f050060;
    public static final int delete_ringtone=0x7f050059;
    public static final int delete_tmp_error=0x7f05006d;
    public static final int do_nothing_with_ringtone_button=0x7f050042;
    public static final int drawer_close=0x7f050021;
    public static final int drawer_open=0x7f050020;
    public static final int edit_intent=0x7f05003d;
    public static final int email=0x7f050001;
    /**
     * end_label (0x3c) and end_marker (0x2b) are different entries, as are start_label (0x3b) and
     * start_marker (0x2a). Picking the _label or _marker form changes which text is returned.
     */
    public static final int end_label=0x7f05003c;
    public static final int end_marker=0x7f05002b;
    public static final int error_server_prompt=0x7f050079;
    public static final int ffwd=0x7f05002f;
    public static final int file_save_button_cancel=0x7f050051;
    public static final int file_save_button_save=0x7f050050;
    public static final int file_save_title=0x7f05004f;
    public static final int full_app_name=0x7f050002;
    public static final int hello_world=0x7f05001b;
    public static final int main_activity_label=0x7f050034;
    public static final int make_default_ringtone_button=0x7f050040;
    public static final int menu_about=0x7f050047;
    public static final int menu_privacy=0x7f050048;
    public static final int menu_reset=0x7f050046;
    public static final int menu_save=0x7f050045;
    public static final int menu_show_all_audio=0x7f050049;
    public static final int my_text=0x7f05001f;
    public static final int no_extension_error=0x7f050026;
    public static final int no_sdcard=0x7f050038;
    public static final int no_space_error=0x7f050071;
    public static final int no_unique_filename=0x7f05006c;
    /**
     * Shares its name with the otp_content view ID (0x7f0b006f). This constant (0x7f05001d) is
     * meant for string lookups, and the compiler does not stop the two from being swapped.
     */
    public static final int otp_content=0x7f05001d;
    /**
     * rewind, play, stop and ffwd hold the consecutive values 0x2c to 0x2f, and zoom_in and
     * zoom_out continue at 0x30 and 0x31. The play view ID in the id class is 0x7f0b0053, a
     * different number.
     */
    public static final int play=0x7f05002d;
    public static final int play_error=0x7f05006b;
    public static final int progress_dialog_loading=0x7f050043;
    public static final int progress_dialog_saving=0x7f050044;
    public static final int read_error=0x7f050024;
    public static final int record_error=0x7f05006e;
    public static final int rewind=0x7f05002c;
    public static final int ringdroid_app_name=0x7f050033;
    public static final int ringtone_name_label=0x7f050057;
    public static final int ringtone_type_label=0x7f050052;
    /**
     * save_button (0x32), file_save_button_save (0x50) and menu_save (0x45) are three separate
     * strings, so changing the text behind one leaves the other two as they are.
     */
    public static final int save_button=0x7f050032;
    public static final int save_success_message=0x7f050068;
    public static final int sdcard_readonly=0x7f050037;
    public static final int sdcard_shared=0x7f050039;
    public static final int search_edit_box=0x7f050035;
    public static final int server_later=0x7f050077;
    public static final int server_never=0x7f050078;
    public static final int server_prompt=0x7f050075;
    public static final int server_title=0x7f050074;
    public static final int server_yes=0x7f050076;
    public static final int set_default_notification=0x7f05003f;
    public static final int start_label=0x7f05003b;
    public static final int start_marker=0x7f05002a;
    public static final int stop=0x7f05002e;
    public static final int success_contact_ringtone=0x7f050073;
    public static final int text_for_videomerger=0x7f050028;
    public static final int time_seconds=0x7f050027;
    public static final int too_small_error=0x7f05006f;
    public static final int type_alarm=0x7f050054;
    public static final int type_music=0x7f050053;
    public static final int type_notification=0x7f050055;
    public static final int type_ringtone=0x7f050056;
    public static final int validation_content=0x7f05001e;
    /**
     * welcome_1 to welcome_3 hold 0x04 to 0x06, and welcome_demo, listed after them, holds the
     * lower 0x03.
     */
    public static final int welcome_1=0x7f050004;
    public static final int welcome_2=0x7f050005;
    public static final int welcome_3=0x7f050006;
    public static final int welcome_demo=0x7f050003;
    public static final int what_to_do_with_ringtone=0x7f05003e;
    public static final int write_error=0x7f050070;
    /**
     * zoom_in (0x7f050030) and zoom_out (0x7f050031) are string IDs. The id class has fields with
     * the same names at 0x7f0b0054 and 0x7f0b0055, and which one a reference gets depends on the
     * class it names.
     */
    public static final int zoom_in=0x7f050030;
    public static final int zoom_out=0x7f050031;
}
