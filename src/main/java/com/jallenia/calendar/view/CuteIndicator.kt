/*
 * Draws one rounded dot per ViewPager page, with the current page's dot wider. During a swipe,
 * that extra width moves from the current dot to the next one. setupWithViewPager must be called
 * first: it sets pageCount, sizes the view and registers the listener that updates position and
 * offset, and until then onDraw draws nothing. Sizes and colours are read once at construction
 * into a single shared Paint.
 */
package com.jallenia.calendar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.cshzm.hchinesecalendar.R

/**
 * 页面指示器view
 */
class CuteIndicator(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Width of the current page's dot; every dot, including this one, is dotSize tall.
     */
    private var selectedDotSize = 0f

    /**
     * Indicator point size
     */
    private var dotSize = 0f

    /**
     * Point spacing
     */
    private var dotSpacing = 0f

    /**
     * Shadow radius
     */
    private var shadowRadius = 0f

    /**
     * Select point color
     */
    private var activeColor: Long = 0xFFFFFFFF

    lateinit var paint: Paint

    /**
     * 阴影颜色
     */
    private var inactiveColor: Long = 0x88000000

    /**
     * 当前position
     */
    private var currentPosition = 0

    /**
     * 当前偏移量
     */
    private var positionOffset = 0f

    /**
     * 页面数量
     */
    private var pageCount = 0

    /**
     * 是否跟随viewpager滑动
     */
    private var followScroll = true

    /**
     * 是否启动阴影
     */
    private var shadowEnabled = true
    private val rect = RectF()

    init {
        initAttributes(attrs, 0)
    }

    /**
     * 读取属性并初始化画笔
     */
    private fun initAttributes(attrs: AttributeSet, defStyle: Int) {
        // Defaults are converted from dp first so that XML attributes read below can override
        // them.
        selectedDotSize = dpToPx(20f)
        dotSize = dpToPx(10f)
        dotSpacing = dpToPx(5f)
        shadowRadius = dpToPx(2f)

        setWillNotDraw(false)

        // Load attributes
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.CuteIndicator, defStyle, 0
        )
        // Attributes are read by raw index into R.styleable.CuteIndicator, so each index must
        // match that styleable's attribute order.
        activeColor = typedArray.getColor(0, activeColor.toInt()).toLong()
        inactiveColor = typedArray.getColor(5, inactiveColor.toInt()).toLong()
        selectedDotSize = typedArray.getDimension(4, selectedDotSize)
        dotSize = typedArray.getDimension(1, dotSize)
        dotSpacing = typedArray.getDimension(7, dotSpacing)
        shadowRadius = typedArray.getDimension(6, shadowRadius)
        followScroll = typedArray.getBoolean(2, followScroll)
        shadowEnabled = typedArray.getBoolean(3, shadowEnabled)
        typedArray.recycle()
        // A software layer makes the shadow layer set on paint below render for shapes, not just
        // text.
        if (shadowEnabled) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        // Set up a default Paint object
        paint = Paint()
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.color = activeColor.toInt()
        paint.style = Paint.Style.FILL
        if (shadowEnabled) {
            // The shadow is offset half its radius right and down, which is why setupWithViewPager
            // adds shadowRadius to the view's size.
            paint.setShadowLayer(shadowRadius, shadowRadius / 2, shadowRadius / 2, inactiveColor.toInt())
        }
    }

    /**
     * 转换
     */
    fun dpToPx(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEditMode) return
        if (pageCount == 0) return
        for (i in 0 until pageCount) {
            val left: Float
            val right: Float
            // Example with dotSize 10, dotSpacing 5, selectedDotSize 20, currentPosition 1 and
            // positionOffset 0.5: dot 0 spans 0–10, dot 1 spans 15–30, dot 2 spans 35–50 and dot 3
            // spans 55–65. Dots 1 and 2 share the 10 extra pixels, so the row's total width stays
            // constant.
            if (i < currentPosition) {
                left = (dotSpacing + dotSize) * i
                right = left + dotSize
            } else if (i == currentPosition) {
                left = (dotSpacing + dotSize) * i
                right = left + dotSize + (selectedDotSize - dotSize) * (1 - positionOffset)
            } else if (i - 1 == currentPosition) {
                left =
                    (dotSpacing + dotSize) * (i - 1) + dotSize + (selectedDotSize - dotSize) * (1 - positionOffset) + dotSpacing
                right = (dotSpacing + dotSize) * i + selectedDotSize
            } else {
                left =
                    selectedDotSize + dotSpacing + (dotSpacing + dotSize) * (i - 1)
                right = left + dotSize
            }
            val top = 0f
            val bottom = dotSize
            rect.left = left
            rect.top = top
            rect.right = right
            rect.bottom = bottom
            canvas.drawRoundRect(rect, dotSize / 2, dotSize / 2, paint)
        }
    }

    fun setupWithViewPager(viewPager: MyViewPager) {
        if (viewPager.adapter == null) {
            throw IllegalArgumentException("viewPager adapter not be null")
        }
        // The page count is read once, so later adapter count changes are not reflected. The view
        // must already have layoutParams.
        pageCount = viewPager.adapter!!.count
        //协调view的大小
        if (shadowEnabled) {
            // Example: 4 pages, spacing 5, dotSize 10, selectedDotSize 20 and shadow 2 give 3 × 15
            // + 20 + 2 = 67 px.
            layoutParams.width =
                ((pageCount - 1) * (dotSpacing + dotSize) + selectedDotSize + shadowRadius).toInt()
            layoutParams.height = (dotSize + shadowRadius).toInt()
        } else {
            layoutParams.width =
                ((pageCount - 1) * (dotSpacing + dotSize) + selectedDotSize).toInt()
            layoutParams.height = dotSize.toInt()
        }

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(),
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // When following scroll, every frame redraws with the fractional offset. Otherwise
                // only onPageSelected updates, positionOffset stays 0 and the wide dot jumps.
                if (followScroll) {
                    this@CuteIndicator.currentPosition = position
                    this@CuteIndicator.positionOffset = positionOffset
                    invalidate()
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (!followScroll) {
                    this@CuteIndicator.currentPosition = position
                    invalidate()
                }
            }
        })
    }

}
