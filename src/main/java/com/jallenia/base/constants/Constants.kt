/*
 * Gathers compile-time keys, ids, ad slot codes and timing limits, plus two mutable lists, in one
 * singleton that the rest of the app reads.
 */
package com.jallenia.base.constants

object Constants {


    const val AES_KEY = "YOUR_AES_KEY_HERE"
    const val verifyStartTime = 1638115200000L
    const val verifyEndTime = 1638417600000L

    // 成功code
    const val HTTP_CODE_REQUEST_SUCCESS = 200

    const val APP_CLIENT = "100015"
    const val PROJECT_ID = "57"

    const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"

    // 是否已经展示协议文案
    const val IS_ACCEPT_AGREEMENT = "has_show_agreement"

    //    穿山甲应用id
    const val PANGLE_APP_ID = "YOUR_PANGLE_APP_ID"

    //开屏
    const val SPLASH_AD_MAP = "YOUR_SPLASH_AD_ID"

    //激励视频
    const val REWARD_AD_MAP = "YOUR_REWARD_AD_ID"

    //feed广告
    const val FEED_AD_MAP = "YOUR_FEED_AD_ID"

    //全屏视频
    const val FULL_VIDEO_AD_MAP = ""

    //插屏广告
    const val INTERACTION_AD_MAP = "YOUR_INTERACTION_AD_ID"

    const val AD_FEED_REFRESH_INTERVAL = 30000 //信息流广告刷新间隔

    const val AUTO_INSERT_TIME_GAP_LIMIT = 3000 //自动播放广告时间间隔

    //插屏触发间隔
    val AD_FULL_INTERVAL = arrayListOf(90, 180, 180, 300)

    //直辖市等城市
    val MUNICIPALITY_ARR = arrayListOf("北京市", "天津市", "上海市", "重庆市", "澳门");



    /**
     * Declared Long, unlike the Int feed and auto-play intervals above.
     */
    const val AD_SPLASH_INTERVAL = 2000L //架设页面广告展示间隔

    /**
     * Works out to 24*60*60*1000 = 86,400,000 ms; the trailing L makes the whole product a Long.
     */
    const val WITHDRAW_DELAY_TIME = 24 * 60 * 60 * 1000L //距离上次提现时间 超过这个时间范围 显示提现提醒跳转

    /**
     * Int arithmetic: 60*60*1000 = 3,600,000 ms, well within Int range.
     */
    const val MEMBER_EXPERIENCE_DURATION = 60 * 60 * 1000 //vip体验时长


}
