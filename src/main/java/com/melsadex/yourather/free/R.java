package com.melsadex.yourather.free;

/**
 * Contains a list of all external resources used in the application that
 * are managed by the compiler
 * 
 */
public final class R {
	/**
	 * Contains a list of all animations managed by the compiler that are used
	 * in the application
	 * 
	 */
    public static final class anim {
    	/** Disappear animation */
        public static final int disappear = 2130968576;
        /** Animation to grow from bottom */
        public static final int grow_from_bottom = 2130968577;
        /** Animation to grow from bottom left to top right */
        public static final int grow_from_bottomleft_to_topright = 2130968578;
        /** Animation to grow from bottom right to top left */
        public static final int grow_from_bottomright_to_topleft = 2130968579;
        /** Animation to grow from top */
        public static final int grow_from_top = 2130968580;
        /** Animation to grow from top left to bottom right */
        public static final int grow_from_topleft_to_bottomright = 2130968581;
        /** Animation to grow from top right to bottom left */
        public static final int grow_from_topright_to_bottomleft = 2130968582;
        /** Animation for the "i" */
        public static final int i_animation = 2130968583;
        /** Animation for the info element */
        public static final int info_animation = 2130968584;
        /** Pump animation - bottom */
        public static final int pump_bottom = 2130968585;
        /** Pump animation - top */
        public static final int pump_top = 2130968586;
        public static final int rail = 2130968587;
        /** Animation to shrink from the bottom */
        public static final int shrink_from_bottom = 2130968588;
        /** Animation to shrink from the bottom left to top right */
        public static final int shrink_from_bottomleft_to_topright = 2130968589;
        /** Animation to shrink from the bottom right to top left */
        public static final int shrink_from_bottomright_to_topleft = 2130968590;
        /** Animation to shrink from the top */
        public static final int shrink_from_top = 2130968591;
        /** Animation to shrink from the top left to bottom right */
        public static final int shrink_from_topleft_to_bottomright = 2130968592;
        /** Animation to shrink from the top right to bottom left */
        public static final int shrink_from_topright_to_bottomleft = 2130968593;
        /** Animation to fade in */
        public static final int transition_fadein = 2130968594;
        /** Animation to fade out */
        public static final int transition_fadeout = 2130968595;
        /** Animation to slide down */
        public static final int transition_slidedown = 2130968596;
        /** Animation to slide down from the bottom of the screen */
        public static final int transition_slidedownfrombottom = 2130968597;
        /** Animation to slide up */
        public static final int transition_slideup = 2130968598;
        /** Animation to slide up from the bottom of the screen */
        public static final int transition_slideupfrombottom = 2130968599;
    }

    /**
	 * Contains a list of all array resources managed by the compiler that are
	 * used in the application
	 * 
	 */
    public static final class array {
    	/** Contains gender options to be chosen by the user */
        public static final int genders = 2131230720;
        /** Contains gender value options to be chosen by the user */
        public static final int gendervalues = 2131230721;
    }

    /**
	 * Contains a list of all attributes managed by the compiler that are
	 * used in the application
	 * 
	 */
    public static final class attr {
    	/** Attribute for an active color */
        public static final int activeColor = 2130771969;
        /** Attribute for an active type of circle flow indicator */
        public static final int activeType = 2130771975;
        /** Attribute for a state flipper animation selected when coming in */
        public static final int animationIn = 2130771994;
        /** Attribute for a state flipper animation selected when leaving */
        public static final int animationOut = 2130771995;
        /** Attribute for a state flipper animation selected when coming in, reversed */
        public static final int animationReverseIn = 2130771996;
        /** Attribute for a state flipper animation selected when leaving, reversed */
        public static final int animationReverseOut = 2130771997;
        public static final int animationSpeed = 2130772005;
        public static final int centered = 2130771972;
        public static final int clipPadding = 2130771977;
        public static final int deniedAccessImage = 2130771991;
        public static final int deniedAccessText = 2130771990;
        /** Attribute to detatch view from list */
        public static final int detatchFromList = 2130772004;
        public static final int draggableHandle = 2130772012;
        public static final int fadeOut = 2130771973;
        public static final int footerColor = 2130771984;
        public static final int footerLineHeight = 2130771983;
        public static final int footerTriangleHeight = 2130771985;
        public static final int hideListSelector = 2130772011;
        public static final int inactiveColor = 2130771970;
        public static final int inactiveType = 2130771974;
        public static final int onValidate = 2130771986;
        public static final int radius = 2130771971;
        public static final int rootDir = 2130771992;
        public static final int sambaPassword = 2130771989;
        public static final int sambaUser = 2130771988;
        public static final int sectionListView_listItemBackground = 2130772022;
        public static final int sectionListView_listItemPadding = 2130772021;
        public static final int sectionListView_listTextViewPadding = 2130772018;
        public static final int sectionListView_listTextViewTextColor = 2130772019;
        public static final int sectionListView_listTextViewTextSize = 2130772020;
        public static final int sectionListView_sectionItemBackground = 2130772017;
        public static final int sectionListView_sectionItemPadding = 2130772016;
        public static final int sectionListView_sectionTextViewPadding = 2130772013;
        public static final int sectionListView_sectionTextViewTextColor = 2130772014;
        public static final int sectionListView_sectionTextViewTextSize = 2130772015;
        public static final int selectedBold = 2130771979;
        public static final int selectedColor = 2130771978;
        public static final int selectedSize = 2130771980;
        public static final int showFiles = 2130771987;
        public static final int sidebuffer = 2130771968;
        public static final int startOffset = 2130772006;
        public static final int stopOffset = 2130772007;
        public static final int stickyStart = 2130772008;
        public static final int swipeOnClick = 2130772009;
        public static final int swipeOnLongClick = 2130772010;
        public static final int tabContentseparator = 2130772000;
        public static final int tabLayout = 2130771998;
        public static final int tabMinimumWidth = 2130772003;
        public static final int tabScrollEdgeColor = 2130772001;
        public static final int tabScrollEdgeWidth = 2130772002;
        public static final int tabSeparator = 2130771999;
        public static final int textColor = 2130771981;
        public static final int textSize = 2130771982;
        public static final int titlePadding = 2130771976;
        public static final int valueSeparator = 2130771993;
    }

    public static final class bool {
        public static final int ga_auto_activity_tracking = 2131427328;
    }

    /**
	 * Contains a list of all dimension attributes managed by the compiler that	
	 * are used in the application
	 * 
	 */
    public static final class dimen {
    	/** Data layout dimension for drawer margin top  */
        public static final int drawer_margin_top = 2131361793;
        /** Data layout dimension for form padding top */
        public static final int form_padding_top = 2131361794;
        /** Data layout dimension for header size */
        public static final int header_size = 2131361792;
    }

    /**
	 * Contains a list of all drawable graphic objects managed by the compiler
	 * that are used in the application
	 * 
	 */
    public static final class drawable {
        public static final int action_item_btn = 2130837504;
        public static final int action_item_deselected = 2130837505;
        public static final int action_item_pressed = 2130837506;
        public static final int action_item_seperator = 2130837507;
        public static final int archive_badge = 2130837508;
        public static final int archive_divider = 2130837509;
        public static final int arrow_down = 2130837510;
        public static final int arrow_right = 2130837511;
        public static final int arrow_up = 2130837512;
        public static final int back_button_active = 2130837513;
        public static final int back_button_normal = 2130837514;
        public static final int background = 2130837515;
        public static final int background_tile = 2130837516;
        public static final int background_tile_dark = 2130837517;
        public static final int background_tile_darkest = 2130837518;
        public static final int bg_titlebar = 2130837519;
        public static final int blue_box = 2130837520;
        public static final int blue_box_down = 2130837521;
        public static final int button_agree_blue = 2130837522;
        public static final int button_agree_blue_down = 2130837523;
        public static final int button_agree_red = 2130837524;
        public static final int button_agree_red_down = 2130837525;
        public static final int button_grey = 2130837526;
        public static final int button_grey_pressed = 2130837527;
        public static final int button_reply_blue = 2130837528;
        public static final int button_reply_blue_down = 2130837529;
        public static final int button_reply_red = 2130837530;
        public static final int button_reply_red_down = 2130837531;
        public static final int check_blue = 2130837532;
        public static final int check_red = 2130837533;
        public static final int close = 2130837534;
        public static final int close_button_normal = 2130837535;
        public static final int close_button_pressed = 2130837536;
        public static final int comment_background = 2130837537;
        public static final int comment_background_blue = 2130837538;
        public static final int comment_background_dark = 2130837539;
        public static final int comment_background_red = 2130837540;
        public static final int comment_bar = 2130837541;
        public static final int comment_icon = 2130837542;
        public static final int comment_left_blue = 2130837543;
        public static final int comment_left_red = 2130837544;
        public static final int comment_titlebar_background = 2130837545;
        public static final int commentbar_middle = 2130837546;
        public static final int comments = 2130837547;
        public static final int commentscore_blue = 2130837548;
        public static final int commentscore_red = 2130837549;
        public static final int darkest_background = 2130837550;
        public static final int default_video_poster = 2130837551;
        public static final int facebook_icon = 2130837552;
        public static final int facebook_login = 2130837553;
        public static final int facebook_login_pressed = 2130837554;
        public static final int grey_button_normal = 2130837555;
        public static final int grey_button_pressed = 2130837556;
        public static final int header_background = 2130837557;
        public static final int header_background_tile = 2130837558;
        public static final int i_glow = 2130837559;
        public static final int ic_menu_add = 2130837560;
        public static final int ic_menu_edit = 2130837561;
        public static final int ic_menu_help = 2130837562;
        public static final int ic_menu_login = 2130837563;
        public static final int ic_menu_preferences = 2130837564;
        public static final int ic_menu_search = 2130837565;
        public static final int ic_menu_star = 2130837566;
        public static final int ic_menu_stop = 2130837567;
        public static final int ic_popup_sync = 2130837568;
        public static final int icon = 2130837569;
        public static final int info = 2130837570;
        public static final int info_background = 2130837571;
        public static final int inner_shadow = 2130837572;
        public static final int logo = 2130837573;
        public static final int omr_logo = 2130837574;
        public static final int option1_background = 2130837575;
        public static final int option2_background = 2130837576;
        public static final int or = 2130837577;
        public static final int overlay_bottom = 2130837578;
        public static final int overlay_middle = 2130837579;
        public static final int overlay_swipe = 2130837580;
        public static final int overlay_top = 2130837581;
        public static final int pending = 2130837582;
        public static final int popup = 2130837583;
        public static final int post_button_active = 2130837584;
        public static final int post_button_normal = 2130837585;
        public static final int prefix_background = 2130837586;
        public static final int quickaction_background = 2130837587;
        public static final int quickaction_tile = 2130837588;
        public static final int red_box = 2130837589;
        public static final int red_box_down = 2130837590;
        public static final int section_background = 2130837591;
        public static final int section_background_green = 2130837592;
        public static final int section_background_yellow = 2130837593;
        public static final int selector_bluebox = 2130837594;
        public static final int selector_button_agree_blue = 2130837595;
        public static final int selector_button_agree_red = 2130837596;
        public static final int selector_button_back = 2130837597;
        public static final int selector_button_grey = 2130837598;
        public static final int selector_button_post = 2130837599;
        public static final int selector_button_reply_blue = 2130837600;
        public static final int selector_button_reply_red = 2130837601;
        public static final int selector_comment_background = 2130837602;
        public static final int selector_commentbar = 2130837603;
        public static final int selector_deselected_commentbar = 2130837604;
        public static final int selector_facebook_login = 2130837605;
        public static final int selector_grey_button = 2130837606;
        public static final int selector_pressed_commentbar = 2130837607;
        public static final int selector_redbox = 2130837608;
        public static final int selector_selected_commentbar = 2130837609;
        public static final int selector_settings = 2130837610;
        public static final int selector_share = 2130837611;
        public static final int selector_toolbar_comments = 2130837612;
        public static final int selector_toolbar_share = 2130837613;
        public static final int selector_toolbar_star = 2130837614;
        public static final int settings = 2130837615;
        public static final int settings_glow = 2130837616;
        public static final int share_bar = 2130837617;
        public static final int share_deselected = 2130837618;
        public static final int share_selected = 2130837619;
        public static final int share_seperator = 2130837620;
        public static final int signin_background = 2130837621;
        public static final int splash = 2130837622;
        public static final int splash_background = 2130837623;
        public static final int splash_logo_rather = 2130837624;
        public static final int splash_logo_you = 2130837625;
        public static final int splashbg_vertical = 2130837626;
        public static final int textfield = 2130837627;
        public static final int titlebar_background = 2130837628;
        public static final int toolbar_background = 2130837629;
        public static final int toolbar_background_image = 2130837630;
        public static final int toolbar_background_image_padded = 2130837631;
        public static final int toolbar_background_padded = 2130837632;
        public static final int toolbar_comment_active = 2130837633;
        public static final int toolbar_comment_normal = 2130837634;
        public static final int toolbar_comment_selected = 2130837635;
        public static final int toolbar_comment_selected_active = 2130837636;
        public static final int toolbar_share_active = 2130837637;
        public static final int toolbar_share_normal = 2130837638;
        public static final int toolbar_share_selected = 2130837639;
        public static final int toolbar_share_selected_active = 2130837640;
        public static final int toolbar_star_active = 2130837641;
        public static final int toolbar_star_normal = 2130837642;
        public static final int toolbar_star_selected = 2130837643;
        public static final int toolbar_star_selected_active = 2130837644;
        public static final int whiteline = 2130837645;
        public static final int yourather_logo = 2130837646;
    }

    /**
	 * Contains a list of all view ids managed by the compiler that 
	 * are used in the application
	 * 
	 */
    public static final class id {
        public static final int actionBar = 2131099721;
        public static final int adview = 2131099759;
        public static final int anon = 2131099756;
        public static final int arrow_down = 2131099687;
        public static final int arrow_up = 2131099686;
        public static final int barGraph1 = 2131099717;
        public static final int barGraph2 = 2131099718;
        public static final int bottomBar = 2131099712;
        public static final int button1 = 2131099722;
        public static final int buttonSettings = 2131099758;
        public static final int buttons_prefix = 2131099654;
        public static final int check_blue = 2131099695;
        public static final int check_red = 2131099700;
        public static final int commentButton = 2131099669;
        public static final int commentCount = 2131099735;
        public static final int commentDrawer = 2131099705;
        public static final int commentFrame = 2131099671;
        public static final int commentList = 2131099708;
        public static final int commentScore = 2131099674;
        public static final int commentText = 2131099667;
        public static final int commentUsername = 2131099666;
        public static final int commentWrapper = 2131099672;
        public static final int commentbarBack = 2131099651;
        public static final int commentsTitle = 2131099723;
        public static final int commentsWrapper = 2131099724;
        public static final int credit_prefix = 2131099652;
        public static final int extra = 2131099754;
        public static final int fill = 2131099649;
        public static final int graphWrapper = 2131099716;
        public static final int gravatarImg = 2131099665;
        public static final int handle = 2131099707;
        public static final int i_glow = 2131099692;
        public static final int image = 2131099762;
        public static final int info = 2131099690;
        public static final int info_background = 2131099691;
        public static final int iv_icon = 2131099660;
        public static final int legend1 = 2131099719;
        public static final int legend2 = 2131099720;
        public static final int linearLayout1 = 2131099678;
        public static final int listTextView = 2131099743;
        public static final int listView = 2131099725;
        public static final int loader = 2131099676;
        public static final int loginButton = 2131099749;
        public static final int loginFacebook = 2131099746;
        public static final int logo = 2131099757;
        public static final int none = 2131099675;
        public static final int omr_logo = 2131099653;
        public static final int option1 = 2131099679;
        public static final int option1result = 2131099694;
        public static final int option2 = 2131099681;
        public static final int option2result = 2131099699;
        public static final int option_help = 2131099769;
        public static final int option_login = 2131099765;
        public static final int option_logout = 2131099766;
        public static final int option_saved = 2131099764;
        public static final int option_settings = 2131099767;
        public static final int option_submit = 2131099768;
        public static final int or = 2131099689;
        public static final int overlayFrame = 2131099683;
        public static final int prefix = 2131099677;
        public static final int progress_indicator = 2131099760;
        public static final int question = 2131099688;
        public static final int questionComment = 2131099739;
        public static final int questionDate = 2131099730;
        public static final int questionLeft = 2131099728;
        public static final int questionPending = 2131099731;
        public static final int questionRight = 2131099737;
        public static final int questionText1 = 2131099740;
        public static final int questionText2 = 2131099741;
        public static final int questionTitle = 2131099729;
        public static final int questionVote = 2131099738;
        public static final int questionWrapper = 2131099736;
        public static final int registerButton = 2131099751;
        public static final int replyComment = 2131099663;
        public static final int result = 2131099693;
        public static final int result1 = 2131099697;
        public static final int result1total = 2131099698;
        public static final int result2 = 2131099702;
        public static final int result2total = 2131099703;
        public static final int resultText1 = 2131099696;
        public static final int resultText2 = 2131099701;
        public static final int rightLive = 2131099733;
        public static final int rightPending = 2131099732;
        public static final int scroller = 2131099684;
        public static final int sectionView = 2131099742;
        public static final int section_list_view = 2131099726;
        public static final int shareDrawer = 2131099710;
        public static final int shareDrawerWrapper = 2131099709;
        public static final int shareIcon = 2131099744;
        public static final int shareList = 2131099711;
        public static final int shareTitle = 2131099745;
        public static final int singleComment = 2131099670;
        public static final int singleQuestion = 2131099727;
        public static final int splashWrapper = 2131099752;
        public static final int stroke = 2131099648;
        public static final int submit = 2131099755;
        public static final int text = 2131099763;
        public static final int textView1 = 2131099680;
        public static final int textView2 = 2131099682;
        public static final int thanks_block = 2131099659;
        public static final int thanks_prefix = 2131099658;
        public static final int title = 2131099753;
        public static final int titlebar = 2131099650;
        public static final int titlebarBack = 2131099662;
        public static final int toolbarComments = 2131099713;
        public static final int toolbarShare = 2131099715;
        public static final int toolbarStar = 2131099714;
        public static final int tracks = 2131099685;
        public static final int trueHandle = 2131099706;
        public static final int tv_title = 2131099661;
        public static final int txtComment = 2131099668;
        public static final int txtDisplayname = 2131099750;
        public static final int txtEmail = 2131099747;
        public static final int txtPassword = 2131099748;
        public static final int upgrade_button = 2131099656;
        public static final int version_button = 2131099657;
        public static final int website_button = 2131099655;
        public static final int viewflow = 2131099704;
        public static final int voteColor = 2131099664;
        public static final int voteColorLong = 2131099673;
        public static final int voteCount = 2131099734;
        public static final int welcomeDialog = 2131099761;
    }

    /**
	 * Contains a list of all integer resources managed by the compiler that are
	 * used in the application
	 * 
	 */
    public static final class integer {
        public static final int build = 2131296256;
        public static final int market = 2131296257;
    }

    /**
	 * Contains a list of all layout definitions managed by the compiler that 
	 * are used in the application
	 * 
	 */
    public static final class layout {
    	/** An application layout definition for an About page */
        public static final int about = 2130903040;
        public static final int action_item_horizontal = 2130903041;
        public static final int action_item_vertical = 2130903042;
        public static final int addcomment = 2130903043;
        public static final int comment = 2130903044;
        public static final int horiz_separator = 2130903045;
        public static final int main = 2130903046;
        public static final int overlay = 2130903047;
        public static final int popup_horizontal = 2130903048;
        public static final int popup_vertical = 2130903049;
        public static final int question = 2130903050;
        public static final int questions = 2130903051;
        public static final int result = 2130903052;
        public static final int results = 2130903053;
        public static final int saved = 2130903054;
        public static final int saved_question = 2130903055;
        public static final int search = 2130903056;
        public static final int searchresult = 2130903057;
        public static final int section_view = 2130903058;
        public static final int share_item_vertical = 2130903059;
        public static final int signin = 2130903060;
        public static final int signup = 2130903061;
        public static final int slim_dropdown_list_item = 2130903062;
        public static final int splash = 2130903063;
        public static final int submit = 2130903064;
        public static final int title = 2130903065;
        public static final int title_ad = 2130903066;
        public static final int vertical_separator = 2130903067;
        public static final int video_loading_progress = 2130903068;
        public static final int welcome_dialog = 2130903069;
    }

    /**
	 * Contains a list of all menu resources managed by the compiler that are
	 * used in the application
	 * 
	 */
    public static final class menu {
    	/** Contains default options available to the user */
        public static final int options = 2131558400;
    }

    /**
	 * Contains a list of all string values managed by the compiler that are
	 * used in the application
	 * 
	 */
    public static final class string {
    	/** Application title */
        public static final int app_name = 2131165185;
        /** Text in "ask another" hint prompt */
        public static final int ask_another = 2131165190;
        public static final int choose = 2131165188;
        /** Title of comment page */
        public static final int comments = 2131165191;
        public static final int displayname = 2131165198;
        public static final int displayname_hint = 2131165199;
        public static final int email = 2131165200;
        public static final int email_hint = 2131165201;
        /** Extra text hint on submit form when asking a would you rather question */
        public static final int extra_hint = 2131165229;
        /** Extra text next to form when asking a would you rather question */
        public static final int extra_text = 2131165228;
        public static final int ga_api_key = 2131165186;
        public static final int hello = 2131165184;
        public static final int help = 2131165196;
        /** Label for login activity */
        public static final int login = 2131165193;
        /** Default error text for login activity */
        public static final int login_error = 2131165204;
        /** Label for log out of active user account  */
        public static final int logout = 2131165194;
        /** Option A hint on Would You Rather submission form */
        public static final int optiona_hint = 2131165225;
        /** Option A text next to Option A textbox on submission form */
        public static final int optiona_text = 2131165224;
        /** Option B hint text on Would You Rather submission form */
        public static final int optionb_hint = 2131165227;
        /** Option B text next to Option B textbox on submission form */
        public static final int optionb_text = 2131165226;
        public static final int password = 2131165202;
        public static final int password_hint = 2131165203;
        /** Text above the 'about' preference option category */
        public static final int pref_cat_about = 2131165218;
        /** Text above a preference option category described as 'filters' */
        public static final int pref_cat_filters = 2131165207;
        /** Text next to 'other' preference option category */
        public static final int pref_cat_other = 2131165215;
        /** Text next to adult filter preference checkbox */
        public static final int pref_checkbox_adult_description = 2131165209;
        /** Text label before adult filter preference checkbox */
        public static final int pref_checkbox_adult_title = 2131165208;
        /** Text next to drinking preference checkbox */
        public static final int pref_checkbox_drinking_description = 2131165217;
        /** Text label before drinking preference checkbox */
        public static final int pref_checkbox_drinking_title = 2131165216;
        /** Text next to Facebook preference checkbox */
        public static final int pref_checkbox_facebook_description = 2131165211;
        /** Text label before Facebook preference checkbox */
        public static final int pref_checkbox_facebook_title = 2131165210;
        /** Text within a gender preference option category */
        public static final int pref_gender_description = 2131165213;
        /** Text in pop-up title within a gender preference option category */
        public static final int pref_gender_popuptitle = 2131165214;
        /** Text label for selecting gender */
        public static final int pref_gender_title = 2131165212;
        /** Prefix text hint on Would You Rather submission form */
        public static final int prefix_hint = 2131165223;
        /** Prefix text next to Prefix textbox on submission form */
        public static final int prefix_text = 2131165222;
        public static final int saved = 2131165192;
        /** Default string for search functions */
        public static final int search_hint = 2131165219;
        /** Settings default string */
        public static final int settings = 2131165197;
        /** Default login string */
        public static final int sign_in = 2131165205;
        /** Default "register" string */
        public static final int sign_up = 2131165206;
        /** Default submit button text */
        public static final int submit = 2131165195;
        /** Text next to 'submit anonymously' checkbox */
        public static final int submit_anonymously = 2131165230;
        public static final int submit_question = 2131165231;
        /** Title hint text on Would You Rather submission form */
        public static final int title_hint = 2131165221;
        /** Title text next to Title textbox on submission form */
        public static final int title_text = 2131165220;
        public static final int would_you_rather = 2131165187;
        public static final int you_would_rather = 2131165189;
    }

    /**
	 * Contains a list of style attributes managed by the compiler that are used
	 * in the application
	 * 
	 */
    public static final class style {
        public static final int AlertDialogCustom = 2131492876;
        public static final int Animations = 2131492864;
        public static final int Animations_PopDownMenu = 2131492865;
        public static final int Animations_PopDownMenu_Center = 2131492866;
        public static final int Animations_PopDownMenu_Left = 2131492867;
        public static final int Animations_PopDownMenu_Reflect = 2131492869;
        public static final int Animations_PopDownMenu_Right = 2131492868;
        public static final int Animations_PopUpMenu = 2131492870;
        public static final int Animations_PopUpMenu_Center = 2131492871;
        public static final int Animations_PopUpMenu_Left = 2131492872;
        public static final int Animations_PopUpMenu_Reflect = 2131492874;
        public static final int Animations_PopUpMenu_Right = 2131492873;
        public static final int FormLabel = 2131492875;
        public static final int Theme_Transparent = 2131492880;
        public static final int Theme_YouRather_Drawer = 2131492879;
        public static final int YouratherTheme = 2131492878;
        public static final int YouratherTitleBackground = 2131492877;
    }

    /**
	 * Contains a list of styleable parameters managed by the compiler that are
	 * used in the application
	 * 
	 */
    public static final class styleable {
    	/** Attribute for an active color */
        public static final int CircleFlowIndicator_activeColor = 0;
        /** Attribute for an active type of circle flow indicator */
        public static final int CircleFlowIndicator_activeType = 6;
        public static final int CircleFlowIndicator_centered = 3;
        public static final int CircleFlowIndicator_fadeOut = 4;
        /** Attribute for an inactive color */
        public static final int CircleFlowIndicator_inactiveColor = 1;
        /** Attribute for an inactive type of circle flow indicator */
        public static final int CircleFlowIndicator_inactiveType = 5;
        public static final int CircleFlowIndicator_radius = 2;
        public static final int EnhancedSlidingDrawer_draggableHandle = 0;
        public static final int MultiSelectListPreference_valueSeparator = 0;
        public static final int PathAutoComplete_rootDir = 1;
        public static final int PathAutoComplete_showFiles = 0;
        public static final int SambaAutoComplete_deniedAccessImage = 4;
        public static final int SambaAutoComplete_deniedAccessText = 3;
        public static final int SambaAutoComplete_sambaPassword = 2;
        public static final int SambaAutoComplete_sambaUser = 1;
        public static final int SambaAutoComplete_showFiles = 0;
		public static final int SwipeableListItem_animationSpeed = 1;
		public static final int SwipeableListItem_detatchFromList = 0;
        public static final int SwipeableListItem_hideListSelector = 7;
        public static final int SwipeableListItem_startOffset = 2;
        public static final int SwipeableListItem_stickyStart = 4;
        public static final int SwipeableListItem_stopOffset = 3;
        public static final int SwipeableListItem_swipeOnClick = 5;
        public static final int SwipeableListItem_swipeOnLongClick = 6;
        public static final int TabManagerView_tabContentseparator = 2;
        public static final int TabManagerView_tabLayout = 0;
        public static final int TabManagerView_tabMinimumWidth = 5;
        public static final int TabManagerView_tabScrollEdgeColor = 3;
        public static final int TabManagerView_tabScrollEdgeWidth = 4;
        public static final int TabManagerView_tabSeparator = 1;
        public static final int TitleFlowIndicator_clipPadding = 1;
        public static final int TitleFlowIndicator_footerColor = 8;
        public static final int TitleFlowIndicator_footerLineHeight = 7;
        public static final int TitleFlowIndicator_footerTriangleHeight = 9;
        public static final int TitleFlowIndicator_selectedBold = 3;
        public static final int TitleFlowIndicator_selectedColor = 2;
        public static final int TitleFlowIndicator_selectedSize = 4;
        public static final int TitleFlowIndicator_textColor = 5;
        public static final int TitleFlowIndicator_textSize = 6;
        public static final int TitleFlowIndicator_titlePadding = 0;
        public static final int ValidatedDialogPreference_onValidate = 0;
        public static final int ViewFlow_sidebuffer = 0;
        /** State flipper animation selected when coming in */
        public static final int ViewStateFlipper_animationIn = 0;
        /** State flipper animation selected when leaving */
        public static final int ViewStateFlipper_animationOut = 1;
        public static final int ViewStateFlipper_animationReverseIn = 2;
        public static final int ViewStateFlipper_animationReverseOut = 3;
        public static final int[] CircleFlowIndicator = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007
        };
        public static final int[] EnhancedSlidingDrawer = {
        	0x7f01002c
        };
        public static final int[] MultiSelectListPreference = {
        	0x7f010019
        };
        public static final int[] PathAutoComplete = {
            0x7f010013, 0x7f010018
        };
        public static final int[] SambaAutoComplete = {
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017
        };
        public static final int[] SwipeableListItem = {
            0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027,
            0x7f010028, 0x7f010029, 0x7f01002a,0x7f01002b
        };
        public static final int[] TabManagerView = {
            0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023
        };
        public static final int[] TitleFlowIndicator = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010, 0x7f010011
        };
        public static final int[] ValidatedDialogPreference = {
        	0x7f010012
        };
        public static final int[] ViewFlow = {
        	0x7f010000
        };
        public static final int[] ViewStateFlipper = {
            0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d
        };
    }

    /**
	 * Contains a list of all XML resources managed by the compiler that are
	 * used in the application
	 * 
	 */
    public static final class xml {
    	/** Preference hierarchy XML */
        public static final int preferences = 2131034112;
        public static final int searchable = 2131034113;
    }
}
