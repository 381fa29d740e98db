/*
 * Maps each view identifier name to a fixed int, giving Java code one shared constant to pass
 * wherever an Android view ID is expected, such as a findViewById lookup. Every field is a public
 * static final int set from a literal, so each is a compile-time constant that referencing classes
 * copy into their own code. A changed value therefore only takes effect in classes rebuilt against
 * it. All values here share the 0x7f0b prefix, which keeps them apart from the layout (0x7f03),
 * string (0x7f05), menu (0x7f0d) and integer (0x7f0a) constants beside this class.
 */
package com.apps.aos.whatsappmedia;

/**
 * Declared final so nothing can extend it, and every member is static, so no instance, setup step
 * or call order is involved in reading an ID. Because the fields are plain ints, the compiler
 * accepts any of them wherever any int resource ID is taken. Matching an ID to the right kind of
 * lookup rests on the class qualifier the caller writes.
 */
public final class R$id {
    /**
     * Its uppercase initial is why it comes before the lowercase names in this largely
     * name-ordered list. It is a separate field from seekBar, seek_bar and seekarc further down,
     * and each of those has its own value, so the four names are not interchangeable.
     */
    public static final int Seekbardialog=0x7f0b00a8;
    public static final int action_about=0x7f0b0118;
    public static final int action_bar=0x7f0b0033;
    public static final int action_bar_activity_content=0x7f0b0003;
    public static final int action_bar_container=0x7f0b0032;
    public static final int action_bar_root=0x7f0b002e;
    public static final int action_bar_spinner=0x7f0b0002;
    public static final int action_bar_subtitle=0x7f0b0021;
    public static final int action_bar_title=0x7f0b0020;
    public static final int action_context_bar=0x7f0b0034;
    public static final int action_make_public=0x7f0b0116;
    public static final int action_menu_divider=0x7f0b0005;
    public static final int action_menu_presenter=0x7f0b0006;
    public static final int action_mode_bar=0x7f0b0030;
    public static final int action_mode_bar_stub=0x7f0b002f;
    public static final int action_mode_close_button=0x7f0b0022;
    public static final int activity_chooser_view_content=0x7f0b0023;
    public static final int addtext_dialogue=0x7f0b0096;
    public static final int alert_message=0x7f0b00c2;
    public static final int alert_message_font=0x7f0b00d2;
    public static final int alert_textview=0x7f0b009f;
    public static final int always=0x7f0b0014;
    public static final int artist=0x7f0b010a;
    public static final int audioList=0x7f0b0100;
    public static final int audio_merge=0x7f0b0057;
    public static final int audio_playbutton=0x7f0b00a7;
    public static final int audio_record=0x7f0b0114;
    public static final int audio_trim=0x7f0b0056;
    public static final int audiobackground_image=0x7f0b0044;
    public static final int audiotrimming_layout=0x7f0b004c;
    public static final int beginning=0x7f0b001b;
    public static final int bkgnd=0x7f0b004e;
    public static final int btnGalleryOk=0x7f0b00b7;
    public static final int bulk_layout=0x7f0b00ec;
    public static final int buttonFloatEdit=0x7f0b0059;
    public static final int buttonFloatFavourite=0x7f0b005a;
    public static final int buttonFloatSave=0x7f0b005b;
    public static final int buttonFloatShare=0x7f0b005c;
    public static final int buttonFloatTrimmer=0x7f0b008e;
    public static final int buttonFloat_bulkUpload=0x7f0b00ee;
    public static final int buttonFloat_customUpload=0x7f0b00ed;
    public static final int button_ChangeCamera=0x7f0b007c;
    public static final int button_capture=0x7f0b007b;
    public static final int camera_preview=0x7f0b007a;
    public static final int cancel_alert=0x7f0b00c8;
    public static final int cancel_view=0x7f0b00d0;
    public static final int checkbox=0x7f0b002b;
    public static final int checkboxtc=0x7f0b006c;
    public static final int chronometer=0x7f0b0079;
    public static final int collapseActionView=0x7f0b0015;
    public static final int container=0x7f0b0084;
    public static final int countrycode=0x7f0b0067;
    public static final int countrycode_relativelayout=0x7f0b0065;
    public static final int customupload_gridView=0x7f0b00ce;
    public static final int customupload_header=0x7f0b00cb;
    public static final int customupload_tabs=0x7f0b00cc;
    public static final int customupload_view_pager=0x7f0b00cd;
    public static final int decor_content_parent=0x7f0b0031;
    public static final int default_activity_button=0x7f0b0026;
    public static final int description=0x7f0b00ac;
    public static final int descriptiontext=0x7f0b004b;
    public static final int dialog=0x7f0b0019;
    public static final int disableHome=0x7f0b000d;
    public static final int downloadprogress=0x7f0b00aa;
    public static final int drawer_imageview=0x7f0b00dc;
    public static final int drawer_layout=0x7f0b0083;
    public static final int drawer_textview=0x7f0b00dd;
    public static final int dropdown=0x7f0b001a;
    public static final int durationTextview=0x7f0b00a9;
    public static final int edit_query=0x7f0b0035;
    public static final int end=0x7f0b001c;
    public static final int endmarker=0x7f0b0051;
    public static final int expand_activities_button=0x7f0b0024;
    public static final int expanded_menu=0x7f0b002a;
    /**
     * favouite and favouite_relativelayout share a stem that differs from favourite_gridView's two
     * lines below. Each is its own field, so a reference resolves only when it uses the exact name
     * written here.
     */
    public static final int favouite=0x7f0b00ae;
    public static final int favouite_relativelayout=0x7f0b00de;
    public static final int favourite_gridView=0x7f0b00df;
    public static final int gridGallery=0x7f0b00b3;
    public static final int gridView=0x7f0b00e1;
    public static final int grid_imageview=0x7f0b00ff;
    public static final int header_alert=0x7f0b00c1;
    public static final int header_alert_font=0x7f0b00d1;
    /**
     * This home (0x7f0b0000) and home in the menu class (0x7f0d0001) are different constants with
     * different values. The class qualifier decides which one a reference gets, and passing the
     * wrong one still compiles because both are ints.
     */
    public static final int home=0x7f0b0000;
    public static final int homeAsUp=0x7f0b000e;
    public static final int home_playicon_overlay=0x7f0b00fe;
    public static final int home_tabs=0x7f0b00e4;
    public static final int home_view_pager=0x7f0b00e5;
    public static final int homefragment_linearlayout=0x7f0b00e0;
    public static final int icon=0x7f0b0028;
    /**
     * icon1 to icon4 hold 0x7f0b008f, 0x91, 0x93 and 0x95. select_image, select_audio and
     * select_video sit between them at 0x90, 0x92 and 0x94, so the suffix gives no fixed step. One
     * ID must not be computed from another, for example icon1 + 1, which yields select_image's
     * value rather than icon2's.
     */
    public static final int icon1=0x7f0b008f;
    public static final int icon2=0x7f0b0091;
    public static final int icon3=0x7f0b0093;
    public static final int icon4=0x7f0b0095;
    public static final int icons_layout=0x7f0b0043;
    public static final int ifRoom=0x7f0b0016;
    public static final int image=0x7f0b0025;
    /**
     * Java names are case-sensitive, so imageView (0x7f0b0073) and imageview (0x7f0b00af) are two
     * distinct IDs. Swapping one for the other compiles but resolves to a different value.
     */
    public static final int imageView=0x7f0b0073;
    public static final int imageView_controls=0x7f0b009e;
    public static final int image_gridView=0x7f0b00ba;
    public static final int imageview=0x7f0b00af;
    public static final int imgMultiSelected=0x7f0b010b;
    public static final int imgNoMedia=0x7f0b00b4;
    public static final int imgQueue=0x7f0b00f9;
    public static final int imgQueueMultiSelected=0x7f0b00fa;
    public static final int info=0x7f0b0052;
    public static final int inner_numberlayout=0x7f0b0068;
    public static final int invisible=0x7f0b001e;
    public static final int label_audiorecord=0x7f0b0077;
    public static final int latestarrived_text=0x7f0b00bb;
    public static final int left_pointer=0x7f0b0089;
    public static final int listMode=0x7f0b000a;
    public static final int listView_for_texts=0x7f0b00bd;
    public static final int list_item=0x7f0b0027;
    public static final int llBottomContainer=0x7f0b00b2;
    public static final int lock_image=0x7f0b0069;
    public static final int logo=0x7f0b00ab;
    public static final int logo_upload=0x7f0b0108;
    /**
     * The name order puts these as ff, pause, play, rew, but the values run the other way round:
     * media_rew 0xa3, media_pause 0xa4, media_play 0xa5 and media_ff 0xa6. Listing position says
     * nothing about value order.
     */
    public static final int media_ff=0x7f0b00a6;
    public static final int media_pause=0x7f0b00a4;
    public static final int media_play=0x7f0b00a5;
    public static final int media_rew=0x7f0b00a3;
    public static final int merger_buttonFloatSave=0x7f0b0062;
    public static final int merger_buttonFloatShare=0x7f0b0061;
    public static final int merger_buttonFloatupload=0x7f0b0063;
    public static final int mergerpaly=0x7f0b0060;
    public static final int mergervideoView=0x7f0b005f;
    public static final int middle=0x7f0b001d;
    public static final int mobilenumber_edit=0x7f0b006a;
    public static final int mostshare_gridView=0x7f0b00e3;
    public static final int mostshared_text=0x7f0b00e2;
    public static final int mp3Image=0x7f0b00a1;
    public static final int myupload=0x7f0b00fc;
    public static final int myupload_audiolist=0x7f0b00ad;
    public static final int myupload_video=0x7f0b0102;
    public static final int name=0x7f0b00b0;
    public static final int navList=0x7f0b0088;
    public static final int never=0x7f0b0017;
    public static final int none=0x7f0b000f;
    public static final int normal=0x7f0b000b;
    public static final int number_relativelayout=0x7f0b0064;
    public static final int ok_view=0x7f0b00cf;
    /**
     * A string constant with the same name exists in the string class (0x7f05001d). This one
     * (0x7f0b006f) is the view ID, and the two are never equal.
     */
    public static final int otp_content=0x7f0b006f;
    public static final int overlayplay=0x7f0b007e;
    public static final int pagerslidingstrip=0x7f0b0086;
    public static final int paly=0x7f0b0110;
    /**
     * play (0x7f0b0053) is distinct from paly and mergerpaly above and from the play string
     * constant (0x7f05002d). Each name resolves only to its own value.
     */
    public static final int play=0x7f0b0053;
    public static final int playicon_overlay=0x7f0b0103;
    public static final int plus_textview=0x7f0b0066;
    public static final int private_audiolayout=0x7f0b00b8;
    public static final int private_imageslayout=0x7f0b00bc;
    /**
     * progressBar (0x7f0b009c) and progressbar (0x7f0b00b5) differ only in case and are separate
     * IDs. So are progress_circular and progress_horizontal, which hold much lower values near the
     * start of the range.
     */
    public static final int progressBar=0x7f0b009c;
    public static final int progress_circular=0x7f0b0007;
    public static final int progress_horizontal=0x7f0b0008;
    public static final int progressbar=0x7f0b00b5;
    public static final int public_videoname_textview=0x7f0b0104;
    public static final int public_view_pager=0x7f0b00e8;
    public static final int publicvideoimageview=0x7f0b0101;
    public static final int quit_alert=0x7f0b00ca;
    public static final int radio=0x7f0b002d;
    public static final int recordButton=0x7f0b0075;
    public static final int record_audio=0x7f0b0078;
    public static final int recycler_view=0x7f0b00b9;
    public static final int relative=0x7f0b00be;
    public static final int relativeLayout1=0x7f0b00bf;
    public static final int relativelayout_edit_menus=0x7f0b004d;
    public static final int relativelayout_for_seekarc=0x7f0b0046;
    public static final int relativelayout_for_text=0x7f0b010c;
    public static final int relativelayout_screenShots=0x7f0b00ef;
    public static final int relativelayout_videoedit_menus=0x7f0b0111;
    public static final int resendTextviewcontent=0x7f0b0071;
    public static final int resend_layout=0x7f0b0070;
    public static final int resendcontent=0x7f0b0072;
    public static final int right_pointer=0x7f0b008b;
    public static final int rotate=0x7f0b0117;
    public static final int save_alert=0x7f0b00c4;
    public static final int save_public_alert=0x7f0b00c6;
    public static final int search_badge=0x7f0b0037;
    public static final int search_bar=0x7f0b0036;
    public static final int search_button=0x7f0b0038;
    public static final int search_close_btn=0x7f0b003d;
    public static final int search_edit_frame=0x7f0b0039;
    public static final int search_go_btn=0x7f0b003f;
    public static final int search_mag_icon=0x7f0b003a;
    public static final int search_plate=0x7f0b003b;
    public static final int search_src_text=0x7f0b003c;
    public static final int search_voice_btn=0x7f0b0040;
    /**
     * seekBar, seek_bar, seekarc, seekbar_layout and Seekbardialog are five distinct fields with
     * values 0x7f, 0x8c, 0x47, 0x45 and 0xa8 under the shared prefix. Lookups must name the exact
     * one a layout uses.
     */
    public static final int seekBar=0x7f0b007f;
    public static final int seek_bar=0x7f0b008c;
    public static final int seekarc=0x7f0b0047;
    public static final int seekbar_layout=0x7f0b0045;
    public static final int select_audio=0x7f0b0092;
    public static final int select_image=0x7f0b0090;
    public static final int select_video=0x7f0b0094;
    public static final int shape_bacground=0x7f0b0115;
    public static final int share_imageview=0x7f0b0042;
    public static final int shortcut=0x7f0b002c;
    public static final int showCustom=0x7f0b0010;
    public static final int showHome=0x7f0b0011;
    public static final int showTitle=0x7f0b0012;
    public static final int smallicon=0x7f0b0048;
    public static final int songDuration=0x7f0b00a2;
    public static final int songName=0x7f0b00a0;
    public static final int songname_textview=0x7f0b00fd;
    public static final int split_action_bar=0x7f0b0004;
    public static final int startmarker=0x7f0b0050;
    public static final int subclass_audio_merge=0x7f0b0080;
    public static final int subclass_audio_record=0x7f0b0082;
    public static final int subclass_video_merge=0x7f0b0081;
    public static final int submit_area=0x7f0b003e;
    public static final int submit_button=0x7f0b006e;
    public static final int subtittle=0x7f0b00b1;
    public static final int surfaceView=0x7f0b0074;
    public static final int tabMode=0x7f0b000c;
    public static final int tabs=0x7f0b00e7;
    public static final int termsandconditionlayout=0x7f0b006b;
    public static final int termsconditionTextview=0x7f0b006d;
    /**
     * textView1 is 0x7f0b00c0, while textView2 to textView9 run 0xd3 to 0xda and textView10 is
     * 0xdb. textView10 appears right after textView1 only because "10" sorts before "2" as text.
     */
    public static final int textView1=0x7f0b00c0;
    public static final int textView10=0x7f0b00db;
    public static final int textView2=0x7f0b00d3;
    public static final int textView3=0x7f0b00d4;
    public static final int textView4=0x7f0b00d5;
    public static final int textView5=0x7f0b00d6;
    public static final int textView6=0x7f0b00d7;
    public static final int textView7=0x7f0b00d8;
    public static final int textView8=0x7f0b00d9;
    public static final int textView9=0x7f0b00da;
    public static final int textView_display_text=0x7f0b0105;
    public static final int textView_music_timer_start=0x7f0b0049;
    public static final int titletext=0x7f0b004a;
    public static final int text_addvideo=0x7f0b007d;
    public static final int text_crop_icon=0x7f0b00f8;
    public static final int text_delete_icon=0x7f0b00f7;
    public static final int text_editicon=0x7f0b00f1;
    public static final int text_exitingedit=0x7f0b00f4;
    public static final int text_font_coloricon=0x7f0b00f3;
    public static final int text_fonticon=0x7f0b00f2;
    public static final int text_gallery=0x7f0b0106;
    public static final int text_size_icon=0x7f0b00f5;
    public static final int text_sizeminus=0x7f0b00f6;
    /**
     * textview1 to textview3 (0xe9 to 0xeb) differ from textView1 to textView3 only in case, and
     * their values are unrelated. textview alone (0xe6) is yet another ID.
     */
    public static final int textview=0x7f0b00e6;
    public static final int textview1=0x7f0b00e9;
    public static final int textview2=0x7f0b00ea;
    public static final int textview3=0x7f0b00eb;
    public static final int textview_for_version=0x7f0b0087;
    public static final int textview_loading=0x7f0b00b6;
    public static final int textview_videoLength=0x7f0b010e;
    public static final int textview_web=0x7f0b009d;
    public static final int title=0x7f0b0029;
    public static final int title_audioname=0x7f0b0109;
    public static final int title_text=0x7f0b0041;
    public static final int up=0x7f0b0001;
    public static final int upload_Container=0x7f0b0098;
    public static final int upload_audiolist=0x7f0b0107;
    public static final int upload_cancel=0x7f0b0099;
    public static final int upload_click=0x7f0b009a;
    public static final int upload_tabs=0x7f0b005d;
    public static final int upload_text=0x7f0b0097;
    public static final int upload_videolength=0x7f0b00fb;
    public static final int upload_view_pager=0x7f0b005e;
    public static final int useLogo=0x7f0b0013;
    public static final int video=0x7f0b008d;
    public static final int video_control_btn=0x7f0b008a;
    public static final int video_merge=0x7f0b0113;
    public static final int video_record=0x7f0b0058;
    public static final int video_trim=0x7f0b0112;
    public static final int videoView=0x7f0b010f;
    public static final int videoname_text=0x7f0b010d;
    public static final int videoview_recordaudio=0x7f0b0076;
    /**
     * view1 to view4 hold 0xc3, 0xc5, 0xc7 and 0xc9 under the shared prefix. save_alert,
     * save_public_alert, cancel_alert and quit_alert fill the gaps at 0xc4, 0xc6, 0xc8 and 0xca.
     * As with icon1 to icon4, neighbouring names carry no arithmetic relation.
     */
    public static final int view1=0x7f0b00c3;
    public static final int view2=0x7f0b00c5;
    public static final int view3=0x7f0b00c7;
    public static final int view4=0x7f0b00c9;
    public static final int viewpager=0x7f0b0085;
    public static final int visible=0x7f0b001f;
    public static final int watermark=0x7f0b00f0;
    public static final int waveform=0x7f0b004f;
    public static final int webview=0x7f0b009b;
    public static final int withText=0x7f0b0018;
    public static final int wrap_content=0x7f0b0009;
    /**
     * zoom_in and zoom_out here (0x7f0b0054, 0x7f0b0055) share their names with string constants
     * at 0x7f050030 and 0x7f050031. Passing this ID where a string resource is expected compiles,
     * since both are ints, but names a different resource.
     */
    public static final int zoom_in=0x7f0b0054;
    public static final int zoom_out=0x7f0b0055;
}
