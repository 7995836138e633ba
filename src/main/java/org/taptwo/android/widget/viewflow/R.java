package org.taptwo.android.widget.viewflow;

public final class R {
    public static final class anim {
        public static final int disappear=0x7f040000;
        public static final int grow_from_bottom=0x7f040001;
        public static final int grow_from_bottomleft_to_topright=0x7f040002;
        public static final int grow_from_bottomright_to_topleft=0x7f040003;
        public static final int grow_from_top=0x7f040004;
        public static final int grow_from_topleft_to_bottomright=0x7f040005;
        public static final int grow_from_topright_to_bottomleft=0x7f040006;
        public static final int i_animation=0x7f040007;
        public static final int info_animation=0x7f040008;
        public static final int pump_bottom=0x7f040009;
        public static final int pump_top=0x7f04000a;
        public static final int rail=0x7f04000b;
        public static final int shrink_from_bottom=0x7f04000c;
        public static final int shrink_from_bottomleft_to_topright=0x7f04000d;
        public static final int shrink_from_bottomright_to_topleft=0x7f04000e;
        public static final int shrink_from_top=0x7f04000f;
        public static final int shrink_from_topleft_to_bottomright=0x7f040010;
        public static final int shrink_from_topright_to_bottomleft=0x7f040011;
        public static final int transition_fadein=0x7f040012;
        public static final int transition_fadeout=0x7f040013;
        public static final int transition_slidedown=0x7f040014;
        public static final int transition_slidedownfrombottom=0x7f040015;
        public static final int transition_slideup=0x7f040016;
        public static final int transition_slideupfrombottom=0x7f040017;
    }
    public static final class array {
        public static final int genders=0x7f080000;
        public static final int gendervalues=0x7f080001;
    }
    public static final class attr {
        public static final int activeColor=0x7f010001;
        public static final int activeType=0x7f010007;
        public static final int animationIn=0x7f01001a;
        public static final int animationOut=0x7f01001b;
        public static final int animationReverseIn=0x7f01001c;
        public static final int animationReverseOut=0x7f01001d;
        public static final int animationSpeed=0x7f010025;
        public static final int centered=0x7f010004;
        public static final int clipPadding=0x7f010009;
        public static final int deniedAccessImage=0x7f010017;
        public static final int deniedAccessText=0x7f010016;
        public static final int detatchFromList=0x7f010024;
        public static final int draggableHandle=0x7f01002c;
        public static final int fadeOut=0x7f010005;
        public static final int footerColor=0x7f010010;
        public static final int footerLineHeight=0x7f01000f;
        public static final int footerTriangleHeight=0x7f010011;
        public static final int hideListSelector=0x7f01002b;
        public static final int inactiveColor=0x7f010002;
        public static final int inactiveType=0x7f010006;
        public static final int onValidate=0x7f010012;
        public static final int radius=0x7f010003;
        public static final int rootDir=0x7f010018;
        public static final int sambaPassword=0x7f010015;
        public static final int sambaUser=0x7f010014;
        public static final int showFiles=0x7f010013;
        public static final int sidebuffer=0x7f010000;
        public static final int sectionListView_listItemBackground=0x7f010036;
        public static final int sectionListView_listItemPadding=0x7f010035;
        public static final int sectionListView_listTextViewPadding=0x7f010032;
        public static final int sectionListView_listTextViewTextColor=0x7f010033;
        public static final int sectionListView_listTextViewTextSize=0x7f010034;
        public static final int sectionListView_sectionItemBackground=0x7f010031;
        public static final int sectionListView_sectionItemPadding=0x7f010030;
        public static final int sectionListView_sectionTextViewPadding=0x7f01002d;
        public static final int sectionListView_sectionTextViewTextColor=0x7f01002e;
        public static final int sectionListView_sectionTextViewTextSize=0x7f01002f;
        public static final int selectedBold=0x7f01000b;
        public static final int selectedColor=0x7f01000a;
        public static final int selectedSize=0x7f01000c;
        public static final int startOffset=0x7f010026;
        public static final int stickyStart=0x7f010028;
        public static final int stopOffset=0x7f010027;
        public static final int swipeOnClick=0x7f010029;
        public static final int swipeOnLongClick=0x7f01002a;
        public static final int tabContentseparator=0x7f010020;
        public static final int tabLayout=0x7f01001e;
        public static final int tabMinimumWidth=0x7f010023;
        public static final int tabScrollEdgeColor=0x7f010021;
        public static final int tabScrollEdgeWidth=0x7f010022;
        public static final int tabSeparator=0x7f01001f;
        public static final int textColor=0x7f01000d;
        public static final int textSize=0x7f01000e;
        public static final int titlePadding=0x7f010008;
        public static final int valueSeparator=0x7f010019;
    }
    public static final class bool {
        public static final int ga_auto_activity_tracking=0x7f0b0000;
    }
    public static final class dimen {
        public static final int drawer_margin_top=0x7f0a0001;
        public static final int form_padding_top=0x7f0a0002;
        public static final int header_size=0x7f0a0000;
    }
    public static final class drawable {
        public static final int action_item_btn=0x7f020000;
        public static final int action_item_deselected=0x7f020001;
        public static final int action_item_pressed=0x7f020002;
        public static final int action_item_seperator=0x7f020003;
        public static final int archive_badge=0x7f020004;
        public static final int archive_divider=0x7f020005;
        public static final int arrow_down=0x7f020006;
        public static final int arrow_right=0x7f020007;
        public static final int arrow_up=0x7f020008;
        public static final int back_button_active=0x7f020009;
        public static final int back_button_normal=0x7f02000a;
        public static final int background=0x7f02000b;
        public static final int background_tile=0x7f02000c;
        public static final int background_tile_dark=0x7f02000d;
        public static final int background_tile_darkest=0x7f02000e;
        public static final int bg_titlebar=0x7f02000f;
        public static final int blue_box=0x7f020010;
        public static final int blue_box_down=0x7f020011;
        public static final int button_agree_blue=0x7f020012;
        public static final int button_agree_blue_down=0x7f020013;
        public static final int button_agree_red=0x7f020014;
        public static final int button_agree_red_down=0x7f020015;
        public static final int button_grey=0x7f020016;
        public static final int button_grey_pressed=0x7f020017;
        public static final int button_reply_blue=0x7f020018;
        public static final int button_reply_blue_down=0x7f020019;
        public static final int button_reply_red=0x7f02001a;
        public static final int button_reply_red_down=0x7f02001b;
        public static final int check_blue=0x7f02001c;
        public static final int check_red=0x7f02001d;
        public static final int close=0x7f02001e;
        public static final int close_button_normal=0x7f02001f;
        public static final int close_button_pressed=0x7f020020;
        public static final int comment_background=0x7f020021;
        public static final int comment_background_blue=0x7f020022;
        public static final int comment_background_dark=0x7f020023;
        public static final int comment_background_red=0x7f020024;
        public static final int comment_bar=0x7f020025;
        public static final int comment_icon=0x7f020026;
        public static final int comment_left_blue=0x7f020027;
        public static final int comment_left_red=0x7f020028;
        public static final int comment_titlebar_background=0x7f020029;
        public static final int commentbar_middle=0x7f02002a;
        public static final int comments=0x7f02002b;
        public static final int commentscore_blue=0x7f02002c;
        public static final int commentscore_red=0x7f02002d;
        public static final int darkest_background=0x7f02002e;
        public static final int default_video_poster=0x7f02002f;
        public static final int facebook_icon=0x7f020030;
        public static final int facebook_login=0x7f020031;
        public static final int facebook_login_pressed=0x7f020032;
        public static final int grey_button_normal=0x7f020033;
        public static final int grey_button_pressed=0x7f020034;
        public static final int header_background=0x7f020035;
        public static final int header_background_tile=0x7f020036;
        public static final int i_glow=0x7f020037;
        public static final int ic_menu_add=0x7f020038;
        public static final int ic_menu_edit=0x7f020039;
        public static final int ic_menu_help=0x7f02003a;
        public static final int ic_menu_login=0x7f02003b;
        public static final int ic_menu_preferences=0x7f02003c;
        public static final int ic_menu_search=0x7f02003d;
        public static final int ic_menu_star=0x7f02003e;
        public static final int ic_menu_stop=0x7f02003f;
        public static final int ic_popup_sync=0x7f020040;
        public static final int icon=0x7f020041;
        public static final int info=0x7f020042;
        public static final int info_background=0x7f020043;
        public static final int inner_shadow=0x7f020044;
        public static final int logo=0x7f020045;
        public static final int omr_logo=0x7f020046;
        public static final int option1_background=0x7f020047;
        public static final int option2_background=0x7f020048;
        public static final int or=0x7f020049;
        public static final int overlay_bottom=0x7f02004a;
        public static final int overlay_middle=0x7f02004b;
        public static final int overlay_swipe=0x7f02004c;
        public static final int overlay_top=0x7f02004d;
        public static final int pending=0x7f02004e;
        public static final int popup=0x7f02004f;
        public static final int post_button_active=0x7f020050;
        public static final int post_button_normal=0x7f020051;
        public static final int prefix_background=0x7f020052;
        public static final int quickaction_background=0x7f020053;
        public static final int quickaction_tile=0x7f020054;
        public static final int red_box=0x7f020055;
        public static final int red_box_down=0x7f020056;
        public static final int section_background=0x7f020057;
        public static final int section_background_green=0x7f020058;
        public static final int section_background_yellow=0x7f020059;
        public static final int selector_bluebox=0x7f02005a;
        public static final int selector_button_agree_blue=0x7f02005b;
        public static final int selector_button_agree_red=0x7f02005c;
        public static final int selector_button_back=0x7f02005d;
        public static final int selector_button_grey=0x7f02005e;
        public static final int selector_button_post=0x7f02005f;
        public static final int selector_button_reply_blue=0x7f020060;
        public static final int selector_button_reply_red=0x7f020061;
        public static final int selector_comment_background=0x7f020062;
        public static final int selector_commentbar=0x7f020063;
        public static final int selector_deselected_commentbar=0x7f020064;
        public static final int selector_facebook_login=0x7f020065;
        public static final int selector_grey_button=0x7f020066;
        public static final int selector_pressed_commentbar=0x7f020067;
        public static final int selector_redbox=0x7f020068;
        public static final int selector_selected_commentbar=0x7f020069;
        public static final int selector_settings=0x7f02006a;
        public static final int selector_share=0x7f02006b;
        public static final int selector_toolbar_comments=0x7f02006c;
        public static final int selector_toolbar_share=0x7f02006d;
        public static final int selector_toolbar_star=0x7f02006e;
        public static final int settings=0x7f02006f;
        public static final int settings_glow=0x7f020070;
        public static final int share_bar=0x7f020071;
        public static final int share_deselected=0x7f020072;
        public static final int share_selected=0x7f020073;
        public static final int share_seperator=0x7f020074;
        public static final int signin_background=0x7f020075;
        public static final int splash=0x7f020076;
        public static final int splash_background=0x7f020077;
        public static final int splash_logo_rather=0x7f020078;
        public static final int splash_logo_you=0x7f020079;
        public static final int splashbg_vertical=0x7f02007a;
        public static final int textfield=0x7f02007b;
        public static final int titlebar_background=0x7f02007c;
        public static final int toolbar_background=0x7f02007d;
        public static final int toolbar_background_image=0x7f02007e;
        public static final int toolbar_background_image_padded=0x7f02007f;
        public static final int toolbar_background_padded=0x7f020080;
        public static final int toolbar_comment_active=0x7f020081;
        public static final int toolbar_comment_normal=0x7f020082;
        public static final int toolbar_comment_selected=0x7f020083;
        public static final int toolbar_comment_selected_active=0x7f020084;
        public static final int toolbar_share_active=0x7f020085;
        public static final int toolbar_share_normal=0x7f020086;
        public static final int toolbar_share_selected=0x7f020087;
        public static final int toolbar_share_selected_active=0x7f020088;
        public static final int toolbar_star_active=0x7f020089;
        public static final int toolbar_star_normal=0x7f02008a;
        public static final int toolbar_star_selected=0x7f02008b;
        public static final int toolbar_star_selected_active=0x7f02008c;
        public static final int whiteline=0x7f02008d;
        public static final int yourather_logo=0x7f02008e;
    }
    public static final class id {
        public static final int actionBar=0x7f060049;
        public static final int adview=0x7f06006f;
        public static final int anon=0x7f06006c;
        public static final int arrow_down=0x7f060027;
        public static final int arrow_up=0x7f060026;
        public static final int barGraph1=0x7f060045;
        public static final int barGraph2=0x7f060046;
        public static final int bottomBar=0x7f060040;
        public static final int button1=0x7f06004a;
        public static final int buttonSettings=0x7f06006e;
        public static final int buttons_prefix=0x7f060006;
        public static final int check_blue=0x7f06002f;
        public static final int check_red=0x7f060034;
        public static final int commentButton=0x7f060015;
        public static final int commentCount=0x7f060057;
        public static final int commentDrawer=0x7f060039;
        public static final int commentFrame=0x7f060017;
        public static final int commentList=0x7f06003c;
        public static final int commentScore=0x7f06001a;
        public static final int commentText=0x7f060013;
        public static final int commentUsername=0x7f060012;
        public static final int commentWrapper=0x7f060018;
        public static final int commentbarBack=0x7f060003;
        public static final int commentsTitle=0x7f06004b;
        public static final int commentsWrapper=0x7f06004c;
        public static final int credit_prefix=0x7f060004;
        public static final int extra=0x7f06006a;
        public static final int fill=0x7f060001;
        public static final int graphWrapper=0x7f060044;
        public static final int gravatarImg=0x7f060011;
        public static final int handle=0x7f06003b;
        public static final int i_glow=0x7f06002c;
        public static final int image=0x7f060072;
        public static final int info=0x7f06002a;
        public static final int info_background=0x7f06002b;
        public static final int iv_icon=0x7f06000c;
        public static final int legend1=0x7f060047;
        public static final int legend2=0x7f060048;
        public static final int linearLayout1=0x7f06001e;
        public static final int listTextView=0x7f06005f;
        public static final int listView=0x7f06004d;
        public static final int loader=0x7f06001c;
        public static final int loginButton=0x7f060065;
        public static final int loginFacebook=0x7f060062;
        public static final int logo=0x7f06006d;
        public static final int none=0x7f06001b;
        public static final int omr_logo=0x7f060005;
        public static final int option1=0x7f06001f;
        public static final int option1result=0x7f06002e;
        public static final int option2=0x7f060021;
        public static final int option2result=0x7f060033;
        public static final int option_help=0x7f060079;
        public static final int option_login=0x7f060075;
        public static final int option_logout=0x7f060076;
        public static final int option_saved=0x7f060074;
        public static final int option_settings=0x7f060077;
        public static final int option_submit=0x7f060078;
        public static final int or=0x7f060029;
        public static final int overlayFrame=0x7f060023;
        public static final int prefix=0x7f06001d;
        public static final int progress_indicator=0x7f060070;
        public static final int question=0x7f060028;
        public static final int questionComment=0x7f06005b;
        public static final int questionDate=0x7f060052;
        public static final int questionLeft=0x7f060050;
        public static final int questionPending=0x7f060053;
        public static final int questionRight=0x7f060059;
        public static final int questionText1=0x7f06005c;
        public static final int questionText2=0x7f06005d;
        public static final int questionTitle=0x7f060051;
        public static final int questionVote=0x7f06005a;
        public static final int questionWrapper=0x7f060058;
        public static final int registerButton=0x7f060067;
        public static final int replyComment=0x7f06000f;
        public static final int result=0x7f06002d;
        public static final int result1=0x7f060031;
        public static final int result1total=0x7f060032;
        public static final int result2=0x7f060036;
        public static final int result2total=0x7f060037;
        public static final int resultText1=0x7f060030;
        public static final int resultText2=0x7f060035;
        public static final int rightLive=0x7f060055;
        public static final int rightPending=0x7f060054;
        public static final int scroller=0x7f060024;
        public static final int sectionView=0x7f06005e;
        public static final int section_list_view=0x7f06004e;
        public static final int shareDrawer=0x7f06003e;
        public static final int shareDrawerWrapper=0x7f06003d;
        public static final int shareIcon=0x7f060060;
        public static final int shareList=0x7f06003f;
        public static final int shareTitle=0x7f060061;
        public static final int singleComment=0x7f060016;
        public static final int singleQuestion=0x7f06004f;
        public static final int splashWrapper=0x7f060068;
        public static final int stroke=0x7f060000;
        public static final int submit=0x7f06006b;
        public static final int text=0x7f060073;
        public static final int textView1=0x7f060020;
        public static final int textView2=0x7f060022;
        public static final int thanks_block=0x7f06000b;
        public static final int thanks_prefix=0x7f06000a;
        public static final int title=0x7f060069;
        public static final int titlebar=0x7f060002;
        public static final int titlebarBack=0x7f06000e;
        public static final int toolbarComments=0x7f060041;
        public static final int toolbarShare=0x7f060043;
        public static final int toolbarStar=0x7f060042;
        public static final int tracks=0x7f060025;
        public static final int trueHandle=0x7f06003a;
        public static final int tv_title=0x7f06000d;
        public static final int txtComment=0x7f060014;
        public static final int txtDisplayname=0x7f060066;
        public static final int txtEmail=0x7f060063;
        public static final int txtPassword=0x7f060064;
        public static final int upgrade_button=0x7f060008;
        public static final int version_button=0x7f060009;
        public static final int viewflow=0x7f060038;
        public static final int voteColor=0x7f060010;
        public static final int voteColorLong=0x7f060019;
        public static final int website_button=0x7f060007;
        public static final int welcomeDialog=0x7f060071;
    }
    public static final class integer {
        public static final int build=0x7f090000;
        public static final int market=0x7f090001;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int action_item_horizontal=0x7f030001;
        public static final int action_item_vertical=0x7f030002;
        public static final int addcomment=0x7f030003;
        public static final int comment=0x7f030004;
        public static final int horiz_separator=0x7f030005;
        public static final int main=0x7f030006;
        public static final int overlay=0x7f030007;
        public static final int popup_horizontal=0x7f030008;
        public static final int popup_vertical=0x7f030009;
        public static final int question=0x7f03000a;
        public static final int questions=0x7f03000b;
        public static final int result=0x7f03000c;
        public static final int results=0x7f03000d;
        public static final int saved=0x7f03000e;
        public static final int saved_question=0x7f03000f;
        public static final int search=0x7f030010;
        public static final int searchresult=0x7f030011;
        public static final int section_view=0x7f030012;
        public static final int share_item_vertical=0x7f030013;
        public static final int signin=0x7f030014;
        public static final int signup=0x7f030015;
        public static final int slim_dropdown_list_item=0x7f030016;
        public static final int splash=0x7f030017;
        public static final int submit=0x7f030018;
        public static final int title=0x7f030019;
        public static final int title_ad=0x7f03001a;
        public static final int vertical_separator=0x7f03001b;
        public static final int video_loading_progress=0x7f03001c;
        public static final int welcome_dialog=0x7f03001d;
    }
    public static final class menu {
        public static final int options=0x7f0d0000;
    }
    public static final class string {
        public static final int app_name=0x7f070001;
        public static final int ask_another=0x7f070006;
        public static final int choose=0x7f070004;
        public static final int comments=0x7f070007;
        public static final int displayname=0x7f07000e;
        public static final int displayname_hint=0x7f07000f;
        public static final int email=0x7f070010;
        public static final int email_hint=0x7f070011;
        public static final int extra_hint=0x7f07002d;
        public static final int extra_text=0x7f07002c;
        public static final int ga_api_key=0x7f070002;
        public static final int hello=0x7f070000;
        public static final int help=0x7f07000c;
        public static final int login=0x7f070009;
        public static final int login_error=0x7f070014;
        public static final int logout=0x7f07000a;
        public static final int optiona_hint=0x7f070029;
        public static final int optiona_text=0x7f070028;
        public static final int optionb_hint=0x7f07002b;
        public static final int optionb_text=0x7f07002a;
        public static final int password=0x7f070012;
        public static final int password_hint=0x7f070013;
        public static final int pref_cat_about=0x7f070022;
        public static final int pref_cat_filters=0x7f070017;
        public static final int pref_cat_other=0x7f07001f;
        public static final int pref_checkbox_adult_description=0x7f070019;
        public static final int pref_checkbox_adult_title=0x7f070018;
        public static final int pref_checkbox_drinking_description=0x7f070021;
        public static final int pref_checkbox_drinking_title=0x7f070020;
        public static final int pref_checkbox_facebook_description=0x7f07001b;
        public static final int pref_checkbox_facebook_title=0x7f07001a;
        public static final int pref_gender_description=0x7f07001d;
        public static final int pref_gender_popuptitle=0x7f07001e;
        public static final int pref_gender_title=0x7f07001c;
        public static final int prefix_hint=0x7f070027;
        public static final int prefix_text=0x7f070026;
        public static final int saved=0x7f070008;
        public static final int search_hint=0x7f070023;
        public static final int settings=0x7f07000d;
        public static final int sign_in=0x7f070015;
        public static final int sign_up=0x7f070016;
        public static final int submit=0x7f07000b;
        public static final int submit_anonymously=0x7f07002e;
        public static final int submit_question=0x7f07002f;
        public static final int title_hint=0x7f070025;
        public static final int title_text=0x7f070024;
        public static final int would_you_rather=0x7f070003;
        public static final int you_would_rather=0x7f070005;
    }
    public static final class style {
        public static final int AlertDialogCustom=0x7f0c000c;
        public static final int Animations=0x7f0c0000;
        public static final int Animations_PopDownMenu=0x7f0c0001;
        public static final int Animations_PopDownMenu_Center=0x7f0c0002;
        public static final int Animations_PopDownMenu_Left=0x7f0c0003;
        public static final int Animations_PopDownMenu_Reflect=0x7f0c0005;
        public static final int Animations_PopDownMenu_Right=0x7f0c0004;
        public static final int Animations_PopUpMenu=0x7f0c0006;
        public static final int Animations_PopUpMenu_Center=0x7f0c0007;
        public static final int Animations_PopUpMenu_Left=0x7f0c0008;
        public static final int Animations_PopUpMenu_Reflect=0x7f0c000a;
        public static final int Animations_PopUpMenu_Right=0x7f0c0009;
        public static final int FormLabel=0x7f0c000b;
        public static final int Theme_Transparent=0x7f0c0010;
        public static final int Theme_YouRather_Drawer=0x7f0c000f;
        public static final int YouratherTheme=0x7f0c000e;
        public static final int YouratherTitleBackground=0x7f0c000d;
    }
    public static final class styleable {
        public static final int[] CircleFlowIndicator={
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 
            0x7f010005, 0x7f010006, 0x7f010007
        };
        public static final int CircleFlowIndicator_activeColor=0;
        public static final int CircleFlowIndicator_activeType=6;
        public static final int CircleFlowIndicator_centered=3;
        public static final int CircleFlowIndicator_fadeOut=4;
        public static final int CircleFlowIndicator_inactiveColor=1;
        public static final int CircleFlowIndicator_inactiveType=5;
        public static final int CircleFlowIndicator_radius=2;
        public static final int[] EnhancedSlidingDrawer={
            0x7f01002c
        };
        public static final int EnhancedSlidingDrawer_draggableHandle=0;
        public static final int[] MultiSelectListPreference={
            0x7f010019
        };
        public static final int MultiSelectListPreference_valueSeparator=0;
        public static final int[] PathAutoComplete={
            0x7f010013, 0x7f010018
        };
        public static final int PathAutoComplete_rootDir=1;
        public static final int PathAutoComplete_showFiles=0;
        public static final int[] SambaAutoComplete={
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 
            0x7f010017
        };
        public static final int SambaAutoComplete_deniedAccessImage=4;
        public static final int SambaAutoComplete_deniedAccessText=3;
        public static final int SambaAutoComplete_sambaPassword=2;
        public static final int SambaAutoComplete_sambaUser=1;
        public static final int SambaAutoComplete_showFiles=0;
        public static final int[] SwipeableListItem={
            0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 
            0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b
        };
        public static final int SwipeableListItem_animationSpeed=1;
        public static final int SwipeableListItem_detatchFromList=0;
        public static final int SwipeableListItem_hideListSelector=7;
        public static final int SwipeableListItem_startOffset=2;
        public static final int SwipeableListItem_stickyStart=4;
        public static final int SwipeableListItem_stopOffset=3;
        public static final int SwipeableListItem_swipeOnClick=5;
        public static final int SwipeableListItem_swipeOnLongClick=6;
        public static final int[] TabManagerView={
            0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 
            0x7f010022, 0x7f010023
        };
        public static final int TabManagerView_tabContentseparator=2;
        public static final int TabManagerView_tabLayout=0;
        public static final int TabManagerView_tabMinimumWidth=5;
        public static final int TabManagerView_tabScrollEdgeColor=3;
        public static final int TabManagerView_tabScrollEdgeWidth=4;
        public static final int TabManagerView_tabSeparator=1;
        public static final int[] TitleFlowIndicator={
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 
            0x7f010010, 0x7f010011
        };
        public static final int TitleFlowIndicator_clipPadding=1;
        public static final int TitleFlowIndicator_footerColor=8;
        public static final int TitleFlowIndicator_footerLineHeight=7;
        public static final int TitleFlowIndicator_footerTriangleHeight=9;
        public static final int TitleFlowIndicator_selectedBold=3;
        public static final int TitleFlowIndicator_selectedColor=2;
        public static final int TitleFlowIndicator_selectedSize=4;
        public static final int TitleFlowIndicator_textColor=5;
        public static final int TitleFlowIndicator_textSize=6;
        public static final int TitleFlowIndicator_titlePadding=0;
        public static final int[] ValidatedDialogPreference={
            0x7f010012
        };
        public static final int ValidatedDialogPreference_onValidate=0;
        public static final int[] ViewFlow={
            0x7f010000
        };
        public static final int ViewFlow_sidebuffer=0;
        public static final int[] ViewStateFlipper={
            0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d
        };
        public static final int ViewStateFlipper_animationIn=0;
        public static final int ViewStateFlipper_animationOut=1;
        public static final int ViewStateFlipper_animationReverseIn=2;
        public static final int ViewStateFlipper_animationReverseOut=3;
    }
    public static final class xml {
        public static final int preferences=0x7f050000;
        public static final int searchable=0x7f050001;
    }
}
