/*
 * Shows a web page inside an activity. start puts the address into the intent, initVar reads it
 * back, and initView builds a FixedWebView in code, adds it to the page layout, wires the back and
 * close buttons, applies the settings and loads the address. Titles the page reports fill the
 * title bar, links that do not start with "http" are handed to the system, and onDestroy detaches
 * and destroys the view. shouldBlockBack depends on whether the address starts with one of three
 * fixed prefixes.
 */
package com.jallenia.calendar.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.view.FixedWebView
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityWebviewBinding
import com.gyf.immersionbar.ImmersionBar

class WebViewActivity : AdBaseActivity<BaseViewModel<*>, ActivityWebviewBinding>() {

    /**
     * 传递进来的网址地址
     */
    private var url: String? = null

    /**
     * 网站布局
     */
    private lateinit var pageLayout: LinearLayout

    /**
     * 网站对象
     */
    private lateinit var webView: FixedWebView

    /**
     * 返回按钮
     */
    private lateinit var goBackButton: ImageView

    /**
     * Assigned in initView before setWebViewSetting installs the clients, so title callbacks find
     * it already set.
     */
    private lateinit var titleView: TextView

    private lateinit var closeButton: ImageView

    /**
     * The close and back buttons both just finish the activity. Neither steps back through the
     * WebView's own history.
     */
    private fun onCloseClick(v: View) {
        finish()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun setTitle(title: String?) {
        // isEmpty is also true for null, so the !! only runs on a non-empty title.
        if (TextUtils.isEmpty(title) || title!!.startsWith("http") || title.startsWith("www.")) {
            titleView.text = ""
            return
        }
        titleView.text = title
    }

    /**
     * Applies the WebView settings and installs both clients. initView calls this before loadUrl,
     * so the first page already loads with JavaScript, DOM storage and these clients in place.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebViewSetting(webView: WebView) {
        webView.requestFocusFromTouch()
        val settings = webView.settings
        //设置是否可缩放
        settings.setSupportZoom(true)
        //设置文字缩放比例
        settings.textZoom = 100
        //启用内置缩放
        settings.builtInZoomControls = true
        //是否显示缩放控件
        settings.displayZoomControls = false
        //设置支持javascript
        settings.javaScriptEnabled = true
        //设置js自动弹出窗口
        settings.javaScriptCanOpenWindowsAutomatically = true
        //设置自适应屏幕，两者合用
        settings.useWideViewPort = true //将图片调整到适合webview的大小
        settings.loadWithOverviewMode = true // 缩放至屏幕的大小

        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.supportMultipleWindows()
        settings.setSupportMultipleWindows(false)
        // 设置在WebView内部是否允许访问文件
        settings.allowFileAccess = false
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        //获取焦点
        settings.setNeedInitialFocus(true)
        // 支持自动加载图片
        settings.loadsImagesAutomatically = true

        // html5的设置
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        //使用默认缓存模式
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.setLayerType(View.LAYER_TYPE_NONE, null)

        // The mixedContentMode setter exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许加载混合内容
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        //WebViewClient帮助WebView去处理一些页面控制和请求通知。
        webView.webViewClient = object : WebViewClient() {
            // Decides per link whether the WebView loads it. Anything starting with "http",
            // including "https", returns false and stays in the WebView. Any other scheme, such as
            // a "tel:" link, goes to the system instead.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                return try {
                    // 非http链接交给系统打开
                    if (!url.startsWith("http")) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing the component and selector leaves resolution to the action, the
                        // data and the BROWSABLE category alone.
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                        // Returning true tells the WebView the link was handled, so it does not
                        // try to load it too.
                        true
                    } else {
                        false
                    }
                } catch (ex: Exception) {
                    // If starting the activity throws, for example because no app handles the
                    // scheme, false lets the WebView attempt the load itself.
                    false
                }
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(
                view: WebView,
                progress: Int
            ) {
                super.onProgressChanged(view, progress)
            }

            override fun onReceivedTitle(
                view: WebView,
                title: String
            ) {
                super.onReceivedTitle(view, title)
                // Every reported title goes through setTitle, so address-like titles leave the bar
                // empty.
                setTitle(title)
            }
        }
    }

    override fun initVar() {
        // A missing extra leaves url null, and initView then loads nothing.
        this.url = intent.getStringExtra("url")
    }

    override fun initView() {
        //设置status bar属性，状态栏文字颜色
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(com.cshzm.hchinesecalendar.R.id.fl_title_bar))
            .statusBarDarkFont(true)
            .init()
        //广告布局页面
        pageLayout = findViewById(com.jallenia.ad.R.id.ll_adpage)
        //创建WebView
        webView = FixedWebView(applicationContext)
        // Third-party cookie acceptance is set per WebView and exists only from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val cookieManager =
                CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        }
        closeButton = findViewById(com.jallenia.base.R.id.iv_web_close)
        closeButton.setOnClickListener { onCloseClick(it) }
        // The WebView is created with the application context and added with MATCH_PARENT on both
        // axes, so it fills the page layout.
        pageLayout.addView(
            webView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )

        goBackButton = findViewById(com.jallenia.base.R.id.iv_sgad_back)
        titleView = findViewById(com.jallenia.base.R.id.tv_sgad_title)
        goBackButton.setOnClickListener { onBackClick(it) }
        setWebViewSetting(webView)
        // The load comes last, after settings and clients are installed.
        url?.let { webView.loadUrl(it) }
    }

    override fun initDataObserver() {
    }

    override fun onDestroy() {
        // The guard covers the case where initView never ran. The view is removed from its parent
        // before destroy is called.
        if (::webView.isInitialized) {
            pageLayout.removeView(webView)
            webView.destroy()
        }
        super.onDestroy()
    }

    /**
     * Returns false only when url is non-null and starts with one of the three fixed prefixes. Any
     * other or missing address returns true. Since && binds tighter than ||, the three prefix
     * checks form one group after the null test.
     */
    override fun shouldBlockBack(): Boolean {
        val url = this.url
        return url == null ||
            !url.startsWith("http://legal.example/policy?appId=YOUR_APP_ID&aliasCode=") &&
            !url.startsWith("http://legal.example/service?appId=YOUR_APP_ID&aliasCode=") &&
            !url.startsWith("http://legal.example/member?appId=YOUR_APP_ID&aliasCode=")
    }

    override fun getLayoutId(): Int {
        return com.cshzm.hchinesecalendar.R.layout.activity_webview
    }

    companion object Companion {

        /**
         * Puts the address under the "url" key that initVar reads back, so both sides must use the
         * same key.
         */
        fun start(context: Context, url: String) {
            // 创建一个Intent对象
            val intent =
                Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
