/*
 * Holds a flat table of named int constants, with no methods and no instance state, so every use
 * is a static read such as ResourceIds.btnSave. The values start at 2131361792 on ALT and rise by
 * one from each field to the next in declaration order, ending at 2131362658 on year, which gives
 * 867 distinct numbers. The names are laid out in character-code order: uppercase letters sort
 * before the underscore, and the underscore sorts before lowercase letters. Most fields take their
 * number in the declaration itself and are compile-time constants. The other 39 are blank finals
 * that get their numbers in the static initializer at the end of the class, still in the same
 * rising sequence, so the two groups differ only in how other code may use them.
 */
package com.lanmeto.app.statushay;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every member is static. All
 * values are positive and rise with declaration order, so comparing two fields as ints gives the
 * same result as comparing their positions in this list.
 */
public final class ResourceIds {
    /**
     * This is the lowest value in the class and the base of the sequence. Any field's value minus
     * 2131361792 equals its position counted from zero. For example, year at 2131362658 is 866
     * above this value, which makes it the 867th field.
     */
    public static final int ALT = 2131361792;
    /**
     * A field declared with a literal like this one is a compile-time constant. Another class that
     * reads ResourceIds.BOTTOM_END compiles 2131361793 into its own code and does not load this
     * class. A change made here reaches such a reader only after that reader is recompiled.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int CTRL = 2131361795;
    /**
     * CropOverlayView sorts among the uppercase names and lands between CTRL (2131361795) and
     * FUNCTION (2131361798) because the second character decides the order. 'T' (84) comes before
     * 'r' (114), so CTRL is first and this field takes the next value, 2131361796.
     */
    public static final int CropOverlayView = 2131361796;
    public static final int CropProgressBar = 2131361797;
    public static final int FUNCTION = 2131361798;
    public static final int ImageView_image = 2131361799;
    public static final int META = 2131361800;
    public static final int SHIFT = 2131361801;
    public static final int SYM = 2131361802;
    public static final int TOP_END = 2131361803;
    public static final int TOP_START = 2131361804;
    /**
     * This is the first lowercase name, so it directly follows TOP_START (2131361804) and takes
     * 2131361805. Every uppercase code is below every lowercase code, which is why the mixed-case
     * names at the top all come first.
     */
    public static final int accessibility_action_clickable_span = 2131361805;
    /**
     * The numeric suffixes in this run are compared as text, not as numbers, so the order runs 0,
     * 1, 10 to 19, 2, 20 to 29, 3, 30, 31, 4 to 9. As a result, accessibility_custom_action_0 plus
     * n is the field for index n only when n is 0 or 1. For example, 2131361806 + 2 = 2131361808,
     * which is accessibility_custom_action_10, not accessibility_custom_action_2.
     */
    public static final int accessibility_custom_action_0 = 2131361806;
    public static final int accessibility_custom_action_1 = 2131361807;
    public static final int accessibility_custom_action_10 = 2131361808;
    public static final int accessibility_custom_action_11 = 2131361809;
    public static final int accessibility_custom_action_12 = 2131361810;
    public static final int accessibility_custom_action_13 = 2131361811;
    public static final int accessibility_custom_action_14 = 2131361812;
    public static final int accessibility_custom_action_15 = 2131361813;
    public static final int accessibility_custom_action_16 = 2131361814;
    public static final int accessibility_custom_action_17 = 2131361815;
    public static final int accessibility_custom_action_18 = 2131361816;
    public static final int accessibility_custom_action_19 = 2131361817;
    /**
     * accessibility_custom_action_2 holds 2131361818, which is 12 above
     * accessibility_custom_action_0 because the ten names ending 10 to 19 sort ahead of it. Code
     * that turns an index into one of these fields has to map each index to its own field; it
     * cannot add the index to a base value.
     */
    public static final int accessibility_custom_action_2 = 2131361818;
    public static final int accessibility_custom_action_20 = 2131361819;
    public static final int accessibility_custom_action_21 = 2131361820;
    public static final int accessibility_custom_action_22 = 2131361821;
    public static final int accessibility_custom_action_23 = 2131361822;
    public static final int accessibility_custom_action_24 = 2131361823;
    public static final int accessibility_custom_action_25 = 2131361824;
    public static final int accessibility_custom_action_26 = 2131361825;
    public static final int accessibility_custom_action_27 = 2131361826;
    public static final int accessibility_custom_action_28 = 2131361827;
    public static final int accessibility_custom_action_29 = 2131361828;
    public static final int accessibility_custom_action_3 = 2131361829;
    public static final int accessibility_custom_action_30 = 2131361830;
    /**
     * accessibility_custom_action_31 (2131361831) is the last two-digit name. The single digits 4
     * to 9 follow it at 2131361832 to 2131361837, so the 32 names of this run fill the 32 values
     * from 2131361806 through 2131361837.
     */
    public static final int accessibility_custom_action_31 = 2131361831;
    public static final int accessibility_custom_action_4 = 2131361832;
    public static final int accessibility_custom_action_5 = 2131361833;
    public static final int accessibility_custom_action_6 = 2131361834;
    public static final int accessibility_custom_action_7 = 2131361835;
    public static final int accessibility_custom_action_8 = 2131361836;
    public static final int accessibility_custom_action_9 = 2131361837;
    /**
     * action0 comes before action_bar because the digit '0' (48) has a lower code than the
     * underscore (95). So action0 takes 2131361838 and action_bar follows at 2131361839.
     */
    public static final int action0 = 2131361838;
    public static final int action_bar = 2131361839;
    public static final int action_bar_activity_content = 2131361840;
    public static final int action_bar_container = 2131361841;
    public static final int action_bar_root = 2131361842;
    public static final int action_bar_spinner = 2131361843;
    public static final int action_bar_subtitle = 2131361844;
    public static final int action_bar_title = 2131361845;
    public static final int action_container = 2131361846;
    public static final int action_context_bar = 2131361847;
    public static final int action_divider = 2131361848;
    public static final int action_fav = 2131361849;
    public static final int action_image = 2131361850;
    public static final int action_menu_divider = 2131361851;
    public static final int action_menu_presenter = 2131361852;
    public static final int action_mode_bar = 2131361853;
    public static final int action_mode_bar_stub = 2131361854;
    public static final int action_mode_close_button = 2131361855;
    public static final int action_search = 2131361856;
    public static final int action_settings = 2131361857;
    public static final int action_text = 2131361858;
    public static final int actions = 2131361859;
    public static final int activity_chooser_view_content = 2131361860;
    public static final int ad_choices_container = 2131361861;
    public static final int add = 2131361862;
    public static final int add_text_color_picker_recycler_view = 2131361863;
    public static final int add_text_color_picker_relative_layout = 2131361864;
    public static final int add_text_done_tv = 2131361865;
    public static final int add_text_edit_text = 2131361866;
    public static final int adjust_height = 2131361867;
    public static final int adjust_width = 2131361868;
    public static final int alertTitle = 2131361869;
    public static final int all = 2131361870;
    public static final int always = 2131361871;
    public static final int appDesc = 2131361872;
    public static final int appLogo = 2131361873;
    public static final int appName = 2131361874;
    public static final int appbar = 2131361875;
    public static final int appinstall_app_icon = 2131361876;
    public static final int appinstall_call_to_action_100dp = 2131361877;
    public static final int appinstall_call_to_action_300dp = 2131361878;
    public static final int appinstall_headline = 2131361879;
    public static final int appinstall_image = 2131361880;
    public static final int appinstall_media = 2131361881;
    public static final int appinstall_stars = 2131361882;
    public static final int appinstall_store = 2131361883;
    public static final int async = 2131361884;
    public static final int auto = 2131361885;
    public static final int avi_loading = 2131361886;
    public static final int back = 2131361887;
    public static final int background = 2131361888;
    public static final int bannerWrap = 2131361889;
    public static final int banner_body = 2131361890;
    public static final int banner_content_root = 2131361891;
    public static final int banner_image = 2131361892;
    public static final int banner_root = 2131361893;
    public static final int banner_title = 2131361894;
    public static final int barrier = 2131361895;
    public static final int beginning = 2131361896;
    public static final int blocking = 2131361897;
    public static final int body_scroll = 2131361898;
    public static final int bottom = 2131361899;
    public static final int bottomAdSpace = 2131361900;
    public static final int bottomContainer = 2131361901;
    public static final int bottom_separator = 2131361902;
    public static final int browser_actions_header_text = 2131361903;
    public static final int browser_actions_menu_item_icon = 2131361904;
    public static final int browser_actions_menu_item_text = 2131361905;
    public static final int browser_actions_menu_items = 2131361906;
    public static final int browser_actions_menu_view = 2131361907;
    /**
     * The names starting with btn and an uppercase letter form one unbroken run from 2131361908
     * here to btnZoomOut at 2131361997, 90 values in all. btn_dialog_cancel follows at 2131361998
     * because the underscore sorts after every uppercase letter.
     */
    public static final int btnAdsSave = 2131361908;
    public static final int btnAudioBack = 2131361909;
    public static final int btnBack = 2131361910;
    public static final int btnBackEditPhoto = 2131361911;
    public static final int btnBackPhotoEditor = 2131361912;
    public static final int btnBackToSettings = 2131361913;
    public static final int btnBackground = 2131361914;
    public static final int btnBoldSelection = 2131361915;
    public static final int btnBoldStyle = 2131361916;
    public static final int btnChangeColorSelection = 2131361917;
    public static final int btnCheckUpdateSetting = 2131361918;
    public static final int btnClearStyles = 2131361919;
    public static final int btnClose = 2131361920;
    public static final int btnColorBackground = 2131361921;
    public static final int btnColorBorder = 2131361922;
    public static final int btnColorShadowStyle = 2131361923;
    public static final int btnColorStrokeStyle = 2131361924;
    public static final int btnConfirmAge = 2131361925;
    public static final int btnContent = 2131361926;
    public static final int btnCopy = 2131361927;
    public static final int btnCrop = 2131361928;
    public static final int btnCustomCrop = 2131361929;
    public static final int btnDelete = 2131361930;
    public static final int btnDone = 2131361931;
    public static final int btnDown = 2131361932;
    public static final int btnEditPhoto = 2131361933;
    public static final int btnEraser = 2131361934;
    public static final int btnFastMode = 2131361935;
    public static final int btnFavor = 2131361936;
    public static final int btnFeedbackSetting = 2131361937;
    public static final int btnFlipH = 2131361938;
    public static final int btnFlipV = 2131361939;
    public static final int btnFollowFacebookSetting = 2131361940;
    public static final int btnFontSelection = 2131361941;
    public static final int btnGravityCenter = 2131361942;
    public static final int btnGravityLeft = 2131361943;
    public static final int btnGravityRight = 2131361944;
    public static final int btnHDMode = 2131361945;
    public static final int btnHome = 2131361946;
    public static final int btnInstall = 2131361947;
    public static final int btnItalicSelection = 2131361948;
    public static final int btnItalicStyle = 2131361949;
    public static final int btnNormalSelection = 2131361950;
    public static final int btnNormalStyle = 2131361951;
    public static final int btnPhotoEdit = 2131361952;
    public static final int btnPicBackground = 2131361953;
    public static final int btnPicCamera = 2131361954;
    public static final int btnPrivacySetting = 2131361955;
    public static final int btnRandomStyles = 2131361956;
    public static final int btnRateSave = 2131361957;
    public static final int btnRateSetting = 2131361958;
    public static final int btnRotateL = 2131361959;
    public static final int btnRotateR = 2131361960;
    /**
     * btnSave holds 2131361961, which is 169 above ALT; its position in this list and its value
     * move together. Two fields must never share a value, because a switch that lists both as case
     * labels would not compile over the duplicate.
     */
    public static final int btnSave = 2131361961;
    public static final int btnSaveEditPhoto = 2131361962;
    public static final int btnSaveModeSetting = 2131361963;
    public static final int btnSaveShare = 2131361964;
    public static final int btnSelectAge = 2131361965;
    public static final int btnShadowDownStyle = 2131361966;
    public static final int btnShadowUpStyle = 2131361967;
    public static final int btnShare = 2131361968;
    public static final int btnShareApp = 2131361969;
    public static final int btnShareFacebook = 2131361970;
    public static final int btnShareGooglePlus = 2131361971;
    public static final int btnShareInstagram = 2131361972;
    public static final int btnShareMessageDefault = 2131361973;
    public static final int btnShareMessageFacebook = 2131361974;
    public static final int btnShareMessageMore = 2131361975;
    public static final int btnShareSetting = 2131361976;
    public static final int btnShareTwitter = 2131361977;
    public static final int btnShareZalo = 2131361978;
    public static final int btnSizeDefaultSelection = 2131361979;
    public static final int btnSizeDownSelection = 2131361980;
    public static final int btnSizeUpSelection = 2131361981;
    public static final int btnSort = 2131361982;
    public static final int btnSortAudio = 2131361983;
    public static final int btnSticker = 2131361984;
    public static final int btnStrikeSelection = 2131361985;
    public static final int btnStrikeStyle = 2131361986;
    public static final int btnStrokeDownStyle = 2131361987;
    public static final int btnStrokeUpStyle = 2131361988;
    public static final int btnText = 2131361989;
    public static final int btnUnderlineSelection = 2131361990;
    public static final int btnUnderlineStyle = 2131361991;
    public static final int btnUp = 2131361992;
    public static final int btnUpdateLater = 2131361993;
    public static final int btnUpdateNow = 2131361994;
    public static final int btnVote = 2131361995;
    public static final int btnZoomIn = 2131361996;
    public static final int btnZoomOut = 2131361997;
    public static final int btn_dialog_cancel = 2131361998;
    public static final int btn_dialog_ok = 2131361999;
    /**
     * button (2131362000) follows the whole btn group because at the second character 't' sorts
     * before 'u'. That puts every btn name ahead of every button name, whatever characters come
     * after.
     */
    public static final int button = 2131362000;
    public static final int buttonPanel = 2131362001;
    public static final int button_apply_audio = 2131362002;
    public static final int button_cancel = 2131362003;
    public static final int button_close = 2131362004;
    public static final int button_install_app = 2131362005;
    public static final int button_list_fonts = 2131362006;
    public static final int button_rate = 2131362007;
    public static final int cancel = 2131362008;
    public static final int cancel_action = 2131362009;
    public static final int cancel_button = 2131362010;
    public static final int card_content_root = 2131362011;
    public static final int card_root = 2131362012;
    /**
     * A name that is a prefix of other names sorts first, and the names extending it then follow
     * in character-code order. Here center takes 2131362013, then centerCrop 2131362014 and
     * centerInside 2131362015 come next since uppercase sorts before the underscore, and
     * center_horizontal 2131362016 and center_vertical 2131362017 follow.
     */
    public static final int center = 2131362013;
    public static final int centerCrop = 2131362014;
    public static final int centerInside = 2131362015;
    public static final int center_horizontal = 2131362016;
    public static final int center_vertical = 2131362017;
    public static final int chains = 2131362018;
    public static final int check = 2131362019;
    public static final int checkbox = 2131362020;
    public static final int checked = 2131362021;
    public static final int chip = 2131362022;
    public static final int chip_group = 2131362023;
    public static final int chrome_floating_circles = 2131362024;
    public static final int chronometer = 2131362025;
    public static final int clear_text = 2131362026;
    public static final int click = 2131362027;
    public static final int clip_horizontal = 2131362028;
    public static final int clip_vertical = 2131362029;
    public static final int collapseActionView = 2131362030;
    public static final int collapse_button = 2131362031;
    /**
     * collapsingToolbar is a blank final with no literal here; it gets 2131362032 in the static
     * initializer, which fits between collapse_button (2131362031) and color_picker_view
     * (2131362033). Because its value is not a constant expression, it cannot serve as a switch
     * case label or an annotation value, and another class that reads it causes ResourceIds to be
     * initialized first.
     */
    public static final int collapsingToolbar;
    public static final int color_picker_view = 2131362033;
    public static final int confirm_button = 2131362034;
    public static final int container = 2131362035;
    public static final int content = 2131362036;
    public static final int contentPanel = 2131362037;
    public static final int contentText = 2131362038;
    public static final int contentView = 2131362039;
    public static final int content_frame = 2131362040;
    public static final int contentad_advertiser = 2131362041;
    public static final int contentad_body = 2131362042;
    public static final int contentad_call_to_action = 2131362043;
    public static final int contentad_headline = 2131362044;
    public static final int contentad_image = 2131362045;
    public static final int contentad_logo = 2131362046;
    public static final int coordinator = 2131362047;
    public static final int cover = 2131362048;
    public static final int creditLayout = 2131362049;
    public static final int cropApply = 2131362050;
    public static final int cropCancel = 2131362051;
    public static final int cropImageView = 2131362052;
    public static final int cropOval = 2131362053;
    public static final int cropRec = 2131362054;
    public static final int cropRotate = 2131362055;
    /**
     * The six crop_image_menu names hold consecutive values from 2131362056 to 2131362061. Because
     * they sort as text, crop_image_menu_flip (2131362057) comes directly before its two longer
     * variants, the horizontal one at 2131362058 and the vertical one at 2131362059.
     */
    public static final int crop_image_menu_crop = 2131362056;
    public static final int crop_image_menu_flip = 2131362057;
    public static final int crop_image_menu_flip_horizontally = 2131362058;
    public static final int crop_image_menu_flip_vertically = 2131362059;
    public static final int crop_image_menu_rotate_left = 2131362060;
    public static final int crop_image_menu_rotate_right = 2131362061;
    public static final int custom = 2131362062;
    public static final int customPanel = 2131362063;
    public static final int cut = 2131362064;
    public static final int dark = 2131362065;
    public static final int datePickerContainer = 2131362066;
    public static final int date_picker_actions = 2131362067;
    public static final int day = 2131362068;
    public static final int decor_content_parent = 2131362069;
    public static final int default_activity_button = 2131362070;
    public static final int description = 2131362071;
    public static final int design_bottom_sheet = 2131362072;
    public static final int design_menu_item_action_area = 2131362073;
    public static final int design_menu_item_action_area_stub = 2131362074;
    public static final int design_menu_item_text = 2131362075;
    public static final int design_navigation_view = 2131362076;
    public static final int dialog_button = 2131362077;
    public static final int dimensions = 2131362078;
    public static final int dirName = 2131362079;
    public static final int direct = 2131362080;
    public static final int disableHome = 2131362081;
    public static final int done = 2131362082;
    /**
     * drawer_layout is a blank final; the static initializer gives it 2131362083, which lies
     * between done (2131362082) and dropdown_menu (2131362084).
     */
    public static final int drawer_layout;
    public static final int dropdown_menu = 2131362084;
    /**
     * This begins a run of 23 blank finals, from ed_btnApplyEditText through
     * ed_root_layoutEditText, which the static initializer numbers 2131362085 to 2131362107. The
     * run is broken by ed_status, and the names that follow it get 2131362109 and 2131362110, so
     * the sequence still has no repeat and no gap.
     */
    public static final int ed_btnApplyEditText;
    public static final int ed_btnBack;
    public static final int ed_btnBorder;
    public static final int ed_btnColor;
    public static final int ed_btnFont;
    public static final int ed_btnSave;
    public static final int ed_btnSize;
    public static final int ed_btnStyle;
    public static final int ed_btnText;
    public static final int ed_btnTutorial;
    public static final int ed_editText;
    public static final int ed_iconBorder;
    public static final int ed_iconColor;
    public static final int ed_iconFont;
    public static final int ed_iconSize;
    public static final int ed_iconStyle;
    public static final int ed_iconText;
    public static final int ed_layoutBottom;
    public static final int ed_layoutBottomTools;
    public static final int ed_layoutCenter;
    public static final int ed_layoutOfEditText;
    public static final int ed_layoutTop;
    public static final int ed_root_layoutEditText;
    /**
     * ed_status is the only name with the ed_ prefix that carries its literal, 2131362108,
     * directly in the declaration. It is therefore a constant expression and may be a switch case
     * label, while its neighbours ed_root_layoutEditText and ed_txtStatus may not, even though all
     * three values are plain ints.
     */
    public static final int ed_status = 2131362108;
    public static final int ed_txtStatus;
    public static final int ed_txtTitle;
    /**
     * edit_query (2131362111) comes after every ed_ name because at the third character the
     * underscore (95) sorts before 'i' (105).
     */
    public static final int edit_query = 2131362111;
    public static final int edt_search_status = 2131362112;
    public static final int end = 2131362113;
    public static final int end_padder = 2131362114;
    public static final int enterAlways = 2131362115;
    public static final int enterAlwaysCollapsed = 2131362116;
    public static final int exitUntilCollapsed = 2131362117;
    public static final int expand_activities_button = 2131362118;
    public static final int expanded_menu = 2131362119;
    /**
     * fabExpandMenu is a blank final that the static initializer sets to 2131362120, between
     * expanded_menu (2131362119) and fade (2131362121).
     */
    public static final int fabExpandMenu;
    public static final int fade = 2131362121;
    public static final int featureGraphic = 2131362122;
    public static final int fill = 2131362123;
    public static final int fill_horizontal = 2131362124;
    public static final int fill_vertical = 2131362125;
    public static final int filled = 2131362126;
    public static final int filter_chip = 2131362127;
    public static final int fitCenter = 2131362128;
    public static final int fitToContents = 2131362129;
    public static final int fixed = 2131362130;
    public static final int folding_circles = 2131362131;
    public static final int forever = 2131362132;
    public static final int fragment_container_view_tag = 2131362133;
    public static final int fragment_more_app = 2131362134;
    public static final int frameCrop = 2131362135;
    public static final int frame_shadow = 2131362136;
    public static final int ghost_view = 2131362137;
    public static final int ghost_view_holder = 2131362138;
    public static final int gif = 2131362139;
    public static final int glide_custom_view_target_tag = 2131362140;
    public static final int gone = 2131362141;
    public static final int google_music_dices = 2131362142;
    public static final int google_progress = 2131362143;
    public static final int gridViewAlbum = 2131362144;
    public static final int gridViewDetailAlbum = 2131362145;
    public static final int grid_gallery_photo = 2131362146;
    public static final int grid_status = 2131362147;
    public static final int grid_sticker_lib_sticker = 2131362148;
    public static final int group_divider = 2131362149;
    public static final int groups = 2131362150;
    public static final int guideline = 2131362151;
    public static final int hRatio = 2131362152;
    public static final int header_pick_audio = 2131362153;
    public static final int hex_val = 2131362154;
    public static final int hideable = 2131362155;
    public static final int home = 2131362156;
    public static final int homeAsUp = 2131362157;
    public static final int horizontalScrollView = 2131362158;
    public static final int houseAdsExitButton = 2131362159;
    public static final int houseAdsMoreApps = 2131362160;
    public static final int houseAdsVoteButton = 2131362161;
    public static final int icon = 2131362162;
    public static final int iconBackground = 2131362163;
    public static final int iconNext = 2131362164;
    public static final int iconRatio = 2131362165;
    public static final int iconSaveShare = 2131362166;
    public static final int iconShareFacebook = 2131362167;
    public static final int iconShareGooglePlus = 2131362168;
    public static final int iconShareInstagram = 2131362169;
    public static final int iconShareMessageDefault = 2131362170;
    public static final int iconShareMessageFacebook = 2131362171;
    public static final int iconShareMessageMore = 2131362172;
    public static final int iconShareTwitter = 2131362173;
    public static final int iconShareZalo = 2131362174;
    public static final int iconSticker = 2131362175;
    public static final int iconText = 2131362176;
    /**
     * icon_1 (2131362177) comes after iconText (2131362176) and the other names that continue icon
     * with an uppercase letter, since the underscore sorts after all uppercase letters. icon_album
     * through icon_only then continue from 2131362178.
     */
    public static final int icon_1 = 2131362177;
    public static final int icon_album = 2131362178;
    public static final int icon_camera = 2131362179;
    public static final int icon_group = 2131362180;
    public static final int icon_only = 2131362181;
    public static final int ifRoom = 2131362182;
    public static final int image = 2131362183;
    public static final int imageBackground = 2131362184;
    public static final int imageItem = 2131362185;
    public static final int imageLoading = 2131362186;
    public static final int imageRotateCrop = 2131362187;
    public static final int imageView = 2131362188;
    public static final int image_app_ads = 2131362189;
    public static final int image_app_default = 2131362190;
    public static final int image_app_icon = 2131362191;
    public static final int image_back = 2131362192;
    public static final int image_back_gallery = 2131362193;
    public static final int image_back_search = 2131362194;
    public static final int image_button_save = 2131362195;
    public static final int image_content_root = 2131362196;
    public static final int image_delete_photo = 2131362197;
    public static final int image_download = 2131362198;
    public static final int image_edit_photo = 2131362199;
    public static final int image_frame = 2131362200;
    public static final int image_girl = 2131362201;
    public static final int image_icon_app = 2131362202;
    public static final int image_icon_check = 2131362203;
    public static final int image_load_error = 2131362204;
    public static final int image_photo_saved = 2131362205;
    public static final int image_play_audio = 2131362206;
    public static final int image_right_ads = 2131362207;
    public static final int image_root = 2131362208;
    public static final int image_search = 2131362209;
    public static final int image_set_wallpaper = 2131362210;
    public static final int image_share_photo = 2131362211;
    public static final int image_status = 2131362212;
    public static final int image_status_online = 2131362213;
    public static final int image_sticker = 2131362214;
    public static final int image_video_maker = 2131362215;
    public static final int image_view = 2131362216;
    public static final int image_write_status = 2131362217;
    public static final int imgEmoji = 2131362218;
    public static final int imgFilterView = 2131362219;
    /**
     * imgHeaderInToolbar is a blank final given 2131362220 in the static initializer, which lies
     * between imgFilterView (2131362219) and imgPencil (2131362221).
     */
    public static final int imgHeaderInToolbar;
    public static final int imgPencil = 2131362221;
    public static final int imgSticker = 2131362222;
    public static final int imgText = 2131362223;
    public static final int imgToolIcon = 2131362224;
    public static final int indicator = 2131362225;
    public static final int indicator_container = 2131362226;
    public static final int indicator_sticker = 2131362227;
    public static final int info = 2131362228;
    public static final int invisible = 2131362229;
    public static final int italic = 2131362230;
    public static final int item_touch_helper_previous_elevation = 2131362231;
    public static final int iv_camera = 2131362232;
    public static final int labelShowContentMode = 2131362233;
    public static final int labeled = 2131362234;
    public static final int largeLabel = 2131362235;
    public static final int layoutAdMenuLeft = 2131362236;
    /**
     * layoutAdMob and layoutAdmob differ only in the case of one letter. Java names are
     * case-sensitive, so these are two separate fields with their own values, 2131362237 and
     * 2131362238. 'M' (77) sorts before 'm' (109), which is why this one comes first.
     */
    public static final int layoutAdMob = 2131362237;
    public static final int layoutAdmob = 2131362238;
    public static final int layoutAds = 2131362239;
    public static final int layoutAdsNativeDetailAlbum = 2131362240;
    public static final int layoutAdsPhotoEditor = 2131362241;
    public static final int layoutBackgroundClick = 2131362242;
    public static final int layoutBottom = 2131362243;
    public static final int layoutBottomCrop = 2131362244;
    public static final int layoutBottomEditPhoto = 2131362245;
    public static final int layoutBottomTools = 2131362246;
    public static final int layoutContent = 2131362247;
    public static final int layoutDetailAlbum = 2131362248;
    public static final int layoutInForGame = 2131362249;
    public static final int layoutItem = 2131362250;
    public static final int layoutListBackground = 2131362251;
    public static final int layoutListImage = 2131362252;
    public static final int layoutListItemSelect = 2131362253;
    public static final int layoutListStyles = 2131362254;
    public static final int layoutLoading = 2131362255;
    public static final int layoutMenuLeft = 2131362256;
    public static final int layoutNativeAds = 2131362257;
    public static final int layoutParentListBackground = 2131362258;
    public static final int layoutPopUpColor = 2131362259;
    public static final int layoutPopUpLineColor = 2131362260;
    public static final int layoutRoot = 2131362261;
    public static final int layoutRootEditPhoto = 2131362262;
    public static final int layoutScrollMenuLeft = 2131362263;
    public static final int layoutTop = 2131362264;
    public static final int layoutTopEditPhoto = 2131362265;
    public static final int layoutTopPhotoEditor = 2131362266;
    public static final int layout_ad_advanced = 2131362267;
    public static final int layout_pick_audio_ads = 2131362268;
    public static final int layout_root = 2131362269;
    public static final int layout_zoom_photo = 2131362270;
    public static final int left = 2131362271;
    public static final int leftPanel = 2131362272;
    public static final int light = 2131362273;
    /**
     * The digits in line1 and line3 do not measure the distance between the two values. line3
     * holds 2131362275, only one above line1, because no name sorts between them.
     */
    public static final int line1 = 2131362274;
    public static final int line3 = 2131362275;
    public static final int lineHorizontal = 2131362276;
    public static final int lineView = 2131362277;
    public static final int line_horizontal = 2131362278;
    public static final int linear_ads = 2131362279;
    public static final int linear_apply_audio = 2131362280;
    public static final int linear_back_save = 2131362281;
    public static final int linear_layout_ad_crop = 2131362282;
    public static final int linear_layout_back = 2131362283;
    public static final int linear_root_footer = 2131362284;
    public static final int linear_root_loading = 2131362285;
    public static final int linear_top_exit = 2131362286;
    public static final int linear_top_pager = 2131362287;
    public static final int listCate = 2131362288;
    public static final int listMode = 2131362289;
    public static final int listRatio = 2131362290;
    public static final int list_font = 2131362291;
    public static final int list_item = 2131362292;
    public static final int list_tab_font = 2131362293;
    public static final int list_view_audio = 2131362294;
    public static final int list_view_status = 2131362295;
    public static final int ll_header = 2131362296;
    public static final int loadingItemBackground = 2131362297;
    public static final int loadingListBackground = 2131362298;
    public static final int loadingMoreAppFullBanner = 2131362299;
    public static final int main = 2131362300;
    /**
     * In this main group, constants and blank finals alternate. main is 2131362300, mainAppBar
     * gets 2131362301 from the static initializer, mainInfo is 2131362302, and mainToolbar
     * (2131362305) and mainViewPager (2131362307) are also assigned later. Which of these may
     * appear in a switch depends on each field's form, not on its name.
     */
    public static final int mainAppBar;
    public static final int mainInfo = 2131362302;
    public static final int mainItemView = 2131362303;
    public static final int mainLayout = 2131362304;
    public static final int mainToolbar;
    public static final int mainView = 2131362306;
    public static final int mainViewPager;
    public static final int mainViewSavePhoto = 2131362308;
    public static final int masked = 2131362309;
    public static final int media_actions = 2131362310;
    public static final int message = 2131362311;
    public static final int message_body = 2131362312;
    public static final int message_title = 2131362313;
    public static final int midTitle = 2131362314;
    public static final int middle = 2131362315;
    public static final int mini = 2131362316;
    public static final int modal_content_root = 2131362317;
    public static final int modal_root = 2131362318;
    public static final int month = 2131362319;
    public static final int month_grid = 2131362320;
    public static final int month_navigation_bar = 2131362321;
    public static final int month_navigation_fragment_toggle = 2131362322;
    public static final int month_navigation_next = 2131362323;
    public static final int month_navigation_previous = 2131362324;
    public static final int month_title = 2131362325;
    public static final int moretype_item_viewtype = 2131362326;
    /**
     * The mtrl_ names fill 20 consecutive values, from 2131362327 here to mtrl_picker_title_text
     * at 2131362346. Within that run, the mtrl_calendar names all come before the mtrl_card,
     * mtrl_child, mtrl_internal and mtrl_picker names.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131362327;
    public static final int mtrl_calendar_days_of_week = 2131362328;
    public static final int mtrl_calendar_frame = 2131362329;
    public static final int mtrl_calendar_main_pane = 2131362330;
    public static final int mtrl_calendar_months = 2131362331;
    public static final int mtrl_calendar_selection_frame = 2131362332;
    public static final int mtrl_calendar_text_input_frame = 2131362333;
    public static final int mtrl_calendar_year_selector_frame = 2131362334;
    public static final int mtrl_card_checked_layer_id = 2131362335;
    public static final int mtrl_child_content_container = 2131362336;
    public static final int mtrl_internal_children_alpha_tag = 2131362337;
    public static final int mtrl_picker_fullscreen = 2131362338;
    public static final int mtrl_picker_header = 2131362339;
    public static final int mtrl_picker_header_selection_text = 2131362340;
    public static final int mtrl_picker_header_title_and_selection = 2131362341;
    public static final int mtrl_picker_header_toggle = 2131362342;
    public static final int mtrl_picker_text_input_date = 2131362343;
    public static final int mtrl_picker_text_input_range_end = 2131362344;
    public static final int mtrl_picker_text_input_range_start = 2131362345;
    public static final int mtrl_picker_title_text = 2131362346;
    public static final int multiply = 2131362347;
    public static final int nameRatio = 2131362348;
    public static final int name_album = 2131362349;
    public static final int native_ad_body = 2131362350;
    public static final int native_ad_call_to_action = 2131362351;
    public static final int native_ad_icon = 2131362352;
    public static final int native_ad_media = 2131362353;
    public static final int native_ad_social_context = 2131362354;
    public static final int native_ad_title = 2131362355;
    /**
     * navView sorts ahead of nav_0 because 'V' (86) has a lower code than the underscore (95). Its
     * value, 2131362356, is set in the static initializer rather than here.
     */
    public static final int navView;
    /**
     * nav_0 to nav_4 hold 2131362357 to 2131362361. Their suffixes are single digits, so nav_0
     * plus n gives nav_n for n from 0 to 4. The lettered names that begin with nav_credit follow
     * at 2131362362, since every digit sorts before every letter.
     */
    public static final int nav_0 = 2131362357;
    public static final int nav_1 = 2131362358;
    public static final int nav_2 = 2131362359;
    public static final int nav_3 = 2131362360;
    public static final int nav_4 = 2131362361;
    public static final int nav_credit = 2131362362;
    public static final int nav_favor = 2131362363;
    public static final int nav_group_other = 2131362364;
    public static final int nav_more_apps = 2131362365;
    public static final int nav_share = 2131362366;
    public static final int nav_vote = 2131362367;
    /**
     * navigationTop is a blank final given 2131362368 in the static initializer. It comes after
     * nav_vote (2131362367) because 'i' sorts after the underscore.
     */
    public static final int navigationTop;
    public static final int navigationTopMoreFrag = 2131362369;
    public static final int navigation_header_container = 2131362370;
    public static final int never = 2131362371;
    public static final int new_color_panel = 2131362372;
    public static final int next = 2131362373;
    public static final int nexus_rotation_cross = 2131362374;
    public static final int noScroll = 2131362375;
    public static final int none = 2131362376;
    public static final int normal = 2131362377;
    public static final int notification_background = 2131362378;
    public static final int notification_main_column = 2131362379;
    public static final int notification_main_column_container = 2131362380;
    public static final int number_picker = 2131362381;
    public static final int off = 2131362382;
    public static final int old_color_panel = 2131362383;
    public static final int oldsettingsLayout = 2131362384;
    public static final int oldswipableLayout = 2131362385;
    public static final int on = 2131362386;
    public static final int onTouch = 2131362387;
    public static final int outline = 2131362388;
    public static final int oval = 2131362389;
    public static final int packed = 2131362390;
    public static final int pager = 2131362391;
    public static final int pager_photo = 2131362392;
    public static final int pager_status_photo = 2131362393;
    public static final int pager_sticker = 2131362394;
    public static final int parallax = 2131362395;
    public static final int parent = 2131362396;
    public static final int parentPanel = 2131362397;
    public static final int parent_matrix = 2131362398;
    public static final int password_toggle = 2131362399;
    public static final int pathSavePhoto = 2131362400;
    public static final int path_album = 2131362401;
    public static final int peekHeight = 2131362402;
    public static final int percent = 2131362403;
    public static final int photoAdsSave = 2131362404;
    public static final int photoRateSave = 2131362405;
    public static final int photoSize = 2131362406;
    public static final int photo_main = 2131362407;
    public static final int pick_audio_from_file = 2131362408;
    public static final int pick_dir_name = 2131362409;
    public static final int pick_image_path = 2131362410;
    public static final int pick_is_select = 2131362411;
    public static final int pin = 2131362412;
    public static final int primary_button = 2131362413;
    public static final int progress_circular = 2131362414;
    public static final int progress_horizontal = 2131362415;
    /**
     * radShowContentMode1 to radShowContentMode3 are consecutive, 2131362416 to 2131362418, so the
     * third is the first plus two. ragShowContentMode sits at 2131362422, four values later,
     * because radio, radioCheckShowAgain and radio_choose_audio sort between 'rad' and 'rag'.
     */
    public static final int radShowContentMode1 = 2131362416;
    public static final int radShowContentMode2 = 2131362417;
    public static final int radShowContentMode3 = 2131362418;
    public static final int radio = 2131362419;
    public static final int radioCheckShowAgain = 2131362420;
    public static final int radio_choose_audio = 2131362421;
    public static final int ragShowContentMode = 2131362422;
    public static final int rectangle = 2131362423;
    public static final int recyclerView = 2131362424;
    public static final int recycler_list_frame = 2131362425;
    public static final int recycler_more_app = 2131362426;
    public static final int relativeLayout = 2131362427;
    public static final int relative_header_pick_photo = 2131362428;
    public static final int relative_root_frame = 2131362429;
    public static final int right = 2131362430;
    public static final int right_icon = 2131362431;
    public static final int right_side = 2131362432;
    public static final int root_bottom_audio = 2131362433;
    public static final int root_icon_store = 2131362434;
    public static final int root_item_choose_frame = 2131362435;
    public static final int root_item_status = 2131362436;
    public static final int root_layout_sticker_view = 2131362437;
    public static final int root_title_bar = 2131362438;
    public static final int root_title_search = 2131362439;
    public static final int rounded = 2131362440;
    public static final int rowCredit = 2131362441;
    public static final int rowLayout = 2131362442;
    public static final int rowMoreApps = 2131362443;
    public static final int rvColors = 2131362444;
    public static final int rvEmoji = 2131362445;
    public static final int save_non_transition_alpha = 2131362446;
    public static final int save_overlay_view = 2131362447;
    public static final int sbOpacity = 2131362448;
    public static final int sbRotate = 2131362449;
    public static final int sbSize = 2131362450;
    public static final int scale = 2131362451;
    public static final int screen = 2131362452;
    public static final int scroll = 2131362453;
    public static final int scrollIndicatorDown = 2131362454;
    public static final int scrollIndicatorUp = 2131362455;
    /**
     * scrollLayoutOfEditText is a blank final given 2131362456 in the static initializer. It comes
     * before scrollView (2131362457) because 'L' sorts before 'V'.
     */
    public static final int scrollLayoutOfEditText;
    public static final int scrollView = 2131362457;
    public static final int scroll_dialog_update = 2131362458;
    public static final int scrollable = 2131362459;
    public static final int scroller = 2131362460;
    public static final int search_badge = 2131362461;
    public static final int search_bar = 2131362462;
    public static final int search_button = 2131362463;
    public static final int search_close_btn = 2131362464;
    public static final int search_edit_frame = 2131362465;
    public static final int search_go_btn = 2131362466;
    public static final int search_mag_icon = 2131362467;
    public static final int search_plate = 2131362468;
    public static final int search_src_text = 2131362469;
    public static final int search_voice_btn = 2131362470;
    public static final int secondary_button = 2131362471;
    public static final int seekBarAlphaBackground = 2131362472;
    public static final int seekBarHeight = 2131362473;
    public static final int seekBarPadding = 2131362474;
    public static final int seekBarRadiusBorder = 2131362475;
    public static final int seekBarWidth = 2131362476;
    public static final int selectArrow = 2131362477;
    public static final int selectBack = 2131362478;
    public static final int selectLayout = 2131362479;
    public static final int select_dialog_listview = 2131362480;
    public static final int selected = 2131362481;
    /**
     * settingsLayout is a blank final given 2131362482 in the static initializer. It is a separate
     * name from oldsettingsLayout, which holds the literal 2131362384, so the two fields share no
     * value.
     */
    public static final int settingsLayout;
    public static final int shadow_bg_bar_top = 2131362483;
    public static final int shortcut = 2131362484;
    public static final int showCustom = 2131362485;
    public static final int showHome = 2131362486;
    public static final int showTitle = 2131362487;
    public static final int skip = 2131362488;
    public static final int skipCollapsed = 2131362489;
    public static final int skip_dialog = 2131362490;
    public static final int slide = 2131362491;
    public static final int smallLabel = 2131362492;
    public static final int snackbar_action = 2131362493;
    public static final int snackbar_text = 2131362494;
    public static final int snap = 2131362495;
    public static final int snapMargins = 2131362496;
    public static final int spacer = 2131362497;
    public static final int split_action_bar = 2131362498;
    public static final int sponsored_label = 2131362499;
    public static final int spread = 2131362500;
    public static final int spread_inside = 2131362501;
    public static final int src_atop = 2131362502;
    public static final int src_in = 2131362503;
    public static final int src_over = 2131362504;
    public static final int standard = 2131362505;
    public static final int start = 2131362506;
    public static final int statusBar = 2131362507;
    public static final int status_bar_latest_event_content = 2131362508;
    public static final int sticker_view = 2131362509;
    public static final int stretch = 2131362510;
    public static final int submenuarrow = 2131362511;
    public static final int submit_area = 2131362512;
    public static final int sure = 2131362513;
    /**
     * swipableLayout is a blank final set to 2131362514 in the static initializer.
     * oldswipableLayout, at 2131362385, is a distinct constant with its own number.
     */
    public static final int swipableLayout;
    public static final int switchLayout = 2131362515;
    public static final int tabBorder = 2131362516;
    public static final int tabFont = 2131362517;
    /**
     * tabList is a blank final given 2131362518 in the static initializer, between tabFont
     * (2131362517) and tabMode (2131362519).
     */
    public static final int tabList;
    public static final int tabMode = 2131362519;
    public static final int tabSize = 2131362520;
    public static final int tabStyle = 2131362521;
    /**
     * The eight tag_ names fill 2131362522 to 2131362529 in text order, so
     * tag_accessibility_actions comes first and tag_unhandled_key_listeners comes last.
     */
    public static final int tag_accessibility_actions = 2131362522;
    public static final int tag_accessibility_clickable_spans = 2131362523;
    public static final int tag_accessibility_heading = 2131362524;
    public static final int tag_accessibility_pane_title = 2131362525;
    public static final int tag_screen_reader_focusable = 2131362526;
    public static final int tag_transition_group = 2131362527;
    public static final int tag_unhandled_key_event_manager = 2131362528;
    public static final int tag_unhandled_key_listeners = 2131362529;
    public static final int test_checkbox_android_button_tint = 2131362530;
    public static final int test_checkbox_app_button_tint = 2131362531;
    /**
     * text (2131362532) is followed by text2 (2131362533) and then textAgeDisplayed (2131362534).
     * The digit '2' (50) sorts before 'A' (65), so a name ending in a digit comes before names
     * that continue with a letter.
     */
    public static final int text = 2131362532;
    public static final int text2 = 2131362533;
    public static final int textAgeDisplayed = 2131362534;
    public static final int textAgeDisplayedLabel = 2131362535;
    public static final int textEnd = 2131362536;
    public static final int textPrivacyPolicy = 2131362537;
    public static final int textRotateCrop = 2131362538;
    public static final int textSpacerNoButtons = 2131362539;
    public static final int textSpacerNoTitle = 2131362540;
    public static final int textStart = 2131362541;
    public static final int textTitle = 2131362542;
    public static final int textView = 2131362543;
    public static final int text_action_bar_home = 2131362544;
    public static final int text_action_bar_title = 2131362545;
    public static final int text_app_description = 2131362546;
    public static final int text_app_name = 2131362547;
    public static final int text_app_title_name = 2131362548;
    public static final int text_audio_duration = 2131362549;
    public static final int text_audio_name = 2131362550;
    public static final int text_button_back = 2131362551;
    public static final int text_button_later = 2131362552;
    public static final int text_button_update = 2131362553;
    public static final int text_dialog_suggest_title = 2131362554;
    public static final int text_hex_wrapper = 2131362555;
    public static final int text_index = 2131362556;
    public static final int text_input_end_icon = 2131362557;
    public static final int text_input_start_icon = 2131362558;
    public static final int text_item_audio_name = 2131362559;
    public static final int text_more_frame = 2131362560;
    public static final int text_save_path = 2131362561;
    public static final int text_status = 2131362562;
    public static final int text_status_title = 2131362563;
    public static final int text_store_name = 2131362564;
    public static final int text_title = 2131362565;
    public static final int text_update_info = 2131362566;
    public static final int text_view_cancel = 2131362567;
    public static final int text_view_exit = 2131362568;
    public static final int textinput_counter = 2131362569;
    public static final int textinput_error = 2131362570;
    public static final int textinput_helper_text = 2131362571;
    public static final int time = 2131362572;
    public static final int title = 2131362573;
    public static final int titleDividerNoCustom = 2131362574;
    public static final int titleLayout = 2131362575;
    public static final int titleView = 2131362576;
    public static final int title_template = 2131362577;
    public static final int toolbar = 2131362578;
    /**
     * toolbar_title is a blank final given 2131362579 in the static initializer. It follows
     * toolbar (2131362578) because a name that is a prefix of another sorts first.
     */
    public static final int toolbar_title;
    public static final int top = 2131362580;
    public static final int topLayout = 2131362581;
    public static final int topPanel = 2131362582;
    public static final int touch_outside = 2131362583;
    public static final int transition_current_scene = 2131362584;
    public static final int transition_layout_save = 2131362585;
    public static final int transition_position = 2131362586;
    public static final int transition_scene_layoutid_cache = 2131362587;
    public static final int transition_transform = 2131362588;
    public static final int triangle = 2131362589;
    public static final int txtAppName = 2131362590;
    public static final int txtAuthor = 2131362591;
    public static final int txtBrushSize = 2131362592;
    public static final int txtClose = 2131362593;
    public static final int txtCredit = 2131362594;
    public static final int txtCreditFlatIconDmitri13 = 2131362595;
    public static final int txtCreditFlatIconFreepik = 2131362596;
    public static final int txtCreditFlatIconGoogle = 2131362597;
    public static final int txtCreditFlatIconPixelPerfect = 2131362598;
    public static final int txtCreditFlatIconSmashicon = 2131362599;
    public static final int txtCurrentVersionSetting = 2131362600;
    public static final int txtDone = 2131362601;
    public static final int txtEmoji = 2131362602;
    public static final int txtFilterName = 2131362603;
    public static final int txtMessageNetworkNotConnection = 2131362604;
    public static final int txtMessageSelectImage = 2131362605;
    public static final int txtMsg = 2131362606;
    public static final int txtOpacity = 2131362607;
    public static final int txtRateSetting = 2131362608;
    public static final int txtRotation = 2131362609;
    public static final int txtSaveModeSetting = 2131362610;
    public static final int txtShareApp = 2131362611;
    public static final int txtShareSetting = 2131362612;
    public static final int txtSize = 2131362613;
    public static final int txtStatusTemp = 2131362614;
    public static final int txtStt = 2131362615;
    public static final int txtStyles = 2131362616;
    public static final int txtText = 2131362617;
    public static final int txtTitle = 2131362618;
    public static final int txtTitleAudio = 2131362619;
    public static final int txtTitleVi = 2131362620;
    public static final int txtTool = 2131362621;
    public static final int txtTotalImage = 2131362622;
    public static final int txtValueShadow = 2131362623;
    public static final int txtValueStroke = 2131362624;
    public static final int txtVersion = 2131362625;
    public static final int txtVote = 2131362626;
    /**
     * txt_name (2131362627) follows txtVote (2131362626) because the underscore sorts after 'V'.
     * The other txt_ names continue from there.
     */
    public static final int txt_name = 2131362627;
    public static final int txt_tab_name = 2131362628;
    public static final int txt_tab_stt = 2131362629;
    public static final int unchecked = 2131362630;
    public static final int underline = 2131362631;
    public static final int uniform = 2131362632;
    public static final int unlabeled = 2131362633;
    public static final int up = 2131362634;
    public static final int useLogo = 2131362635;
    public static final int viewClickBorder = 2131362636;
    public static final int viewClickFont = 2131362637;
    public static final int viewClickSize = 2131362638;
    public static final int viewClickStyle = 2131362639;
    public static final int viewPager = 2131362640;
    public static final int view_offset_helper = 2131362641;
    public static final int view_pager = 2131362642;
    public static final int view_shadow_bottom_common = 2131362643;
    public static final int view_shadow_top_common = 2131362644;
    public static final int viewpager_more_app = 2131362645;
    public static final int visible = 2131362646;
    public static final int visible_removing_fragment_view_tag = 2131362647;
    /**
     * The wheel_date_picker names pair each base name with a _tv name directly after it. Day is
     * 2131362648 with its _tv name at 2131362649, month is 2131362650 with 2131362651, and year is
     * 2131362652 with 2131362653, so each _tv value is its base value plus one.
     */
    public static final int wheel_date_picker_day = 2131362648;
    public static final int wheel_date_picker_day_tv = 2131362649;
    public static final int wheel_date_picker_month = 2131362650;
    public static final int wheel_date_picker_month_tv = 2131362651;
    public static final int wheel_date_picker_year = 2131362652;
    public static final int wheel_date_picker_year_tv = 2131362653;
    public static final int wide = 2131362654;
    public static final int withText = 2131362655;
    public static final int wrap = 2131362656;
    public static final int wrap_content = 2131362657;
    /**
     * year holds 2131362658, the highest value in the class. That is 16,120,989 below
     * Integer.MAX_VALUE (2147483647), so every value fits in an int with no overflow or sign
     * change.
     */
    public static final int year = 2131362658;

    static {
        // Runs once, when the class is first initialized, and gives each of the 39 blank finals
        // its only value. Java requires each blank static final to be assigned exactly once by the
        // end of this block, so deleting an assignment or repeating one stops compilation. No
        // assignment reads another field, so reordering the lines would not change any value.
        collapsingToolbar = 2131362032;
        drawer_layout = 2131362083;
        // The ed_ assignments run from 2131362085 through 2131362107 for ed_btnApplyEditText to
        // ed_root_layoutEditText. They then jump straight to ed_txtStatus at 2131362109, because
        // 2131362108 already belongs to ed_status through its declaration.
        ed_btnApplyEditText = 2131362085;
        ed_btnBack = 2131362086;
        ed_btnBorder = 2131362087;
        ed_btnColor = 2131362088;
        ed_btnFont = 2131362089;
        ed_btnSave = 2131362090;
        ed_btnSize = 2131362091;
        ed_btnStyle = 2131362092;
        ed_btnText = 2131362093;
        ed_btnTutorial = 2131362094;
        ed_editText = 2131362095;
        ed_iconBorder = 2131362096;
        ed_iconColor = 2131362097;
        ed_iconFont = 2131362098;
        ed_iconSize = 2131362099;
        ed_iconStyle = 2131362100;
        ed_iconText = 2131362101;
        ed_layoutBottom = 2131362102;
        ed_layoutBottomTools = 2131362103;
        ed_layoutCenter = 2131362104;
        ed_layoutOfEditText = 2131362105;
        ed_layoutTop = 2131362106;
        ed_root_layoutEditText = 2131362107;
        ed_txtStatus = 2131362109;
        ed_txtTitle = 2131362110;
        fabExpandMenu = 2131362120;
        imgHeaderInToolbar = 2131362220;
        // mainAppBar, mainToolbar and mainViewPager get 2131362301, 2131362305 and 2131362307.
        // Each fits between constants declared with literals, such as main at 2131362300 and
        // mainViewSavePhoto at 2131362308, which keeps all values unique.
        mainAppBar = 2131362301;
        mainToolbar = 2131362305;
        mainViewPager = 2131362307;
        navView = 2131362356;
        navigationTop = 2131362368;
        scrollLayoutOfEditText = 2131362456;
        settingsLayout = 2131362482;
        swipableLayout = 2131362514;
        tabList = 2131362518;
        // toolbar_title, at 2131362579, is the last of the 39 assignments. After this line every
        // field of the class holds its final value, and none can be changed later.
        toolbar_title = 2131362579;
    }
}
