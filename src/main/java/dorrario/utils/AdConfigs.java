/*
 * Holds string constants for ad setup: an AdMob app ID, local and online config file names, and
 * placement IDs. GiftPopupWindow passes AD_THEME_CUSTOM to the ad view inside its popup, and
 * passes AD_INTERSTITIAL to the interstitial it requests each time a popup closes.
 */
package dorrario.utils;

public class AdConfigs {
    public static final String YOUR_ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String AD_LOCAL_CONFIG_NAME = "ad_config.json";
    public static final String AD_ONLINECONFIG_NAME = "";

    //自定义主题添加广告
    public static final String AD_THEME_CUSTOM = "YOUR_THEME_CUSTOM_PLACEMENT_ID";

    //主题列表广告
    public static final String AD_INTERSTITIAL = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static final String AD_THEME_ONE = "YOUR_THEME_ONE_PLACEMENT_ID";
    public static final String AD_THEME_TWO = "YOUR_THEME_TWO_PLACEMENT_ID";
    public static final String AD_THEME_THREE = "YOUR_THEME_THREE_PLACEMENT_ID";
    public static final String AD_THEME_FOUR = "YOUR_THEME_FOUR_PLACEMENT_ID";
    public static final String AD_THEME_FIVE = "YOUR_THEME_FIVE_PLACEMENT_ID";
    public static final String AD_THEME_SIX = "YOUR_THEME_SIX_PLACEMENT_ID";
    public static final String AD_THEME_SEVEN = "YOUR_THEME_SEVEN_PLACEMENT_ID";

}
