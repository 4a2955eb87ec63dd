/*
 * Each call to show() inflates the menu layout into a new focusable, wrap-sized PopupWindow and
 * drops it down below the anchor. Each of the two rows dismisses the popup before passing its
 * index to onItem.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.jallenia.calendar.databinding.PopupwindowHomeMoreBinding

/**
 * The weather tab's "more" menu under [anchor]: 0 edits the cities, 1 opens the weather feedback.
 */
class MorePopup(private val anchor: View, private val onItem: (Int) -> Unit) {

    fun show() {
        val binding = PopupwindowHomeMoreBinding.inflate(LayoutInflater.from(anchor.context))
        val popup = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // A zero colour is fully transparent, so only the layout's own drawing shows. The
        // focusable flag passed to the constructor lets outside taps and Back close the menu.
        popup.setBackgroundDrawable(ColorDrawable(0))
        binding.tvEditCity.setOnClickListener {
            // Dismissing first means the menu is already gone before the callback opens anything.
            popup.dismiss()
            onItem(0)
        }
        binding.tvFeedbackWeather.setOnClickListener {
            popup.dismiss()
            onItem(1)
        }
        popup.showAsDropDown(anchor)
    }
}
