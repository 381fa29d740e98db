/*
 * Assigns each layout resource name an int constant, the value code passes when it inflates or
 * sets that layout, for example as an activity's content view. Values rise by one per line in the
 * listed order, from 0x7f030000 for the first entry to 0x7f03004b for the last. All share the
 * 0x7f03 prefix that separates them from view IDs (0x7f0b) and strings (0x7f05). As compile-time
 * constants, they are copied into referencing code rather than read from this field at run time.
 */
package com.apps.aos.whatsappmedia;

public final class R$layout {
    /**
     * The abc_ entries come first because they sort ahead of the other names. The app layouts that
     * follow carry on the same one-per-line numbering, so actionbar_title on the next run is
     * 0x7f030017, the 24th value.
     */
    public static final int abc_action_bar_title_item=0x7f030000;
    public static final int abc_action_bar_up_container=0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout=0x7f030002;
    public static final int abc_action_menu_item_layout=0x7f030003;
    public static final int abc_action_menu_layout=0x7f030004;
    public static final int abc_action_mode_bar=0x7f030005;
    public static final int abc_action_mode_close_item_material=0x7f030006;
    public static final int abc_activity_chooser_view=0x7f030007;
    public static final int abc_activity_chooser_view_include=0x7f030008;
    public static final int abc_activity_chooser_view_list_item=0x7f030009;
    public static final int abc_expanded_menu_layout=0x7f03000a;
    public static final int abc_list_menu_item_checkbox=0x7f03000b;
    public static final int abc_list_menu_item_icon=0x7f03000c;
    public static final int abc_list_menu_item_layout=0x7f03000d;
    public static final int abc_list_menu_item_radio=0x7f03000e;
    public static final int abc_popup_menu_item_layout=0x7f03000f;
    public static final int abc_screen_content_include=0x7f030010;
    public static final int abc_screen_simple=0x7f030011;
    public static final int abc_screen_simple_overlay_action_mode=0x7f030012;
    public static final int abc_screen_toolbar=0x7f030013;
    public static final int abc_search_dropdown_item_icons_2line=0x7f030014;
    public static final int abc_search_view=0x7f030015;
    public static final int abc_simple_dropdown_hint=0x7f030016;
    public static final int actionbar_title=0x7f030017;
    public static final int activity_audioeditor=0x7f030018;
    public static final int activity_bulkupload=0x7f030019;
    public static final int activity_mergeraudiovideo=0x7f03001a;
    /**
     * activity_otp (0x1b) and activity_otpvalidation (0x1c) are separate layouts with adjacent
     * values. That adjacency follows only from name order, so code must still name each constant
     * directly.
     */
    public static final int activity_otp=0x7f03001b;
    public static final int activity_otpvalidation=0x7f03001c;
    public static final int activity_record=0x7f03001d;
    public static final int activity_recordaudio=0x7f03001e;
    public static final int activity_recordvideo=0x7f03001f;
    public static final int activity_subclassaudioeditor=0x7f030020;
    public static final int activity_swipe_home=0x7f030021;
    public static final int activity_trimmingvideo=0x7f030022;
    public static final int activity_uploadcustom=0x7f030023;
    public static final int activity_uploadtextfile=0x7f030024;
    public static final int activity_webview=0x7f030025;
    public static final int adapter_for_categories=0x7f030026;
    public static final int alertlist_textview=0x7f030027;
    public static final int audio_activity=0x7f030028;
    public static final int audiodialog=0x7f030029;
    public static final int audiolist_row=0x7f03002a;
    public static final int audiolistadapter_view=0x7f03002b;
    public static final int bulkupload_gallery=0x7f03002c;
    public static final int childfragment_audio=0x7f03002d;
    public static final int childfragment_imageslayout=0x7f03002e;
    public static final int childfragment_text=0x7f03002f;
    public static final int custom_actionbar=0x7f030030;
    public static final int custom_alertdialog=0x7f030031;
    public static final int custom_alertdialog_makepublic=0x7f030032;
    public static final int custom_alertdialog_trimvideo=0x7f030033;
    public static final int customupload_actvity=0x7f030034;
    public static final int customupload_gridview_images=0x7f030035;
    public static final int delete_custom_alert=0x7f030036;
    public static final int dialog_layout_for_font=0x7f030037;
    public static final int drawer_menulistrow=0x7f030038;
    public static final int fragment_favourite=0x7f030039;
    public static final int fragment_home=0x7f03003a;
    public static final int fragment_latest_home=0x7f03003b;
    public static final int fragment_latestarrival=0x7f03003c;
    public static final int fragment_private=0x7f03003d;
    public static final int fragment_public=0x7f03003e;
    public static final int fragment_upload=0x7f03003f;
    public static final int fullimage_activity=0x7f030040;
    public static final int gallery_item=0x7f030041;
    public static final int galleryview=0x7f030042;
    /**
     * Same name as the grid_imageview view ID, but a different value (0x7f030043 here against
     * 0x7f0b00ff). One names a layout to inflate and the other a view ID, and mixing them up still
     * compiles because both are ints.
     */
    public static final int grid_imageview=0x7f030043;
    public static final int landing=0x7f030044;
    public static final int listaudio_activity=0x7f030045;
    public static final int publicvideoadapterview=0x7f030046;
    public static final int support_simple_spinner_dropdown_item=0x7f030047;
    public static final int textedit_activity=0x7f030048;
    public static final int uploadaudio_layout=0x7f030049;
    public static final int uploadlist_item=0x7f03004a;
    public static final int videoplayer_activity=0x7f03004b;
}
