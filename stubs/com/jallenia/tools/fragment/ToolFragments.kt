// Stands in for the tools library's embedded cards (countdown, joke, encouragement, date count, article): plain fragments that show their own title.
package com.jallenia.tools.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

abstract class ToolCardFragment(val cardTitle: String) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = cardTitle
            textSize = 16f
            gravity = Gravity.CENTER
        }
}

class CountdownFragment : ToolCardFragment("倒数日") {
    companion object {
        @JvmStatic
        fun newInstance() = CountdownFragment()
    }
}

class JokeFragment : ToolCardFragment("每日笑话") {
    companion object {
        @JvmStatic
        fun newInstance() = JokeFragment()
    }
}

class EncouragementFragment : ToolCardFragment("每日一句") {
    companion object {
        @JvmStatic
        fun newInstance() = EncouragementFragment()
    }
}

class DataCountFragment : ToolCardFragment("日期计算") {
    companion object {
        @JvmStatic
        fun newInstance() = DataCountFragment()
    }
}

class ArticleFragment : ToolCardFragment("星座文章") {
    companion object {
        @JvmStatic
        fun newInstance() = ArticleFragment()
    }
}
