/*
 * Turns a layout resource id and a root view into the matching data binding object for 153
 * layouts, and also maps tag strings and binding-variable ids back to ids and names. A static
 * block fills layoutIdToCode, which pairs each resource id with a dense code from 1 to 153.
 * getDataBinder looks up that code and requires the root view to carry a tag. It then picks one of
 * four private helpers by (code - 1) / 50, and the helper compares the tag with an exact
 * "layout/<name>_0" string before constructing the binding class. getLayoutId and
 * convertBrIdToString read two nested tables that are built on first use, and collectDependencies
 * returns four further mapper instances. All tables are filled once in static initializers and
 * only read afterwards.
 */
package com.jallenia.calendar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cshzm.hchinesecalendar.R;
import com.jallenia.calendar.databinding.ActivityAboutBindingImpl;
import com.jallenia.calendar.databinding.ActivityAccountMrgBindingImpl;
import com.jallenia.calendar.databinding.ActivityAddCityBindingImpl;
import com.jallenia.calendar.databinding.ActivityAlmanacBindingImpl;
import com.jallenia.calendar.databinding.ActivityBindPhoneBindingImpl;
import com.jallenia.calendar.databinding.ActivityChangePhoneBindingImpl;
import com.jallenia.calendar.databinding.ActivityChooseCityBindingImpl;
import com.jallenia.calendar.databinding.ActivityClockInBindingImpl;
import com.jallenia.calendar.databinding.ActivityCompassBindingImpl;
import com.jallenia.calendar.databinding.ActivityConstellationMatchingBindingImpl;
import com.jallenia.calendar.databinding.ActivityConstellationPairingBindingImpl;
import com.jallenia.calendar.databinding.ActivityDateToDateBindingImpl;
import com.jallenia.calendar.databinding.ActivityEditCityBindingImpl;
import com.jallenia.calendar.databinding.ActivityEditProfileBindingImpl;
import com.jallenia.calendar.databinding.ActivityFeedbackBindingImpl;
import com.jallenia.calendar.databinding.ActivityFestivalAndSolarTermBindingImpl;
import com.jallenia.calendar.databinding.ActivityForgetPasswordBindingImpl;
import com.jallenia.calendar.databinding.ActivityForgetPasswordVerifyBindingImpl;
import com.jallenia.calendar.databinding.ActivityFortyWeatherBindingImpl;
import com.jallenia.calendar.databinding.ActivityFrontSplashBindingImpl;
import com.jallenia.calendar.databinding.ActivityHoroscopeArtickleBindingImpl;
import com.jallenia.calendar.databinding.ActivityHoroscopeBindingImpl;
import com.jallenia.calendar.databinding.ActivityIndividualityBindingImpl;
import com.jallenia.calendar.databinding.ActivityJiemengBindingImpl;
import com.jallenia.calendar.databinding.ActivityJiemengDetailBindingImpl;
import com.jallenia.calendar.databinding.ActivityJiemengGroupBindingImpl;
import com.jallenia.calendar.databinding.ActivityJiemengSearchBindingImpl;
import com.jallenia.calendar.databinding.ActivityKnowledgeBindingImpl;
import com.jallenia.calendar.databinding.ActivityLifeDetailBindingImpl;
import com.jallenia.calendar.databinding.ActivityLoginPasswordBindingImpl;
import com.jallenia.calendar.databinding.ActivityLuckyCompassBindingImpl;
import com.jallenia.calendar.databinding.ActivityMainBindingImpl;
import com.jallenia.calendar.databinding.ActivityMoreToolsBindingImpl;
import com.jallenia.calendar.databinding.ActivityNicknameBindingImpl;
import com.jallenia.calendar.databinding.ActivityNormalCityBindingImpl;
import com.jallenia.calendar.databinding.ActivityOldAlmanacBindingImpl;
import com.jallenia.calendar.databinding.ActivityOldAlmanacFilterBindingImpl;
import com.jallenia.calendar.databinding.ActivityOldAlmanacLuckListBindingImpl;
import com.jallenia.calendar.databinding.ActivityPasswordLoginBindingImpl;
import com.jallenia.calendar.databinding.ActivityPlansFlagBindingImpl;
import com.jallenia.calendar.databinding.ActivityRealnameBindingImpl;
import com.jallenia.calendar.databinding.ActivityRedPacketBindingImpl;
import com.jallenia.calendar.databinding.ActivityRegisterBindingImpl;
import com.jallenia.calendar.databinding.ActivityRestrictionRulesBindingImpl;
import com.jallenia.calendar.databinding.ActivitySearchBindingImpl;
import com.jallenia.calendar.databinding.ActivitySecondaryCityBindingImpl;
import com.jallenia.calendar.databinding.ActivitySettingBindingImpl;
import com.jallenia.calendar.databinding.ActivityShareBindingImpl;
import com.jallenia.calendar.databinding.ActivityShouldAvoidDetailsBindingImpl;
import com.jallenia.calendar.databinding.ActivitySmartLotBindingImpl;
import com.jallenia.calendar.databinding.ActivitySmartLotDetailsBindingImpl;
import com.jallenia.calendar.databinding.ActivitySmartLotRecordBindingImpl;
import com.jallenia.calendar.databinding.ActivitySmsLoginBindingImpl;
import com.jallenia.calendar.databinding.ActivitySplanAddtagBindingImpl;
import com.jallenia.calendar.databinding.ActivitySplanAllBindingImpl;
import com.jallenia.calendar.databinding.ActivitySplanCreateBindingImpl;
import com.jallenia.calendar.databinding.ActivitySplashBindingImpl;
import com.jallenia.calendar.databinding.ActivityStubBindingImpl;
import com.jallenia.calendar.databinding.ActivityTabooBindingImpl;
import com.jallenia.calendar.databinding.ActivityTimeAvoidDetailsBindingImpl;
import com.jallenia.calendar.databinding.ActivityTodayInHistoryBindingImpl;
import com.jallenia.calendar.databinding.ActivityUnitConvertBindingImpl;
import com.jallenia.calendar.databinding.ActivityVipBindingImpl;
import com.jallenia.calendar.databinding.ActivityWeatherBindingImpl;
import com.jallenia.calendar.databinding.ActivityWeatherDetailBindingImpl;
import com.jallenia.calendar.databinding.ActivityWeatherLineBindingImpl;
import com.jallenia.calendar.databinding.ActivityWeatherWarningBindingImpl;
import com.jallenia.calendar.databinding.ActivityWebviewBindingImpl;
import com.jallenia.calendar.databinding.ActivityWidgetFragmentBindingImpl;
import com.jallenia.calendar.databinding.ActivityWxLoginBindingImpl;
import com.jallenia.calendar.databinding.CalendarCommonItemLayoutBindingImpl;
import com.jallenia.calendar.databinding.CustomBrvahQuickViewLoadMoreBindingImpl;
import com.jallenia.calendar.databinding.DialogAdVipBindingImpl;
import com.jallenia.calendar.databinding.DialogAgreementStrictModeBindingImpl;
import com.jallenia.calendar.databinding.DialogKefuSaveQxBindingImpl;
import com.jallenia.calendar.databinding.DialogSplanFinishBindingImpl;
import com.jallenia.calendar.databinding.DialogStorageTipsBindingImpl;
import com.jallenia.calendar.databinding.DialogYinsiConfirmBindingImpl;
import com.jallenia.calendar.databinding.DialogYinsiNewBindingImpl;
import com.jallenia.calendar.databinding.FragmentAlmanacBindingImpl;
import com.jallenia.calendar.databinding.FragmentCalendarBindingImpl;
import com.jallenia.calendar.databinding.FragmentCalendarZyBindingImpl;
import com.jallenia.calendar.databinding.FragmentCountdownBindingImpl;
import com.jallenia.calendar.databinding.FragmentDataCountBindingImpl;
import com.jallenia.calendar.databinding.FragmentFeedbackWeatherBindingImpl;
import com.jallenia.calendar.databinding.FragmentFestivalSolarTermBindingImpl;
import com.jallenia.calendar.databinding.FragmentFuture15DaysWeatherBindingImpl;
import com.jallenia.calendar.databinding.FragmentHomeContainerBindingImpl;
import com.jallenia.calendar.databinding.FragmentJokeBindingImpl;
import com.jallenia.calendar.databinding.FragmentKnowledgeBindingImpl;
import com.jallenia.calendar.databinding.FragmentLibEncouragementBindingImpl;
import com.jallenia.calendar.databinding.FragmentMyBindingImpl;
import com.jallenia.calendar.databinding.FragmentMyZyBindingImpl;
import com.jallenia.calendar.databinding.FragmentSplanBindingImpl;
import com.jallenia.calendar.databinding.FragmentToolsTabBindingImpl;
import com.jallenia.calendar.databinding.FragmentWeatherBindingImpl;
import com.jallenia.calendar.databinding.FragmentWeatherLineBindingImpl;
import com.jallenia.calendar.databinding.HomeItemWeatherFortyWeatherBindingImpl;
import com.jallenia.calendar.databinding.IncludeCalendarDateBindingImpl;
import com.jallenia.calendar.databinding.IncludeCalendarHeaderBindingImpl;
import com.jallenia.calendar.databinding.IncludeCalendarJpcsBindingImpl;
import com.jallenia.calendar.databinding.IncludeCalendarLunarBindingImpl;
import com.jallenia.calendar.databinding.IncludeJiemengBottomBindingImpl;
import com.jallenia.calendar.databinding.IncludeJiemengClassTitleBindingImpl;
import com.jallenia.calendar.databinding.IncludeJiemengSearchInputBindingImpl;
import com.jallenia.calendar.databinding.IncludeSplashLayoutLoadingBindingImpl;
import com.jallenia.calendar.databinding.ItemAgreementBindingImpl;
import com.jallenia.calendar.databinding.ItemAlmanacSubtitleBindingImpl;
import com.jallenia.calendar.databinding.ItemAlmanacTemplate0BindingImpl;
import com.jallenia.calendar.databinding.ItemAlmanacTemplate1BindingImpl;
import com.jallenia.calendar.databinding.ItemAlmanacTemplate2BindingImpl;
import com.jallenia.calendar.databinding.ItemAlmanacTemplate3BindingImpl;
import com.jallenia.calendar.databinding.ItemAlmanacTemplateTitleBindingImpl;
import com.jallenia.calendar.databinding.ItemChooseCityBindingImpl;
import com.jallenia.calendar.databinding.ItemChooseCityChildBindingImpl;
import com.jallenia.calendar.databinding.ItemConstellationMatchingBindingImpl;
import com.jallenia.calendar.databinding.ItemEditProfileBindingImpl;
import com.jallenia.calendar.databinding.ItemHolidaysBindingImpl;
import com.jallenia.calendar.databinding.ItemHolidaysChildBindingImpl;
import com.jallenia.calendar.databinding.ItemHoroscopeDesc2BindingImpl;
import com.jallenia.calendar.databinding.ItemHoroscopeDescBindingImpl;
import com.jallenia.calendar.databinding.ItemHoroscopeDetailsBindingImpl;
import com.jallenia.calendar.databinding.ItemHoroscopeFractionBindingImpl;
import com.jallenia.calendar.databinding.ItemHoroscopeTabBindingImpl;
import com.jallenia.calendar.databinding.ItemJiemengAllGroupBindingImpl;
import com.jallenia.calendar.databinding.ItemJiemengGroupBindingImpl;
import com.jallenia.calendar.databinding.ItemJiemengGroupKeywordBindingImpl;
import com.jallenia.calendar.databinding.ItemJiemengSearchKeywordBindingImpl;
import com.jallenia.calendar.databinding.ItemJpcsGridBindingImpl;
import com.jallenia.calendar.databinding.ItemJpcsListBindingImpl;
import com.jallenia.calendar.databinding.ItemMyBindingImpl;
import com.jallenia.calendar.databinding.ItemMyChildBindingImpl;
import com.jallenia.calendar.databinding.ItemMySettingBindingImpl;
import com.jallenia.calendar.databinding.ItemOldAlmanacBindingImpl;
import com.jallenia.calendar.databinding.ItemPublicVacationBindingImpl;
import com.jallenia.calendar.databinding.ItemPublicVacationChildBindingImpl;
import com.jallenia.calendar.databinding.ItemSearchBindingImpl;
import com.jallenia.calendar.databinding.ItemShouldAvoidDetailsBindingImpl;
import com.jallenia.calendar.databinding.ItemSmartLotContentBindingImpl;
import com.jallenia.calendar.databinding.ItemSmartLotRecordBindingImpl;
import com.jallenia.calendar.databinding.ItemSmartLotTabBindingImpl;
import com.jallenia.calendar.databinding.ItemSolarTermBindingImpl;
import com.jallenia.calendar.databinding.ItemTemplate1BindingImpl;
import com.jallenia.calendar.databinding.ItemTemplate1ChildBindingImpl;
import com.jallenia.calendar.databinding.ItemVipComboBindingImpl;
import com.jallenia.calendar.databinding.ItemVipComboDialogBindingImpl;
import com.jallenia.calendar.databinding.ItemVipPayBindingImpl;
import com.jallenia.calendar.databinding.ItemVipPayDialogBindingImpl;
import com.jallenia.calendar.databinding.ItemWeatherFortyWeatherBindingImpl;
import com.jallenia.calendar.databinding.ItemWeatherNewsBindingImpl;
import com.jallenia.calendar.databinding.PermissionTipsBindingImpl;
import com.jallenia.calendar.databinding.PopupwindowHomeMoreBindingImpl;
import com.jallenia.calendar.databinding.WidgetLifeQualityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is a static field or sits in a static nested class, so any
 * two instances answer every call the same way. Five methods are overrides: the two getDataBinder
 * forms, getLayoutId, convertBrIdToString and collectDependencies. The four
 * internalGetViewDataBinding helpers are private and are called only from the single-view
 * getDataBinder. Adding a layout touches five places that must agree on its name: a code constant,
 * a tag constant, a layoutIdToCode put, a case in the helper chosen by its code, and an sKeys put.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any result that is not above 0 as an unknown layout. The codes run
   * without gaps up to 153, in the alphabetical order of the layout names. The value alone decides
   * which helper builds the binding: (code - 1) / 50 gives 0 for codes 1 to 50, 1 for codes 51 to
   * 100, 2 for 101 to 150 and 3 for 151 to 153.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTMRG = 2;

  private static final int LAYOUT_ACTIVITYADDCITY = 3;

  private static final int LAYOUT_ACTIVITYALMANAC = 4;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 5;

  private static final int LAYOUT_ACTIVITYCHANGEPHONE = 6;

  private static final int LAYOUT_ACTIVITYCHOOSECITY = 7;

  private static final int LAYOUT_ACTIVITYCLOCKIN = 8;

  private static final int LAYOUT_ACTIVITYCOMPASS = 9;

  private static final int LAYOUT_ACTIVITYCONSTELLATIONMATCHING = 10;

  private static final int LAYOUT_ACTIVITYCONSTELLATIONPAIRING = 11;

  private static final int LAYOUT_ACTIVITYDATETODATE = 12;

  private static final int LAYOUT_ACTIVITYEDITCITY = 13;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 14;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 15;

  private static final int LAYOUT_ACTIVITYFESTIVALANDSOLARTERM = 16;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 17;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORDVERIFY = 18;

  private static final int LAYOUT_ACTIVITYFORTYWEATHER = 19;

  /**
   * activity_front_splash takes code 20 and activity_splash takes 57. They are separate layouts
   * with separate tags and binding classes, and they land in different helpers: (20 - 1) / 50 = 0
   * and (57 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ACTIVITYFRONTSPLASH = 20;

  private static final int LAYOUT_ACTIVITYHOROSCOPE = 21;

  private static final int LAYOUT_ACTIVITYHOROSCOPEARTICKLE = 22;

  private static final int LAYOUT_ACTIVITYINDIVIDUALITY = 23;

  private static final int LAYOUT_ACTIVITYJIEMENG = 24;

  private static final int LAYOUT_ACTIVITYJIEMENGDETAIL = 25;

  private static final int LAYOUT_ACTIVITYJIEMENGGROUP = 26;

  private static final int LAYOUT_ACTIVITYJIEMENGSEARCH = 27;

  private static final int LAYOUT_ACTIVITYKNOWLEDGE = 28;

  private static final int LAYOUT_ACTIVITYLIFEDETAIL = 29;

  private static final int LAYOUT_ACTIVITYLOGINPASSWORD = 30;

  private static final int LAYOUT_ACTIVITYLUCKYCOMPASS = 31;

  /**
   * activity_main has code 32. Since (32 - 1) / 50 = 0, its binding is built in
   * internalGetViewDataBinding0 together with the other codes up to 50.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 32;

  private static final int LAYOUT_ACTIVITYMORETOOLS = 33;

  private static final int LAYOUT_ACTIVITYNICKNAME = 34;

  private static final int LAYOUT_ACTIVITYNORMALCITY = 35;

  private static final int LAYOUT_ACTIVITYOLDALMANAC = 36;

  private static final int LAYOUT_ACTIVITYOLDALMANACFILTER = 37;

  private static final int LAYOUT_ACTIVITYOLDALMANACLUCKLIST = 38;

  private static final int LAYOUT_ACTIVITYPASSWORDLOGIN = 39;

  private static final int LAYOUT_ACTIVITYPLANSFLAG = 40;

  private static final int LAYOUT_ACTIVITYREALNAME = 41;

  private static final int LAYOUT_ACTIVITYREDPACKET = 42;

  private static final int LAYOUT_ACTIVITYREGISTER = 43;

  private static final int LAYOUT_ACTIVITYRESTRICTIONRULES = 44;

  private static final int LAYOUT_ACTIVITYSEARCH = 45;

  private static final int LAYOUT_ACTIVITYSECONDARYCITY = 46;

  private static final int LAYOUT_ACTIVITYSETTING = 47;

  private static final int LAYOUT_ACTIVITYSHARE = 48;

  private static final int LAYOUT_ACTIVITYSHOULDAVOIDDETAILS = 49;

  /**
   * Code 50 is the last code in the first block, because (50 - 1) / 50 = 0. Its case is therefore
   * the final one in internalGetViewDataBinding0. Inserting a new code anywhere before it would
   * renumber it to 51 and move its case to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYSMARTLOT = 50;

  /**
   * Code 51 opens the second block, because (51 - 1) / 50 = 1. So activity_smart_lot_details is
   * handled by internalGetViewDataBinding1, even though its name sorts straight after
   * activity_smart_lot, which stays in the first helper.
   */
  private static final int LAYOUT_ACTIVITYSMARTLOTDETAILS = 51;

  private static final int LAYOUT_ACTIVITYSMARTLOTRECORD = 52;

  private static final int LAYOUT_ACTIVITYSMSLOGIN = 53;

  private static final int LAYOUT_ACTIVITYSPLANADDTAG = 54;

  private static final int LAYOUT_ACTIVITYSPLANALL = 55;

  private static final int LAYOUT_ACTIVITYSPLANCREATE = 56;

  private static final int LAYOUT_ACTIVITYSPLASH = 57;

  private static final int LAYOUT_ACTIVITYSTUB = 58;

  private static final int LAYOUT_ACTIVITYTABOO = 59;

  private static final int LAYOUT_ACTIVITYTIMEAVOIDDETAILS = 60;

  private static final int LAYOUT_ACTIVITYTODAYINHISTORY = 61;

  private static final int LAYOUT_ACTIVITYUNITCONVERT = 62;

  /**
   * activity_vip (63) and the two dialog item layouts item_vip_combo_dialog (146) and
   * item_vip_pay_dialog (148) are distinct entries. Each has its own tag and binding class, and
   * they fall into different blocks: 63 gives 1 and both 146 and 148 give 2.
   */
  private static final int LAYOUT_ACTIVITYVIP = 63;

  private static final int LAYOUT_ACTIVITYWEATHER = 64;

  private static final int LAYOUT_ACTIVITYWEATHERDETAIL = 65;

  private static final int LAYOUT_ACTIVITYWEATHERLINE = 66;

  private static final int LAYOUT_ACTIVITYWEATHERWARNING = 67;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 68;

  private static final int LAYOUT_ACTIVITYWIDGETFRAGMENT = 69;

  private static final int LAYOUT_ACTIVITYWXLOGIN = 70;

  /**
   * This is the first code that is not an activity_ layout. After it come the prefixes custom_,
   * dialog_, fragment_, home_, include_, item_, permission_, popupwindow_ and widget_, in that
   * order, which is the plain alphabetical order of the layout names.
   */
  private static final int LAYOUT_CALENDARCOMMONITEMLAYOUT = 71;

  private static final int LAYOUT_CUSTOMBRVAHQUICKVIEWLOADMORE = 72;

  /**
   * The dialog_ layouts hold codes 73 to 79. All of them fall in the second block, since (73 - 1)
   * / 50 and (79 - 1) / 50 both give 1.
   */
  private static final int LAYOUT_DIALOGADVIP = 73;

  private static final int LAYOUT_DIALOGAGREEMENTSTRICTMODE = 74;

  private static final int LAYOUT_DIALOGKEFUSAVEQX = 75;

  private static final int LAYOUT_DIALOGSPLANFINISH = 76;

  private static final int LAYOUT_DIALOGSTORAGETIPS = 77;

  private static final int LAYOUT_DIALOGYINSICONFIRM = 78;

  private static final int LAYOUT_DIALOGYINSINEW = 79;

  /**
   * The fragment_ layouts hold codes 80 to 97, all handled by internalGetViewDataBinding1. Some of
   * their ids come from the imported R class and some from com.jallenia.base.R, but the code
   * numbering does not depend on which one.
   */
  private static final int LAYOUT_FRAGMENTALMANAC = 80;

  private static final int LAYOUT_FRAGMENTCALENDAR = 81;

  private static final int LAYOUT_FRAGMENTCALENDARZY = 82;

  private static final int LAYOUT_FRAGMENTCOUNTDOWN = 83;

  private static final int LAYOUT_FRAGMENTDATACOUNT = 84;

  private static final int LAYOUT_FRAGMENTFEEDBACKWEATHER = 85;

  private static final int LAYOUT_FRAGMENTFESTIVALSOLARTERM = 86;

  /**
   * The constant name drops the underscores around the digits and becomes
   * FRAGMENTFUTURE15DAYSWEATHER. The tag constant and the tag string keep them, as FUTURE_15_DAYS
   * and "fragment_future_15_days_weather".
   */
  private static final int LAYOUT_FRAGMENTFUTURE15DAYSWEATHER = 87;

  private static final int LAYOUT_FRAGMENTHOMECONTAINER = 88;

  private static final int LAYOUT_FRAGMENTJOKE = 89;

  private static final int LAYOUT_FRAGMENTKNOWLEDGE = 90;

  private static final int LAYOUT_FRAGMENTLIBENCOURAGEMENT = 91;

  private static final int LAYOUT_FRAGMENTMY = 92;

  private static final int LAYOUT_FRAGMENTMYZY = 93;

  private static final int LAYOUT_FRAGMENTSPLAN = 94;

  private static final int LAYOUT_FRAGMENTTOOLSTAB = 95;

  private static final int LAYOUT_FRAGMENTWEATHER = 96;

  private static final int LAYOUT_FRAGMENTWEATHERLINE = 97;

  private static final int LAYOUT_HOMEITEMWEATHERFORTYWEATHER = 98;

  /**
   * The include_ layouts hold codes 99 to 106 and straddle a block boundary. include_calendar_date
   * (99) and include_calendar_header (100) are built in internalGetViewDataBinding1, while
   * include_calendar_jpcs (101) through include_splash_layout_loading (106) are built in
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_INCLUDECALENDARDATE = 99;

  /**
   * Code 100 closes the second block, because (100 - 1) / 50 = 1. The next code, 101, gives (101 -
   * 1) / 50 = 2.
   */
  private static final int LAYOUT_INCLUDECALENDARHEADER = 100;

  private static final int LAYOUT_INCLUDECALENDARJPCS = 101;

  private static final int LAYOUT_INCLUDECALENDARLUNAR = 102;

  private static final int LAYOUT_INCLUDEJIEMENGBOTTOM = 103;

  private static final int LAYOUT_INCLUDEJIEMENGCLASSTITLE = 104;

  private static final int LAYOUT_INCLUDEJIEMENGSEARCHINPUT = 105;

  private static final int LAYOUT_INCLUDESPLASHLAYOUTLOADING = 106;

  /**
   * The item_ layouts run from 107 to 150 and fill the rest of the third block. item_weather_news
   * at 150 is the last code that internalGetViewDataBinding2 takes.
   */
  private static final int LAYOUT_ITEMAGREEMENT = 107;

  private static final int LAYOUT_ITEMALMANACSUBTITLE = 108;

  private static final int LAYOUT_ITEMALMANACTEMPLATE0 = 109;

  private static final int LAYOUT_ITEMALMANACTEMPLATE1 = 110;

  private static final int LAYOUT_ITEMALMANACTEMPLATE2 = 111;

  private static final int LAYOUT_ITEMALMANACTEMPLATE3 = 112;

  private static final int LAYOUT_ITEMALMANACTEMPLATETITLE = 113;

  private static final int LAYOUT_ITEMCHOOSECITY = 114;

  private static final int LAYOUT_ITEMCHOOSECITYCHILD = 115;

  private static final int LAYOUT_ITEMCONSTELLATIONMATCHING = 116;

  private static final int LAYOUT_ITEMEDITPROFILE = 117;

  private static final int LAYOUT_ITEMHOLIDAYS = 118;

  private static final int LAYOUT_ITEMHOLIDAYSCHILD = 119;

  /**
   * item_horoscope_desc takes 120 and item_horoscope_desc_2 takes 121, because the shorter name
   * sorts first. The imports list the two binding classes the other way round, which does not
   * affect the codes.
   */
  private static final int LAYOUT_ITEMHOROSCOPEDESC = 120;

  private static final int LAYOUT_ITEMHOROSCOPEDESC2 = 121;

  private static final int LAYOUT_ITEMHOROSCOPEDETAILS = 122;

  private static final int LAYOUT_ITEMHOROSCOPEFRACTION = 123;

  private static final int LAYOUT_ITEMHOROSCOPETAB = 124;

  private static final int LAYOUT_ITEMJIEMENGALLGROUP = 125;

  private static final int LAYOUT_ITEMJIEMENGGROUP = 126;

  private static final int LAYOUT_ITEMJIEMENGGROUPKEYWORD = 127;

  private static final int LAYOUT_ITEMJIEMENGSEARCHKEYWORD = 128;

  private static final int LAYOUT_ITEMJPCSGRID = 129;

  private static final int LAYOUT_ITEMJPCSLIST = 130;

  private static final int LAYOUT_ITEMMY = 131;

  private static final int LAYOUT_ITEMMYCHILD = 132;

  private static final int LAYOUT_ITEMMYSETTING = 133;

  private static final int LAYOUT_ITEMOLDALMANAC = 134;

  private static final int LAYOUT_ITEMPUBLICVACATION = 135;

  private static final int LAYOUT_ITEMPUBLICVACATIONCHILD = 136;

  private static final int LAYOUT_ITEMSEARCH = 137;

  private static final int LAYOUT_ITEMSHOULDAVOIDDETAILS = 138;

  private static final int LAYOUT_ITEMSMARTLOTCONTENT = 139;

  private static final int LAYOUT_ITEMSMARTLOTRECORD = 140;

  private static final int LAYOUT_ITEMSMARTLOTTAB = 141;

  private static final int LAYOUT_ITEMSOLARTERM = 142;

  private static final int LAYOUT_ITEMTEMPLATE1 = 143;

  private static final int LAYOUT_ITEMTEMPLATE1CHILD = 144;

  private static final int LAYOUT_ITEMVIPCOMBO = 145;

  private static final int LAYOUT_ITEMVIPCOMBODIALOG = 146;

  private static final int LAYOUT_ITEMVIPPAY = 147;

  private static final int LAYOUT_ITEMVIPPAYDIALOG = 148;

  private static final int LAYOUT_ITEMWEATHERFORTYWEATHER = 149;

  private static final int LAYOUT_ITEMWEATHERNEWS = 150;

  /**
   * Code 151 is the first of the fourth block, because (151 - 1) / 50 = 3. The block holds only
   * permission_tips, popupwindow_home_more and widget_life_quality.
   */
  private static final int LAYOUT_PERMISSIONTIPS = 151;

  private static final int LAYOUT_POPUPWINDOWHOMEMORE = 152;

  /**
   * This is the highest code. It equals the initial capacity given to layoutIdToCode and to
   * InnerLayoutIdLookup.sKeys, and also the number of puts in each of the two static blocks that
   * fill them.
   */
  private static final int LAYOUT_WIDGETLIFEQUALITY = 153;

  /**
   * Keys are layout resource ids and values are the dense codes above. The capacity of 153 equals
   * the number of puts in the static block, so the array does not grow while it is filled.
   * SparseIntArray keeps its keys sorted and finds them by binary search, so the order of the puts
   * does not affect lookups. A second put with an id that is already present replaces the earlier
   * code, which would leave one of the two layouts unreachable through getDataBinder.
   */
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(153);

  /**
   * Every tag constant has the form "layout/" + layout name + "_0". Each helper compares the root
   * view's tag with one of these using equals, so the whole string, suffix included, has to match
   * exactly; for example, "layout/activity_about" without the suffix fails. The same text is
   * written out again as the keys of InnerLayoutIdLookup.sKeys, so renaming a layout means
   * changing both places.
   */
  private static final String TAG_LAYOUT_ACTIVITY_ABOUT = "layout/activity_about_0";

  private static final String TAG_LAYOUT_ACTIVITY_ACCOUNT_MRG = "layout/activity_account_mrg_0";

  private static final String TAG_LAYOUT_ACTIVITY_ADD_CITY = "layout/activity_add_city_0";

  private static final String TAG_LAYOUT_ACTIVITY_ALMANAC = "layout/activity_almanac_0";

  private static final String TAG_LAYOUT_ACTIVITY_BIND_PHONE = "layout/activity_bind_phone_0";

  private static final String TAG_LAYOUT_ACTIVITY_CHANGE_PHONE = "layout/activity_change_phone_0";

  private static final String TAG_LAYOUT_ACTIVITY_CHOOSE_CITY = "layout/activity_choose_city_0";

  private static final String TAG_LAYOUT_ACTIVITY_CLOCK_IN = "layout/activity_clock_in_0";

  private static final String TAG_LAYOUT_ACTIVITY_COMPASS = "layout/activity_compass_0";

  private static final String TAG_LAYOUT_ACTIVITY_CONSTELLATION_MATCHING = "layout/activity_constellation_matching_0";

  private static final String TAG_LAYOUT_ACTIVITY_CONSTELLATION_PAIRING = "layout/activity_constellation_pairing_0";

  private static final String TAG_LAYOUT_ACTIVITY_DATE_TO_DATE = "layout/activity_date_to_date_0";

  private static final String TAG_LAYOUT_ACTIVITY_EDIT_CITY = "layout/activity_edit_city_0";

  private static final String TAG_LAYOUT_ACTIVITY_EDIT_PROFILE = "layout/activity_edit_profile_0";

  private static final String TAG_LAYOUT_ACTIVITY_FEEDBACK = "layout/activity_feedback_0";

  private static final String TAG_LAYOUT_ACTIVITY_FESTIVAL_AND_SOLAR_TERM = "layout/activity_festival_and_solar_term_0";

  private static final String TAG_LAYOUT_ACTIVITY_FORGET_PASSWORD = "layout/activity_forget_password_0";

  private static final String TAG_LAYOUT_ACTIVITY_FORGET_PASSWORD_VERIFY = "layout/activity_forget_password_verify_0";

  private static final String TAG_LAYOUT_ACTIVITY_FORTY_WEATHER = "layout/activity_forty_weather_0";

  private static final String TAG_LAYOUT_ACTIVITY_FRONT_SPLASH = "layout/activity_front_splash_0";

  private static final String TAG_LAYOUT_ACTIVITY_HOROSCOPE = "layout/activity_horoscope_0";

  private static final String TAG_LAYOUT_ACTIVITY_HOROSCOPE_ARTICKLE = "layout/activity_horoscope_artickle_0";

  private static final String TAG_LAYOUT_ACTIVITY_INDIVIDUALITY = "layout/activity_individuality_0";

  private static final String TAG_LAYOUT_ACTIVITY_JIEMENG = "layout/activity_jiemeng_0";

  private static final String TAG_LAYOUT_ACTIVITY_JIEMENG_DETAIL = "layout/activity_jiemeng_detail_0";

  private static final String TAG_LAYOUT_ACTIVITY_JIEMENG_GROUP = "layout/activity_jiemeng_group_0";

  private static final String TAG_LAYOUT_ACTIVITY_JIEMENG_SEARCH = "layout/activity_jiemeng_search_0";

  private static final String TAG_LAYOUT_ACTIVITY_KNOWLEDGE = "layout/activity_knowledge_0";

  private static final String TAG_LAYOUT_ACTIVITY_LIFE_DETAIL = "layout/activity_life_detail_0";

  private static final String TAG_LAYOUT_ACTIVITY_LOGIN_PASSWORD = "layout/activity_login_password_0";

  private static final String TAG_LAYOUT_ACTIVITY_LUCKY_COMPASS = "layout/activity_lucky_compass_0";

  /**
   * Example of a full match: a layoutId that maps to code 32, together with a view whose tag is
   * exactly this string, gives a new ActivityMainBindingImpl from internalGetViewDataBinding0.
   */
  private static final String TAG_LAYOUT_ACTIVITY_MAIN = "layout/activity_main_0";

  private static final String TAG_LAYOUT_ACTIVITY_MORE_TOOLS = "layout/activity_more_tools_0";

  private static final String TAG_LAYOUT_ACTIVITY_NICKNAME = "layout/activity_nickname_0";

  private static final String TAG_LAYOUT_ACTIVITY_NORMAL_CITY = "layout/activity_normal_city_0";

  private static final String TAG_LAYOUT_ACTIVITY_OLD_ALMANAC = "layout/activity_old_almanac_0";

  private static final String TAG_LAYOUT_ACTIVITY_OLD_ALMANAC_FILTER = "layout/activity_old_almanac_filter_0";

  private static final String TAG_LAYOUT_ACTIVITY_OLD_ALMANAC_LUCK_LIST = "layout/activity_old_almanac_luck_list_0";

  private static final String TAG_LAYOUT_ACTIVITY_PASSWORD_LOGIN = "layout/activity_password_login_0";

  private static final String TAG_LAYOUT_ACTIVITY_PLANS_FLAG = "layout/activity_plans_flag_0";

  private static final String TAG_LAYOUT_ACTIVITY_REALNAME = "layout/activity_realname_0";

  private static final String TAG_LAYOUT_ACTIVITY_RED_PACKET = "layout/activity_red_packet_0";

  private static final String TAG_LAYOUT_ACTIVITY_REGISTER = "layout/activity_register_0";

  private static final String TAG_LAYOUT_ACTIVITY_RESTRICTION_RULES = "layout/activity_restriction_rules_0";

  private static final String TAG_LAYOUT_ACTIVITY_SEARCH = "layout/activity_search_0";

  private static final String TAG_LAYOUT_ACTIVITY_SECONDARY_CITY = "layout/activity_secondary_city_0";

  private static final String TAG_LAYOUT_ACTIVITY_SETTING = "layout/activity_setting_0";

  private static final String TAG_LAYOUT_ACTIVITY_SHARE = "layout/activity_share_0";

  private static final String TAG_LAYOUT_ACTIVITY_SHOULD_AVOID_DETAILS = "layout/activity_should_avoid_details_0";

  private static final String TAG_LAYOUT_ACTIVITY_SMART_LOT = "layout/activity_smart_lot_0";

  private static final String TAG_LAYOUT_ACTIVITY_SMART_LOT_DETAILS = "layout/activity_smart_lot_details_0";

  private static final String TAG_LAYOUT_ACTIVITY_SMART_LOT_RECORD = "layout/activity_smart_lot_record_0";

  private static final String TAG_LAYOUT_ACTIVITY_SMS_LOGIN = "layout/activity_sms_login_0";

  private static final String TAG_LAYOUT_ACTIVITY_SPLAN_ADDTAG = "layout/activity_splan_addtag_0";

  private static final String TAG_LAYOUT_ACTIVITY_SPLAN_ALL = "layout/activity_splan_all_0";

  private static final String TAG_LAYOUT_ACTIVITY_SPLAN_CREATE = "layout/activity_splan_create_0";

  private static final String TAG_LAYOUT_ACTIVITY_SPLASH = "layout/activity_splash_0";

  private static final String TAG_LAYOUT_ACTIVITY_STUB = "layout/activity_stub_0";

  private static final String TAG_LAYOUT_ACTIVITY_TABOO = "layout/activity_taboo_0";

  private static final String TAG_LAYOUT_ACTIVITY_TIME_AVOID_DETAILS = "layout/activity_time_avoid_details_0";

  private static final String TAG_LAYOUT_ACTIVITY_TODAY_IN_HISTORY = "layout/activity_today_in_history_0";

  private static final String TAG_LAYOUT_ACTIVITY_UNIT_CONVERT = "layout/activity_unit_convert_0";

  private static final String TAG_LAYOUT_ACTIVITY_VIP = "layout/activity_vip_0";

  private static final String TAG_LAYOUT_ACTIVITY_WEATHER = "layout/activity_weather_0";

  private static final String TAG_LAYOUT_ACTIVITY_WEATHER_DETAIL = "layout/activity_weather_detail_0";

  private static final String TAG_LAYOUT_ACTIVITY_WEATHER_LINE = "layout/activity_weather_line_0";

  private static final String TAG_LAYOUT_ACTIVITY_WEATHER_WARNING = "layout/activity_weather_warning_0";

  private static final String TAG_LAYOUT_ACTIVITY_WEBVIEW = "layout/activity_webview_0";

  private static final String TAG_LAYOUT_ACTIVITY_WIDGET_FRAGMENT = "layout/activity_widget_fragment_0";

  private static final String TAG_LAYOUT_ACTIVITY_WX_LOGIN = "layout/activity_wx_login_0";

  private static final String TAG_LAYOUT_CALENDAR_COMMON_ITEM_LAYOUT = "layout/calendar_common_item_layout_0";

  private static final String TAG_LAYOUT_CUSTOM_BRVAH_QUICK_VIEW_LOAD_MORE = "layout/custom_brvah_quick_view_load_more_0";

  private static final String TAG_LAYOUT_DIALOG_AD_VIP = "layout/dialog_ad_vip_0";

  private static final String TAG_LAYOUT_DIALOG_AGREEMENT_STRICT_MODE = "layout/dialog_agreement_strict_mode_0";

  private static final String TAG_LAYOUT_DIALOG_KEFU_SAVE_QX = "layout/dialog_kefu_save_qx_0";

  private static final String TAG_LAYOUT_DIALOG_SPLAN_FINISH = "layout/dialog_splan_finish_0";

  private static final String TAG_LAYOUT_DIALOG_STORAGE_TIPS = "layout/dialog_storage_tips_0";

  private static final String TAG_LAYOUT_DIALOG_YINSI_CONFIRM = "layout/dialog_yinsi_confirm_0";

  private static final String TAG_LAYOUT_DIALOG_YINSI_NEW = "layout/dialog_yinsi_new_0";

  private static final String TAG_LAYOUT_FRAGMENT_ALMANAC = "layout/fragment_almanac_0";

  private static final String TAG_LAYOUT_FRAGMENT_CALENDAR = "layout/fragment_calendar_0";

  private static final String TAG_LAYOUT_FRAGMENT_CALENDAR_ZY = "layout/fragment_calendar_zy_0";

  private static final String TAG_LAYOUT_FRAGMENT_COUNTDOWN = "layout/fragment_countdown_0";

  private static final String TAG_LAYOUT_FRAGMENT_DATA_COUNT = "layout/fragment_data_count_0";

  private static final String TAG_LAYOUT_FRAGMENT_FEEDBACK_WEATHER = "layout/fragment_feedback_weather_0";

  private static final String TAG_LAYOUT_FRAGMENT_FESTIVAL_SOLAR_TERM = "layout/fragment_festival_solar_term_0";

  /**
   * The digits stay in the tag: the string is "layout/fragment_future_15_days_weather_0", and the
   * case for code 87 compares against exactly this text.
   */
  private static final String TAG_LAYOUT_FRAGMENT_FUTURE_15_DAYS_WEATHER = "layout/fragment_future_15_days_weather_0";

  private static final String TAG_LAYOUT_FRAGMENT_HOME_CONTAINER = "layout/fragment_home_container_0";

  private static final String TAG_LAYOUT_FRAGMENT_JOKE = "layout/fragment_joke_0";

  private static final String TAG_LAYOUT_FRAGMENT_KNOWLEDGE = "layout/fragment_knowledge_0";

  private static final String TAG_LAYOUT_FRAGMENT_LIB_ENCOURAGEMENT = "layout/fragment_lib_encouragement_0";

  private static final String TAG_LAYOUT_FRAGMENT_MY = "layout/fragment_my_0";

  private static final String TAG_LAYOUT_FRAGMENT_MY_ZY = "layout/fragment_my_zy_0";

  private static final String TAG_LAYOUT_FRAGMENT_SPLAN = "layout/fragment_splan_0";

  private static final String TAG_LAYOUT_FRAGMENT_TOOLS_TAB = "layout/fragment_tools_tab_0";

  private static final String TAG_LAYOUT_FRAGMENT_WEATHER = "layout/fragment_weather_0";

  private static final String TAG_LAYOUT_FRAGMENT_WEATHER_LINE = "layout/fragment_weather_line_0";

  /**
   * The tag for code 98 begins with "home_item_". The tag for code 149,
   * "layout/item_weather_forty_weather_0", differs only by that prefix, so the two cases never
   * accept each other's views.
   */
  private static final String TAG_LAYOUT_HOME_ITEM_WEATHER_FORTY_WEATHER = "layout/home_item_weather_forty_weather_0";

  private static final String TAG_LAYOUT_INCLUDE_CALENDAR_DATE = "layout/include_calendar_date_0";

  private static final String TAG_LAYOUT_INCLUDE_CALENDAR_HEADER = "layout/include_calendar_header_0";

  private static final String TAG_LAYOUT_INCLUDE_CALENDAR_JPCS = "layout/include_calendar_jpcs_0";

  private static final String TAG_LAYOUT_INCLUDE_CALENDAR_LUNAR = "layout/include_calendar_lunar_0";

  private static final String TAG_LAYOUT_INCLUDE_JIEMENG_BOTTOM = "layout/include_jiemeng_bottom_0";

  private static final String TAG_LAYOUT_INCLUDE_JIEMENG_CLASS_TITLE = "layout/include_jiemeng_class_title_0";

  private static final String TAG_LAYOUT_INCLUDE_JIEMENG_SEARCH_INPUT = "layout/include_jiemeng_search_input_0";

  private static final String TAG_LAYOUT_INCLUDE_SPLASH_LAYOUT_LOADING = "layout/include_splash_layout_loading_0";

  private static final String TAG_LAYOUT_ITEM_AGREEMENT = "layout/item_agreement_0";

  private static final String TAG_LAYOUT_ITEM_ALMANAC_SUBTITLE = "layout/item_almanac_subtitle_0";

  /**
   * The layout name itself ends in _0, so this tag carries the suffix twice:
   * "layout/item_almanac_template_0_0". A tag with only one _0 does not equal it, and the case for
   * code 109 throws instead of building the binding.
   */
  private static final String TAG_LAYOUT_ITEM_ALMANAC_TEMPLATE_0 = "layout/item_almanac_template_0_0";

  private static final String TAG_LAYOUT_ITEM_ALMANAC_TEMPLATE_1 = "layout/item_almanac_template_1_0";

  private static final String TAG_LAYOUT_ITEM_ALMANAC_TEMPLATE_2 = "layout/item_almanac_template_2_0";

  private static final String TAG_LAYOUT_ITEM_ALMANAC_TEMPLATE_3 = "layout/item_almanac_template_3_0";

  private static final String TAG_LAYOUT_ITEM_ALMANAC_TEMPLATE_TITLE = "layout/item_almanac_template_title_0";

  private static final String TAG_LAYOUT_ITEM_CHOOSE_CITY = "layout/item_choose_city_0";

  private static final String TAG_LAYOUT_ITEM_CHOOSE_CITY_CHILD = "layout/item_choose_city_child_0";

  private static final String TAG_LAYOUT_ITEM_CONSTELLATION_MATCHING = "layout/item_constellation_matching_0";

  private static final String TAG_LAYOUT_ITEM_EDIT_PROFILE = "layout/item_edit_profile_0";

  private static final String TAG_LAYOUT_ITEM_HOLIDAYS = "layout/item_holidays_0";

  private static final String TAG_LAYOUT_ITEM_HOLIDAYS_CHILD = "layout/item_holidays_child_0";

  private static final String TAG_LAYOUT_ITEM_HOROSCOPE_DESC = "layout/item_horoscope_desc_0";

  /**
   * In "layout/item_horoscope_desc_2_0" the _2 belongs to the layout name and the final _0 is the
   * usual suffix. The tag of code 120 is "layout/item_horoscope_desc_0", which differs from this
   * one only in the _2.
   */
  private static final String TAG_LAYOUT_ITEM_HOROSCOPE_DESC_2 = "layout/item_horoscope_desc_2_0";

  private static final String TAG_LAYOUT_ITEM_HOROSCOPE_DETAILS = "layout/item_horoscope_details_0";

  private static final String TAG_LAYOUT_ITEM_HOROSCOPE_FRACTION = "layout/item_horoscope_fraction_0";

  private static final String TAG_LAYOUT_ITEM_HOROSCOPE_TAB = "layout/item_horoscope_tab_0";

  private static final String TAG_LAYOUT_ITEM_JIEMENG_ALL_GROUP = "layout/item_jiemeng_all_group_0";

  private static final String TAG_LAYOUT_ITEM_JIEMENG_GROUP = "layout/item_jiemeng_group_0";

  private static final String TAG_LAYOUT_ITEM_JIEMENG_GROUP_KEYWORD = "layout/item_jiemeng_group_keyword_0";

  private static final String TAG_LAYOUT_ITEM_JIEMENG_SEARCH_KEYWORD = "layout/item_jiemeng_search_keyword_0";

  private static final String TAG_LAYOUT_ITEM_JPCS_GRID = "layout/item_jpcs_grid_0";

  private static final String TAG_LAYOUT_ITEM_JPCS_LIST = "layout/item_jpcs_list_0";

  private static final String TAG_LAYOUT_ITEM_MY = "layout/item_my_0";

  private static final String TAG_LAYOUT_ITEM_MY_CHILD = "layout/item_my_child_0";

  private static final String TAG_LAYOUT_ITEM_MY_SETTING = "layout/item_my_setting_0";

  private static final String TAG_LAYOUT_ITEM_OLD_ALMANAC = "layout/item_old_almanac_0";

  private static final String TAG_LAYOUT_ITEM_PUBLIC_VACATION = "layout/item_public_vacation_0";

  private static final String TAG_LAYOUT_ITEM_PUBLIC_VACATION_CHILD = "layout/item_public_vacation_child_0";

  private static final String TAG_LAYOUT_ITEM_SEARCH = "layout/item_search_0";

  private static final String TAG_LAYOUT_ITEM_SHOULD_AVOID_DETAILS = "layout/item_should_avoid_details_0";

  private static final String TAG_LAYOUT_ITEM_SMART_LOT_CONTENT = "layout/item_smart_lot_content_0";

  private static final String TAG_LAYOUT_ITEM_SMART_LOT_RECORD = "layout/item_smart_lot_record_0";

  private static final String TAG_LAYOUT_ITEM_SMART_LOT_TAB = "layout/item_smart_lot_tab_0";

  private static final String TAG_LAYOUT_ITEM_SOLAR_TERM = "layout/item_solar_term_0";

  private static final String TAG_LAYOUT_ITEM_TEMPLATE_1 = "layout/item_template_1_0";

  private static final String TAG_LAYOUT_ITEM_TEMPLATE_1_CHILD = "layout/item_template_1_child_0";

  private static final String TAG_LAYOUT_ITEM_VIP_COMBO = "layout/item_vip_combo_0";

  private static final String TAG_LAYOUT_ITEM_VIP_COMBO_DIALOG = "layout/item_vip_combo_dialog_0";

  private static final String TAG_LAYOUT_ITEM_VIP_PAY = "layout/item_vip_pay_0";

  private static final String TAG_LAYOUT_ITEM_VIP_PAY_DIALOG = "layout/item_vip_pay_dialog_0";

  private static final String TAG_LAYOUT_ITEM_WEATHER_FORTY_WEATHER = "layout/item_weather_forty_weather_0";

  private static final String TAG_LAYOUT_ITEM_WEATHER_NEWS = "layout/item_weather_news_0";

  private static final String TAG_LAYOUT_PERMISSION_TIPS = "layout/permission_tips_0";

  private static final String TAG_LAYOUT_POPUPWINDOW_HOME_MORE = "layout/popupwindow_home_more_0";

  /**
   * This is the last tag constant. It is compared only by the case for code 153 in
   * internalGetViewDataBinding3, and the same text appears again as the final sKeys key.
   */
  private static final String TAG_LAYOUT_WIDGET_LIFE_QUALITY = "layout/widget_life_quality_0";

  static {
    // The static block runs once, when the class is initialized, so the table is complete before
    // any method can read it. Each put pairs a resource id with a code; this first one turns
    // R.layout.activity_about into code 1. Most ids come from the imported R class and the rest
    // from com.jallenia.base.R, as the comments further down note.
    layoutIdToCode.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    layoutIdToCode.put(R.layout.activity_account_mrg, LAYOUT_ACTIVITYACCOUNTMRG);
    layoutIdToCode.put(R.layout.activity_add_city, LAYOUT_ACTIVITYADDCITY);
    layoutIdToCode.put(R.layout.activity_almanac, LAYOUT_ACTIVITYALMANAC);
    layoutIdToCode.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    layoutIdToCode.put(R.layout.activity_change_phone, LAYOUT_ACTIVITYCHANGEPHONE);
    layoutIdToCode.put(R.layout.activity_choose_city, LAYOUT_ACTIVITYCHOOSECITY);
    layoutIdToCode.put(R.layout.activity_clock_in, LAYOUT_ACTIVITYCLOCKIN);
    layoutIdToCode.put(R.layout.activity_compass, LAYOUT_ACTIVITYCOMPASS);
    layoutIdToCode.put(R.layout.activity_constellation_matching, LAYOUT_ACTIVITYCONSTELLATIONMATCHING);
    layoutIdToCode.put(R.layout.activity_constellation_pairing, LAYOUT_ACTIVITYCONSTELLATIONPAIRING);
    layoutIdToCode.put(R.layout.activity_date_to_date, LAYOUT_ACTIVITYDATETODATE);
    layoutIdToCode.put(R.layout.activity_edit_city, LAYOUT_ACTIVITYEDITCITY);
    layoutIdToCode.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    layoutIdToCode.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    // This id comes from com.jallenia.base.R, but the binding class it selects is in
    // com.jallenia.calendar.databinding. The matching InnerLayoutIdLookup entry uses the same
    // com.jallenia.base.R field, and the two must keep referring to the same R class so both
    // directions agree.
    layoutIdToCode.put(com.jallenia.base.R.layout.activity_festival_and_solar_term, LAYOUT_ACTIVITYFESTIVALANDSOLARTERM);
    layoutIdToCode.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    layoutIdToCode.put(R.layout.activity_forget_password_verify, LAYOUT_ACTIVITYFORGETPASSWORDVERIFY);
    layoutIdToCode.put(R.layout.activity_forty_weather, LAYOUT_ACTIVITYFORTYWEATHER);
    layoutIdToCode.put(R.layout.activity_front_splash, LAYOUT_ACTIVITYFRONTSPLASH);
    layoutIdToCode.put(R.layout.activity_horoscope, LAYOUT_ACTIVITYHOROSCOPE);
    layoutIdToCode.put(R.layout.activity_horoscope_artickle, LAYOUT_ACTIVITYHOROSCOPEARTICKLE);
    layoutIdToCode.put(R.layout.activity_individuality, LAYOUT_ACTIVITYINDIVIDUALITY);
    layoutIdToCode.put(R.layout.activity_jiemeng, LAYOUT_ACTIVITYJIEMENG);
    layoutIdToCode.put(R.layout.activity_jiemeng_detail, LAYOUT_ACTIVITYJIEMENGDETAIL);
    layoutIdToCode.put(R.layout.activity_jiemeng_group, LAYOUT_ACTIVITYJIEMENGGROUP);
    layoutIdToCode.put(R.layout.activity_jiemeng_search, LAYOUT_ACTIVITYJIEMENGSEARCH);
    layoutIdToCode.put(R.layout.activity_knowledge, LAYOUT_ACTIVITYKNOWLEDGE);
    layoutIdToCode.put(R.layout.activity_life_detail, LAYOUT_ACTIVITYLIFEDETAIL);
    layoutIdToCode.put(R.layout.activity_login_password, LAYOUT_ACTIVITYLOGINPASSWORD);
    layoutIdToCode.put(R.layout.activity_lucky_compass, LAYOUT_ACTIVITYLUCKYCOMPASS);
    // R.layout.activity_main becomes code 32, which getDataBinder sends to
    // internalGetViewDataBinding0 because (32 - 1) / 50 = 0.
    layoutIdToCode.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIdToCode.put(R.layout.activity_more_tools, LAYOUT_ACTIVITYMORETOOLS);
    layoutIdToCode.put(R.layout.activity_nickname, LAYOUT_ACTIVITYNICKNAME);
    layoutIdToCode.put(R.layout.activity_normal_city, LAYOUT_ACTIVITYNORMALCITY);
    layoutIdToCode.put(R.layout.activity_old_almanac, LAYOUT_ACTIVITYOLDALMANAC);
    layoutIdToCode.put(R.layout.activity_old_almanac_filter, LAYOUT_ACTIVITYOLDALMANACFILTER);
    layoutIdToCode.put(R.layout.activity_old_almanac_luck_list, LAYOUT_ACTIVITYOLDALMANACLUCKLIST);
    layoutIdToCode.put(R.layout.activity_password_login, LAYOUT_ACTIVITYPASSWORDLOGIN);
    layoutIdToCode.put(R.layout.activity_plans_flag, LAYOUT_ACTIVITYPLANSFLAG);
    layoutIdToCode.put(R.layout.activity_realname, LAYOUT_ACTIVITYREALNAME);
    layoutIdToCode.put(R.layout.activity_red_packet, LAYOUT_ACTIVITYREDPACKET);
    layoutIdToCode.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    // Like activity_search on the next line, this id is taken from com.jallenia.base.R. Its sKeys
    // entry below uses the same field.
    layoutIdToCode.put(com.jallenia.base.R.layout.activity_restriction_rules, LAYOUT_ACTIVITYRESTRICTIONRULES);
    layoutIdToCode.put(com.jallenia.base.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    layoutIdToCode.put(R.layout.activity_secondary_city, LAYOUT_ACTIVITYSECONDARYCITY);
    layoutIdToCode.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIdToCode.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    layoutIdToCode.put(R.layout.activity_should_avoid_details, LAYOUT_ACTIVITYSHOULDAVOIDDETAILS);
    layoutIdToCode.put(R.layout.activity_smart_lot, LAYOUT_ACTIVITYSMARTLOT);
    layoutIdToCode.put(R.layout.activity_smart_lot_details, LAYOUT_ACTIVITYSMARTLOTDETAILS);
    layoutIdToCode.put(R.layout.activity_smart_lot_record, LAYOUT_ACTIVITYSMARTLOTRECORD);
    layoutIdToCode.put(R.layout.activity_sms_login, LAYOUT_ACTIVITYSMSLOGIN);
    layoutIdToCode.put(R.layout.activity_splan_addtag, LAYOUT_ACTIVITYSPLANADDTAG);
    layoutIdToCode.put(R.layout.activity_splan_all, LAYOUT_ACTIVITYSPLANALL);
    layoutIdToCode.put(R.layout.activity_splan_create, LAYOUT_ACTIVITYSPLANCREATE);
    // activity_splash (57) and activity_front_splash (20) both come from the imported R class.
    // They are separate keys, so a view inflated for one must carry that layout's own tag.
    layoutIdToCode.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIdToCode.put(R.layout.activity_stub, LAYOUT_ACTIVITYSTUB);
    layoutIdToCode.put(R.layout.activity_taboo, LAYOUT_ACTIVITYTABOO);
    layoutIdToCode.put(R.layout.activity_time_avoid_details, LAYOUT_ACTIVITYTIMEAVOIDDETAILS);
    layoutIdToCode.put(R.layout.activity_today_in_history, LAYOUT_ACTIVITYTODAYINHISTORY);
    // This id is taken from com.jallenia.base.R, as is the matching sKeys entry.
    layoutIdToCode.put(com.jallenia.base.R.layout.activity_unit_convert, LAYOUT_ACTIVITYUNITCONVERT);
    layoutIdToCode.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    layoutIdToCode.put(R.layout.activity_weather, LAYOUT_ACTIVITYWEATHER);
    layoutIdToCode.put(R.layout.activity_weather_detail, LAYOUT_ACTIVITYWEATHERDETAIL);
    // activity_weather_line takes its id from the imported R class and maps to code 66.
    // fragment_weather_line further down is the com.jallenia.base.R entry, at code 97. The two are
    // separate layouts with separate binding classes.
    layoutIdToCode.put(R.layout.activity_weather_line, LAYOUT_ACTIVITYWEATHERLINE);
    layoutIdToCode.put(R.layout.activity_weather_warning, LAYOUT_ACTIVITYWEATHERWARNING);
    layoutIdToCode.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    layoutIdToCode.put(R.layout.activity_widget_fragment, LAYOUT_ACTIVITYWIDGETFRAGMENT);
    layoutIdToCode.put(R.layout.activity_wx_login, LAYOUT_ACTIVITYWXLOGIN);
    // This is the first non-activity entry, code 71. From here to the end the puts follow the same
    // alphabetical order as the code constants, so each put's code is one more than the code of
    // the put before it.
    layoutIdToCode.put(R.layout.calendar_common_item_layout, LAYOUT_CALENDARCOMMONITEMLAYOUT);
    layoutIdToCode.put(R.layout.custom_brvah_quick_view_load_more, LAYOUT_CUSTOMBRVAHQUICKVIEWLOADMORE);
    layoutIdToCode.put(R.layout.dialog_ad_vip, LAYOUT_DIALOGADVIP);
    layoutIdToCode.put(R.layout.dialog_agreement_strict_mode, LAYOUT_DIALOGAGREEMENTSTRICTMODE);
    layoutIdToCode.put(R.layout.dialog_kefu_save_qx, LAYOUT_DIALOGKEFUSAVEQX);
    layoutIdToCode.put(R.layout.dialog_splan_finish, LAYOUT_DIALOGSPLANFINISH);
    layoutIdToCode.put(R.layout.dialog_storage_tips, LAYOUT_DIALOGSTORAGETIPS);
    layoutIdToCode.put(R.layout.dialog_yinsi_confirm, LAYOUT_DIALOGYINSICONFIRM);
    layoutIdToCode.put(R.layout.dialog_yinsi_new, LAYOUT_DIALOGYINSINEW);
    layoutIdToCode.put(R.layout.fragment_almanac, LAYOUT_FRAGMENTALMANAC);
    // fragment_calendar is read from com.jallenia.base.R, while fragment_calendar_zy on the next line
    // uses this app's R. The two layouts are separate entries with separate codes, 81 and 82.
    layoutIdToCode.put(com.jallenia.base.R.layout.fragment_calendar, LAYOUT_FRAGMENTCALENDAR);
    layoutIdToCode.put(R.layout.fragment_calendar_zy, LAYOUT_FRAGMENTCALENDARZY);
    // fragment_countdown and fragment_data_count both come from com.jallenia.base.R.
    layoutIdToCode.put(com.jallenia.base.R.layout.fragment_countdown, LAYOUT_FRAGMENTCOUNTDOWN);
    layoutIdToCode.put(com.jallenia.base.R.layout.fragment_data_count, LAYOUT_FRAGMENTDATACOUNT);
    layoutIdToCode.put(R.layout.fragment_feedback_weather, LAYOUT_FRAGMENTFEEDBACKWEATHER);
    // This id, and fragment_joke, fragment_lib_encouragement and fragment_weather_line below, come
    // from com.jallenia.base.R. fragment_weather at code 96 uses this app's R instead.
    layoutIdToCode.put(com.jallenia.base.R.layout.fragment_festival_solar_term, LAYOUT_FRAGMENTFESTIVALSOLARTERM);
    layoutIdToCode.put(R.layout.fragment_future_15_days_weather, LAYOUT_FRAGMENTFUTURE15DAYSWEATHER);
    layoutIdToCode.put(R.layout.fragment_home_container, LAYOUT_FRAGMENTHOMECONTAINER);
    layoutIdToCode.put(com.jallenia.base.R.layout.fragment_joke, LAYOUT_FRAGMENTJOKE);
    layoutIdToCode.put(R.layout.fragment_knowledge, LAYOUT_FRAGMENTKNOWLEDGE);
    layoutIdToCode.put(com.jallenia.base.R.layout.fragment_lib_encouragement, LAYOUT_FRAGMENTLIBENCOURAGEMENT);
    layoutIdToCode.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    // fragment_my and fragment_my_zy are distinct layouts with codes 92 and 93, and both ids come
    // from the imported R class. This is unlike the fragment_calendar pair, where only the _zy
    // layout uses that class.
    layoutIdToCode.put(R.layout.fragment_my_zy, LAYOUT_FRAGMENTMYZY);
    layoutIdToCode.put(R.layout.fragment_splan, LAYOUT_FRAGMENTSPLAN);
    layoutIdToCode.put(R.layout.fragment_tools_tab, LAYOUT_FRAGMENTTOOLSTAB);
    layoutIdToCode.put(R.layout.fragment_weather, LAYOUT_FRAGMENTWEATHER);
    layoutIdToCode.put(com.jallenia.base.R.layout.fragment_weather_line, LAYOUT_FRAGMENTWEATHERLINE);
    layoutIdToCode.put(R.layout.home_item_weather_forty_weather, LAYOUT_HOMEITEMWEATHERFORTYWEATHER);
    // include_calendar_date (99) and include_calendar_header (100) are the last two puts whose
    // codes go to internalGetViewDataBinding1. The include_calendar_jpcs put after them already
    // maps to code 101 and the third helper.
    layoutIdToCode.put(R.layout.include_calendar_date, LAYOUT_INCLUDECALENDARDATE);
    layoutIdToCode.put(R.layout.include_calendar_header, LAYOUT_INCLUDECALENDARHEADER);
    layoutIdToCode.put(R.layout.include_calendar_jpcs, LAYOUT_INCLUDECALENDARJPCS);
    layoutIdToCode.put(R.layout.include_calendar_lunar, LAYOUT_INCLUDECALENDARLUNAR);
    layoutIdToCode.put(R.layout.include_jiemeng_bottom, LAYOUT_INCLUDEJIEMENGBOTTOM);
    layoutIdToCode.put(R.layout.include_jiemeng_class_title, LAYOUT_INCLUDEJIEMENGCLASSTITLE);
    layoutIdToCode.put(R.layout.include_jiemeng_search_input, LAYOUT_INCLUDEJIEMENGSEARCHINPUT);
    layoutIdToCode.put(R.layout.include_splash_layout_loading, LAYOUT_INCLUDESPLASHLAYOUTLOADING);
    layoutIdToCode.put(R.layout.item_agreement, LAYOUT_ITEMAGREEMENT);
    layoutIdToCode.put(R.layout.item_almanac_subtitle, LAYOUT_ITEMALMANACSUBTITLE);
    // R.layout.item_almanac_template_0 becomes code 109, in the third block because (109 - 1) / 50
    // = 2. Its tag check expects the doubled suffix "_0_0".
    layoutIdToCode.put(R.layout.item_almanac_template_0, LAYOUT_ITEMALMANACTEMPLATE0);
    layoutIdToCode.put(R.layout.item_almanac_template_1, LAYOUT_ITEMALMANACTEMPLATE1);
    layoutIdToCode.put(R.layout.item_almanac_template_2, LAYOUT_ITEMALMANACTEMPLATE2);
    layoutIdToCode.put(R.layout.item_almanac_template_3, LAYOUT_ITEMALMANACTEMPLATE3);
    layoutIdToCode.put(R.layout.item_almanac_template_title, LAYOUT_ITEMALMANACTEMPLATETITLE);
    layoutIdToCode.put(R.layout.item_choose_city, LAYOUT_ITEMCHOOSECITY);
    layoutIdToCode.put(R.layout.item_choose_city_child, LAYOUT_ITEMCHOOSECITYCHILD);
    layoutIdToCode.put(R.layout.item_constellation_matching, LAYOUT_ITEMCONSTELLATIONMATCHING);
    layoutIdToCode.put(R.layout.item_edit_profile, LAYOUT_ITEMEDITPROFILE);
    // item_holidays and item_holidays_child come from com.jallenia.base.R, as do the vacation, solar
    // term and item_weather_forty_weather entries further down.
    layoutIdToCode.put(com.jallenia.base.R.layout.item_holidays, LAYOUT_ITEMHOLIDAYS);
    layoutIdToCode.put(com.jallenia.base.R.layout.item_holidays_child, LAYOUT_ITEMHOLIDAYSCHILD);
    layoutIdToCode.put(R.layout.item_horoscope_desc, LAYOUT_ITEMHOROSCOPEDESC);
    layoutIdToCode.put(R.layout.item_horoscope_desc_2, LAYOUT_ITEMHOROSCOPEDESC2);
    layoutIdToCode.put(R.layout.item_horoscope_details, LAYOUT_ITEMHOROSCOPEDETAILS);
    layoutIdToCode.put(R.layout.item_horoscope_fraction, LAYOUT_ITEMHOROSCOPEFRACTION);
    layoutIdToCode.put(R.layout.item_horoscope_tab, LAYOUT_ITEMHOROSCOPETAB);
    layoutIdToCode.put(R.layout.item_jiemeng_all_group, LAYOUT_ITEMJIEMENGALLGROUP);
    layoutIdToCode.put(R.layout.item_jiemeng_group, LAYOUT_ITEMJIEMENGGROUP);
    layoutIdToCode.put(R.layout.item_jiemeng_group_keyword, LAYOUT_ITEMJIEMENGGROUPKEYWORD);
    layoutIdToCode.put(R.layout.item_jiemeng_search_keyword, LAYOUT_ITEMJIEMENGSEARCHKEYWORD);
    layoutIdToCode.put(R.layout.item_jpcs_grid, LAYOUT_ITEMJPCSGRID);
    layoutIdToCode.put(R.layout.item_jpcs_list, LAYOUT_ITEMJPCSLIST);
    layoutIdToCode.put(R.layout.item_my, LAYOUT_ITEMMY);
    layoutIdToCode.put(R.layout.item_my_child, LAYOUT_ITEMMYCHILD);
    layoutIdToCode.put(R.layout.item_my_setting, LAYOUT_ITEMMYSETTING);
    layoutIdToCode.put(R.layout.item_old_almanac, LAYOUT_ITEMOLDALMANAC);
    layoutIdToCode.put(com.jallenia.base.R.layout.item_public_vacation, LAYOUT_ITEMPUBLICVACATION);
    layoutIdToCode.put(com.jallenia.base.R.layout.item_public_vacation_child, LAYOUT_ITEMPUBLICVACATIONCHILD);
    layoutIdToCode.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
    layoutIdToCode.put(R.layout.item_should_avoid_details, LAYOUT_ITEMSHOULDAVOIDDETAILS);
    layoutIdToCode.put(R.layout.item_smart_lot_content, LAYOUT_ITEMSMARTLOTCONTENT);
    layoutIdToCode.put(R.layout.item_smart_lot_record, LAYOUT_ITEMSMARTLOTRECORD);
    layoutIdToCode.put(R.layout.item_smart_lot_tab, LAYOUT_ITEMSMARTLOTTAB);
    layoutIdToCode.put(com.jallenia.base.R.layout.item_solar_term, LAYOUT_ITEMSOLARTERM);
    layoutIdToCode.put(R.layout.item_template_1, LAYOUT_ITEMTEMPLATE1);
    layoutIdToCode.put(R.layout.item_template_1_child, LAYOUT_ITEMTEMPLATE1CHILD);
    layoutIdToCode.put(R.layout.item_vip_combo, LAYOUT_ITEMVIPCOMBO);
    layoutIdToCode.put(R.layout.item_vip_combo_dialog, LAYOUT_ITEMVIPCOMBODIALOG);
    layoutIdToCode.put(R.layout.item_vip_pay, LAYOUT_ITEMVIPPAY);
    layoutIdToCode.put(R.layout.item_vip_pay_dialog, LAYOUT_ITEMVIPPAYDIALOG);
    // This is the com.jallenia.base.R layout. home_item_weather_forty_weather at code 98 is a
    // different layout from this app's R with its own binding class.
    layoutIdToCode.put(com.jallenia.base.R.layout.item_weather_forty_weather, LAYOUT_ITEMWEATHERFORTYWEATHER);
    layoutIdToCode.put(R.layout.item_weather_news, LAYOUT_ITEMWEATHERNEWS);
    layoutIdToCode.put(R.layout.permission_tips, LAYOUT_PERMISSIONTIPS);
    layoutIdToCode.put(R.layout.popupwindow_home_more, LAYOUT_POPUPWINDOWHOMEMORE);
    // This is the last put, code 153. getDataBinder sends it to internalGetViewDataBinding3
    // because (153 - 1) / 50 = 3.
    layoutIdToCode.put(R.layout.widget_life_quality, LAYOUT_WIDGETLIFEQUALITY);
  }

  /**
   * Builds the binding for the first block of codes. Before calling, getDataBinder has already
   * checked that the code is positive, that (code - 1) / 50 is 0, and that the tag is not null, so
   * each case only has to match the exact tag string. Worked example: code 32 with the tag
   * "layout/activity_about_0" fails the activity_main check and throws "The tag for activity_main
   * is invalid. Received: layout/activity_about_0", and no binding is constructed.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The cases follow the codes from 1 to 50. String.equals accepts any Object, so a tag that is
    // not a String, such as an Integer, simply compares unequal and leads to the
    // IllegalArgumentException rather than a ClassCastException.
    switch(internalId) {
      // Code 1. On a match, the new ActivityAboutBindingImpl receives the same component and view
      // that were passed to getDataBinder, and this helper keeps no reference to the result.
      case  LAYOUT_ACTIVITYABOUT: {
        if (TAG_LAYOUT_ACTIVITY_ABOUT.equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTMRG: {
        if (TAG_LAYOUT_ACTIVITY_ACCOUNT_MRG.equals(tag)) {
          return new ActivityAccountMrgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_mrg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDCITY: {
        if (TAG_LAYOUT_ACTIVITY_ADD_CITY.equals(tag)) {
          return new ActivityAddCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALMANAC: {
        if (TAG_LAYOUT_ACTIVITY_ALMANAC.equals(tag)) {
          return new ActivityAlmanacBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_almanac is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDPHONE: {
        if (TAG_LAYOUT_ACTIVITY_BIND_PHONE.equals(tag)) {
          return new ActivityBindPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPHONE: {
        if (TAG_LAYOUT_ACTIVITY_CHANGE_PHONE.equals(tag)) {
          return new ActivityChangePhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSECITY: {
        if (TAG_LAYOUT_ACTIVITY_CHOOSE_CITY.equals(tag)) {
          return new ActivityChooseCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOCKIN: {
        if (TAG_LAYOUT_ACTIVITY_CLOCK_IN.equals(tag)) {
          return new ActivityClockInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clock_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPASS: {
        if (TAG_LAYOUT_ACTIVITY_COMPASS.equals(tag)) {
          return new ActivityCompassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_compass is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONSTELLATIONMATCHING: {
        if (TAG_LAYOUT_ACTIVITY_CONSTELLATION_MATCHING.equals(tag)) {
          return new ActivityConstellationMatchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_constellation_matching is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONSTELLATIONPAIRING: {
        if (TAG_LAYOUT_ACTIVITY_CONSTELLATION_PAIRING.equals(tag)) {
          return new ActivityConstellationPairingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_constellation_pairing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDATETODATE: {
        if (TAG_LAYOUT_ACTIVITY_DATE_TO_DATE.equals(tag)) {
          return new ActivityDateToDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_date_to_date is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITCITY: {
        if (TAG_LAYOUT_ACTIVITY_EDIT_CITY.equals(tag)) {
          return new ActivityEditCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if (TAG_LAYOUT_ACTIVITY_EDIT_PROFILE.equals(tag)) {
          return new ActivityEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if (TAG_LAYOUT_ACTIVITY_FEEDBACK.equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      // Reached with code 16, whose key in layoutIdToCode is the com.jallenia.base.R id. The tag
      // test is the same as for every other layout: the view must carry
      // "layout/activity_festival_and_solar_term_0".
      case  LAYOUT_ACTIVITYFESTIVALANDSOLARTERM: {
        if (TAG_LAYOUT_ACTIVITY_FESTIVAL_AND_SOLAR_TERM.equals(tag)) {
          return new ActivityFestivalAndSolarTermBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_festival_and_solar_term is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPASSWORD: {
        if (TAG_LAYOUT_ACTIVITY_FORGET_PASSWORD.equals(tag)) {
          return new ActivityForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPASSWORDVERIFY: {
        if (TAG_LAYOUT_ACTIVITY_FORGET_PASSWORD_VERIFY.equals(tag)) {
          return new ActivityForgetPasswordVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_password_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORTYWEATHER: {
        if (TAG_LAYOUT_ACTIVITY_FORTY_WEATHER.equals(tag)) {
          return new ActivityFortyWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forty_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRONTSPLASH: {
        if (TAG_LAYOUT_ACTIVITY_FRONT_SPLASH.equals(tag)) {
          return new ActivityFrontSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_front_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOROSCOPE: {
        if (TAG_LAYOUT_ACTIVITY_HOROSCOPE.equals(tag)) {
          return new ActivityHoroscopeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_horoscope is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOROSCOPEARTICKLE: {
        if (TAG_LAYOUT_ACTIVITY_HOROSCOPE_ARTICKLE.equals(tag)) {
          return new ActivityHoroscopeArtickleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_horoscope_artickle is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINDIVIDUALITY: {
        if (TAG_LAYOUT_ACTIVITY_INDIVIDUALITY.equals(tag)) {
          return new ActivityIndividualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_individuality is invalid. Received: " + tag);
      }
      // Codes 24 to 27 are four jiemeng layouts, each with its own tag and binding class. A view
      // tagged for one of them is rejected by the cases of the other three, because the layout id,
      // not the tag, selects the case.
      case  LAYOUT_ACTIVITYJIEMENG: {
        if (TAG_LAYOUT_ACTIVITY_JIEMENG.equals(tag)) {
          return new ActivityJiemengBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiemeng is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJIEMENGDETAIL: {
        if (TAG_LAYOUT_ACTIVITY_JIEMENG_DETAIL.equals(tag)) {
          return new ActivityJiemengDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiemeng_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJIEMENGGROUP: {
        if (TAG_LAYOUT_ACTIVITY_JIEMENG_GROUP.equals(tag)) {
          return new ActivityJiemengGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiemeng_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJIEMENGSEARCH: {
        if (TAG_LAYOUT_ACTIVITY_JIEMENG_SEARCH.equals(tag)) {
          return new ActivityJiemengSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiemeng_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKNOWLEDGE: {
        if (TAG_LAYOUT_ACTIVITY_KNOWLEDGE.equals(tag)) {
          return new ActivityKnowledgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_knowledge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIFEDETAIL: {
        if (TAG_LAYOUT_ACTIVITY_LIFE_DETAIL.equals(tag)) {
          return new ActivityLifeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_life_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINPASSWORD: {
        if (TAG_LAYOUT_ACTIVITY_LOGIN_PASSWORD.equals(tag)) {
          return new ActivityLoginPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLUCKYCOMPASS: {
        if (TAG_LAYOUT_ACTIVITY_LUCKY_COMPASS.equals(tag)) {
          return new ActivityLuckyCompassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lucky_compass is invalid. Received: " + tag);
      }
      // With the tag "layout/activity_main_0" this returns a new ActivityMainBindingImpl. Every
      // call constructs a fresh object, so two calls for the same view give two separate bindings.
      case  LAYOUT_ACTIVITYMAIN: {
        if (TAG_LAYOUT_ACTIVITY_MAIN.equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORETOOLS: {
        if (TAG_LAYOUT_ACTIVITY_MORE_TOOLS.equals(tag)) {
          return new ActivityMoreToolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_tools is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNICKNAME: {
        if (TAG_LAYOUT_ACTIVITY_NICKNAME.equals(tag)) {
          return new ActivityNicknameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nickname is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNORMALCITY: {
        if (TAG_LAYOUT_ACTIVITY_NORMAL_CITY.equals(tag)) {
          return new ActivityNormalCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_normal_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOLDALMANAC: {
        if (TAG_LAYOUT_ACTIVITY_OLD_ALMANAC.equals(tag)) {
          return new ActivityOldAlmanacBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_old_almanac is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOLDALMANACFILTER: {
        if (TAG_LAYOUT_ACTIVITY_OLD_ALMANAC_FILTER.equals(tag)) {
          return new ActivityOldAlmanacFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_old_almanac_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOLDALMANACLUCKLIST: {
        if (TAG_LAYOUT_ACTIVITY_OLD_ALMANAC_LUCK_LIST.equals(tag)) {
          return new ActivityOldAlmanacLuckListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_old_almanac_luck_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSWORDLOGIN: {
        if (TAG_LAYOUT_ACTIVITY_PASSWORD_LOGIN.equals(tag)) {
          return new ActivityPasswordLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_password_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLANSFLAG: {
        if (TAG_LAYOUT_ACTIVITY_PLANS_FLAG.equals(tag)) {
          return new ActivityPlansFlagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_plans_flag is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREALNAME: {
        if (TAG_LAYOUT_ACTIVITY_REALNAME.equals(tag)) {
          return new ActivityRealnameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_realname is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREDPACKET: {
        if (TAG_LAYOUT_ACTIVITY_RED_PACKET.equals(tag)) {
          return new ActivityRedPacketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_red_packet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if (TAG_LAYOUT_ACTIVITY_REGISTER.equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      // Codes 44 and 45 are the two adjacent com.jallenia.base.R entries in this block. Their
      // cases differ from their neighbours only in the tag string and the class they construct.
      case  LAYOUT_ACTIVITYRESTRICTIONRULES: {
        if (TAG_LAYOUT_ACTIVITY_RESTRICTION_RULES.equals(tag)) {
          return new ActivityRestrictionRulesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_restriction_rules is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if (TAG_LAYOUT_ACTIVITY_SEARCH.equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECONDARYCITY: {
        if (TAG_LAYOUT_ACTIVITY_SECONDARY_CITY.equals(tag)) {
          return new ActivitySecondaryCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_secondary_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if (TAG_LAYOUT_ACTIVITY_SETTING.equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARE: {
        if (TAG_LAYOUT_ACTIVITY_SHARE.equals(tag)) {
          return new ActivityShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOULDAVOIDDETAILS: {
        if (TAG_LAYOUT_ACTIVITY_SHOULD_AVOID_DETAILS.equals(tag)) {
          return new ActivityShouldAvoidDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_should_avoid_details is invalid. Received: " + tag);
      }
      // This is the last case of this helper, code 50. Code 51, activity_smart_lot_details, is
      // handled by internalGetViewDataBinding1.
      case  LAYOUT_ACTIVITYSMARTLOT: {
        if (TAG_LAYOUT_ACTIVITY_SMART_LOT.equals(tag)) {
          return new ActivitySmartLotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_lot is invalid. Received: " + tag);
      }
    }
    // Reached only when the code is between 1 and 50 but has no case here. getDataBinder then
    // hands this null back to its caller unchanged.
    return null;
  }

  /**
   * Builds bindings for codes 51 to 100, which getDataBinder selects when (code - 1) / 50 = 1. The
   * cases have the same shape as in internalGetViewDataBinding0: an exact tag match builds the
   * binding, and anything else throws IllegalArgumentException. Example: fragment_calendar has
   * code 81 and (81 - 1) / 50 = 1, so a view tagged "layout/fragment_calendar_0" arrives here and
   * yields a FragmentCalendarBindingImpl.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The cases run from 51 to 100 in code order. Any code outside that range that reached this
    // switch would match no case and fall through to the null return.
    switch(internalId) {
      // Code 51 is the first case in this block; activity_smart_lot at 50 stays in the previous
      // helper.
      case  LAYOUT_ACTIVITYSMARTLOTDETAILS: {
        if (TAG_LAYOUT_ACTIVITY_SMART_LOT_DETAILS.equals(tag)) {
          return new ActivitySmartLotDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_lot_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMARTLOTRECORD: {
        if (TAG_LAYOUT_ACTIVITY_SMART_LOT_RECORD.equals(tag)) {
          return new ActivitySmartLotRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_lot_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMSLOGIN: {
        if (TAG_LAYOUT_ACTIVITY_SMS_LOGIN.equals(tag)) {
          return new ActivitySmsLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLANADDTAG: {
        if (TAG_LAYOUT_ACTIVITY_SPLAN_ADDTAG.equals(tag)) {
          return new ActivitySplanAddtagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splan_addtag is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLANALL: {
        if (TAG_LAYOUT_ACTIVITY_SPLAN_ALL.equals(tag)) {
          return new ActivitySplanAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splan_all is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLANCREATE: {
        if (TAG_LAYOUT_ACTIVITY_SPLAN_CREATE.equals(tag)) {
          return new ActivitySplanCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splan_create is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if (TAG_LAYOUT_ACTIVITY_SPLASH.equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTUB: {
        if (TAG_LAYOUT_ACTIVITY_STUB.equals(tag)) {
          return new ActivityStubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stub is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTABOO: {
        if (TAG_LAYOUT_ACTIVITY_TABOO.equals(tag)) {
          return new ActivityTabooBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_taboo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMEAVOIDDETAILS: {
        if (TAG_LAYOUT_ACTIVITY_TIME_AVOID_DETAILS.equals(tag)) {
          return new ActivityTimeAvoidDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_time_avoid_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTODAYINHISTORY: {
        if (TAG_LAYOUT_ACTIVITY_TODAY_IN_HISTORY.equals(tag)) {
          return new ActivityTodayInHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_today_in_history is invalid. Received: " + tag);
      }
      // Code 62 is keyed in layoutIdToCode by the com.jallenia.base.R id. The case still builds
      // ActivityUnitConvertBindingImpl from this package's imports, after the usual exact tag
      // check.
      case  LAYOUT_ACTIVITYUNITCONVERT: {
        if (TAG_LAYOUT_ACTIVITY_UNIT_CONVERT.equals(tag)) {
          return new ActivityUnitConvertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unit_convert is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIP: {
        if (TAG_LAYOUT_ACTIVITY_VIP.equals(tag)) {
          return new ActivityVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHER: {
        if (TAG_LAYOUT_ACTIVITY_WEATHER.equals(tag)) {
          return new ActivityWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHERDETAIL: {
        if (TAG_LAYOUT_ACTIVITY_WEATHER_DETAIL.equals(tag)) {
          return new ActivityWeatherDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHERLINE: {
        if (TAG_LAYOUT_ACTIVITY_WEATHER_LINE.equals(tag)) {
          return new ActivityWeatherLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_line is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHERWARNING: {
        if (TAG_LAYOUT_ACTIVITY_WEATHER_WARNING.equals(tag)) {
          return new ActivityWeatherWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if (TAG_LAYOUT_ACTIVITY_WEBVIEW.equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIDGETFRAGMENT: {
        if (TAG_LAYOUT_ACTIVITY_WIDGET_FRAGMENT.equals(tag)) {
          return new ActivityWidgetFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_widget_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWXLOGIN: {
        if (TAG_LAYOUT_ACTIVITY_WX_LOGIN.equals(tag)) {
          return new ActivityWxLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wx_login is invalid. Received: " + tag);
      }
      // Code 71 is the first non-activity layout. Its tag keeps the underscores of the layout
      // name, "layout/calendar_common_item_layout_0", while the constant name joins the words
      // together.
      case  LAYOUT_CALENDARCOMMONITEMLAYOUT: {
        if (TAG_LAYOUT_CALENDAR_COMMON_ITEM_LAYOUT.equals(tag)) {
          return new CalendarCommonItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_common_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMBRVAHQUICKVIEWLOADMORE: {
        if (TAG_LAYOUT_CUSTOM_BRVAH_QUICK_VIEW_LOAD_MORE.equals(tag)) {
          return new CustomBrvahQuickViewLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_brvah_quick_view_load_more is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADVIP: {
        if (TAG_LAYOUT_DIALOG_AD_VIP.equals(tag)) {
          return new DialogAdVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ad_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAGREEMENTSTRICTMODE: {
        if (TAG_LAYOUT_DIALOG_AGREEMENT_STRICT_MODE.equals(tag)) {
          return new DialogAgreementStrictModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_agreement_strict_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGKEFUSAVEQX: {
        if (TAG_LAYOUT_DIALOG_KEFU_SAVE_QX.equals(tag)) {
          return new DialogKefuSaveQxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_kefu_save_qx is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSPLANFINISH: {
        if (TAG_LAYOUT_DIALOG_SPLAN_FINISH.equals(tag)) {
          return new DialogSplanFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_splan_finish is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTORAGETIPS: {
        if (TAG_LAYOUT_DIALOG_STORAGE_TIPS.equals(tag)) {
          return new DialogStorageTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_storage_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGYINSICONFIRM: {
        if (TAG_LAYOUT_DIALOG_YINSI_CONFIRM.equals(tag)) {
          return new DialogYinsiConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_yinsi_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGYINSINEW: {
        if (TAG_LAYOUT_DIALOG_YINSI_NEW.equals(tag)) {
          return new DialogYinsiNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_yinsi_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALMANAC: {
        if (TAG_LAYOUT_FRAGMENT_ALMANAC.equals(tag)) {
          return new FragmentAlmanacBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_almanac is invalid. Received: " + tag);
      }
      // Code 81 accepts only "layout/fragment_calendar_0". A view tagged
      // "layout/fragment_calendar_zy_0" fails here and throws, even though that tag belongs to the
      // code 82 case just below, because the case is chosen from the layout id and not from the
      // tag.
      case  LAYOUT_FRAGMENTCALENDAR: {
        if (TAG_LAYOUT_FRAGMENT_CALENDAR.equals(tag)) {
          return new FragmentCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALENDARZY: {
        if (TAG_LAYOUT_FRAGMENT_CALENDAR_ZY.equals(tag)) {
          return new FragmentCalendarZyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calendar_zy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUNTDOWN: {
        if (TAG_LAYOUT_FRAGMENT_COUNTDOWN.equals(tag)) {
          return new FragmentCountdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_countdown is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDATACOUNT: {
        if (TAG_LAYOUT_FRAGMENT_DATA_COUNT.equals(tag)) {
          return new FragmentDataCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_data_count is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACKWEATHER: {
        if (TAG_LAYOUT_FRAGMENT_FEEDBACK_WEATHER.equals(tag)) {
          return new FragmentFeedbackWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFESTIVALSOLARTERM: {
        if (TAG_LAYOUT_FRAGMENT_FESTIVAL_SOLAR_TERM.equals(tag)) {
          return new FragmentFestivalSolarTermBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_festival_solar_term is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFUTURE15DAYSWEATHER: {
        if (TAG_LAYOUT_FRAGMENT_FUTURE_15_DAYS_WEATHER.equals(tag)) {
          return new FragmentFuture15DaysWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_15_days_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMECONTAINER: {
        if (TAG_LAYOUT_FRAGMENT_HOME_CONTAINER.equals(tag)) {
          return new FragmentHomeContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJOKE: {
        if (TAG_LAYOUT_FRAGMENT_JOKE.equals(tag)) {
          return new FragmentJokeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_joke is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKNOWLEDGE: {
        if (TAG_LAYOUT_FRAGMENT_KNOWLEDGE.equals(tag)) {
          return new FragmentKnowledgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_knowledge is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIBENCOURAGEMENT: {
        if (TAG_LAYOUT_FRAGMENT_LIB_ENCOURAGEMENT.equals(tag)) {
          return new FragmentLibEncouragementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lib_encouragement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMY: {
        if (TAG_LAYOUT_FRAGMENT_MY.equals(tag)) {
          return new FragmentMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYZY: {
        if (TAG_LAYOUT_FRAGMENT_MY_ZY.equals(tag)) {
          return new FragmentMyZyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_zy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPLAN: {
        if (TAG_LAYOUT_FRAGMENT_SPLAN.equals(tag)) {
          return new FragmentSplanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOOLSTAB: {
        if (TAG_LAYOUT_FRAGMENT_TOOLS_TAB.equals(tag)) {
          return new FragmentToolsTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tools_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEATHER: {
        if (TAG_LAYOUT_FRAGMENT_WEATHER.equals(tag)) {
          return new FragmentWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEATHERLINE: {
        if (TAG_LAYOUT_FRAGMENT_WEATHER_LINE.equals(tag)) {
          return new FragmentWeatherLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weather_line is invalid. Received: " + tag);
      }
      // Code 98 builds HomeItemWeatherFortyWeatherBindingImpl. The similarly named
      // item_weather_forty_weather, code 149, is handled by internalGetViewDataBinding2 and builds
      // ItemWeatherFortyWeatherBindingImpl.
      case  LAYOUT_HOMEITEMWEATHERFORTYWEATHER: {
        if (TAG_LAYOUT_HOME_ITEM_WEATHER_FORTY_WEATHER.equals(tag)) {
          return new HomeItemWeatherFortyWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_item_weather_forty_weather is invalid. Received: " + tag);
      }
      // Code 99. Together with code 100 just below, it is one of the two include_ layouts built by
      // this helper; the other six include_ layouts have codes from 101 and are built by
      // internalGetViewDataBinding2.
      case  LAYOUT_INCLUDECALENDARDATE: {
        if (TAG_LAYOUT_INCLUDE_CALENDAR_DATE.equals(tag)) {
          return new IncludeCalendarDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_calendar_date is invalid. Received: " + tag);
      }
      // Code 100 is the last code in this block, since (100 - 1) / 50 = 1.
      case  LAYOUT_INCLUDECALENDARHEADER: {
        if (TAG_LAYOUT_INCLUDE_CALENDAR_HEADER.equals(tag)) {
          return new IncludeCalendarHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_calendar_header is invalid. Received: " + tag);
      }
    }
    // Reached only for a code from 51 to 100 that has no case here, and the null is passed
    // straight back through getDataBinder.
    return null;
  }

  /**
   * Builds bindings for codes 101 to 150, where (code - 1) / 50 = 2. Example: item_solar_term has
   * code 142, (142 - 1) / 50 = 2, and its case accepts only "layout/item_solar_term_0". Like the
   * other helpers, it returns a new binding, throws IllegalArgumentException for a mismatched tag,
   * or returns null for a code that has no case.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Code 101 opens this block with the first of the six include_ layouts handled here.
      case  LAYOUT_INCLUDECALENDARJPCS: {
        if (TAG_LAYOUT_INCLUDE_CALENDAR_JPCS.equals(tag)) {
          return new IncludeCalendarJpcsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_calendar_jpcs is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECALENDARLUNAR: {
        if (TAG_LAYOUT_INCLUDE_CALENDAR_LUNAR.equals(tag)) {
          return new IncludeCalendarLunarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_calendar_lunar is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEJIEMENGBOTTOM: {
        if (TAG_LAYOUT_INCLUDE_JIEMENG_BOTTOM.equals(tag)) {
          return new IncludeJiemengBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_jiemeng_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEJIEMENGCLASSTITLE: {
        if (TAG_LAYOUT_INCLUDE_JIEMENG_CLASS_TITLE.equals(tag)) {
          return new IncludeJiemengClassTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_jiemeng_class_title is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEJIEMENGSEARCHINPUT: {
        if (TAG_LAYOUT_INCLUDE_JIEMENG_SEARCH_INPUT.equals(tag)) {
          return new IncludeJiemengSearchInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_jiemeng_search_input is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDESPLASHLAYOUTLOADING: {
        if (TAG_LAYOUT_INCLUDE_SPLASH_LAYOUT_LOADING.equals(tag)) {
          return new IncludeSplashLayoutLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
      }
      // Code 107 is the first item_ layout. From here to 150 every case in this helper is an item_
      // layout.
      case  LAYOUT_ITEMAGREEMENT: {
        if (TAG_LAYOUT_ITEM_AGREEMENT.equals(tag)) {
          return new ItemAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALMANACSUBTITLE: {
        if (TAG_LAYOUT_ITEM_ALMANAC_SUBTITLE.equals(tag)) {
          return new ItemAlmanacSubtitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_almanac_subtitle is invalid. Received: " + tag);
      }
      // Code 109 expects the doubled suffix "layout/item_almanac_template_0_0". A tag that ends in
      // a single _0 does not match, so the case throws.
      case  LAYOUT_ITEMALMANACTEMPLATE0: {
        if (TAG_LAYOUT_ITEM_ALMANAC_TEMPLATE_0.equals(tag)) {
          return new ItemAlmanacTemplate0BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_almanac_template_0 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALMANACTEMPLATE1: {
        if (TAG_LAYOUT_ITEM_ALMANAC_TEMPLATE_1.equals(tag)) {
          return new ItemAlmanacTemplate1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_almanac_template_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALMANACTEMPLATE2: {
        if (TAG_LAYOUT_ITEM_ALMANAC_TEMPLATE_2.equals(tag)) {
          return new ItemAlmanacTemplate2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_almanac_template_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALMANACTEMPLATE3: {
        if (TAG_LAYOUT_ITEM_ALMANAC_TEMPLATE_3.equals(tag)) {
          return new ItemAlmanacTemplate3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_almanac_template_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALMANACTEMPLATETITLE: {
        if (TAG_LAYOUT_ITEM_ALMANAC_TEMPLATE_TITLE.equals(tag)) {
          return new ItemAlmanacTemplateTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_almanac_template_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSECITY: {
        if (TAG_LAYOUT_ITEM_CHOOSE_CITY.equals(tag)) {
          return new ItemChooseCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSECITYCHILD: {
        if (TAG_LAYOUT_ITEM_CHOOSE_CITY_CHILD.equals(tag)) {
          return new ItemChooseCityChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_city_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONSTELLATIONMATCHING: {
        if (TAG_LAYOUT_ITEM_CONSTELLATION_MATCHING.equals(tag)) {
          return new ItemConstellationMatchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_constellation_matching is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITPROFILE: {
        if (TAG_LAYOUT_ITEM_EDIT_PROFILE.equals(tag)) {
          return new ItemEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOLIDAYS: {
        if (TAG_LAYOUT_ITEM_HOLIDAYS.equals(tag)) {
          return new ItemHolidaysBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_holidays is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOLIDAYSCHILD: {
        if (TAG_LAYOUT_ITEM_HOLIDAYS_CHILD.equals(tag)) {
          return new ItemHolidaysChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_holidays_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOROSCOPEDESC: {
        if (TAG_LAYOUT_ITEM_HOROSCOPE_DESC.equals(tag)) {
          return new ItemHoroscopeDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horoscope_desc is invalid. Received: " + tag);
      }
      // Code 121 compares against "layout/item_horoscope_desc_2_0". A view tagged for code 120,
      // "layout/item_horoscope_desc_0", is rejected here even though the names share a prefix.
      case  LAYOUT_ITEMHOROSCOPEDESC2: {
        if (TAG_LAYOUT_ITEM_HOROSCOPE_DESC_2.equals(tag)) {
          return new ItemHoroscopeDesc2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horoscope_desc_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOROSCOPEDETAILS: {
        if (TAG_LAYOUT_ITEM_HOROSCOPE_DETAILS.equals(tag)) {
          return new ItemHoroscopeDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horoscope_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOROSCOPEFRACTION: {
        if (TAG_LAYOUT_ITEM_HOROSCOPE_FRACTION.equals(tag)) {
          return new ItemHoroscopeFractionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horoscope_fraction is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOROSCOPETAB: {
        if (TAG_LAYOUT_ITEM_HOROSCOPE_TAB.equals(tag)) {
          return new ItemHoroscopeTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horoscope_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJIEMENGALLGROUP: {
        if (TAG_LAYOUT_ITEM_JIEMENG_ALL_GROUP.equals(tag)) {
          return new ItemJiemengAllGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jiemeng_all_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJIEMENGGROUP: {
        if (TAG_LAYOUT_ITEM_JIEMENG_GROUP.equals(tag)) {
          return new ItemJiemengGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jiemeng_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJIEMENGGROUPKEYWORD: {
        if (TAG_LAYOUT_ITEM_JIEMENG_GROUP_KEYWORD.equals(tag)) {
          return new ItemJiemengGroupKeywordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jiemeng_group_keyword is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJIEMENGSEARCHKEYWORD: {
        if (TAG_LAYOUT_ITEM_JIEMENG_SEARCH_KEYWORD.equals(tag)) {
          return new ItemJiemengSearchKeywordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jiemeng_search_keyword is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJPCSGRID: {
        if (TAG_LAYOUT_ITEM_JPCS_GRID.equals(tag)) {
          return new ItemJpcsGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jpcs_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJPCSLIST: {
        if (TAG_LAYOUT_ITEM_JPCS_LIST.equals(tag)) {
          return new ItemJpcsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jpcs_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMY: {
        if (TAG_LAYOUT_ITEM_MY.equals(tag)) {
          return new ItemMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYCHILD: {
        if (TAG_LAYOUT_ITEM_MY_CHILD.equals(tag)) {
          return new ItemMyChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYSETTING: {
        if (TAG_LAYOUT_ITEM_MY_SETTING.equals(tag)) {
          return new ItemMySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOLDALMANAC: {
        if (TAG_LAYOUT_ITEM_OLD_ALMANAC.equals(tag)) {
          return new ItemOldAlmanacBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_old_almanac is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPUBLICVACATION: {
        if (TAG_LAYOUT_ITEM_PUBLIC_VACATION.equals(tag)) {
          return new ItemPublicVacationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_public_vacation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPUBLICVACATIONCHILD: {
        if (TAG_LAYOUT_ITEM_PUBLIC_VACATION_CHILD.equals(tag)) {
          return new ItemPublicVacationChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_public_vacation_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCH: {
        if (TAG_LAYOUT_ITEM_SEARCH.equals(tag)) {
          return new ItemSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOULDAVOIDDETAILS: {
        if (TAG_LAYOUT_ITEM_SHOULD_AVOID_DETAILS.equals(tag)) {
          return new ItemShouldAvoidDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_should_avoid_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMARTLOTCONTENT: {
        if (TAG_LAYOUT_ITEM_SMART_LOT_CONTENT.equals(tag)) {
          return new ItemSmartLotContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_smart_lot_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMARTLOTRECORD: {
        if (TAG_LAYOUT_ITEM_SMART_LOT_RECORD.equals(tag)) {
          return new ItemSmartLotRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_smart_lot_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSMARTLOTTAB: {
        if (TAG_LAYOUT_ITEM_SMART_LOT_TAB.equals(tag)) {
          return new ItemSmartLotTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_smart_lot_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSOLARTERM: {
        if (TAG_LAYOUT_ITEM_SOLAR_TERM.equals(tag)) {
          return new ItemSolarTermBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_solar_term is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEMPLATE1: {
        if (TAG_LAYOUT_ITEM_TEMPLATE_1.equals(tag)) {
          return new ItemTemplate1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_template_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEMPLATE1CHILD: {
        if (TAG_LAYOUT_ITEM_TEMPLATE_1_CHILD.equals(tag)) {
          return new ItemTemplate1ChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_template_1_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPCOMBO: {
        if (TAG_LAYOUT_ITEM_VIP_COMBO.equals(tag)) {
          return new ItemVipComboBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_combo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPCOMBODIALOG: {
        if (TAG_LAYOUT_ITEM_VIP_COMBO_DIALOG.equals(tag)) {
          return new ItemVipComboDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_combo_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPPAY: {
        if (TAG_LAYOUT_ITEM_VIP_PAY.equals(tag)) {
          return new ItemVipPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPPAYDIALOG: {
        if (TAG_LAYOUT_ITEM_VIP_PAY_DIALOG.equals(tag)) {
          return new ItemVipPayDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_pay_dialog is invalid. Received: " + tag);
      }
      // Code 149 builds ItemWeatherFortyWeatherBindingImpl, the binding for the
      // com.jallenia.base.R layout of that name.
      case  LAYOUT_ITEMWEATHERFORTYWEATHER: {
        if (TAG_LAYOUT_ITEM_WEATHER_FORTY_WEATHER.equals(tag)) {
          return new ItemWeatherFortyWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weather_forty_weather is invalid. Received: " + tag);
      }
      // Code 150 is the last code of this block. Code 151, permission_tips, goes to
      // internalGetViewDataBinding3.
      case  LAYOUT_ITEMWEATHERNEWS: {
        if (TAG_LAYOUT_ITEM_WEATHER_NEWS.equals(tag)) {
          return new ItemWeatherNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weather_news is invalid. Received: " + tag);
      }
    }
    // Reached only for a code from 101 to 150 that has no case here.
    return null;
  }

  /**
   * Covers codes from 151 upward; only three exist, 151 to 153. A code added after 153 would still
   * be routed here as long as it stays at or below 200, since (200 - 1) / 50 = 3, and it would get
   * null until it has a case of its own.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_PERMISSIONTIPS: {
        if (TAG_LAYOUT_PERMISSION_TIPS.equals(tag)) {
          return new PermissionTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for permission_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWINDOWHOMEMORE: {
        if (TAG_LAYOUT_POPUPWINDOW_HOME_MORE.equals(tag)) {
          return new PopupwindowHomeMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popupwindow_home_more is invalid. Received: " + tag);
      }
      // Code 153 is the highest code in the table, and the tag it expects is
      // "layout/widget_life_quality_0".
      case  LAYOUT_WIDGETLIFEQUALITY: {
        if (TAG_LAYOUT_WIDGET_LIFE_QUALITY.equals(tag)) {
          return new WidgetLifeQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_life_quality is invalid. Received: " + tag);
      }
    }
    // Reached only for a code from 151 to 200 that has no case; with the current table that means
    // 154 to 200, none of which exist.
    return null;
  }

  /**
   * Single-view entry point. The path is: resource id to code through layoutIdToCode, a non-null
   * tag check, a choice of helper by block, then that helper's exact tag match. It returns null
   * when the id is unknown and throws when the id is known but the tag is missing or different.
   * Example: a widget_life_quality id gives code 153, block (153 - 1) / 50 = 3, and a view tagged
   * "layout/widget_life_quality_0" yields a WidgetLifeQualityBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // layoutId is a resource id from either this app's R or com.jallenia.base.R. Both kinds are keys
    // in the same table, so the lookup does not depend on which R class defined the layout.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    // 0 means the id is not a key, since SparseIntArray.get returns 0 when the key is absent and
    // no code is 0. Unknown ids skip the tag check entirely, so a view without a tag is not an
    // error for them.
    if(localizedLayoutId > 0) {
      // The tag is read once here and handed to the helper, which compares it against its expected
      // string.
      final Object tag = view.getTag();
      // A missing tag throws a RuntimeException with a generic message before any helper runs. The
      // per-layout IllegalArgumentException is therefore seen only for a tag that is present but
      // wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 to keep each lookup method small.
      switch ((localizedLayoutId - 1) / 50) {
        // Codes 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId,  tag);
        }
        // Codes 51 to 100.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId,  tag);
        }
        // Codes 101 to 150.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId,  tag);
        }
        // Codes 151 to 200. The table ends at 153, so no current code reaches past this case.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId,  tag);
        }
      }
    }
    // Reached for an id that layoutIdToCode does not hold. A null returned by a helper comes back
    // through the return inside the switch instead.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before layoutIdToCode is read, so views[0] below is read
    // only when at least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout resource id, returning 0 for a null or unknown
   * tag. Example: "layout/activity_main_0" gives R.layout.activity_main. A tag without the suffix,
   * "layout/activity_main", gives 0, and so does "layout/fragment_calendar" even though
   * "layout/fragment_calendar_0" maps to com.jallenia.base.R.layout.fragment_calendar.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so a call with null does not
    // cause that nested class to be initialized.
    if (tag == null) {
      return 0;
    }
    // The first call that reaches this line initializes InnerLayoutIdLookup and fills its map with
    // the 153 puts; later calls only hash the tag. The map value is an Integer and is null for an
    // unknown tag, which the next line turns into 0 instead of unboxing it.
    Integer tmpCode = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpCode == null ? 0 : tmpCode;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. No other state is read, and the
   * result is returned unchanged, including null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so only 0 and 1 give a name: 0 gives "_all",
    // 1 gives "vm", and 2 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers that go with this one. The list is a fresh ArrayList on each call,
   * so a caller that changes it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four adds below. Every call builds a new list and four new
    // mapper instances, and nothing is cached between calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // This mapper belongs to androidx.databinding.library.baseAdapters. The other three come from
    // the com.chad.library, com.jallenia.tools and doraemonkit packages. Each is built with its
    // no-argument constructor.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.jallenia.tools.DataBinderMapperImpl());
    result.add(new com.didichuxing.doraemonkit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Lives in its own nested class so that its table is built the first time convertBrIdToString
   * reads sKeys, not when the outer class is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 for the two id-to-name pairs put below: 0 and 1, the only ids convertBrIdToString
     * can name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  /**
   * Reverse of the tag test. The keys are the same strings as the TAG_ constants, written as
   * literals, and each value is the R field that layoutIdToCode uses for that layout. Because both
   * tables name the same fields, passing the result of getLayoutId to layoutIdToCode lands on the
   * code whose case accepts that tag. For example, "layout/activity_main_0" gives
   * R.layout.activity_main, which gives code 32.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 153 makes HashMap use a table of 256 buckets, whose resize threshold
     * at the default load factor of 0.75 is 192, so the 153 puts below fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(153);

    static {
      // Filled once, when getLayoutId first reads sKeys. A put with a key that is already present
      // would replace the earlier resource id, so each tag string must appear only once.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_mrg_0", R.layout.activity_account_mrg);
      sKeys.put("layout/activity_add_city_0", R.layout.activity_add_city);
      sKeys.put("layout/activity_almanac_0", R.layout.activity_almanac);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_change_phone_0", R.layout.activity_change_phone);
      sKeys.put("layout/activity_choose_city_0", R.layout.activity_choose_city);
      sKeys.put("layout/activity_clock_in_0", R.layout.activity_clock_in);
      sKeys.put("layout/activity_compass_0", R.layout.activity_compass);
      sKeys.put("layout/activity_constellation_matching_0", R.layout.activity_constellation_matching);
      sKeys.put("layout/activity_constellation_pairing_0", R.layout.activity_constellation_pairing);
      sKeys.put("layout/activity_date_to_date_0", R.layout.activity_date_to_date);
      sKeys.put("layout/activity_edit_city_0", R.layout.activity_edit_city);
      sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      // Value from com.jallenia.base.R, matching the layoutIdToCode entry for code 16.
      sKeys.put("layout/activity_festival_and_solar_term_0", com.jallenia.base.R.layout.activity_festival_and_solar_term);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_forget_password_verify_0", R.layout.activity_forget_password_verify);
      sKeys.put("layout/activity_forty_weather_0", R.layout.activity_forty_weather);
      sKeys.put("layout/activity_front_splash_0", R.layout.activity_front_splash);
      sKeys.put("layout/activity_horoscope_0", R.layout.activity_horoscope);
      sKeys.put("layout/activity_horoscope_artickle_0", R.layout.activity_horoscope_artickle);
      sKeys.put("layout/activity_individuality_0", R.layout.activity_individuality);
      sKeys.put("layout/activity_jiemeng_0", R.layout.activity_jiemeng);
      sKeys.put("layout/activity_jiemeng_detail_0", R.layout.activity_jiemeng_detail);
      sKeys.put("layout/activity_jiemeng_group_0", R.layout.activity_jiemeng_group);
      sKeys.put("layout/activity_jiemeng_search_0", R.layout.activity_jiemeng_search);
      sKeys.put("layout/activity_knowledge_0", R.layout.activity_knowledge);
      sKeys.put("layout/activity_life_detail_0", R.layout.activity_life_detail);
      sKeys.put("layout/activity_login_password_0", R.layout.activity_login_password);
      sKeys.put("layout/activity_lucky_compass_0", R.layout.activity_lucky_compass);
      // Example lookup: getLayoutId("layout/activity_main_0") returns R.layout.activity_main, and
      // that id maps to code 32 in layoutIdToCode.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_more_tools_0", R.layout.activity_more_tools);
      sKeys.put("layout/activity_nickname_0", R.layout.activity_nickname);
      sKeys.put("layout/activity_normal_city_0", R.layout.activity_normal_city);
      sKeys.put("layout/activity_old_almanac_0", R.layout.activity_old_almanac);
      sKeys.put("layout/activity_old_almanac_filter_0", R.layout.activity_old_almanac_filter);
      sKeys.put("layout/activity_old_almanac_luck_list_0", R.layout.activity_old_almanac_luck_list);
      sKeys.put("layout/activity_password_login_0", R.layout.activity_password_login);
      sKeys.put("layout/activity_plans_flag_0", R.layout.activity_plans_flag);
      sKeys.put("layout/activity_realname_0", R.layout.activity_realname);
      sKeys.put("layout/activity_red_packet_0", R.layout.activity_red_packet);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      // activity_restriction_rules and activity_search both map to com.jallenia.base.R ids, matching
      // codes 44 and 45.
      sKeys.put("layout/activity_restriction_rules_0", com.jallenia.base.R.layout.activity_restriction_rules);
      sKeys.put("layout/activity_search_0", com.jallenia.base.R.layout.activity_search);
      sKeys.put("layout/activity_secondary_city_0", R.layout.activity_secondary_city);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_share_0", R.layout.activity_share);
      sKeys.put("layout/activity_should_avoid_details_0", R.layout.activity_should_avoid_details);
      sKeys.put("layout/activity_smart_lot_0", R.layout.activity_smart_lot);
      sKeys.put("layout/activity_smart_lot_details_0", R.layout.activity_smart_lot_details);
      sKeys.put("layout/activity_smart_lot_record_0", R.layout.activity_smart_lot_record);
      sKeys.put("layout/activity_sms_login_0", R.layout.activity_sms_login);
      sKeys.put("layout/activity_splan_addtag_0", R.layout.activity_splan_addtag);
      sKeys.put("layout/activity_splan_all_0", R.layout.activity_splan_all);
      sKeys.put("layout/activity_splan_create_0", R.layout.activity_splan_create);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_stub_0", R.layout.activity_stub);
      sKeys.put("layout/activity_taboo_0", R.layout.activity_taboo);
      sKeys.put("layout/activity_time_avoid_details_0", R.layout.activity_time_avoid_details);
      sKeys.put("layout/activity_today_in_history_0", R.layout.activity_today_in_history);
      // Value from com.jallenia.base.R, matching code 62.
      sKeys.put("layout/activity_unit_convert_0", com.jallenia.base.R.layout.activity_unit_convert);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_weather_0", R.layout.activity_weather);
      sKeys.put("layout/activity_weather_detail_0", R.layout.activity_weather_detail);
      sKeys.put("layout/activity_weather_line_0", R.layout.activity_weather_line);
      sKeys.put("layout/activity_weather_warning_0", R.layout.activity_weather_warning);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_widget_fragment_0", R.layout.activity_widget_fragment);
      sKeys.put("layout/activity_wx_login_0", R.layout.activity_wx_login);
      sKeys.put("layout/calendar_common_item_layout_0", R.layout.calendar_common_item_layout);
      sKeys.put("layout/custom_brvah_quick_view_load_more_0", R.layout.custom_brvah_quick_view_load_more);
      sKeys.put("layout/dialog_ad_vip_0", R.layout.dialog_ad_vip);
      sKeys.put("layout/dialog_agreement_strict_mode_0", R.layout.dialog_agreement_strict_mode);
      sKeys.put("layout/dialog_kefu_save_qx_0", R.layout.dialog_kefu_save_qx);
      sKeys.put("layout/dialog_splan_finish_0", R.layout.dialog_splan_finish);
      sKeys.put("layout/dialog_storage_tips_0", R.layout.dialog_storage_tips);
      sKeys.put("layout/dialog_yinsi_confirm_0", R.layout.dialog_yinsi_confirm);
      sKeys.put("layout/dialog_yinsi_new_0", R.layout.dialog_yinsi_new);
      sKeys.put("layout/fragment_almanac_0", R.layout.fragment_almanac);
      // fragment_calendar maps to com.jallenia.base.R while fragment_calendar_zy on the next line maps
      // to this app's R, the same split as in layoutIdToCode.
      sKeys.put("layout/fragment_calendar_0", com.jallenia.base.R.layout.fragment_calendar);
      sKeys.put("layout/fragment_calendar_zy_0", R.layout.fragment_calendar_zy);
      // fragment_countdown and fragment_data_count take com.jallenia.base.R ids, matching codes 83 and
      // 84.
      sKeys.put("layout/fragment_countdown_0", com.jallenia.base.R.layout.fragment_countdown);
      sKeys.put("layout/fragment_data_count_0", com.jallenia.base.R.layout.fragment_data_count);
      sKeys.put("layout/fragment_feedback_weather_0", R.layout.fragment_feedback_weather);
      // Value from com.jallenia.base.R, matching code 86. fragment_joke, fragment_lib_encouragement
      // and fragment_weather_line below also use com.jallenia.base.R.
      sKeys.put("layout/fragment_festival_solar_term_0", com.jallenia.base.R.layout.fragment_festival_solar_term);
      sKeys.put("layout/fragment_future_15_days_weather_0", R.layout.fragment_future_15_days_weather);
      sKeys.put("layout/fragment_home_container_0", R.layout.fragment_home_container);
      sKeys.put("layout/fragment_joke_0", com.jallenia.base.R.layout.fragment_joke);
      sKeys.put("layout/fragment_knowledge_0", R.layout.fragment_knowledge);
      sKeys.put("layout/fragment_lib_encouragement_0", com.jallenia.base.R.layout.fragment_lib_encouragement);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_my_zy_0", R.layout.fragment_my_zy);
      sKeys.put("layout/fragment_splan_0", R.layout.fragment_splan);
      sKeys.put("layout/fragment_tools_tab_0", R.layout.fragment_tools_tab);
      sKeys.put("layout/fragment_weather_0", R.layout.fragment_weather);
      sKeys.put("layout/fragment_weather_line_0", com.jallenia.base.R.layout.fragment_weather_line);
      sKeys.put("layout/home_item_weather_forty_weather_0", R.layout.home_item_weather_forty_weather);
      sKeys.put("layout/include_calendar_date_0", R.layout.include_calendar_date);
      sKeys.put("layout/include_calendar_header_0", R.layout.include_calendar_header);
      sKeys.put("layout/include_calendar_jpcs_0", R.layout.include_calendar_jpcs);
      sKeys.put("layout/include_calendar_lunar_0", R.layout.include_calendar_lunar);
      sKeys.put("layout/include_jiemeng_bottom_0", R.layout.include_jiemeng_bottom);
      sKeys.put("layout/include_jiemeng_class_title_0", R.layout.include_jiemeng_class_title);
      sKeys.put("layout/include_jiemeng_search_input_0", R.layout.include_jiemeng_search_input);
      sKeys.put("layout/include_splash_layout_loading_0", R.layout.include_splash_layout_loading);
      sKeys.put("layout/item_agreement_0", R.layout.item_agreement);
      sKeys.put("layout/item_almanac_subtitle_0", R.layout.item_almanac_subtitle);
      // The key keeps both suffixes, "layout/item_almanac_template_0_0".
      // getLayoutId("layout/item_almanac_template_0") finds no entry and returns 0.
      sKeys.put("layout/item_almanac_template_0_0", R.layout.item_almanac_template_0);
      sKeys.put("layout/item_almanac_template_1_0", R.layout.item_almanac_template_1);
      sKeys.put("layout/item_almanac_template_2_0", R.layout.item_almanac_template_2);
      sKeys.put("layout/item_almanac_template_3_0", R.layout.item_almanac_template_3);
      sKeys.put("layout/item_almanac_template_title_0", R.layout.item_almanac_template_title);
      sKeys.put("layout/item_choose_city_0", R.layout.item_choose_city);
      sKeys.put("layout/item_choose_city_child_0", R.layout.item_choose_city_child);
      sKeys.put("layout/item_constellation_matching_0", R.layout.item_constellation_matching);
      sKeys.put("layout/item_edit_profile_0", R.layout.item_edit_profile);
      // item_holidays and item_holidays_child take com.jallenia.base.R ids, matching codes 118 and
      // 119.
      sKeys.put("layout/item_holidays_0", com.jallenia.base.R.layout.item_holidays);
      sKeys.put("layout/item_holidays_child_0", com.jallenia.base.R.layout.item_holidays_child);
      sKeys.put("layout/item_horoscope_desc_0", R.layout.item_horoscope_desc);
      sKeys.put("layout/item_horoscope_desc_2_0", R.layout.item_horoscope_desc_2);
      sKeys.put("layout/item_horoscope_details_0", R.layout.item_horoscope_details);
      sKeys.put("layout/item_horoscope_fraction_0", R.layout.item_horoscope_fraction);
      sKeys.put("layout/item_horoscope_tab_0", R.layout.item_horoscope_tab);
      sKeys.put("layout/item_jiemeng_all_group_0", R.layout.item_jiemeng_all_group);
      sKeys.put("layout/item_jiemeng_group_0", R.layout.item_jiemeng_group);
      sKeys.put("layout/item_jiemeng_group_keyword_0", R.layout.item_jiemeng_group_keyword);
      sKeys.put("layout/item_jiemeng_search_keyword_0", R.layout.item_jiemeng_search_keyword);
      sKeys.put("layout/item_jpcs_grid_0", R.layout.item_jpcs_grid);
      sKeys.put("layout/item_jpcs_list_0", R.layout.item_jpcs_list);
      sKeys.put("layout/item_my_0", R.layout.item_my);
      sKeys.put("layout/item_my_child_0", R.layout.item_my_child);
      sKeys.put("layout/item_my_setting_0", R.layout.item_my_setting);
      sKeys.put("layout/item_old_almanac_0", R.layout.item_old_almanac);
      // The public vacation pair takes com.jallenia.base.R ids, matching codes 135 and 136.
      sKeys.put("layout/item_public_vacation_0", com.jallenia.base.R.layout.item_public_vacation);
      sKeys.put("layout/item_public_vacation_child_0", com.jallenia.base.R.layout.item_public_vacation_child);
      sKeys.put("layout/item_search_0", R.layout.item_search);
      sKeys.put("layout/item_should_avoid_details_0", R.layout.item_should_avoid_details);
      sKeys.put("layout/item_smart_lot_content_0", R.layout.item_smart_lot_content);
      sKeys.put("layout/item_smart_lot_record_0", R.layout.item_smart_lot_record);
      sKeys.put("layout/item_smart_lot_tab_0", R.layout.item_smart_lot_tab);
      // Value from com.jallenia.base.R, matching code 142.
      sKeys.put("layout/item_solar_term_0", com.jallenia.base.R.layout.item_solar_term);
      sKeys.put("layout/item_template_1_0", R.layout.item_template_1);
      sKeys.put("layout/item_template_1_child_0", R.layout.item_template_1_child);
      sKeys.put("layout/item_vip_combo_0", R.layout.item_vip_combo);
      sKeys.put("layout/item_vip_combo_dialog_0", R.layout.item_vip_combo_dialog);
      sKeys.put("layout/item_vip_pay_0", R.layout.item_vip_pay);
      sKeys.put("layout/item_vip_pay_dialog_0", R.layout.item_vip_pay_dialog);
      // This is the com.jallenia.base.R layout. "layout/home_item_weather_forty_weather_0" above maps
      // to a different layout from this app's R.
      sKeys.put("layout/item_weather_forty_weather_0", com.jallenia.base.R.layout.item_weather_forty_weather);
      sKeys.put("layout/item_weather_news_0", R.layout.item_weather_news);
      sKeys.put("layout/permission_tips_0", R.layout.permission_tips);
      sKeys.put("layout/popupwindow_home_more_0", R.layout.popupwindow_home_more);
      // This last entry pairs the tag of code 153 with R.layout.widget_life_quality, the same
      // field that the final layoutIdToCode put uses.
      sKeys.put("layout/widget_life_quality_0", R.layout.widget_life_quality);
    }
  }
}
